package com.bellelin.basdk.cmd.request;

public class BARequestSCL extends BARequest
{

    public BARequestSCL()
    {
        // createCmd ignores its argument.
        super(null);
    }

    public static final String TAG = "BARequestSCL";

    @Override
    public void createCmd(Object params)
    {
        // 0x72 is 114. This request carries only the cmd code.
        setCmdCode((short) 0x72);
    }
}
