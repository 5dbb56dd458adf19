/*
 * Builds the MVU command that moves users between friend groupings: the user IDs as the only
 * positional param, the old and new grouping IDs as named properties.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsMVU;
import com.bellelin.basdk.utilites.BACmdCode;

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

        // The user IDs as one param, the groupings as the answer's props.
        setCmdCode(BACmdCode.CMD_MVU);

        // All user IDs travel as one string param, in whatever form getUserIDs returns.
        setParam(param.getUserIDs());
        setProp(OldGroupID, param.getOldGroupID());
        setProp(NewGroupID, param.getNewGroupID());
    }
}
