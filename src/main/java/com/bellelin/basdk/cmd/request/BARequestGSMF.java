/*
 * Builds the GSMF command, whose only payload is the Data property; no positional params are
 * written.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGSMF;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGSMF extends BARequest
{

    public BARequestGSMF(BAParamsGSMF params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGSMF";
    private static final String Data = "Data";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGSMF param = (BAParamsGSMF) params;

        // Data holds "groupID;hideFlag", one entry of the GGMF answer's list.
        setCmdCode(BACmdCode.CMD_GSMF);

        // String concatenation turns a null field into the text "null"; group g1 with hide flag 1
        // gives "g1;1".
        setProp(Data, param.getGroupID() + ";" + param.getHideFlag());
    }
}
