/*
 * Keeps parameter 0 as the group ID of a successful delete-member reply. On failure getGroupID
 * returns null.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 删除群用户命令回应。
 */
public class BAResponseGDT extends ABSResponse {
    public final static String TAG = "BAResponseGDT";

    /** 群组ID */
    private String groupID;
    public BAResponseGDT(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        groupID = res.getParam(0);
    }

    public String getGroupID() {
        return groupID;
    }
}
