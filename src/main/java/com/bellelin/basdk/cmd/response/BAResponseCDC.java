/*
 * Reads parameter 0 as an int error code on every reply. This int field hides the inherited String
 * errCode, which holds the same parameter only on failure.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 删除讨论组命令回应。
 */
public class BAResponseCDC extends ABSResponse {
    /** 错误码 */
    private int errCode;
    public BAResponseCDC(BAResponse res) {
        super(res);
    }
    @Override
    protected void transResponse(BAResponse res) {
        errCode = res.getParamToInt(0);
    }
    public int getErrCode() {
        return errCode;
    }
}
