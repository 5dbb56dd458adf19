/*
 * Plain holder filled through three setters; blockData keeps the array reference it is given, so
 * later writes to that array show here.
 */
package com.bellelin.basdk.filetransfer;

/**
 * 文件数据块 (FDATA 625 的回应, BAResponseFDD): 从 pos 开始的一段文件内容
 */
public class BABlockData {

    public static final String TAG = "BABlockData";

    private String fguid;
    private int pos;
    private byte[] blockData;

    public void setFguid(String fguid) {
        this.fguid = fguid;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setBlockData(byte[] blockData) {
        this.blockData = blockData;
    }
}
