/*
 * Holds a saasID and a mobile number as two plain strings, each stored unchanged and null until
 * set.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 切换账号
 */
public class BAParamsMC {

    private String saasID;
    private String mobile;

    public String getSaasID() {
        return saasID;
    }

    public void setSaasID(String saasID) {
        this.saasID = saasID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
