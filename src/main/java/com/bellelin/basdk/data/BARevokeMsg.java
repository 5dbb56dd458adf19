/*
 * Holds the details of a revoked message as plain strings: identifiers, group, data path, send and
 * open dates, platform and sender. It moves them through Parcel. writeToParcel and the Parcel
 * constructor must list the nine fields in the same order, and that order differs from the order
 * in which the fields are declared.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 撤销消息实体类
 */
public class BARevokeMsg implements Parcelable {

    public String getfGuid() {
        return fGuid;
    }

    public void setfGuid(String fGuid) {
        this.fGuid = fGuid;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOpPlatform() {
        return opPlatform;
    }

    public void setOpPlatform(String opPlatform) {
        this.opPlatform = opPlatform;
    }

    private String fGuid;
    public String getSassID() {
        return sassID;
    }

    public void setSassID(String sassID) {
        this.sassID = sassID;
    }

    /**
     * Every field, including the two dates, is kept as a String, so no parsing or format check
     * happens here. Whatever text was set is passed through unchanged.
     */
    private String sassID;
    private String msgId;
    private String sendDate;
    private String dataPath;
    private String groupId;
    private String opPlatform;
    private String senderID;
    private String openDate;

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public BARevokeMsg() {

    }

    /**
     * Reads fields in the wire order fGuid, msgId, groupId, dataPath, sendDate, opPlatform,
     * sassID, senderID, openDate. This matches writeToParcel but not the declaration order above,
     * so follow this list, not the field list, when adding a field.
     */
    protected BARevokeMsg(Parcel in) {
        fGuid = in.readString();
        msgId = in.readString();
        groupId = in.readString();
        dataPath = in.readString();
        sendDate = in.readString();
        opPlatform = in.readString();
        sassID = in.readString();
        senderID = in.readString();
        openDate = in.readString();
    }

    public static final Creator<BARevokeMsg> CREATOR = new Creator<BARevokeMsg>() {
        @Override
        public BARevokeMsg createFromParcel(Parcel in) {
            return new BARevokeMsg(in);
        }

        @Override
        public BARevokeMsg[] newArray(int size) {
            return new BARevokeMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes nine strings one after another. A null field is written as null and read back as
        // null.
        parcel.writeString(fGuid);
        parcel.writeString(msgId);
        parcel.writeString(groupId);
        parcel.writeString(dataPath);
        parcel.writeString(sendDate);
        parcel.writeString(opPlatform);
        parcel.writeString(sassID);
        parcel.writeString(senderID);
        parcel.writeString(openDate);
    }
}
