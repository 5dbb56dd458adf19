/*
 * Carries one audio/video meeting command between components as a Parcelable. The string and int
 * constants define command names, config keys and codes, none of which this class reads itself.
 * Fields are filled through plain setters. writeToParcel writes them in a fixed order, and the
 * Parcel constructor, called by CREATOR when unmarshalling, reads them back in that same order.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BAAVCmd implements Parcelable {

    /**
     * Key names for video server settings; no method in this class uses them.
     */
    public static final String CONFIG_KEY_SERVER = "video_tq_server";
    public static final String CONFIG_KEY_KEY = "video_tq_key";
    public static final String CONFIG_KEY_PWD = "video_tq_pwd";
    public static final String CONFIG_KEY_USE = "video_use";

    public static final int STATUS_UNREAD = 0;
    public static final int STATUS_READ = 1;

    /**
     * Reply codes 0 to 2; no method in this class refers to them, the parcel methods included.
     */
    public static final int CMD_REPLY_REFUSE = 0;//拒绝
    public static final int CMD_REPLY_AGREE = 1;//同意
    public static final int CMD_REPLY_BUSY = 2;//忙

    public static final String CMD_NAME_AUDIO_REQ = "AudioReq";//语音会议请求
    public static final String CMD_NAME_VIDEO_REQ = "VideoReq";//视频会议请求
    public static final String CMD_NAME_LIVE_MEET_REQ = "LiveMeetReq";//视频会议请求
    public static final String CMD_NAME_AUDIO_END = "AudioEnd";//结束语音会议
    public static final String CMD_NAME_VIDEO_END = "VideoEnd";//结束视频会议
    public static final String CMD_NAME_AUDIO_CMD = "AudioCmd";//语音会议控制
    public static final String CMD_NAME_VIDEO_CMD = "VideoCmd";//视频会议控制

    public static final String CMD_NAME_MEET_REQ = "MeetReq";//视频会议请求

    public BAAVCmd() {

    }

    private String cmdName;
    private String guid;
    private String sendSSID;
    private String sendID;
    private String sendName;
    /**
     * Written and read as a long; this class sets no unit or epoch for it.
     */
    private long date;
    private String receiverSSID;
    private String receiverID;
    private String subject;
    private String contentType;
    private String body;
    private String platForm;
    private int nReturn;
    private String reason;
    private String extData;
    private int status;
    /**
     * Written with writeTypedList, so each BAUser goes through its own writeToParcel. A null list
     * is written as a count of -1 and read back as null, not as an empty list.
     */
    private List<BAUser> userList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendSSID() {
        return sendSSID;
    }

    public String getSendID() {
        return sendID;
    }

    public void setSendID(String sendID) {
        this.sendID = sendID;
    }

    public void setSendSSID(String sendSSID) {
        this.sendSSID = sendSSID;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCmdName() {
        return cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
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

    public int getnReturn() {
        return nReturn;
    }

    public void setnReturn(int nReturn) {
        this.nReturn = nReturn;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(String receiverID) {
        this.receiverID = receiverID;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getReceiverSSID() {
        return receiverSSID;
    }

    public void setReceiverSSID(String receiverSSID) {
        this.receiverSSID = receiverSSID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seventeen values in declaration order. The Parcel constructor must read the same
     * types in the same order, so a new field must go at the same position in both methods, or
     * every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmdName);
        dest.writeString(this.guid);
        dest.writeString(this.sendSSID);
        dest.writeString(this.sendID);
        dest.writeString(this.sendName);
        dest.writeLong(this.date);
        dest.writeString(this.receiverSSID);
        dest.writeString(this.receiverID);
        dest.writeString(this.subject);
        dest.writeString(this.contentType);
        dest.writeString(this.body);
        dest.writeString(this.platForm);
        dest.writeInt(this.nReturn);
        dest.writeString(this.reason);
        dest.writeString(this.extData);
        dest.writeInt(this.status);
        dest.writeTypedList(this.userList);
    }

    public List<BAUser> getUserList() {
        return userList;
    }

    public void setUserList(List<BAUser> userList) {
        this.userList = userList;
    }

    /**
     * Mirrors writeToParcel: it reads the strings, the long date, the ints nReturn and status, and
     * the BAUser list in written order. It is protected, so outside code rebuilds instances only
     * through CREATOR.
     */
    protected BAAVCmd(Parcel in) {
        this.cmdName = in.readString();
        this.guid = in.readString();
        this.sendSSID = in.readString();
        this.sendID = in.readString();
        this.sendName = in.readString();
        this.date = in.readLong();
        this.receiverSSID = in.readString();
        this.receiverID = in.readString();
        this.subject = in.readString();
        this.contentType = in.readString();
        this.body = in.readString();
        this.platForm = in.readString();
        this.nReturn = in.readInt();
        this.reason = in.readString();
        this.extData = in.readString();
        this.status = in.readInt();
        this.userList = in.createTypedArrayList(BAUser.CREATOR);
    }

    /**
     * The Parcelable contract requires a static field with exactly this name; Android looks it up
     * when unmarshalling.
     */
    public static final Parcelable.Creator<BAAVCmd> CREATOR = new Parcelable.Creator<BAAVCmd>() {
        @Override
        public BAAVCmd createFromParcel(Parcel source) {
            return new BAAVCmd(source);
        }

        @Override
        public BAAVCmd[] newArray(int size) {
            return new BAAVCmd[size];
        }
    };
}
