package com.bellelin.basdk.cmd.request.param;

/**
 * 删除好友分组 (DLG)
 */
public class BAParamsDLG {

    public static final String TAG = "BAParamsDLG";
    private String groupID;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
