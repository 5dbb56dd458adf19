/*
 * Builds the GSMN command for a group member's nickname: casts the argument to BAParamsGSMN and
 * writes three positional params, with no properties or content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGSMN;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGSMN extends BARequest
{

    public BARequestGSMN(BAParamsGSMN params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGSMN";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGSMN param = (BAParamsGSMN) params;

        // Same order as the answer: group ID, user ID, nickname.
        setCmdCode(BACmdCode.CMD_GSMN);

        setParam(param.getGroupID());
        setParam(param.getUserID());
        setParam(param.getNickName());
    }
}
