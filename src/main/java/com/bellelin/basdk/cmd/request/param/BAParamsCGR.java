/*
 * Holds only the name for a new friend group, as a String that is null until setGroupName runs.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 创建好友分组 (CGR)
 */
public class BAParamsCGR {

    public static final String TAG = "BAParamsCGR";
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
