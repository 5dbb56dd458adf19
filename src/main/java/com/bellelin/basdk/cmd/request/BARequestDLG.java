package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsDLG;

public class BARequestDLG extends BARequest
{

    public BARequestDLG(BAParamsDLG params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsDLG param = (BAParamsDLG) params;

        setCmdCode((short) 0x1f9); // 505

        // The group ID is the only parameter of this request.
        setParam(param.getGroupID());
    }

}
