package com.bellelin.basdk.cmd.request.param;

/**
 * 获取群信息 (GGI)
 */
public class BAParamsGGI {

    public static final String TAG = "BAParamsGGI";
    private String groupID;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
