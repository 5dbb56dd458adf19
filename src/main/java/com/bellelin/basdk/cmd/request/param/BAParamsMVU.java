/*
 * Holds an old group id, a new group id and a userIDs string. All three are set separately, with
 * no check that the two group ids differ or that userIDs is non-empty.
 */
package com.bellelin.basdk.cmd.request.param;

public class BAParamsMVU {

    private String oldGroupID;
    private String newGroupID;
    private String userIDs;

    public String getUserIDs() {
        return userIDs;
    }

    public void setUserIDs(String userIDs) {
        this.userIDs = userIDs;
    }

    public String getOldGroupID() {
        return oldGroupID;
    }

    public void setOldGroupID(String oldGroupID) {
        this.oldGroupID = oldGroupID;
    }

    public String getNewGroupID() {
        return newGroupID;
    }

    public void setNewGroupID(String newGroupID) {
        this.newGroupID = newGroupID;
    }
}
