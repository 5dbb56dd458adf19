package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsDF;

public class BARequestDF extends BARequest
{

    /**
     * Accepts any Object, but createCmd casts it to BAParamsDF.
     */
    public BARequestDF(Object params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsDF param = (BAParamsDF) params;

        // 0x1fe is 510. The user ID comes before the user name.
        setCmdCode((short) 0x1fe);

        setParam(param.getUserID());
        setParam(param.getUserName());

        setProp("GroupID", param.getGroupId());
    }
}
