package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsCDC;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestCDC extends BARequest
{
    public BARequestCDC(BAParamsCDC params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        // The single parameter is the ID from the params object.
        setCmdCode(BACmdCode.CMD_DELETE_COLLECT);
        BAParamsCDC param = (BAParamsCDC) params;
        setParam(param.getId());
    }
}
