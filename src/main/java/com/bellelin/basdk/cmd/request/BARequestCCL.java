package com.bellelin.basdk.cmd.request;

public class BARequestCCL extends BARequest
{

    public BARequestCCL()
    {
        // Passes null because createCmd ignores its argument.
        super(null);
    }

    public static final String TAG = "BARequestCCL";

    @Override
    public void createCmd(Object params)
    {

        // 0x71 is 113. This request carries only the cmd code.
        setCmdCode((short) 0x71);

    }

}
