/*
 * Holds one userIDs string with a plain getter and setter.
 */
package com.bellelin.basdk.cmd.request.param;

public class BAParamsSSB {

    private String userIDs;

    public String getUserIDs() {
        return userIDs;
    }
    public void setUserIDs(String userIDs) {
        this.userIDs = userIDs;
    }

}
