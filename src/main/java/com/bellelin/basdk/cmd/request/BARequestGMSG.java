/*
 * Builds the group message command from a BAParamsGMSG and keeps that params object, which
 * getParamsGMSG returns later. The group ID is the only param, seven fields go under property
 * keys, and the content is set last.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGMSG;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGMSG extends BARequest
{
    public static final String TAG = "BARequestGMSG";

    private static final String MsgID = "MsgID";
    private static final String ExtData = "ExtData";
    private static final String MsgFlag = "MsgFlag";
    private static final String ContentType = "Content-Type";
    private static final String Attachments = "Attachments";
    private static final String Subject = "Subject";
    /**
     * The key is the lowercase msgType, unlike the capitalized names of the other keys.
     */
    private static final String MsgType = "msgType";

    public BAParamsGMSG getParamsGMSG()
    {
        return paramsGMSG;
    }

    public BARequestGMSG(BAParamsGMSG params)
    {
        super(params);
    }

    /**
     * This field has no initializer, so the value createCmd stores during the superclass
     * constructor survives. Adding "= null" here would run after super(params) returns and wipe
     * that value.
     */
    private BAParamsGMSG paramsGMSG;

    @Override
    public void createCmd(Object params)
    {
        BAParamsGMSG param = (BAParamsGMSG) params;
        this.paramsGMSG = param;

        // The group ID is the only parameter; every other field is a property or the
        // content.
        setCmdCode(BACmdCode.CMD_GMSG);

        setParam(param.getGroupID());
        setProp(MsgID, param.getMsgID());
        setProp(ExtData, param.getExtData());
        setProp(MsgFlag, param.getMsgFlag());
        setProp(ContentType, param.getContentType());
        setProp(Attachments, param.getAttachments());
        setProp(Subject, param.getSubject());
        setProp(MsgType, param.getMsgType());
        setContent(param.getContent());
    }
}
