/*
 * Builds the GOI command from a BAParamsGOI, with the organization ID as its one param and the
 * session ID under the plain ssid key.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGOI;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGOI extends BARequest
{

    public BARequestGOI(BAParamsGOI params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGOI";

    private static final String ssid = "ssid";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGOI param = (BAParamsGOI) params;

        setCmdCode(BACmdCode.CMD_GOI);

        setParam(param.getOrgID()); // 机构标签
        setProp(ssid, param.getSsid());
    }
}
