/*
 * Plain holder for a group ID and a user ID string; both stay null until their setters run, and
 * the getters return them as stored.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 把好友加入分组 (AUR)；BAParamsRMU 继承它
 */
public class BAParamsAUR {

    public static final String TAG = "BAParamsAUR";
    private String groupID;
    private String userIDs;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getUserIDs() {
        return userIDs;
    }

    public void setUserIDs(String userIDs) {
        this.userIDs = userIDs;
    }
}
