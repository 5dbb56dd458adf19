package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGUO;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGUO extends BARequest
{

    public BARequestGUO(BAParamsGUO params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGUO";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGUO param = (BAParamsGUO) params;

        // Group ID and the new owner's ID as in the answer, then the owner's ssid and
        // name.
        setCmdCode(BACmdCode.CMD_GUO);

        setParam(param.getGroupID());
        setParam(param.getOwID());
        // The owner's ssid and name follow the two echoed IDs, as params 2 and 3.
        setParam(param.getOwSSID());
        setParam(param.getOwName());
    }
}
