/*
 * Holds a group id and a notice value as two strings. The notice is stored as text, with no check
 * on what it contains.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 设置群启用免打扰消息
 */
public class BAParamsGSN {

    public static final String TAG = "BAParamsGSN";
    private String groupID;
    private String notice;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
