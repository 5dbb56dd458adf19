package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsMC;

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

        // 0x20 is 32. Same order as the answer: domain, phone.
        setCmdCode((short) 0x20);

        setParam(param.getSaasID());
        setParam(param.getMobile());
    }
}
