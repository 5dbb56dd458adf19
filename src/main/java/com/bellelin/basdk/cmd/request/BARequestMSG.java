/*
 * Builds the chat message command from BAParamsMSG and keeps that object so callers can read it
 * back afterwards. Receiver ID and name go as positional params, eight fields as named properties,
 * and the message body as the content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsMSG;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestMSG extends BARequest
{

    public BARequestMSG(BAParamsMSG params)
    {
        super(params);
    }

    public static final String TAG = "BARequestMSG";
    private static final String MsgID = "MsgID";
    private static final String ExtData = "ExtData";
    private static final String MsgFlag = "MsgFlag";
    /**
     * The key is "Content-Type" with a hyphen, unlike the constant's name.
     */
    private static final String ContentType = "Content-Type";
    private static final String Attachments = "Attachments";
    private static final String Subject = "Subject";
    private static final String MsgType = "MsgType";
    private static final String SourceMsgID = "SourceMsgID";

    /**
     * No initializer: createCmd assigns it inside the super constructor.
     */
    private BAParamsMSG paramsMSG;

    /**
     * Returns the params object stored by createCmd; it stays null until createCmd has run.
     */
    public BAParamsMSG getParamsMSG()
    {
        return paramsMSG;
    }

    @Override
    public void createCmd(Object params)
    {
        BAParamsMSG param = (BAParamsMSG) params;
        // Kept so getParamsMSG hands back the same object this command was built from.
        this.paramsMSG = param;

        // Receiver ("ids@ssid") and names as params; the rest as in GMSG, plus
        // SourceMsgID.
        setCmdCode(BACmdCode.CMD_MSG);

        setParam(param.getRecvID());
        setParam(param.getRecvName());
        setProp(MsgID, param.getMsgID());
        setProp(ExtData, param.getExtData());
        setProp(MsgFlag, param.getMsgFlag());
        setProp(ContentType, param.getContentType());
        setProp(Attachments, param.getAttachments());
        setProp(Subject, param.getSubject());
        setProp(MsgType, param.getMsgType());
        setProp(SourceMsgID, param.getSourceMsgid());
        setContent(param.getContent());
    }
}
