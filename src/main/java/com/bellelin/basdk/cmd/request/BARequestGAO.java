/*
 * Builds the GAO command from a BAParamsGAO. The nFlag value is the only param, the sync ID goes
 * under SyncID, and the group IDs go in as content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGAO;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGAO extends BARequest
{

    public BARequestGAO(BAParamsGAO params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGAO";

    private static final String SyncID = "SyncID";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGAO param = (BAParamsGAO) params;

        // The group ID list goes in the content, not in a parameter.
        setCmdCode(BACmdCode.CMD_GAO);
        // nFlag is the only positional value this command sets.
        setParam(param.getnFlag());
        setProp(SyncID, param.getSyncID());
        setContent(param.getGroupIDs());
    }
}
