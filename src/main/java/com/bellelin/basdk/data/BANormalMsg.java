/*
 * Extends BAMessage with recipient ids, recipient names and a source message id, and parcels them
 * after all BAMessage fields.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BANormalMsg extends BAMessage {
	public static final String TAG = "BANormalMessage";
	protected String receivers;
	protected String sourceMsgID;
	protected String recNames;

	public String getReceivers() {
		return receivers;
	}

	public void setReceivers(String receivers) {
		this.receivers = receivers;
	}

	public String getSourceMsgID() {
		return sourceMsgID;
	}

	public void setSourceMsgID(String sourceMsgID) {
		this.sourceMsgID = sourceMsgID;
	}

	public String getRecNames() {
		return recNames;
	}

	public void setRecNames(String recNames) {
		this.recNames = recNames;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent fields go first so that super(in) in the Parcel constructor consumes them and
		// leaves the read position at receivers.
		super.writeToParcel(dest, flags);
		dest.writeString(this.receivers);
		dest.writeString(this.sourceMsgID);
		dest.writeString(this.recNames);
	}

	public BANormalMsg(){
		//ctor
	}

	protected BANormalMsg(Parcel in) {
		super(in);
		this.receivers = in.readString();
		this.sourceMsgID = in.readString();
		this.recNames = in.readString();
	}

	/**
	 * A separate CREATOR is needed so that unparcelling through BANormalMsg.CREATOR rebuilds a
	 * BANormalMsg rather than a plain BAMessage.
	 */
	public static final Parcelable.Creator<BANormalMsg> CREATOR = new Parcelable.Creator<BANormalMsg>() {
		@Override
		public BANormalMsg createFromParcel(Parcel source) {
			return new BANormalMsg(source);
		}

		@Override
		public BANormalMsg[] newArray(int size) {
			return new BANormalMsg[size];
		}
	};
}
