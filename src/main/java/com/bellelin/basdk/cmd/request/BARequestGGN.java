package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGGN;

public class BARequestGGN extends BARequest
{

    public BARequestGGN(BAParamsGGN params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGGN";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGGN param = (BAParamsGGN) params;

        // 0x19e is 414.
        setCmdCode((short) 0x19e);

        setParam(param.getGroupID());
    }
}
