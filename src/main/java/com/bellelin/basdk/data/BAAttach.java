package com.bellelin.basdk.data;

/**
 * One item of a message body (text, @, #, file, location, app...) as stored in the Attach table.
 * type holds the file type or one of 10001 (@), 10002 (#), 10003 (text), 5 (location), 6 (app),
 * 7 (custom); msgID and msgType point at the owning message.
 */
public class BAAttach {

    private String id;
    private String name;
    /**
     * size is a long, so sizes above Integer.MAX_VALUE bytes fit.
     */
    private long size;
    private String fsHost;
    private String msgID;
    private int msgType;
    private int status;
    private String extraData;
    /**
     * type gives the kind of this item. msgType gives the type of the owning message.
     */
    private int type;
    private String path;

    /**
     * Not Parcelable, unlike BAApp, BACollect, BAFriendMsg and BAGroup. It cannot be put into a
     * Bundle as it stands.
     */
    public BAAttach() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFsHost() {
        return fsHost;
    }

    public void setFsHost(String fsHost) {
        this.fsHost = fsHost;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
