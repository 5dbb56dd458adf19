/*
 * Holds the user ID, user name and group ID for deleting a friend; each is a plain String, null
 * until set, with no validation.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 删除好友 (DF)
 */
public class BAParamsDF {

    public static final String TAG = "BAParamsDF";
    private String userID;
    private String userName;
    /**
     * Its getter is getGroupId with a lower-case d, unlike getUserID.
     */
    private String groupId;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
