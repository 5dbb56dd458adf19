/*
 * Reads a message ID and a numeric date from a correct reply; the setters let callers replace
 * either value afterwards.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 获取系统时间<GMSG><br/>
 */
public class BAResponseGMSG extends ABSResponse {

    private String msgID;
    private long msgDate;

    public BAResponseGMSG(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if (!isCorrect()) {
            return;
        }

        msgID = res.getParam(0);
        // Converted through getParamToLong, so msgDate holds a long; on an error reply it stays 0.
        msgDate = res.getParamToLong(1);

    }

    public long getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(long msgDate) {
        this.msgDate = msgDate;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }
}
