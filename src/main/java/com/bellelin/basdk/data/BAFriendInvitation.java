/*
 * Holds one invitation record and moves it between components as a Parcelable. The TYPE_ constants
 * (3, 0, 1, 1000 and 10001) are defined here but read by no method, so the code that uses them
 * decides which field they apply to. writeToParcel and the Parcel constructor keep eleven fields
 * in one fixed order.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BAFriendInvitation implements Parcelable
{


    public static final int TYPE_NORMAL = 3;
    public static final int TYPE_ALLOW = 0;
    public static final int TYPE_REFUSE = 1;

    public static final int TYPE_UNREAD = 1000;
    public static final int TYPE_READ = 10001;

    private String inviteId;
    private String userId;
    private String userName;
    private String groupId;
    private String operDate;
    /**
     * status, direction and state are three separate ints, each written and read on its own; none
     * is derived from another.
     */
    private int status;
    private String reason;
    private int direction;
    /**
     * sassId and desc are written after direction and before state; their getters sitting below
     * CREATOR does not change the parcel order.
     */
    private String sassId;
    private String desc;
    private int state;

    public BAFriendInvitation() {

    }


    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOperDate() {
        return operDate;
    }

    public void setOperDate(String operDate) {
        this.operDate = operDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inviteId);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.groupId);
        dest.writeString(this.operDate);
        dest.writeInt(this.status);
        dest.writeString(this.reason);
        dest.writeInt(this.direction);
        dest.writeString(this.sassId);
        dest.writeString(this.desc);
        dest.writeInt(this.state);
    }

    /**
     * Protected, so instances are rebuilt from a parcel only through CREATOR.
     */
    protected BAFriendInvitation(Parcel in) {
        this.inviteId = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.groupId = in.readString();
        this.operDate = in.readString();
        this.status = in.readInt();
        this.reason = in.readString();
        this.direction = in.readInt();
        this.sassId = in.readString();
        this.desc = in.readString();
        this.state = in.readInt();
    }

    /**
     * Named CREATOR as the Parcelable contract requires; createFromParcel hands off to the Parcel
     * constructor.
     */
    public static final Creator<BAFriendInvitation> CREATOR = new Creator<BAFriendInvitation>() {
        @Override
        public BAFriendInvitation createFromParcel(Parcel in) {
            return new BAFriendInvitation(in);
        }

        @Override
        public BAFriendInvitation[] newArray(int size) {
            return new BAFriendInvitation[size];
        }
    };

    public String getSassId() {
        return sassId;
    }

    public void setSassId(String sassId) {
        this.sassId = sassId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
