package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsRMU;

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

        // 0x1f6 is 502. Same layout as AUR: the user IDs as one param, the group ID as a property.
        setCmdCode((short) 0x1f6);

        setParam(param.getUserIDs());
        setProp(GroupID, param.getGroupID());
    }
}
