/*
 * Holds ten string fields: command name, guid, receiver ssid, id and platform, a return value,
 * subject, content type, content and reason. Each has a plain getter and setter with no checks, so
 * any field not set reads as null and nothing enforces which fields a given command needs.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 确认已读
 */
public class BAParamsSRET {
    // 命令名称
    private String cmdName;
    private String guid;
    private String receiveSSID;
    private String receiveID;
    /**
     * The field name starts with a capital letter. Its setter can assign without this. only
     * because the parameter is spelled receivePlatForm, in lower case, so the two names do not
     * clash.
     */
    private String ReceivePlatForm;
    /**
     * A return value kept as text; its accessors are named getnReturn and setnReturn after the
     * field.
     */
    private String nReturn;
    private String subject;
    private String contentType;
    private String content;
    private String reason;

    public String getCmdName() {
        return cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getnReturn() {
        return nReturn;
    }

    public void setnReturn(String nReturn) {
        this.nReturn = nReturn;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReceiveID() {
        return receiveID;
    }

    public void setReceiveID(String receiveID) {
        this.receiveID = receiveID;
    }

    public String getReceivePlatForm() {
        return ReceivePlatForm;
    }

    public void setReceivePlatForm(String receivePlatForm) {
        ReceivePlatForm = receivePlatForm;
    }

    public String getReceiveSSID() {
        return receiveSSID;
    }

    public void setReceiveSSID(String receiveSSID) {
        this.receiveSSID = receiveSSID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

}
