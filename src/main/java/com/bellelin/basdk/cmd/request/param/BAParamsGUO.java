/*
 * Each of the four strings is set independently, so nothing ties the owner fields to the group or
 * to each other. Any field left unset reads as null.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 所属群上线通知信息
 *
 * Carries the group and the ID, ssid and name of its new owner.
 */
public class BAParamsGUO {
    /**
     * TAG equals the simple class name, the same pattern the other holders here follow for their
     * TAG constants.
     */
    public static final String TAG = "BAParamsGUO";
    private String groupID;
    private String owID;
    private String owSSID;
    private String owName;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getOwID() {
        return owID;
    }

    public void setOwID(String owID) {
        this.owID = owID;
    }

    public String getOwSSID() {
        return owSSID;
    }

    public void setOwSSID(String owSSID) {
        this.owSSID = owSSID;
    }

    public String getOwName() {
        return owName;
    }

    public void setOwName(String owName) {
        this.owName = owName;
    }
}
