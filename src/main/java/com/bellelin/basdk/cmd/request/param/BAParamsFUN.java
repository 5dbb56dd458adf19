/*
 * Holds five strings: file guid, message id, group id, data path and send date. Each starts null
 * and is stored unchanged by its own setter. Nothing checks that the ids match one another or the
 * file, so a caller must fill every field the request needs before the object is read.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 用来告知服务器,我们通过大附件方式续传完毕的消息给指定的用户，服务端可以选择通过AMI或者GMI的
 * 方式通知其他用户
 *
 * All fields are strings, including senddate, so any date formatting must happen before
 * setting.
 */
public class BAParamsFUN {

	public static final String TAG = "BAParamsFUN";

	private String fguid;// 文件GUID
	private String msgid;
	private String groupid;
	private String datapath;
	/**
	 * Neither the setter nor the getter parses or checks this text.
	 */
	private String senddate;

	public String getFguid() {
		return fguid;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getDatapath() {
		return datapath;
	}

	public void setDatapath(String datapath) {
		this.datapath = datapath;
	}

	public String getSenddate() {
		return senddate;
	}

	public void setSenddate(String senddate) {
		this.senddate = senddate;
	}

}
