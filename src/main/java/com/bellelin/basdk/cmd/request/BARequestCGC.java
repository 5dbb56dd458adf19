package com.bellelin.basdk.cmd.request;

public class BARequestCGC extends BARequest
{
    public BARequestCGC()
    {
        // Passes null; createCmd never reads params.
        super(null);
    }

    @Override
    public void createCmd(Object params)
    {
        // 0x263 is 611.
        setCmdCode((short) 0x263);
    }
}
