package com.bellelin.basdk.cmd.request;

import android.text.TextUtils;

import com.bellelin.basdk.cmd.request.param.BAParamsGSM;

public class BARequestGSM extends BARequest
{

    public BARequestGSM(BAParamsGSM params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGSM";
    private static final String Users = "Users";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGSM param = (BAParamsGSM) params;

        // 0x199 is 409. Same layout as the answer: group ID, "1" to set or "0" to remove, Users
        // "a|b".
        setCmdCode((short) 0x199);

        setParam(param.getGroupID());
        setParam(param.isAdmin() ? "1" : "0");
        setProp(Users, TextUtils.join("|", param.getUserIDs()));
    }
}
