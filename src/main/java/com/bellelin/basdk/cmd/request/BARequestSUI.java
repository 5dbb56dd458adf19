package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSUI;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestSUI extends BARequest
{

    public BARequestSUI(BAParamsSUI params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSUI";

    @Override
    public void createCmd(Object params)
    {
        BAParamsSUI param = (BAParamsSUI) params;

        // The user ID as a param, the info XML as the content.
        setCmdCode(BACmdCode.CMD_SUI);

        setParam(param.getUserID());
        // The infos travel as content rather than as a param, so only the user ID is positional.
        setContent(param.getInfos());
    }
}
