/*
 * Reads the group ID, an admin flag and a list of user IDs from a correct reply.
 */
package com.bellelin.basdk.cmd.response;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 获取群用户<GSM><br/>
 * 参数1：群ID
 */
public class BAResponseGSM extends ABSResponse {

    private static final String Users = "Users";
    private String groupID;
    private boolean isAdmin;
    private ArrayList<String> userList;

    public BAResponseGSM(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if (!isCorrect()) {
            return;
        }
        groupID = res.getParam(0);
        // True only when the second parameter is exactly "1"; "0", "true" or null all give false.
        isAdmin = "1".equals(res.getParam(1));
        // users.isEmpty() below dereferences this value, so getProp is relied on to return a
        // non-null string.
        String users = res.getProp(Users);
        userList = new ArrayList<String>();
        // Users is a pipe-separated string; a missing or empty property gives an empty list.
        if (!users.isEmpty()) {
            // The pipe is escaped because split takes a regular expression; "a|b|c" gives [a, b,
            // c], and "a||b|" gives [a, "", b] because split drops trailing empty strings.
            userList.addAll(Arrays.asList(users.split("\\|")));
        }
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public ArrayList<String> getUserList() {
        return userList;
    }
}
