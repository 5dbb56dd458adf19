/*
 * Parameters 1 to 4 give group ID, user ID, user name and operation time. The GroupID,
 * InvitedGroupID, ReplyStatus, Reason and ack properties fill the rest, and all of it is read
 * without an isCorrect() check.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNF_PIVR extends ABSResponse {
	
	/***group ID ***/
	private String gId;
	/***user ID ***/
	private String userId;
	/***user name ***/
	private String userName;
	/***operation time ***/
	private String  operDate;
	/***邀请的用户所在的群ID ***/
	private String  groupId;
	/***被邀请的群ID***/
	private String  invitedGroupId;
	/**回应状态**/
	private int  replyStatus;
	/**回应理由**/
	private String  reason;
	
	private String  ack;

	public BAResponseNF_PIVR(BAResponse res) {
		super(res);
	}
	
	@Override
	protected void transResponse(BAResponse res) {
		this.gId=res.getParam(1);
		this.userId=res.getParam(2);
		this.userName=res.getParam(3);
		this.operDate=res.getParam(4);
		this.groupId=res.getProp("GroupID");
		this.invitedGroupId=res.getProp("InvitedGroupID");
		// ReplyStatus must be a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException and reason and ack, which are set after it, stay null.
		this.replyStatus=Integer.valueOf(res.getProp("ReplyStatus"));
		this.reason=res.getProp("Reason");
		this.ack=res.getProp("ack");
	}

	public String getgId() {
		return gId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getOperDate() {
		return operDate;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getInvitedGroupId() {
		return invitedGroupId;
	}

	public int getReplyStatus() {
		return replyStatus;
	}

	public String getReason() {
		return reason;
	}

	public String getAck() {
		return ack;
	}

	
	
	
}
