/*
 * Keeps parameters 0 and 1 as the group ID and group name of a successful invite reply. Both stay
 * null on failure.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 邀请群用户命令回应。
 */
public class BAResponseGIU extends ABSResponse {
    public final static String TAG = "BAResponseGIU";

    /**群组ID*/
    private String groupID;
    /**群显示名*/
    private String groupName;
    public BAResponseGIU(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        groupID = res.getParam(0);
        groupName = res.getParam(1);
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }
}
