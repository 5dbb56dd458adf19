/*
 * Holds what is needed to save a message to favourites: sender ID and name, source, content type
 * and content. Fields are plain Strings with no checks, null until their setter runs.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 收藏消息 (CC)
 */
public class BAParamsCC {

    public static final String TAG = "BAParamsCC";
    private String senderID;
    private String senderName;
    private String source;
    /**
     * Content type and content are stored separately; this class does not check that they agree.
     */
    private String contentType;
    private String content;

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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
