/*
 * Builds the GSR command from BAParamsGSR: three positional params, then two named properties for
 * the sender and the subject.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGSR;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGSR extends BARequest
{

    public BARequestGSR(BAParamsGSR params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGSR";
    private static final String SenderID = "SenderID";
    private static final String Subject = "Subject";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGSR param = (BAParamsGSR) params;

        // Group ID and message ID as in the answer's params 0 and 1.
        setCmdCode(BACmdCode.CMD_GSR);

        setParam(param.getGroupID());
        setParam(param.getMsgID());
        // The flag is param 2; keep it after the two IDs so they stay at positions 0 and 1.
        setParam(param.getFlag());
        setProp(SenderID, param.getSenderID());
        setProp(Subject, param.getSubject());
    }
}
