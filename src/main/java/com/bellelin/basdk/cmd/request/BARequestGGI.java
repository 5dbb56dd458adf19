package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGGI;

public class BARequestGGI extends BARequest
{

    public BARequestGGI(BAParamsGGI params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGGI";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGGI param = (BAParamsGGI) params;

        // 0x195 is 405.
        setCmdCode((short) 0x195);

        setParam(param.getGroupID());
    }
}
