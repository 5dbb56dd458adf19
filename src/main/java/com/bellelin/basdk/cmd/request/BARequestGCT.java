/*
 * Builds the GCT command from a BAParamsGCT. Type and name become params and five descriptive
 * fields become properties. The user list is then passed, together with this request, to
 * BACmdUtil.changeUsersToCmd.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGCT;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BACmdUtil;

public class BARequestGCT extends BARequest
{

    public BARequestGCT(BAParamsGCT params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGCT";
    private static final String Desc = "Desc";
    private static final String vistace = "vistace";
    private static final String tag = "tag";
    private static final String userCount = "userCount";
    private static final String pic = "pic";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGCT param = (BAParamsGCT) params;

        // Type and name are parameters; the descriptive fields are properties.
        setCmdCode(BACmdCode.CMD_GCT);

        setParam(param.getType());
        setParam(param.getName());

        setProp(Desc, param.getDesc());
        setProp(vistace, param.getVistace());
        setProp(tag, param.getTag());
        setProp(userCount, param.getUserCount());
        setProp(pic, param.getPic());

        // This call comes only after every param and property above is set, and it receives a
        // reference to this request. It runs inside the BARequest constructor, so the object is
        // not yet fully constructed when the utility gets it.
        BACmdUtil.changeUsersToCmd(this, param.getUsers());
    }
}
