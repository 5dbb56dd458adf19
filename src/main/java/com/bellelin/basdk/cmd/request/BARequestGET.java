/*
 * Builds the GET command from a BAParamsGET, setting the group ID and then the group name as its
 * two params.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGET;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGET extends BARequest
{

    public BARequestGET(BAParamsGET params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGET";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGET param = (BAParamsGET) params;

        setCmdCode(BACmdCode.CMD_GET);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
    }
}
