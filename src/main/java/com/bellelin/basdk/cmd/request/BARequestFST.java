/*
 * Builds the file-start command from a BAParamsFST with four properties: fguid, sfguid, the start
 * pointer and the session ID.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFST;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestFST extends BARequest
{

    public BARequestFST(BAParamsFST params)
    {
        super(params);
    }

    public static final String TAG = "BARequestFST";
    private static final String fguid = "fguid";
    private static final String sfguid = "sfguid";
    private static final String fpoint = "fpoint";
    private static final String ssid = "_ssid_";

    @Override
    public void createCmd(Object params)
    {
        BAParamsFST param = (BAParamsFST) params;

        setCmdCode(BACmdCode.CMD_FSTART);
        setProp(fguid, param.getFguid());
        setProp(sfguid, param.getSfguid());
        // The getter is getFpointer, but the key is fpoint rather than the fpointer key used by
        // the file-data request. The value is sent as its text form.
        setProp(fpoint, param.getFpointer() + "");
        setProp(ssid, param.getSsid());
    }
}
