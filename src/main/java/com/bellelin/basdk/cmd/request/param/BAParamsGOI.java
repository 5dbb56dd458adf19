/*
 * Carries an orgID and an ssid as plain strings, each read and written by its own accessor and
 * null until set.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 用户所属群的简要信息
 */
public class BAParamsGOI {

    public static final String TAG = "BAParamsGOI";
    private String orgID;
    private String ssid;

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
