package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsPWD;

public class BARequestPWD extends BARequest
{

    public BARequestPWD(BAParamsPWD params)
    {
        super(params);
    }

    public static final String TAG = "BARequestPWD";

    @Override
    public void createCmd(Object params)
    {
        BAParamsPWD param = (BAParamsPWD) params;

        // 0xd1 is 209. The encrypt type first, as in the answer's param 0, then both passwords.
        setCmdCode((short) 0xd1);

        setParam(param.getEnType());
        setParam(param.getOldPwd());
        setParam(param.getNewPwd());
    }
}
