/*
 * Builds the GOM command from a BAParamsGOM: createCmd casts its argument, so any other type
 * throws ClassCastException, then writes two positional params and one named property.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGOM;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGOM extends BARequest
{

    public BARequestGOM(BAParamsGOM params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGOM";
    private static final String ssid = "ssid";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGOM param = (BAParamsGOM) params;

        // The parent ID comes first, as the answer's param 0, then the flag.
        setCmdCode(BACmdCode.CMD_GOM);

        setParam(param.getParentID());
        setParam(param.getFlag());
        // The ssid goes out as a named property, not as a third positional param.
        setProp(ssid, param.getSsid());
    }
}
