package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSMR;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestSMR extends BARequest
{

    public BARequestSMR(BAParamsSMR params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSMR";
    private static final String Subject = "Subject";
    private static final String senddate = "senddate";
    private static final String MsgType = "MsgType";

    /**
     * No initializer: createCmd assigns it inside the super constructor.
     */
    private BAParamsSMR paramsSMR;

    /**
     * Returns the same object createCmd received, not a copy, so later changes to it show here.
     */
    public BAParamsSMR getParams()
    {
        return paramsSMR;
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsSMR param = (BAParamsSMR) params;
        this.paramsSMR = param;

        // The message ID as in the answer's param 0, then the flag and the sender.
        setCmdCode(BACmdCode.CMD_SMR);

        setParam(param.getMsgID());
        setParam(param.getFlag());
        // The sender is param 2, after message ID and flag. Subject, senddate and MsgType follow
        // as keyed props.
        setParam(param.getSender());
        setProp(Subject, param.getSubject());
        setProp(senddate, param.getSendDate());
        setProp(MsgType, param.getMsgType());
    }
}
