package com.bellelin.basdk.cmd.request.param;

/**
 * SRW离线消息
 *
 * Identifies one offline message by id, group and send date, all as strings.
 */
public class BAParamsGRM {

    public static final String TAG = "BAParamsGRM";
    private String msgID;
    private String groupID;
    private String sendDate;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

}
