package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsRCM;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestRCM extends BARequest
{

    public BARequestRCM(BAParamsRCM params)
    {
        super(params);
    }

    public static final String TAG = "BARequestRCM";
    private static final String datapath = "datapath";
    private static final String senddate = "senddate";

    /**
     * No initializer: createCmd assigns it inside the super constructor.
     */
    private BAParamsRCM paramsRCM;

    /**
     * Reads the params kept by createCmd, so it returns the ID the request was built with.
     */
    public String getMsgID()
    {
        return paramsRCM.getMsgID();
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsRCM param = (BAParamsRCM) params;
        this.paramsRCM = param;

        // The message ID as in the answer's param 0, then the flag.
        setCmdCode(BACmdCode.CMD_RCM);

        setParam(param.getMsgID());
        setParam(param.getFlag());
        // datapath and senddate are lower-case prop keys, sent exactly as written.
        setProp(datapath, param.getDataPath());
        setProp(senddate, param.getSendDate());
    }
}
