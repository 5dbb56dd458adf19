/*
 * Builds the file-get command from a BAParamsFGT, carrying two properties and no params or
 * content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFGT;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestFGT extends BARequest
{

    public BARequestFGT(BAParamsFGT params)
    {
        super(params);
    }

    public static final String TAG = "BARequestFGT";
    private static final String fguid = "fguid";
    /**
     * Same _ssid_ key as the other file commands here, not the plain ssid key.
     */
    private static final String ssid = "_ssid_";

    @Override
    public void createCmd(Object params)
    {
        BAParamsFGT param = (BAParamsFGT) params;

        // Only the file GUID and session ID are sent.
        setCmdCode(BACmdCode.CMD_FGET);

        setProp(fguid, param.getFguid());
        setProp(ssid, param.getSsid());
    }
}
