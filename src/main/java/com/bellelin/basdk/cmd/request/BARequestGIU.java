/*
 * Builds the GIU command from a BAParamsGIU. Group ID and group name become params, and then the
 * user list is passed with this request to BACmdUtil.changeUsersToCmd, as the GCT request does.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGIU;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BACmdUtil;

public class BARequestGIU extends BARequest
{

    public BARequestGIU(BAParamsGIU params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGIU";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGIU param = (BAParamsGIU) params;

        // The users are added after the group ID and name parameters.
        setCmdCode(BACmdCode.CMD_GIU);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
        BACmdUtil.changeUsersToCmd(this, param.getUserList());
    }
}
