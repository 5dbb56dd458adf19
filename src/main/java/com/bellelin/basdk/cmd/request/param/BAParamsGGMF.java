/*
 * Holds one group id string, stored in a field named groupIDs but read and written as groupID.
 */
package com.bellelin.basdk.cmd.request.param;

public class BAParamsGGMF {

    private String groupIDs;


    public String getGroupID() {
        return groupIDs;
    }


    public void setGroupID(String groupID) {
        this.groupIDs = groupID;
    }


}
