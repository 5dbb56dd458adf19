package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestOLF extends BARequest
{

    /**
     * The constructor takes no arguments, because this request has nothing to fill in beyond its
     * code.
     */
    public BARequestOLF()
    {
        // createCmd ignores its argument.
        super(null);
    }

    public static final String TAG = "BARequestOLF";

    @Override
    public void createCmd(Object params)
    {
        // This request carries only the cmd code.
        setCmdCode(BACmdCode.CMD_OLF);
    }
}
