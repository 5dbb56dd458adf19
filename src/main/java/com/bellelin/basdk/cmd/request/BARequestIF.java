/*
 * Builds the friend invitation command from BAParamsIF: three positional params for the
 * invitation, then two named properties.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsIF;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestIF extends BARequest
{

    public BARequestIF(BAParamsIF params)
    {
        super(params);
    }

    public static final String TAG = "BARequestIF";
    private static final String GroupID = "GroupID";
    private static final String Desc = "Desc";

    @Override
    public void createCmd(Object params)
    {
        BAParamsIF param = (BAParamsIF) params;

        // Same params and props as the IF answer, without the date.
        setCmdCode(BACmdCode.CMD_INVITE_FRIEND);

        // getgID and getGroupID read two different fields: the first becomes param 0, the second
        // goes out as the GroupID property.
        setParam(param.getgID());
        setParam(param.getUserID());
        setParam(param.getUserName());
        setProp(GroupID, param.getGroupID());
        setProp(Desc, param.getDesc());
    }
}
