/*
 * Reads a location-sharing reply, with parameter 0 as the status int and parameter 1 as the
 * opening date long. A failed reply leaves both at 0, which reads like "closed", so check
 * isCorrect() first.
 */
package com.bellelin.basdk.cmd.response;

/**
 * <pre>
 * 加入地理位置共享回应<br>
 * PS:服务端不会推送通知，请手动打开 地理位置聊天窗口 在线用户开启地理位置显示到客户端方法为FUN请求结束后，对方上线后打开聊天窗口
 */
public class BAResponseFUN extends ABSResponse {

    /** 0=关闭 1=打开 */
    private int status;
    /** 开通日期 */
    private long openDate;

    public BAResponseFUN(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if (!isCorrect()) return;
        status = res.getParamToInt(0);
        openDate = res.getParamToLong(1);
    }

    public int getStatus() {
        return status;
    }

    public long getOpenDate() {
        return openDate;
    }
}
