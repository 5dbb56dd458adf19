package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGDT;

public class BARequestGDT extends BARequest
{

    public BARequestGDT(BAParamsGDT params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGDT";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGDT param = (BAParamsGDT) params;

        // 0x194 is 404, with the same parameter layout as the GET request (0x192).
        setCmdCode((short) 0x194);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
    }
}
