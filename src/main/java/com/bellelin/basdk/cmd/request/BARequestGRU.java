package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGRU;
import com.bellelin.basdk.utilites.BACmdUtil;

public class BARequestGRU extends BARequest
{

    public BARequestGRU(BAParamsGRU params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGRU";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGRU param = (BAParamsGRU) params;

        // 0x1a2 is 418. Laid out like GIU; BACmdUtil writes the users as IDs only for this request.
        setCmdCode((short) 0x1a2);

        setParam(param.getGroupID());
        setParam(param.getGroupName());
        BACmdUtil.changeUsersToCmd(this, param.getUserList());
    }
}
