/*
 * Builds the GGI command from a BAParamsGGI, whose group ID is the single param; no properties or
 * content are set.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGGI;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGGI extends BARequest
{

    public BARequestGGI(BAParamsGGI params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGGI";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGGI param = (BAParamsGGI) params;

        setCmdCode(BACmdCode.CMD_GGI);

        setParam(param.getGroupID());
    }
}
