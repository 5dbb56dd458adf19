/*
 * Builds the file-cancel command from a BAParamsFCC using properties only: the file GUID, an error
 * value and the session ID.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFCC;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestFCC extends BARequest
{

    public BARequestFCC(BAParamsFCC params)
    {
        super(params);
    }

    public static final String TAG = "BARequestFCC";
    private static final String fguid = "fguid";
    private static final String ferror = "ferror";
    /**
     * The session key is _ssid_ with underscores, unlike the plain ssid key used by the AV and GOI
     * requests.
     */
    private static final String ssid = "_ssid_";

    @Override
    public void createCmd(Object params)
    {
        BAParamsFCC param = (BAParamsFCC) params;

        // Error state goes in the "ferror" property next to the file GUID.
        setCmdCode(BACmdCode.CMD_FCANCEL);

        setProp(fguid, param.getFguid());
        setProp(ferror, param.getFerror());
        setProp(ssid, param.getSsid());
    }
}
