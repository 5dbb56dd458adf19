/*
 * Holds three Strings for one request, flag, parentID and ssid. Each is null until set, and the
 * setters store values unchanged without checking them against anything.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 获取下级组织 (GOM)
 */
public class BAParamsGOM {

    public static final String TAG = "BAParamsGOM";
    private String flag;
    private String parentID;
    private String ssid;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
