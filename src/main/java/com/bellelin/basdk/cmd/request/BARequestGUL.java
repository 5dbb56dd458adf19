package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGUL;

public class BARequestGUL extends BARequest
{

    public BARequestGUL(BAParamsGUL params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGUL";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGUL param = (BAParamsGUL) params;

        // 0x1f4 is 500. Same order as the answer: flag, syncID.
        setCmdCode((short) 0x1f4);

        setParam(param.getFlag());
        setParam(param.getSyncID());
    }
}
