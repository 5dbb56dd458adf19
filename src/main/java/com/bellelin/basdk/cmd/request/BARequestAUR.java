package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsAUR;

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

        // 0x1f5 is 501. The user IDs go in as one parameter, with the group ID as a property.
        setCmdCode((short) 0x1f5);

        setParam(param.getUserIDs());
        setProp(GroupID, param.getGroupID());
    }
}
