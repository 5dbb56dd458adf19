package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFGT;

public class BARequestFGT extends BARequest
{

    public BARequestFGT(BAParamsFGT params)
    {
        super(params);
    }

    public static final String TAG = "BARequestFGT";
    private static final String fguid = "fguid";
    private static final String ssid = "_ssid_";

    @Override
    public void createCmd(Object params)
    {
        BAParamsFGT param = (BAParamsFGT) params;

        // 0x272 is 626. Only the file GUID and session ID are sent.
        setCmdCode((short) 0x272);

        setProp(fguid, param.getFguid());
        setProp(ssid, param.getSsid());
    }
}
