package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGetAppList;

public class BARequestGetAppList extends BARequest
{

    public BARequestGetAppList(BAParamsGetAppList params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGetAppList";

    @Override
    public void createCmd(Object params)
    {
        // 0x108 is 264. This request carries only the cmd code.
        setCmdCode((short) 0x108);
    }
}
