/*
 * Holds a groupID and a groupName. BAParamsGDT and BAParamsGET extend it and add only their own
 * TAG, which hides this TAG rather than overriding it.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 重命名好友分组 (RNG)
 */
public class BAParamsRNG {

    public static final String TAG = "BAParamsRNG";
    private String groupID;
    private String groupName;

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
}
