package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group chat message: the base message fields plus the id of the group it belongs to.
 */
public class BAGroupMsg extends BAMessage {
    public static final String TAG = "BAGroupMsg";
    protected String groupID;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then groupID, as the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.groupID);
    }

    public BAGroupMsg() {

    }

    /**
     * Reads the base fields through super first, then groupID. This must match the write order, or
     * groupID is read from the wrong position.
     */
    protected BAGroupMsg(Parcel in) {
        super(in);
        this.groupID = in.readString();
    }

    /**
     * Rebuilds a BAGroupMsg, groupID included, from what writeToParcel wrote. Parcelable requires
     * this static field.
     */
    public static final Parcelable.Creator<BAGroupMsg> CREATOR = new Parcelable.Creator<BAGroupMsg>() {
        @Override
        public BAGroupMsg createFromParcel(Parcel source) {
            return new BAGroupMsg(source);
        }

        @Override
        public BAGroupMsg[] newArray(int size) {
            return new BAGroupMsg[size];
        }
    };
}
