/*
 * Turns a successful file-block reply into a BABlockData carrying the transfer's fguid, the
 * fpointer position and the raw content bytes. data stays null on failure.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.filetransfer.BABlockData;

/**
 * <pre>
 * 通知指定发送方对文件存储大小的请求响应<br>
 */
public class BAResponseFDD extends ABSResponse {
    public final static String TAG = "BAResponseFDD";

    /**fguid 指定文件转移的uuid*/
    private final static String fguid = "fguid";
    /**fpointer 当前文件转移指针*/
    private final static String fpointer = "fpointer";

    private BABlockData data;
    public BAResponseFDD(BAResponse res) {
        super(res);
    }
    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        data = new BABlockData();
        data.setFguid(res.getProp(fguid));
        // fpointer is read as an int here, whereas BAResponseFST reads the same property as a
        // long.
        data.setPos(res.getPropToInt(fpointer));
        data.setBlockData(res.getContentBytes());
    }

    public BABlockData getData() {
        return data;
    }
}
