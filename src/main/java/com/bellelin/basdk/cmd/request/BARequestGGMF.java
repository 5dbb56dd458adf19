/*
 * Builds the GGMF command from a BAParamsGGMF, sending the group ID as a property rather than as a
 * param.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGGMF;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGGMF extends BARequest
{

    public BARequestGGMF(BAParamsGGMF params)
    {
        super(params);
    }

    /**
     * This is the only key the request sets.
     */
    private static final String Data = "Data";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGGMF param = (BAParamsGGMF) params;

        // The group ID goes under the "Data" key.
        setCmdCode(BACmdCode.CMD_GGMF);

        setProp(Data, param.getGroupID());
    }
}
