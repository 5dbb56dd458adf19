package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsAUR;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestAUR extends BARequest
{

    public BARequestAUR(BAParamsAUR params)
    {
        super(params);
    }

    private static final String GroupID = "GroupID";

    @Override
    public void createCmd(Object params)
    {
        BAParamsAUR param = (BAParamsAUR) params;

        // The user IDs go in as one parameter, with the group ID as a property.
        setCmdCode(BACmdCode.CMD_AUR);

        setParam(param.getUserIDs());
        setProp(GroupID, param.getGroupID());
    }
}
