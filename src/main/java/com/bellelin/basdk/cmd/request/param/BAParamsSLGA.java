/*
 * Holds three Strings for one request, guid, sassName and password, each null until set. The
 * setters keep the exact values given, and the class does nothing else with them.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 自动登录 (SLGA)
 */
public class BAParamsSLGA {

    public static final String TAG = "BAParamsSLGA";
    private String guid;
    private String sassName;
    private String password;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSassName() {
        return sassName;
    }

    public void setSassName(String sassName) {
        this.sassName = sassName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
