package com.bellelin.basdk.cmd.request.param;

/**
 * 修改自己的用户信息 (SUI)
 */
public class BAParamsSUI {

    public static final String TAG = "BAParamsSUI";
    private String userID;
    private String infos;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }
}
