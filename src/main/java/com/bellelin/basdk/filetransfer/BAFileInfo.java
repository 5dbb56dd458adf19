/*
 * Holds a file's status, guid, MD5 text, name and size, filled field by field through setters;
 * fsize is a long, so sizes above Integer.MAX_VALUE bytes fit.
 */
package com.bellelin.basdk.filetransfer;

/**
 * 文件信息 (FINFO 630 的回应, BAResponseFIF)
 */
public class BAFileInfo {

    public static final String TAG = "BAFileInfo";

    /** 0=获取正确 非0=文件不存在 */
    private int fstatus;
    private String fguid;
    private String fmd5;
    private String fname;
    private long fsize;

    public void setFstatus(int fstatus) {
        this.fstatus = fstatus;
    }

    public void setFguid(String fguid) {
        this.fguid = fguid;
    }

    public void setFmd5(String fmd5) {
        this.fmd5 = fmd5;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFsize(long fsize) {
        this.fsize = fsize;
    }
}
