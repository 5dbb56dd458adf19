/*
 * Reads an add-group-users reply. Parameter 0 is a semicolon-separated list of user IDs and the
 * GroupID property names the group. Both fields stay null when the command failed.
 */
package com.bellelin.basdk.cmd.response;

/**
 * <pre>
 * Title:BAResponseAUR <br>
 *添加群用户回应API：第一个参数为以；分割的userID列表
 */
public class BAResponseAUR extends ABSResponse {

    /**群组ID*/
    private String groupID;
    /**添加的用户ID列表*/
    private String[] userIDs;
    /**群组ID的属性名*/
    private final static String GroupID = "GroupID";
    public BAResponseAUR(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        String ids = res.getParam(0);
        // String.split drops trailing empty strings, so "u1;u2;" gives [u1, u2], while "" gives a
        // single empty ID.
        userIDs = ids.split(";");

        groupID = res.getProp(GroupID);
    }

    public String getGroupID() {
        return groupID;
    }

    /**
     * Wraps the array in a fixed-size view: set writes through to the array and add throws.
     */
    public java.util.List<String> getUserIDs() {
        return userIDs == null ? null : java.util.Arrays.asList(userIDs);
    }
}
