/*
 * Holds one group announcement: its group, its own ID, a user's ID, ssid and name, the createDate
 * text and the notice text, each set by its own setter.
 */
package com.bellelin.basdk.data;

/**
 * 群公告
 */
public class BAGroupNotice {

    private String groupID;
    private String ID;
    private String userID;
    private String ssid;
    private String userName;
    private String createDate;
    /**
     * The announcement text itself, stored exactly as given, null included.
     */
    private String notice;

    public BAGroupNotice() {

    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
