/*
 * Copies four positional parameters and three named properties (GroupID, Desc, ack) from a
 * member-added notice into string fields.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 讨论组添加成员<IF><br/>
 * 
 */
public class BAResponseIF extends ABSResponse { 
	
	private String gID;
	private String userID;
	private String userName;
	private String operDate;
	private String groupID;
	private String desc;
	private String ack;

	public BAResponseIF(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// No isCorrect check here, so the fields are read from every reply, including error
		// replies.
		gID = res.getParam(0);
		userID = res.getParam(1);
		userName = res.getParam(2);
		operDate = res.getParam(3);
		// This property goes into groupID, separate from gID, which comes from the first
		// parameter.
		groupID = res.getProp("GroupID");
		desc = res.getProp("Desc");
		ack = res.getProp("ack");
	}

	public String getgID() {
		return gID;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public String getOperDate() {
		return operDate;
	}

	public String getGroupID() {
		return groupID;
	}

	public String getDesc() {
		return desc;
	}

	public String getAck() {
		return ack;
	}

}
