/*
 * Builds an ACK command from a BAParamsACK: the cmd code, then the ack value and its ack parameter
 * as two params in that order.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsACK;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestACK extends BARequest
{

    public BARequestACK(BAParamsACK params)
    {
        super(params);
    }

    public static final String TAG = "BARequestACK";

    @Override
    public void createCmd(Object params)
    {
        BAParamsACK param = (BAParamsACK) params;

        setCmdCode(BACmdCode.CMD_ACK);

        setParam(param.getAck());
        setParam(param.getAckParam());
    }

}
