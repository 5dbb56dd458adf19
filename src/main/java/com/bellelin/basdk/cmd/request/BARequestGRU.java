package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGIU;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BACmdUtil;

public class BARequestGRU extends BARequest
{

    public BARequestGRU(BAParamsGIU params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGRU";

    @Override
    public void createCmd(Object params)
    {
        // Takes BAParamsGIU. Only the cmd code differs from a GIU request.
        BAParamsGIU param = (BAParamsGIU) params;

        // Laid out like GIU, with its params; BACmdUtil writes the users as IDs only for this request.
        setCmdCode(BACmdCode.CMD_GRU);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
        // Runs last so the users follow group ID and name. BACmdUtil writes them into this
        // request.
        BACmdUtil.changeUsersToCmd(this, param.getUserList());
    }
}
