/*
 * Mutable holder for the fields of one group message: the group, message ID and flag, content with
 * its type, subject, attachments, extra data and an int message type. Every setter stores its
 * argument as is; nothing is derived or validated here.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 发送群消息 (GMSG)
 */
public class BAParamsGMSG {

    public static final String TAG = "BAParamsGMSG";
    private String groupID;
    private String msgID;
    private String extData;
    private String msgFlag;
    private String contentType;
    /**
     * Attachments travel as a single String, not a list of objects; any structure inside it is
     * left to the code that builds or reads it.
     */
    private String attachments;
    private String subject;
    /**
     * The only primitive field: it reads 0 until setMsgType runs, whereas every String field reads
     * null when unset.
     */
    private int msgType;
    private String content;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
