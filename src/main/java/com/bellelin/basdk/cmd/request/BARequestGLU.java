/*
 * Builds the GLU command from a BAParamsGLU, with the group ID as its single param and nothing
 * else set.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGLU;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGLU extends BARequest
{

    public BARequestGLU(BAParamsGLU params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGLU";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGLU param = (BAParamsGLU) params;

        setCmdCode(BACmdCode.CMD_GLU);

        setParam(param.getGroupID());
    }
}
