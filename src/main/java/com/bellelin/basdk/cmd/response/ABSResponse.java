/*
 * Base class for typed server replies. A reply succeeds when its head's command status is 0, and a
 * failed reply keeps parameter 0 as errCode.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 服务器端返回的响应<br>
 *
 */
public abstract class ABSResponse {

    public static final String TAG = "ABSResponse";
    /**
     * 服务器执行请求是否成功
     */
    private boolean isCorrect;
    /**
     * 如果失败的话，则返回失败原因,错误码参照具体指令，为0时无错误，不等于0时，为具体的错误
     */
    public String errCode;

    /**
     * 抽象方法 转换为本地数据
     */
    protected abstract void transResponse(BAResponse res);

    public ABSResponse(BAResponse res) {
        isCorrect = res.getHead().getCmdStatus() == 0;
        if (!isCorrect) {
            errCode = res.getParam(0);
        }
        // Called last, so isCorrect() is already set when transResponse runs. It runs inside
        // super(), so any field initializer in a subclass would overwrite what transResponse
        // stores.
        transResponse(res);
    }

    public boolean isCorrect() {
        return isCorrect;
    }

}
