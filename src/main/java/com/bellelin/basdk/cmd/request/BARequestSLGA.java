/*
 * Builds the SLGA command from BAParamsSLGA: three positional params, with no properties or
 * content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSLGA;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestSLGA extends BARequest
{

    public BARequestSLGA(BAParamsSLGA params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSLGA";

    @Override
    public void createCmd(Object params)
    {
        BAParamsSLGA param = (BAParamsSLGA) params;

        // Three params: guid, saas name, password.
        setCmdCode(BACmdCode.CMD_SLGA);

        setParam(param.getGuid());
        setParam(param.getSassName());
        // The password is param 2 and is passed exactly as BAParamsSLGA holds it.
        setParam(param.getPassword());
    }
}
