package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestSCL extends BARequest
{

    /**
     * The constructor takes no arguments, because this request has nothing to fill in beyond its
     * code.
     */
    public BARequestSCL()
    {
        // createCmd ignores its argument.
        super(null);
    }

    public static final String TAG = "BARequestSCL";

    @Override
    public void createCmd(Object params)
    {
        // This request carries only the cmd code.
        setCmdCode(BACmdCode.CMD_SCL);
    }
}
