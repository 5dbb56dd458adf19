package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGSMN;

public class BARequestGSMN extends BARequest
{

    public BARequestGSMN(BAParamsGSMN params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGSMN";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGSMN param = (BAParamsGSMN) params;

        // 0x1c8 is 456. Same order as the answer: group ID, user ID, nickname.
        setCmdCode((short) 0x1c8);

        setParam(param.getGroupID());
        setParam(param.getUserID());
        setParam(param.getNickName());
    }
}
