/*
 * Represents an organization node that adds a parent ID to the shared member item fields. It
 * flattens itself to a Parcel and back so that CREATOR can rebuild it on the receiving side.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构实体类
 */
public class BAOrganize extends BAMemberItem implements Parcelable{

   public static final String TAG = "BAOrganize";
    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    private String parentID;

    public BAOrganize(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There is no super call here. The inherited ID, name, index, ssid and pic are written
        // directly, with index as an int among the strings, and the Parcel constructor reads the
        // same six values in this order.
        dest.writeString(this.parentID);
        dest.writeString(this.ID);
        dest.writeString(this.name);
        dest.writeInt(this.index);
        dest.writeString(this.ssid);
        dest.writeString(this.pic);
    }

   protected BAOrganize(Parcel in){
        this.parentID = in.readString();
        this.ID = in.readString();
        this.name = in.readString();
        this.index = in.readInt();
        this.ssid = in.readString();
        this.pic = in.readString();
   }

    public static final Creator<BAOrganize> CREATOR = new Creator<BAOrganize>() {
        @Override
        public BAOrganize createFromParcel(Parcel source) {
            return new BAOrganize(source);
        }

        @Override
        public BAOrganize[] newArray(int size) {
            return new BAOrganize[size];
        }
    };
}
