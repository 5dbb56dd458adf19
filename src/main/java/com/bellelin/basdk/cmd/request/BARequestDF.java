/*
 * Builds the delete-friend command from a BAParamsDF: two params for the user, plus the group ID
 * under the GroupID property.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsDF;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestDF extends BARequest
{

    public BARequestDF(Object params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        // The constructor takes Object, so any argument that is not a BAParamsDF throws
        // ClassCastException here.
        BAParamsDF param = (BAParamsDF) params;

        // The user ID comes before the user name.
        setCmdCode(BACmdCode.CMD_DELETE_FRIEND);

        setParam(param.getUserID());
        setParam(param.getUserName());

        setProp("GroupID", param.getGroupId());
    }
}
