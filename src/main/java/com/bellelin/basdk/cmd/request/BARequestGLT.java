package com.bellelin.basdk.cmd.request;

public class BARequestGLT extends BARequest
{
    public BARequestGLT()
    {
        super(null);
    }

    public static final String TAG = "BARequestGLT";

    @Override
    public void createCmd(Object params)
    {
        // 0x190 is 400. This request carries no parameters.
        setCmdCode((short) 0x190);
    }
}
