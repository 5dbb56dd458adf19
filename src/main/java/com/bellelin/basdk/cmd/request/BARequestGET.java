package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGET;

public class BARequestGET extends BARequest
{

    public BARequestGET(BAParamsGET params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGET";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGET param = (BAParamsGET) params;

        // 0x192 is 402.
        setCmdCode((short) 0x192);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
    }
}
