/*
 * Deprecated reply that keeps no data. Its transResponse only returns, whether the command
 * succeeded or failed.
 */
package com.bellelin.basdk.cmd.response;

/**
 * <pre>
 * 登陆人员在Ocs服上下线的Info命令
 */
@Deprecated
public class BAResponseGAO extends ABSResponse {

    public final static String TAG = "BAResponseGAO";

    public BAResponseGAO(BAResponse res) {
        super(res);
    }
    @Override
    protected void transResponse(BAResponse res) {
        if (!isCorrect())
            return;
    }
}
