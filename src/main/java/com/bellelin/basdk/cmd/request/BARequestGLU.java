package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGLU;

public class BARequestGLU extends BARequest
{

    public BARequestGLU(BAParamsGLU params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGLU";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGLU param = (BAParamsGLU) params;

        // 0x1a0 is 416.
        setCmdCode((short) 0x1a0);

        setParam(param.getGroupID());
    }
}
