/*
 * Holds a userID and an infos String. BAParamsSUI extends this class and adds only its own TAG, so
 * both requests share these two fields.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 获取用户信息 (GUI)
 */
public class BAParamsGUI {

    public static final String TAG = "BAParamsGUI";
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
