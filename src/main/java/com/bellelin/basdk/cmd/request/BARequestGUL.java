/*
 * Builds the GUL command: casts its argument to BAParamsGUL and writes the flag and sync ID as its
 * only two positional params.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGUL;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGUL extends BARequest
{

    public BARequestGUL(BAParamsGUL params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGUL";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGUL param = (BAParamsGUL) params;

        // Same order as the answer: flag, syncID.
        setCmdCode(BACmdCode.CMD_GUL);

        setParam(param.getFlag());
        setParam(param.getSyncID());
    }
}
