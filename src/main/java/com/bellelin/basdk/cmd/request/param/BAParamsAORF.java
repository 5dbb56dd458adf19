/*
 * Holds the fields of a reply to a friend invitation as plain properties: IDs, a user name, two
 * group IDs, a reason text and an int reply status.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 好友邀请的回复 (AORF)
 */
public class BAParamsAORF {

    public static final String TAG = "BAParamsAORF";
    /**
     * gId and groupId are separate fields read by getgId and getGroupId, so mixing up the getters
     * sends the wrong value.
     */
    private String gId;
    private String userId;
    private String userName;
    private String groupId;
    private String invitedGroupId;
    private String reason;
    /**
     * An int, so an unset status reads as 0 rather than null.
     */
    private int replyStatus;

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getInvitedGroupId() {
        return invitedGroupId;
    }

    public void setInvitedGroupId(String invitedGroupId) {
        this.invitedGroupId = invitedGroupId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }
}
