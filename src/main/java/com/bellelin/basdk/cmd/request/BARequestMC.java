/*
 * Builds the command that asks for an SMS code: casts its argument to BAParamsMC and sends the
 * saas ID and mobile number as two positional params.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsMC;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestMC extends BARequest
{

    public BARequestMC(BAParamsMC params)
    {
        super(params);
    }

    public static final String TAG = "BARequestMC";

    @Override
    public void createCmd(Object params)
    {
        BAParamsMC param = (BAParamsMC) params;

        // Same order as the answer: domain, phone.
        setCmdCode(BACmdCode.CMD_GET_MESSAGE_CODE);

        setParam(param.getSaasID());
        setParam(param.getMobile());
    }
}
