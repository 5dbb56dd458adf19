/*
 * Keeps parameter 0 as the discussion group ID on success. On failure getGroupID returns null.
 */
package com.bellelin.basdk.cmd.response;

/**
 * <pre>
 * Title:BAResponseDLG <br>
 */
public class BAResponseDLG extends ABSResponse {
    /**我的讨论组ID*/
    private String groupID;

    public BAResponseDLG(BAResponse res) {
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
