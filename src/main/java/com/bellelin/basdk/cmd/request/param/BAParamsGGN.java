package com.bellelin.basdk.cmd.request.param;

/**
 * 获取群通知 (GGN)
 */
public class BAParamsGGN {

    public static final String TAG = "BAParamsGGN";
    private String groupID;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
