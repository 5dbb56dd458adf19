/*
 * Group data object that extends BAMemberItem and can travel through an Android Parcel.
 * writeToParcel first writes five values held by the superclass, ID, name, index, ssid and pic,
 * then the eleven declared here: sixteen in all, ten Strings and six ints. The protected Parcel
 * constructor reads the same sixteen in the same order, and CREATOR calls it. Fields are read and
 * written directly, not through getters.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群组/讨论组实体类, one row of the Groups table.
 */
public class BAGroup extends BAMemberItem implements Parcelable {
    public static final String TAG = "BAGroup";

    private int type;
    private String ownerID;
    private String ownerName;
    private int userCount;
    private int flag;
    private int visitorAce;
    private String createDate;
    private int memberCount;
    private String note;
    private String desc;
    /**
     * An instance field that is parceled with the rest; it is distinct from the static TAG above,
     * which differs only by case and is never written to a Parcel.
     */
    private String tag;

    public BAGroup() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getVisitorAce() {
        return visitorAce;
    }

    public void setVisitorAce(int visitorAce) {
        this.visitorAce = visitorAce;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.ID);
        dest.writeString(this.name);
        // index comes from BAMemberItem and is an int; it sits third in the order, between the
        // name and ssid Strings.
        dest.writeInt(this.index);
        dest.writeString(this.ssid);
        dest.writeString(this.pic);
        // The first of this class's own fields; everything written before it comes from
        // BAMemberItem.
        dest.writeInt(this.type);
        dest.writeString(this.ownerID);
        dest.writeString(this.ownerName);
        dest.writeInt(this.userCount);
        dest.writeInt(this.flag);
        dest.writeInt(this.visitorAce);
        dest.writeString(this.createDate);
        // memberCount and userCount are separate ints, and both are parceled; nothing here keeps
        // them equal.
        dest.writeInt(this.memberCount);
        dest.writeString(this.note);
        dest.writeString(this.desc);
        dest.writeString(this.tag);
    }

    /**
     * No superclass constructor is named here, so Java runs BAMemberItem's no-argument constructor
     * first. The reads below then overwrite the inherited ID, name, index, ssid and pic, and any
     * BAMemberItem field not listed keeps whatever that constructor set.
     */
    protected BAGroup(Parcel in) {
        this.ID = in.readString();
        this.name = in.readString();
        this.index = in.readInt();
        this.ssid = in.readString();
        this.pic = in.readString();
        this.type = in.readInt();
        this.ownerID = in.readString();
        this.ownerName = in.readString();
        this.userCount = in.readInt();
        this.flag = in.readInt();
        this.visitorAce = in.readInt();
        this.createDate = in.readString();
        this.memberCount = in.readInt();
        this.note = in.readString();
        this.desc = in.readString();
        this.tag = in.readString();
    }

    /**
     * Public static final CREATOR that Android requires for unparceling; createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<BAGroup> CREATOR = new Parcelable.Creator<BAGroup>() {
        @Override
        public BAGroup createFromParcel(Parcel source) {
            return new BAGroup(source);
        }

        @Override
        public BAGroup[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new BAGroup[size];
        }
    };
}
