/*
 * Builds the group ACK command from a BAParamsGACK with three params: the group ID, the ack value
 * and the ack parameter.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGACK;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGACK extends BARequest
{

    public BARequestGACK(BAParamsGACK params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGACK";

    @Override
    public void createCmd(Object params)
    {
        // createCmd is public, so calling it directly with another type throws ClassCastException
        // here.
        BAParamsGACK param = (BAParamsGACK) params;

        // Like the ACK request, but with the group ID first.
        setCmdCode(BACmdCode.CMD_GACK);

        setParam(param.getGroupID());
        setParam(param.getAck());
        setParam(param.getAckParam());
    }
}
