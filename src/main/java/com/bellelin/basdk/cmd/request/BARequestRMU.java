package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsRMU;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestRMU extends BARequest
{

    public BARequestRMU(BAParamsRMU params)
    {
        super(params);
    }

    public static final String TAG = "BARequestRMU";
    private static final String GroupID = "GroupID";

    @Override
    public void createCmd(Object params)
    {
        BAParamsRMU param = (BAParamsRMU) params;

        // Same layout as AUR: the user IDs as one param, the group ID as a property.
        setCmdCode(BACmdCode.CMD_RMU);

        // The user IDs go as one string param, and the group ID goes under its key.
        setParam(param.getUserIDs());
        setProp(GroupID, param.getGroupID());
    }
}
