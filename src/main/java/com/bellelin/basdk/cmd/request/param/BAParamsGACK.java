package com.bellelin.basdk.cmd.request.param;

/**
 * 群聊消息回执
 *
 * Group-chat receipt: like the single-chat receipt but adds the groupID it applies to.
 */
public class BAParamsGACK {

    public static final String TAG = "BAParamsGACK";
    private String groupID;
    private String ack;
    private String ackParam;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getAckParam() {
        return ackParam;
    }

    public void setAckParam(String ackParam) {
        this.ackParam = ackParam;
    }
}
