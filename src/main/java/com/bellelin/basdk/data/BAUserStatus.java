/*
 * Keeps a user's PC and mobile presence codes and folds them into one status, with mobile taking
 * priority.
 */
package com.bellelin.basdk.data;

public class BAUserStatus {
    private int pcStatus;
    private int mobileStatus;
    private String userID;

    /**
     * -1 marks a status that has not been reported yet.
     */
    public BAUserStatus() {
        pcStatus = -1;
        mobileStatus = -1;
    }

    /**
     * Example: mobile 2 gives 1 whatever pcStatus is; mobile -1 with pc -1 gives 0; mobile 0 with
     * pc 3 gives 3.
     */
    public int getStatus() {

        if(mobileStatus > 0) {  // 移动端在线时，判定该用户在线；否则取PC端状态
            return 1;
        } else {
            return pcStatus == -1 ? 0 : pcStatus;
        }
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getPcStatus() {
        return pcStatus;
    }

    public void setPcStatus(int pcStatus) {
        this.pcStatus = pcStatus;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }
}
