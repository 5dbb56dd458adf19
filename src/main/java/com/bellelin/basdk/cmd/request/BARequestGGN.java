/*
 * Builds the GGN command from a BAParamsGGN with the group ID as its only param, the same layout
 * as the GGI and GLU requests.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGGN;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGGN extends BARequest
{

    public BARequestGGN(BAParamsGGN params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGGN";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGGN param = (BAParamsGGN) params;

        setCmdCode(BACmdCode.CMD_GGN);

        setParam(param.getGroupID());
    }
}
