package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSUI;

public class BARequestSUI extends BARequest
{

    public BARequestSUI(BAParamsSUI params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSUI";

    @Override
    public void createCmd(Object params)
    {
        BAParamsSUI param = (BAParamsSUI) params;

        // 0xce is 206. The user ID as a param, the info XML as the content.
        setCmdCode((short) 0xce);

        setParam(param.getUserID());
        setContent(param.getInfos());
    }
}
