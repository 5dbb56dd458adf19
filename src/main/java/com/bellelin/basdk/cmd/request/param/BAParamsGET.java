package com.bellelin.basdk.cmd.request.param;

/**
 * 退出群 (GET)
 */
public class BAParamsGET {

    public static final String TAG = "BAParamsGET";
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
