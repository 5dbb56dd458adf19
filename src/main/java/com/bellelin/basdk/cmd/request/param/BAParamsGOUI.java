/*
 * Carries orgType, flag and syncid as plain Strings for one request. Nothing is parsed: a
 * numeric-looking value stays text, and any field never set reads back as null.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 获取机构所有用户 (GOUI)
 */
public class BAParamsGOUI {

    public static final String TAG = "BAParamsGOUI";
    private String orgType;
    private String flag;
    private String syncid;

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSyncid() {
        return syncid;
    }

    public void setSyncid(String syncid) {
        this.syncid = syncid;
    }
}
