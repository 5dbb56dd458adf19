/*
 * Adds a creation date to the fields inherited from BAMemberItem and makes the item a Parcelable.
 * It writes createDate first, followed by the inherited ID, name, index, ssid and pic.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BAFriendGrouping extends BAMemberItem implements Parcelable {

    /**
     * Stored as a string; no date format is parsed here.
     */
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public BAFriendGrouping()
    {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createDate);
        dest.writeString(this.ID);
        dest.writeString(this.name);
        dest.writeInt(this.index);
        dest.writeString(this.ssid);
        dest.writeString(this.pic);
    }

    protected BAFriendGrouping(Parcel in) {
        this.createDate = in.readString();
        this.ID = in.readString();
        this.name = in.readString();
        this.index = in.readInt();
        this.ssid = in.readString();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<BAFriendGrouping> CREATOR = new Parcelable.Creator<BAFriendGrouping>() {
        @Override
        public BAFriendGrouping createFromParcel(Parcel source) {
            return new BAFriendGrouping(source);
        }

        @Override
        public BAFriendGrouping[] newArray(int size) {
            return new BAFriendGrouping[size];
        }
    };
}
