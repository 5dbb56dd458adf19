/*
 * Builds the file-OK command from a BAParamsFOK entirely from properties: the fguid and sfguid
 * identifiers, the ferror value, and the session ID under _ssid_.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFOK;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestFOK extends BARequest
{

    public BARequestFOK(BAParamsFOK params)
    {
        super(params);
    }

    public static final String TAG = "BARequestFOK";
    private static final String fguid = "fguid";
    private static final String sfguid = "sfguid";
    private static final String ferror = "ferror";
    private static final String ssid = "_ssid_";

    @Override
    public void createCmd(Object params)
    {
        BAParamsFOK param = (BAParamsFOK) params;

        // This request carries both fguid and sfguid, plus an error value.
        setCmdCode(BACmdCode.CMD_FOK);

        // fguid and sfguid are separate keys with separate getters; swapping the two calls would
        // send each GUID under the other's key.
        setProp(fguid, param.getFguid());
        setProp(sfguid, param.getSfguid());
        setProp(ferror, param.getFerror());
        setProp(ssid, param.getSsid());
    }
}
