package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGOM;

public class BARequestGOM extends BARequest
{

    public BARequestGOM(BAParamsGOM params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGOM";
    private static final String ssid = "ssid";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGOM param = (BAParamsGOM) params;

        // 0xc9 is 201. The parent ID comes first, as the answer's param 0, then the flag.
        setCmdCode((short) 0xc9);

        setParam(param.getParentID());
        setParam(param.getFlag());
        setProp(ssid, param.getSsid());
    }
}
