package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGMF;

public class BARequestGMF extends BARequest
{

    public BARequestGMF(BAParamsGMF params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGMF";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGMF param = (BAParamsGMF) params;

        // 0x1a3 is 403. The group ID comes before the new name.
        setCmdCode((short) 0x193);

        setParam(param.getGroupID());
        setParam(param.getNewName());
    }
}
