package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsCDC;

public class BARequestCDC extends BARequest
{
    public BARequestCDC(BAParamsCDC params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        // 0x264 is 612. The single parameter is the ID from the params object.
        setCmdCode((short) 0x264);
        BAParamsCDC param = (BAParamsCDC) params;
        setParam(param.getId());
    }
}
