/*
 * Extends BANewMsgNte with a group ID and group name and makes it a Parcelable. writeToParcel lets
 * the superclass write its part first, then writes groupID, groupName and nine inherited fields.
 * The Parcel constructor calls super(in) and reads the same values back in the same order.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BAGroupMsgNte extends BANewMsgNte {
    public static final String TAG = "BAGroupMsgNte";

    /**
     * 讨论组ID
     */
    protected String groupID;
    /**
     * 讨论组名称
     */
    protected String groupName;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel must stay first, because super(in) in the Parcel constructor reads
        // the superclass part before any field read here.
        super.writeToParcel(dest, flags);
        dest.writeString(this.groupID);
        dest.writeString(this.groupName);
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

    public BAGroupMsgNte() {
    }

    /**
     * Each readString here pairs with the writeString at the same position in writeToParcel;
     * reordering either side shifts every later field.
     */
    protected BAGroupMsgNte(Parcel in) {
        super(in);
        this.groupID = in.readString();
        this.groupName = in.readString();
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

    /**
     * Unmarshalling through this CREATOR builds a BAGroupMsgNte with the group fields filled in.
     */
    public static final Creator<BAGroupMsgNte> CREATOR = new Creator<BAGroupMsgNte>() {
        @Override
        public BAGroupMsgNte createFromParcel(Parcel source) {
            return new BAGroupMsgNte(source);
        }

        @Override
        public BAGroupMsgNte[] newArray(int size) {
            return new BAGroupMsgNte[size];
        }
    };
}
