/*
 * Builds the SSB command: casts its argument to BAParamsSSB and sends the user ID list as its
 * single positional param, with no properties or content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSSB;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestSSB extends BARequest
{

    public BARequestSSB(BAParamsSSB params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSSB";

    @Override
    public void createCmd(Object params)
    {
        BAParamsSSB param = (BAParamsSSB) params;

        // The user IDs as one param, "a;b;".
        setCmdCode(BACmdCode.CMD_SSB);

        setParam(param.getUserIDs());
    }
}
