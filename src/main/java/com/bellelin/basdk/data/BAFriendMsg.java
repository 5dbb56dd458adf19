/*
 * Data object for one reply to a friend invitation, parcelable so Android can pass it between
 * components. writeToParcel writes six Strings and then the int replyState, and the protected
 * Parcel constructor reads them in that order. CREATOR routes Parcels to that constructor, and the
 * no-argument constructor leaves the Strings null and replyState 0.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer to a friend invitation: replyState 1 agrees, 2 refuses.
 */
public class BAFriendMsg implements Parcelable {
    public static final String TAG = "BAFriendMsg";

    /**
     * gid and groupId are separate fields, and both are parceled; setting one does not touch the
     * other.
     */
    private String gid;
    private String userId;
    private String userName;
    private String groupId;
    private String invitedGroupId;
    private String reason;
    /**
     * An int, so an object whose setReplyState is never called carries 0, a value outside the 1
     * and 2 named in the class comment.
     */
    private int replyState;

    public BAFriendMsg() {

    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getInvitedGroupId() {
        return invitedGroupId;
    }

    public void setInvitedGroupId(String invitedGroupId) {
        this.invitedGroupId = invitedGroupId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReplyState() {
        return replyState;
    }

    public void setReplyState(int replyState) {
        this.replyState = replyState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.gid);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.groupId);
        dest.writeString(this.invitedGroupId);
        dest.writeString(this.reason);
        // The last value written, and an int, so it must also be the last read, with readInt.
        dest.writeInt(this.replyState);
    }

    protected BAFriendMsg(Parcel in) {
        this.gid = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.groupId = in.readString();
        this.invitedGroupId = in.readString();
        this.reason = in.readString();
        this.replyState = in.readInt();
    }

    public static final Parcelable.Creator<BAFriendMsg> CREATOR = new Parcelable.Creator<BAFriendMsg>() {
        @Override
        public BAFriendMsg createFromParcel(Parcel source) {
            // Builds a new BAFriendMsg from the Parcel through the protected constructor.
            return new BAFriendMsg(source);
        }

        @Override
        public BAFriendMsg[] newArray(int size) {
            return new BAFriendMsg[size];
        }
    };
}
