package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGOUI;
import com.bellelin.basdk.utilites.BACmdCode;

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

        // Same order as the NTE_GOUI notice that carries the users: orgType, flag,
        // syncid.
        setCmdCode(BACmdCode.CMD_GOUI);

        // Positional params. Reordering these calls breaks the match with the NTE_GOUI notice.
        setParam(param.getOrgType());
        setParam(param.getFlag());
        setParam(param.getSyncid());
    }
}
