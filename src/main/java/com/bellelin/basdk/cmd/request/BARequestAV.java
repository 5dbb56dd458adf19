package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsAV;

public class BARequestAV extends BARequest
{

    public BARequestAV(BAParamsAV params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsAV param = (BAParamsAV) params;

        // 0x81 is 129. This request sets only properties and a body, with no setParam calls.
        setCmdCode((short) 0x81);

        setProp("user", param.getUserId());
        setProp("ssid", param.getSsid());
        setProp("platform", param.getPlatform());
        setContent(param.getBody());
    }

}
