/*
 * Deprecated reply that stores no fields, and its transResponse reads nothing whatever the status.
 */
package com.bellelin.basdk.cmd.response;

/**
 * <pre>
 * 获取任务列表的请求:参数--无<br>
 */
@Deprecated
public class BAResponseDTB extends ABSResponse {

    public BAResponseDTB(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
    }
}
