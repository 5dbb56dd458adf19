/*
 * Holds a new-message notification as a Parcelable value object. It carries the message and sender
 * ids, SSID, sender name, the send date as text, subject, data path, acknowledgement values and a
 * read flag. Fields are protected so subclasses can read and set them directly. writeToParcel and
 * the Parcel constructor use the same order.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BANewMsgNte implements Parcelable {
	public static final String TAG = "BANewMsgNte";
	protected String msgID;
	protected String senderID;
	protected String ssid;
	protected String senderName;
	protected String sendDate;
	protected String subject;
	protected String dataPath;
	/**
	 * ack and ackParam are stored as plain strings, and nothing in this class interprets them.
	 */
	protected String ack;
	protected String ackParam;
	protected boolean isRead;

	public String getMsgID() {
		return msgID;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}

	public String getSenderID() {
		return senderID;
	}

	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDataPath() {
		return dataPath;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	public String getAck() {
		return ack;
	}

	public void setAck(String ack) {
		this.ack = ack;
	}

	public String getAckParam() {
		return ackParam;
	}

	public void setAckParam(String ackParam) {
		this.ackParam = ackParam;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean read) {
		isRead = read;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.msgID);
		dest.writeString(this.senderID);
		dest.writeString(this.ssid);
		dest.writeString(this.senderName);
		dest.writeString(this.sendDate);
		dest.writeString(this.subject);
		dest.writeString(this.dataPath);
		dest.writeString(this.ack);
		dest.writeString(this.ackParam);
		// isRead travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
		// byte as true.
		dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
	}

	public BANewMsgNte(){
		//ctor
	}

	/**
	 * Must read in exactly the order writeToParcel writes, so adding a field means appending it at
	 * the same place in both methods.
	 */
	protected BANewMsgNte(Parcel in) {
		this.msgID = in.readString();
		this.senderID = in.readString();
		this.ssid = in.readString();
		this.senderName = in.readString();
		this.sendDate = in.readString();
		this.subject = in.readString();
		this.dataPath = in.readString();
		this.ack = in.readString();
		this.ackParam = in.readString();
		this.isRead = in.readByte() != 0;
	}

	public static final Parcelable.Creator<BANewMsgNte> CREATOR = new Parcelable.Creator<BANewMsgNte>() {
		@Override
		public BANewMsgNte createFromParcel(Parcel source) {
			return new BANewMsgNte(source);
		}

		@Override
		public BANewMsgNte[] newArray(int size) {
			return new BANewMsgNte[size];
		}
	};

}
