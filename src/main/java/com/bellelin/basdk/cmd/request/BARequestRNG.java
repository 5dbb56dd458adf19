/*
 * Builds the command that renames a friend group: casts the argument to BAParamsRNG and writes the
 * group ID and group name as two positional params.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsRNG;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestRNG extends BARequest
{

    public BARequestRNG(BAParamsRNG params)
    {
        super(params);
    }

    public static final String TAG = "BARequestRNG";

    @Override
    public void createCmd(Object params)
    {
        BAParamsRNG param = (BAParamsRNG) params;

        // Same order as the answer: group ID, group name.
        setCmdCode(BACmdCode.CMD_RNG);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
    }
}
