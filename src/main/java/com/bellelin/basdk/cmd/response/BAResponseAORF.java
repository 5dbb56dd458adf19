package com.bellelin.basdk.cmd.response;

public class BAResponseAORF extends ABSResponse {

    /**
     *  GID 群id，UID 好友id，UName 用户名，OPDate 操作时间,InvitedGroupID
     *  被邀入群邀请组编号（如果是直接邀请则不填），由邀请系统消息返回
     *  Reason 邀请原因，ReplyStatus 回复状态，只用于好友回复时，ack 0=等待对方回复 1=对方同意添加 2=对方拒绝添加
     */

    /**群ID*/
    private String gId;
    /**好友用户ID*/
    private String userId;
    /**用户显示名*/
    private String userName;
    /**操作时间*/
    private String operDate;
    /**被邀入群邀请组编号（如果是直接邀请则不填），由邀请系统消息返回*/
    private String invitedGroupId;
    /**入群原因*/
    private String reason;
    /**0=等待对方回复 1=对方同意添加 2=对方拒绝添加*/
    private int replyStatus;
    /**	标识是否向接收人发送邀请通知（其他客户端收到加好友系统消息），不发送传0，否则传其他
     */
    private String ack;

    public BAResponseAORF(BAResponse res) {
        super(res);
    }

    /**
     * Params 0 to 3 are read by position whether or not the command succeeded.
     */
    @Override
    protected void transResponse(BAResponse res) {
        gId = res.getParam(0);
        userId = res.getParam(1);
        userName = res.getParam(2);
        operDate = res.getParam(3);
        invitedGroupId = res.getProp("InvitedGroupID");
        reason = res.getProp("Reason");
        // A missing or non-numeric ReplyStatus, as in a failed answer, reads as 0. Expected values
        // are 0 (waiting), 1 (agreed) or 2 (refused).
        replyStatus = res.getPropToInt("ReplyStatus");
        ack = res.getProp("ack");

    }

    public String getgId() {
        return gId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getOperDate() {
        return operDate;
    }

    public String getInvitedGroupId() {
        return invitedGroupId;
    }

    public String getReason() {
        return reason;
    }

    public int getReplyStatus() {
        return replyStatus;
    }
    public String getAck() {
        return ack;
    }
}
