/*
 * Mutable holder for a one-to-one message: receiver ID and name, subject, message ID and flag, an
 * int message type, a source message ID, extra data, content, attachments and content type. The
 * setters store values untouched. BAParamsGMSG has the same content fields, but it has a groupID
 * in place of recvID and recvName and no sourceMsgid.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 发送单人消息 (MSG)
 */
public class BAParamsMSG {

    public static final String TAG = "BAParamsMSG";
    private String recvID;
    private String recvName;
    private String subject;
    private String msgID;
    private String msgFlag;
    /**
     * An int field that reads 0 until set, unlike the String msgType of BAParamsSMR.
     */
    private int msgType;
    /**
     * A second message ID, separate from msgID; nothing here links the two, so a caller must set
     * each one itself.
     */
    private String sourceMsgid;
    private String extData;
    private String content;
    /**
     * Attachments are one String, not a list; this class does not split or parse it.
     */
    private String attachments;
    private String contentType;

    public String getRecvID() {
        return recvID;
    }

    public void setRecvID(String recvID) {
        this.recvID = recvID;
    }

    public String getRecvName() {
        return recvName;
    }

    public void setRecvName(String recvName) {
        this.recvName = recvName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSourceMsgid() {
        return sourceMsgid;
    }

    public void setSourceMsgid(String sourceMsgid) {
        this.sourceMsgid = sourceMsgid;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
