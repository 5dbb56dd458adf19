/*
 * Represents one chat or system message and moves it between Android components as a Parcelable.
 * It holds sender and recipient ids, status, type, bit flags, timestamps, body and attachment
 * data. The status, type and flag constants give the values those int fields take, and the flags
 * are single bits meant to be combined. writeToParcel and the Parcel constructor share one field
 * order that also includes the inherited time field. Subclasses such as BANormalMsg append their
 * own fields after it.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BAMessage  extends BACheckData implements Parcelable {
	public static final String TAG = "BAMessage";
	/**
	 * Status codes are not in lifecycle order: sending is 7, after the states 1 to 6, so compare
	 * against the constants rather than numeric ranges.
	 */
	public static final int MSG_STATUS_DEFAULT        = 0;         //默认
	public static final int MSG_STATUS_SENDING        = 7;         //发送中
	public static final int MSG_STATUS_SENDOK         = 1;         //服务下发之后服务器确认状态
	public static final int MSG_STATUS_SENDFAILED     = 2;         //发送失败（无论失败在什么地方）
	public static final int MSG_STATUS_SENDACKED      = 3;         //发送方知道用户已收到本消息
	public static final int MSG_STATUS_RECEIVED       = 4;         //用户知道发送方已经收到自己的确认状态
	public static final int MSG_STATUS_RECEIVEACKED   = 5;         //发件人的客户端确认了发件人已打开这个消息
	public static final int MSG_STATUS_RECEIVEACKFAILED  = 6;         //接收确认失败
	//Message
	public static final int MSGTYPE_MSG = 0;                 //普通单发消息
	public static final int MSGTYPE_MSEND = 1;               //群发消息
	public static final int MSGTYPE_CMD = 2;                 //命令型消息（包括通知消息）
	public static final int MSGTYPE_AFFICHE = 3;             //需要确认的系统公告消息
	public static final int MSGTYPE_CUSTOM = 5;               //自定义
	public static final int MSGTYPE_AUTO_REPLY = 10;         //自动回复指定收件人
	public static final int MSGTYPE_GROUP = 11;              //群聊天消息
	public static final int MSGTYPE_P2PFILE = 13;            //点对点文件传输消息
	//Flag
	public static final int MSGFLAG_NORMAL = 0x00000000;           //正常消息
	public static final int MSGFLAG_SERVER_NOSAVE = 0x00000001;    //纯NPC模式，只发送到服务器
	public static final int MSGFLAG_CLIENT_NOSAVE = 0x00000002;    //只发给收件人，不保存信息到云存储(不能排除其他客户端)
	public static final int MSGFLAG_NOAUTO_IOPEN = 0x00000004;     //不默认调用邮件单据
	public static final int MSGFLAG_NOAUTO_IOPEN_QUITE = 0x00000008;  //后台打开邮件
	public static final int MSGFLAG_SEND_AT_ONCE = 0x00000010;     //立即推送
	public static final int MSGFLAG_FORCE_POPUPTIP = 0x00000020;   //Pc端的弹出
	public static final int MSGFLAG_LOCAL_MSG = 0x00000040;
	public static final int MSGFLAG_NORECCHECK = 0x00000080;       //不要检验收件人
	public static final int MSGFLAG_NO_OPENNTY = 0x00000200;
	public static final int MSGFLAG_SENDONLY_ONLINE = 0x00000400;  //只发送给在线的人
	public static final int MSGFLAG_RESERTBUTTON = 0x00000800;     //还原按钮
	public static final int MSGFLAG_ATTITUDESET = 0x00001000;      //态度按钮
	public static final int MSGFLAG_RECORD_VOICE = 0x00002000;
	public static final int MSGFLAG_SHOWON_READDLG = 0x00004000;   //阅读窗直接展示
	public static final int MSGFLAG_SHOW_ATONCE = 0x00008000;      //立即显示 (即对方收到那一个时间点)
	public static final int MSGFLAG_SENDTO_WEB = 0x00010000;       //轻客发送的消息
	public static final int MSGFLAG_CONFIRM = 0x00020000;          //待确认
	public static final int MSGFLAG_SHOWATTACH = 0x00040000;       //显示附件的消息
	public static final int MSGFLAG_BCC = 0x00080000;              //符合BCC密送定义的配置，内部屏蔽
	public static final int MSGFLAG_AUTOREPLY = 0x00100000;       //自动回复
	public static final int MSGFLAG_FILE = 0x00200000;             //文件消息
	public static final int MSGFLAG_MEETING_TOP_MSG = 0x00400000;  //置顶消息

	/**
	 * Values for the direction field, which stays 0, MSG_DIRECTION_IN, until setDirection is
	 * called.
	 */
	public static final int MSG_DIRECTION_IN = 0;
	public static final int MSG_DIRECTION_OUT = 1;

	private String id;
	private int status;
	private String fromID;
	private String toID;
	private String ssid;
	private String fromName;
	private int isOpen;
	private String attachments;
	private String contentType;
	private long date;
	private String subject;
	private int type;
	private int flag;
	private String msgExtType;
	private long openDate;
	private String dataPath;
	private String body;
	private String extData;
	private int attachCount;
	private int direction;
	private String appCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFromID() {
		return fromID;
	}

	public void setFromID(String fromID) {
		this.fromID = fromID;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * With fromJSP true, the stored value is integer-divided by 1000, which drops the remainder;
	 * for example, 1700000000789 gives 1700000000. With false it is returned unchanged.
	 */
	public long getDate( boolean fromJSP ) {
		if( fromJSP ){
			return date / 1000L;
		}
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getToID() {
		return toID;
	}

	public void setToID(String toID) {
		this.toID = toID;
	}

	public String getMsgExtType() {
		return msgExtType;
	}

	public void setMsgExtType(String msgExtType) {
		this.msgExtType = msgExtType;
	}

	/**
	 * Same scaling as getDate: an openDate of 1500 returns 1 when fromJSP is true and 1500
	 * otherwise.
	 */
	public long getOpenDate( boolean fromJSP ) {
		if( fromJSP ){
			return openDate / 1000L;
		}
		return openDate;
	}

	public void setOpenDate(long openDate) {
		this.openDate = openDate;
	}

	public String getDataPath() {
		return dataPath;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getExtData() {
		return extData;
	}

	public void setExtData(String extData) {
		this.extData = extData;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getAttachCount() {
		return attachCount;
	}

	public void setAttachCount(int attachCount) {
		this.attachCount = attachCount;
	}

	public BAMessage(){

		//ctor
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor exactly. toID is written after the
		// inherited time value rather than beside fromID. BANormalMsg calls this method first and
		// then writes its own fields after appCode.
		dest.writeString(this.id);
		dest.writeInt(this.status);
		dest.writeString(this.fromID);
		dest.writeString(this.ssid);
		dest.writeString(this.fromName);
		dest.writeInt(this.isOpen);
		dest.writeString(this.attachments);
		dest.writeString(this.contentType);
		dest.writeLong(this.date);
		dest.writeString(this.subject);
		dest.writeInt(this.type);
		dest.writeInt(this.flag);
		dest.writeString(this.msgExtType);
		dest.writeLong(this.openDate);
		dest.writeString(this.dataPath);
		dest.writeString(this.body);
		dest.writeString(this.extData);
		dest.writeInt(this.attachCount);
		dest.writeInt(this.direction);
		// time is not declared in this class; writing it here lets the inherited value survive the
		// round trip.
		dest.writeLong(this.time);
		dest.writeString(this.toID);
		dest.writeString(this.appCode);
	}

	/**
	 * Reads the fields back in the write order. It is protected so BANormalMsg can call it and
	 * then go on reading its own fields from the same Parcel position.
	 */
	protected BAMessage(Parcel in) {
		this.id = in.readString();
		this.status = in.readInt();
		this.fromID = in.readString();
		this.ssid = in.readString();
		this.fromName = in.readString();
		this.isOpen = in.readInt();
		this.attachments = in.readString();
		this.contentType = in.readString();
		this.date = in.readLong();
		this.subject = in.readString();
		this.type = in.readInt();
		this.flag = in.readInt();
		this.msgExtType = in.readString();
		this.openDate = in.readLong();
		this.dataPath = in.readString();
		this.body = in.readString();
		this.extData = in.readString();
		this.attachCount = in.readInt();
		this.direction = in.readInt();
		this.time = in.readLong();
		this.toID = in.readString();
		this.appCode = in.readString();
	}

	/**
	 * Builds plain BAMessage objects; a subclass needs its own CREATOR to be rebuilt as that
	 * subclass.
	 */
	public static final Parcelable.Creator<BAMessage> CREATOR = new Parcelable.Creator<BAMessage>() {
		@Override
		public BAMessage createFromParcel(Parcel source) {
			return new BAMessage(source);
		}

		@Override
		public BAMessage[] newArray(int size) {
			return new BAMessage[size];
		}
	};

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
}
