package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGOUI;

public class BARequestGOUI extends BARequest
{

    public BARequestGOUI(BAParamsGOUI params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGOUI";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGOUI param = (BAParamsGOUI) params;

        // 0xcb is 203. Same order as the NTE_GOUI notice that carries the users: orgType, flag,
        // syncid.
        setCmdCode((short) 0xcb);

        setParam(param.getOrgType());
        setParam(param.getFlag());
        setParam(param.getSyncid());
    }
}
