package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGUI;

public class BARequestGUI extends BARequest
{

    public BARequestGUI(BAParamsGUI params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGUI";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGUI param = (BAParamsGUI) params;

        // 0xcd is 205. The user ID, then the list of info keys wanted.
        setCmdCode((short) 0xcd);

        setParam(param.getUserID());
        setParam(param.getInfos());
    }
}
