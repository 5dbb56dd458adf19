package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsRNG;

public class BARequestRNG extends BARequest
{

    public BARequestRNG(BAParamsRNG params)
    {
        super(params);
    }

    public static final String TAG = "BARequestRNG";

    @Override
    public void createCmd(Object params)
    {
        BAParamsRNG param = (BAParamsRNG) params;

        // 0x1f8 is 504. Same order as the answer: group ID, group name.
        setCmdCode((short) 0x1f8);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
    }
}
