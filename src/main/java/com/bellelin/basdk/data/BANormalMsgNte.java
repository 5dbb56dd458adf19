/*
 * Carries an ordinary message notification between Android components through Parcel.
 * writeToParcel flattens the five message-specific strings and the inherited message fields, and
 * the Parcel constructor, which CREATOR calls, rebuilds them. Both methods first hand off to the
 * superclass and then handle this class's strings in one fixed sequence, so the two lists must
 * stay in lockstep.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 普通消息(如:聊天消息,系统消息)实体类
 */
public class BANormalMsgNte extends BANewMsgNte {

    public  static final String TAG = "BANormalMsgNte";

    /**
     *  消息标志
     */
    protected String msgFlag;
    /**
     *  消息类型
     */
    protected String msgType;
    /**
     * 消息引用内容ID:回复消息，@消息, 撤销消息, 删除消息, 打开消息
     */
    protected String sourceMsgID;
    /**
     *  消息扩展类型：@或者回复
     */
    protected String msgExtType;

    /**
     * 群组中心消息分组名称
     */
    protected String folderName;

    public String getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getSourceMsgID() {
        return sourceMsgID;
    }

    public void setSourceMsgID(String sourceMsgID) {
        this.sourceMsgID = sourceMsgID;
    }
    public String getMsgExtType() {
        return msgExtType;
    }

    public void setMsgExtType(String msgExtType) {
        this.msgExtType = msgExtType;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, and the Parcel constructor calls super(in) first
        // too, so each side consumes the base data before it reaches the fourteen strings below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.msgFlag);
        dest.writeString(this.msgType);
        dest.writeString(this.sourceMsgID);
        dest.writeString(this.msgExtType);
        dest.writeString(this.folderName);
        // The inherited fields msgID through ackParam follow the five own fields. The read side
        // expects them in exactly this position, so moving or dropping one line here without the
        // matching line in the constructor shifts every later string into the wrong field.
        dest.writeString(this.msgID);
        dest.writeString(this.senderID);
        dest.writeString(this.ssid);
        dest.writeString(this.senderName);
        dest.writeString(this.sendDate);
        dest.writeString(this.subject);
        dest.writeString(this.dataPath);
        dest.writeString(this.ack);
        dest.writeString(this.ackParam);
    }

    public BANormalMsgNte(){}

    /**
     * Reads fourteen strings in the order writeToParcel wrote them. A null field written with
     * writeString comes back as null, so unset values survive the round trip.
     */
    protected BANormalMsgNte(Parcel in) {
        super(in);
        this.msgFlag = in.readString();
        this.msgType = in.readString();
        this.sourceMsgID = in.readString();
        this.msgExtType = in.readString();
        this.folderName = in.readString();
        this.msgID = in.readString();
        this.senderID = in.readString();
        this.ssid = in.readString();
        this.senderName = in.readString();
        this.sendDate = in.readString();
        this.subject = in.readString();
        this.dataPath = in.readString();
        this.ack = in.readString();
        this.ackParam = in.readString();
    }

    public static final Parcelable.Creator<BANormalMsgNte> CREATOR = new Parcelable.Creator<BANormalMsgNte>() {
        @Override
        public BANormalMsgNte createFromParcel(Parcel source) {
            return new BANormalMsgNte(source);
        }

        @Override
        public BANormalMsgNte[] newArray(int size) {
            return new BANormalMsgNte[size];
        }
    };
}
