package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGGMF;

public class BARequestGGMF extends BARequest
{

    public BARequestGGMF(BAParamsGGMF params)
    {
        super(params);
    }

    /**
     * The constant is named IDs, but the key it sends is "Data".
     */
    private static final String IDs = "Data";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGGMF param = (BAParamsGGMF) params;

        // 0x19c is 412. The group ID goes under the "Data" key.
        setCmdCode((short) 0x19c);

        setProp(IDs, param.getGroupID());
    }
}
