package com.bellelin.basdk.cmd.request.param;

/**
 * 删除好友分组 (DLG): adds nothing; it reuses every parameter of BAParamsGGMF.
 */
public class BAParamsDLG extends BAParamsGGMF {

    /**
     * Hides the parent's TAG. Code that holds this object as a BAParamsGGMF still reads the
     * parent's value.
     */
    public static final String TAG = "BAParamsDLG";
}
