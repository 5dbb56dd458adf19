package com.bellelin.basdk.cmd.request.param;

/**
 * 获取群成员 (GLU)
 */
public class BAParamsGLU {

    public static final String TAG = "BAParamsGLU";
    private String groupID;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
