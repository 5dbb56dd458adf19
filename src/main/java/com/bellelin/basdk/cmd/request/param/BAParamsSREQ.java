/*
 * Holds seven Strings for one request: cmdName, guid, receiveSSID, receiveID, subject, contentType
 * and content. All read null until set and are stored as given.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 发起音视频呼叫 (SREQ)
 */
public class BAParamsSREQ {

    public static final String TAG = "BAParamsSREQ";
    /**
     * cmdName is an instance field set per object, separate from the static TAG, which is fixed to
     * the class name.
     */
    private String cmdName;
    private String guid;
    /**
     * receiveSSID and receiveID are two independent fields; setting one leaves the other
     * untouched.
     */
    private String receiveSSID;
    private String receiveID;
    private String subject;
    private String contentType;
    private String content;

    public String getCmdName() {
        return cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getReceiveSSID() {
        return receiveSSID;
    }

    public void setReceiveSSID(String receiveSSID) {
        this.receiveSSID = receiveSSID;
    }

    public String getReceiveID() {
        return receiveID;
    }

    public void setReceiveID(String receiveID) {
        this.receiveID = receiveID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
