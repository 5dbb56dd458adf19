package com.bellelin.basdk.cmd.request;

public class BARequestOLF extends BARequest
{

    public BARequestOLF()
    {
        // createCmd ignores its argument.
        super(null);
    }

    public static final String TAG = "BARequestOLF";

    @Override
    public void createCmd(Object params)
    {
        // 0x258 is 600. This request carries only the cmd code.
        setCmdCode((short) 0x258);
    }
}
