package com.bellelin.basdk.cmd.request.param;

/**
 * 获取群成员 (GLU): adds nothing; it reuses every parameter of BAParamsGGMF.
 */
public class BAParamsGLU extends BAParamsGGMF {

    /**
     * Hides the parent's TAG. Code that holds this object as a BAParamsGGMF still reads the
     * parent's value.
     */
    public static final String TAG = "BAParamsGLU";
}
