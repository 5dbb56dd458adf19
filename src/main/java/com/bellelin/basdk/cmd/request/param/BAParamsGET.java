package com.bellelin.basdk.cmd.request.param;

/**
 * 退出群 (GET): adds nothing; it reuses every parameter of BAParamsRNG.
 */
public class BAParamsGET extends BAParamsRNG {

    /**
     * Hides the parent's TAG. Code that holds this object as a BAParamsRNG still reads the
     * parent's value.
     */
    public static final String TAG = "BAParamsGET";
}
