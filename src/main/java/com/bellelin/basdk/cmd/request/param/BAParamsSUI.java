package com.bellelin.basdk.cmd.request.param;

/**
 * 修改自己的用户信息 (SUI): adds nothing; it reuses every parameter of BAParamsGUI.
 */
public class BAParamsSUI extends BAParamsGUI {

    /**
     * Hides the parent's TAG. Code that holds this object as a BAParamsGUI still reads the
     * parent's value.
     */
    public static final String TAG = "BAParamsSUI";
}
