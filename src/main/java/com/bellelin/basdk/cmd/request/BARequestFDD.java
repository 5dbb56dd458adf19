package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFDD;

public class BARequestFDD extends BARequest
{

    public BARequestFDD(BAParamsFDD params)
    {
        super(params);
    }

    public static final String TAG = "BARequestFDD";
    private static final String fguid = "fguid";
    private static final String fpointer = "fpointer";
    private static final String fbytes = "fbytes";
    private static final String ssid = "_ssid_";

    @Override
    public void createCmd(Object params)
    {
        BAParamsFDD param = (BAParamsFDD) params;

        // 0x271 is 625. Pointer and byte count are turned into strings with + "" before being set
        // as properties.
        setCmdCode((short) 0x271);

        setProp(fguid, param.getFguid());
        setProp(fpointer, param.getFpointer() + "");
        setProp(fbytes, param.getFbytes() + "");
        setProp(ssid, param.getSsid());
        // The data block goes in the content, not in a property.
        setContent(param.getData());
    }
}
