/*
 * Holds four Strings for one request, dataPath, msgID, sendDate and flag, each null until set.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 获取单人消息 (RCM)
 */
public class BAParamsRCM {

    public static final String TAG = "BAParamsRCM";
    private String dataPath;
    private String msgID;
    /**
     * sendDate is kept as text, not a date object, so its format is whatever the caller supplies;
     * no parsing happens in this class.
     */
    private String sendDate;
    private String flag;

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
