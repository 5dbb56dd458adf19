package com.bellelin.basdk.cmd.request.param;

/**
 * 解散群 (GDT)
 */
public class BAParamsGDT {

    public static final String TAG = "BAParamsGDT";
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
