package com.bellelin.basdk.cmd.request.param;

/**
 * 解散群 (GDT): adds nothing; it reuses every parameter of BAParamsRNG.
 */
public class BAParamsGDT extends BAParamsRNG {

    /**
     * Hides the parent's TAG. Code that holds this object as a BAParamsRNG still reads the
     * parent's value.
     */
    public static final String TAG = "BAParamsGDT";
}
