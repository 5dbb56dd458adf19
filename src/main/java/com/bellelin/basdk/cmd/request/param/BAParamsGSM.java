/*
 * Groups a group ID, an admin switch and a list of user IDs into one request object.
 */
package com.bellelin.basdk.cmd.request.param;

import java.util.List;

/**
 * 设置或取消群管理员 (GSM)
 */
public class BAParamsGSM {

    public static final String TAG = "BAParamsGSM";
    private String groupID;
    /**
     * A primitive boolean: it reads false until setAdmin(true) and is never null, so an unset
     * switch cannot be told apart from an explicit false.
     */
    private boolean admin;
    private List<String> userIDs;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public List<String> getUserIDs() {
        return userIDs;
    }

    /**
     * Stores the caller's list reference itself; changes made to that list afterwards are visible
     * through getUserIDs.
     */
    public void setUserIDs(List<String> userIDs) {
        this.userIDs = userIDs;
    }
}
