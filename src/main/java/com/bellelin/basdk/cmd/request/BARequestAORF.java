/*
 * Builds the allow-or-refuse-invite command from a BAParamsAORF. The invite and user values go in
 * as params, and the group IDs, reply status and reason go in as properties.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsAORF;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestAORF extends BARequest
{

    public BARequestAORF(Object params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        // The constructor accepts any Object, so an argument of another type fails here with
        // ClassCastException.
        BAParamsAORF param = (BAParamsAORF) params;

        // Three parameters come first, then four named properties.
        setCmdCode(BACmdCode.CMD_ALLOW_OR_REFUSE_INVITE);

        setParam(param.getgId());
        setParam(param.getUserId());
        setParam(param.getUserName());

        setProp("GroupID", param.getGroupId());
        setProp("InvitedGroupID", param.getInvitedGroupId());
        setProp("ReplyStatus", param.getReplyStatus());
        setProp("Reason", param.getReason());
    }
}
