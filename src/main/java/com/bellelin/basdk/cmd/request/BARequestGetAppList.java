/*
 * Builds the app list request: the BAParamsGetAppList passed in reaches the superclass, but
 * createCmd never reads it, so only the cmd code is set.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGetAppList;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGetAppList extends BARequest
{

    public BARequestGetAppList(BAParamsGetAppList params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGetAppList";

    @Override
    public void createCmd(Object params)
    {
        // This request carries only the cmd code.
        setCmdCode(BACmdCode.CMD_GET_APP);
    }
}
