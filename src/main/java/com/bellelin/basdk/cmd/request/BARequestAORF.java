package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsAORF;

public class BARequestAORF extends BARequest
{

    public BARequestAORF(Object params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        // The constructor takes Object, so a params object of the wrong type only fails at this
        // cast.
        BAParamsAORF param = (BAParamsAORF) params;

        // 0x1fc is 508. Three parameters come first, then four named properties.
        setCmdCode((short) 0x1fc);

        setParam(param.getgId());
        setParam(param.getUserId());
        setParam(param.getUserName());

        setProp("GroupID", param.getGroupId());
        setProp("InvitedGroupID", param.getInvitedGroupId());
        setProp("ReplyStatus", param.getReplyStatus());
        setProp("Reason", param.getReason());
    }
}
