/*
 * Holds six Strings about one message: its ID, flag, sender, subject, send date and type. Each is
 * null until set and stored unchanged.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 单人消息已读 (SMR)
 */
public class BAParamsSMR {

    public static final String TAG = "BAParamsSMR";
    private String msgID;
    private String flag;
    private String sender;
    private String subject;
    private String sendDate;
    /**
     * msgType is a String in this class, while BAParamsMSG and BAParamsGMSG keep it as an int, so
     * a number must be passed here as text such as "1".
     */
    private String msgType;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
