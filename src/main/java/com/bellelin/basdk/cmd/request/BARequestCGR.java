/*
 * Builds the CGR command from a BAParamsCGR, with the group name as its one param and no
 * properties or content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsCGR;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestCGR extends BARequest
{
    public BARequestCGR(BAParamsCGR params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsCGR param = (BAParamsCGR) params;

        // The group name is the only parameter.
        setCmdCode(BACmdCode.CMD_CGR);

        setParam(param.getGroupName());
    }
}
