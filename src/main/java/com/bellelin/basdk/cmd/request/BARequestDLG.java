/*
 * Builds the DLG command from a BAParamsDLG, with the group ID as its only param and no
 * properties.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsDLG;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestDLG extends BARequest
{

    public BARequestDLG(BAParamsDLG params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsDLG param = (BAParamsDLG) params;

        setCmdCode(BACmdCode.CMD_DLG);

        setParam(param.getGroupID());
    }

}
