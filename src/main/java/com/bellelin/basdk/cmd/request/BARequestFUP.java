/*
 * Builds the file-upload command from a BAParamsFUP, sending the file name, GUID, MD5, size and
 * session ID as properties with no content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFUP;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestFUP extends BARequest
{

    public BARequestFUP(BAParamsFUP params)
    {
        super(params);
    }

    public static final String TAG = "BARequestFUP";
    private static final String fname = "fname";
    private static final String fguid = "fguid";
    private static final String fsize = "fsize";
    private static final String fmd5 = "fmd5";
    private static final String ssid = "_ssid_";

    @Override
    public void createCmd(Object params)
    {
        BAParamsFUP param = (BAParamsFUP) params;

        setCmdCode(BACmdCode.CMD_FUPLOAD);

        setProp(fname, param.getFname());
        setProp(fguid, param.getFguid());
        // There is no setContent call here; among these requests, only the file-data request
        // carries file bytes as content.
        setProp(fmd5, param.getFmd5());
        setProp(fsize, param.getFsize());
        setProp(ssid, param.getSsid());
    }
}
