/*
 * Holds a one-to-one chat receipt as two strings, ack and ackParam, each stored and returned
 * unchanged by its own setter and getter.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 单聊消息回执
 */
public class BAParamsACK {

    public static final String TAG = "BAParamsACK";
    private String ack;
    private String ackParam;

    public String getAckParam() {
        return ackParam;
    }

    public void setAckParam(String ackParam) {
        this.ackParam = ackParam;
    }

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }


}
