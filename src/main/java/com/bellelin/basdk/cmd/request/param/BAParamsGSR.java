/*
 * Holds five Strings about one group message, its ID, sender, group and subject plus a flag. Each
 * setter stores its argument unchanged, and any getter whose field was never set returns null.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 群消息已读 (GSR)
 */
public class BAParamsGSR {

    public static final String TAG = "BAParamsGSR";
    private String msgID;
    /**
     * flag is a String here, while BAParamsGST keeps its flag as an int, so values for this
     * request are passed as text.
     */
    private String flag;
    private String senderID;
    private String groupID;
    private String subject;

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

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
