/*
 * Keeps parameters 0 and 1 as the group ID and display name on success. Both stay null when the
 * command failed.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 获取战情分组列表命令回应。
 */
public class BAResponseGET extends ABSResponse {

    public final static String TAG = "BAResponseGET";
    /**群ID*/
    private String groupID;
    /**群显示名*/
    private String groupName;
    public BAResponseGET(BAResponse res) {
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
