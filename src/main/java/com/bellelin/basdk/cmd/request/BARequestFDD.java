/*
 * Builds the file-data command from a BAParamsFDD. The file GUID, the pointer, the byte count and
 * the session ID go in as properties, and the data chunk goes in as content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFDD;
import com.bellelin.basdk.utilites.BACmdCode;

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

        // Pointer and byte count are turned into strings with + "" before being set
        // as properties.
        setCmdCode(BACmdCode.CMD_FDATA);

        setProp(fguid, param.getFguid());
        // Concatenating with "" turns the value into its text form. For example, a pointer of 4096
        // is sent as the string "4096".
        setProp(fpointer, param.getFpointer() + "");
        setProp(fbytes, param.getFbytes() + "");
        setProp(ssid, param.getSsid());
        setContent(param.getData());
    }
}
