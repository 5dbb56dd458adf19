/*
 * Builds the AV command from a BAParamsAV, using no params. The user ID, ssid and platform go
 * under the lowercase keys user, ssid and platform, and the body becomes the content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsAV;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestAV extends BARequest
{

    public BARequestAV(BAParamsAV params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsAV param = (BAParamsAV) params;

        // This request sets only properties and a body, with no setParam calls.
        setCmdCode(BACmdCode.CMD_AV);

        setProp("user", param.getUserId());
        setProp("ssid", param.getSsid());
        setProp("platform", param.getPlatform());
        setContent(param.getBody());
    }

}
