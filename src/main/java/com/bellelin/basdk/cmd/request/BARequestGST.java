/*
 * Builds the GST command that updates a group's settings: group ID and name as the first two
 * positional params, then description, picture, note and flag as named properties keyed by the
 * constants below.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGST;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGST extends BARequest
{

    public BARequestGST(BAParamsGST params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGST";
    /**
     * Key strings for setProp; renaming a constant leaves the key unchanged, while editing its
     * string changes what is sent.
     */
    private static final String Desc = "Desc";
    private static final String Pic = "Pic";
    private static final String Note = "Note";
    private static final String Flag = "Flag";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGST param = (BAParamsGST) params;

        // ID and name as params, the rest as the props of the EGM notice.
        setCmdCode(BACmdCode.CMD_GST);

        setParam(param.getGroupID());
        setParam(param.getName());
        setProp(Desc, param.getDesc());
        setProp(Pic, param.getPic());
        setProp(Note, param.getNote());
        setProp(Flag, param.getFlag());
    }
}
