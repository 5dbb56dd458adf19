/*
 * Builds the GSM command that sets or clears group admin status: the group ID and a 1 or 0 flag
 * from isAdmin as params, and the user IDs as one Users property.
 */
package com.bellelin.basdk.cmd.request;

import android.text.TextUtils;

import com.bellelin.basdk.cmd.request.param.BAParamsGSM;
import com.bellelin.basdk.utilites.BACmdCode;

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

        // Same layout as the answer: group ID, "1" to set or "0" to remove, Users
        // "a|b".
        setCmdCode(BACmdCode.CMD_GSM);

        setParam(param.getGroupID());
        setParam(param.isAdmin() ? "1" : "0");
        // TextUtils.join puts the separator only between items, so IDs [a, b] become "a|b" and an
        // empty list gives an empty string.
        setProp(Users, TextUtils.join("|", param.getUserIDs()));
    }
}
