package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSSB;

public class BARequestSSB extends BARequest
{

    public BARequestSSB(BAParamsSSB params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSSB";

    @Override
    public void createCmd(Object params)
    {
        BAParamsSSB param = (BAParamsSSB) params;

        // 0x300 is 768. The user IDs as one param, "a;b;".
        setCmdCode((short) 0x300);

        setParam(param.getUserIDs());
    }
}
