/*
 * Pairs a group id with an int hideFlag. The flag reads as 0 when never set, while the id reads as
 * null.
 */
package com.bellelin.basdk.cmd.request.param;

public class BAParamsGSMF {

    private String groupID;
    private int hideFlag;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getHideFlag() {
        return hideFlag;
    }

    public void setHideFlag(int hideFlag) {
        this.hideFlag = hideFlag;
    }

}
