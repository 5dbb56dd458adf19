/*
 * Holds five Strings for one request: gID, a user's ID and name, groupID and desc, each null until
 * set.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 邀请好友 (IF)
 */
public class BAParamsIF {

    public static final String TAG = "BAParamsIF";
    private String gID;
    private String userID;
    private String userName;
    private String groupID;
    private String desc;

    /**
     * The accessor names copy the field gID as written, giving getgID and setgID. gID and groupID
     * are separate fields, and neither is filled from the other.
     */
    public String getgID() {
        return gID;
    }

    public void setgID(String gID) {
        this.gID = gID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
