/*
 * Builds the GDT command from a BAParamsGDT with two params, the group ID followed by the group
 * name, and no properties.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGDT;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGDT extends BARequest
{

    public BARequestGDT(BAParamsGDT params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGDT";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGDT param = (BAParamsGDT) params;

        // Same parameter layout as the GET request.
        setCmdCode(BACmdCode.CMD_GDT);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
    }
}
