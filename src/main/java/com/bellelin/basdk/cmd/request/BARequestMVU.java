package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsMVU;

public class BARequestMVU extends BARequest
{

    public BARequestMVU(BAParamsMVU params)
    {
        super(params);
    }

    public static final String TAG = "BARequestMVU";
    private static final String OldGroupID = "OldGroupID";
    private static final String NewGroupID = "NewGroupID";

    @Override
    public void createCmd(Object params)
    {
        BAParamsMVU param = (BAParamsMVU) params;

        // 0x1fa is 506. The user IDs as one param, the groupings as the answer's props.
        setCmdCode((short) 0x1fa);

        setParam(param.getUserIDs());
        setProp(OldGroupID, param.getOldGroupID());
        setProp(NewGroupID, param.getNewGroupID());
    }
}
