/*
 * Names one member of one group by groupID and userID, together with the nickName to give them.
 * All three are Strings, null until set and stored without checks, so an empty nickName stays an
 * empty string.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 设置群成员昵称 (GSMN)
 */
public class BAParamsGSMN {

    public static final String TAG = "BAParamsGSMN";
    private String groupID;
    private String userID;
    private String nickName;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
