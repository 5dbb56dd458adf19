/*
 * Builds the password change command: casts the argument to BAParamsPWD and writes encrypt type,
 * old password and new password as three positional params.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsPWD;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestPWD extends BARequest
{

    public BARequestPWD(BAParamsPWD params)
    {
        super(params);
    }

    public static final String TAG = "BARequestPWD";

    @Override
    public void createCmd(Object params)
    {
        BAParamsPWD param = (BAParamsPWD) params;

        // The encrypt type first, as in the answer's param 0, then both passwords.
        setCmdCode(BACmdCode.CMD_PWD);

        setParam(param.getEnType());
        setParam(param.getOldPwd());
        // The new password must stay after the old one, as param 2.
        setParam(param.getNewPwd());
    }
}
