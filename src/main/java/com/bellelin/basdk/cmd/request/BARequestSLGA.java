package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSLGA;

public class BARequestSLGA extends BARequest
{

    public BARequestSLGA(BAParamsSLGA params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSLGA";

    @Override
    public void createCmd(Object params)
    {
        BAParamsSLGA param = (BAParamsSLGA) params;

        // 0x10a is 266. Three params: guid, saas name, password.
        setCmdCode((short) 0x10a);

        setParam(param.getGuid());
        setParam(param.getSassNamel());
        setParam(param.getPassword());
    }
}
