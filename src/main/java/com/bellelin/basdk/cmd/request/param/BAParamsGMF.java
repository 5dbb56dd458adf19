/*
 * Holds a group ID and a new name; both start null, and the setters keep whatever they get, null
 * and empty strings included.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 修改群名称 (GMF)
 */
public class BAParamsGMF {

    public static final String TAG = "BAParamsGMF";
    private String groupID;
    private String newName;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
