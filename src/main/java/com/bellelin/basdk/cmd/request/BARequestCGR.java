package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsCGR;

public class BARequestCGR extends BARequest
{
    public BARequestCGR(BAParamsCGR params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsCGR param = (BAParamsCGR) params;

        // 0x1f7 is 503. The group name is the only parameter.
        setCmdCode((short) 0x1f7);

        setParam(param.getGroupName());
    }
}
