/*
 * Reads a transfer-status reply: the fguid property and the fpointer position as a long. On
 * failure fguid stays null and point stays 0, so a 0 position alone does not show success.
 */
package com.bellelin.basdk.cmd.response;

/**
 * <pre>
 * 指定最终接收方对文件转移状态的请求回应<br>
 */
public class BAResponseFST extends ABSResponse {
    public final static String TAG = "BAResponseFST";

    private final static String FGUID = "fguid";
    private final static String FPOINTER = "fpointer";

    /**fguid 指定文件转移的uuid*/
    private String fguid;
    /**fpointer 当前文件转移指针*/
    private long point;

    public BAResponseFST(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        fguid = res.getProp(FGUID);
        point = res.getPropToLong(FPOINTER);
    }
    public long getPoint() {
        return point;
    }

    public String getFguid() {
        return fguid;
    }
}
