package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGRM;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGRM extends BARequest
{

    public BARequestGRM(BAParamsGRM params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGRM";
    private static final String senddate = "senddate";

    /**
     * No initializer: createCmd assigns it inside the super constructor.
     */
    private BAParamsGRM paramsGRM;

    /**
     * Reads the params kept by createCmd, so it returns the message ID the request was built with.
     */
    public String getMsgID()
    {
        return paramsGRM.getMsgID();
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsGRM param = (BAParamsGRM) params;
        // Kept for getMsgID.
        this.paramsGRM = param;

        // Group ID and message ID as in the answer's params 0 and 1.
        setCmdCode(BACmdCode.CMD_GRM);

        setParam(param.getGroupID());
        setParam(param.getMsgID());
        // senddate is a keyed prop, not a third param.
        setProp(senddate, param.getSendDate());
    }
}
