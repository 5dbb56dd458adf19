/*
 * Records, for one group id, an int flag saying whether its messages are muted, and carries the
 * pair through Parcel.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息免打扰实体类
 */
public class BAShield implements Parcelable {

    private String groupId;

    /**
     * Stored as a plain int with no range check. The setter accepts any value, and a new instance
     * starts at 0.
     */
    private int isSheild;

    public BAShield() {

    }

    protected BAShield(Parcel in) {
        this.groupId = in.readString();
        this.isSheild = in.readInt();
    }

    public static final Creator<BAShield> CREATOR = new Creator<BAShield>() {
        @Override
        public BAShield createFromParcel(Parcel in) {
            return new BAShield(in);
        }

        @Override
        public BAShield[] newArray(int size) {
            return new BAShield[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsSheild() {
        return isSheild;
    }

    public void setIsSheild(int isSheild) {
        this.isSheild = isSheild;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // groupId is written before the flag, which matches the read order in the Parcel
        // constructor.
        dest.writeString(this.groupId);
        dest.writeInt(this.isSheild);
    }
}
