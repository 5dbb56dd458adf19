package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGACK;

public class BARequestGACK extends BARequest
{

    public BARequestGACK(BAParamsGACK params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGACK";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGACK param = (BAParamsGACK) params;

        // 0x1c1 is 449. Like the ACK request, but with the group ID first.
        setCmdCode((short) 0x1c1);

        setParam(param.getGroupID());
        setParam(param.getAck());
        setParam(param.getAckParam());
    }
}
