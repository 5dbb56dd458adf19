/*
 * Builds the GMF command from a BAParamsGMF with two params, the group ID and then the new name,
 * and no properties or content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGMF;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGMF extends BARequest
{

    public BARequestGMF(BAParamsGMF params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGMF";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGMF param = (BAParamsGMF) params;

        // The group ID comes before the new name.
        setCmdCode(BACmdCode.CMD_GMF);

        setParam(param.getGroupID());
        setParam(param.getNewName());
    }
}
