/*
 * Holds a flag and a sync id as two strings that start null, each with a plain getter and setter
 * and no checks.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 群内用户列表
 */
public class BAParamsGUL {

    private String flag;
    private String syncID;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSyncID() {
        return syncID;
    }

    public void setSyncID(String syncID) {
        this.syncID = syncID;
    }
}
