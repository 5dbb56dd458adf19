/*
 * Mutable holder for a group ID, a group name and a list of BAUser. Each field is null until its
 * setter runs, and each getter returns exactly what was stored.
 */
package com.bellelin.basdk.cmd.request.param;

import com.bellelin.basdk.data.BAUser;

import java.util.List;

/**
 * 邀请或删除群成员 (GIU, GRU)
 */
public class BAParamsGIU {

    public static final String TAG = "BAParamsGIU";
    private String groupID;
    private String groupName;
    private List<BAUser> userList;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<BAUser> getUserList() {
        return userList;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show
     * through getUserList.
     */
    public void setUserList(List<BAUser> userList) {
        this.userList = userList;
    }
}
