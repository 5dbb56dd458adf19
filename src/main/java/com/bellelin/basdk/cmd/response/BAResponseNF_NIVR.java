/*
 * Maps a notice onto fields. Parameters 1 to 4 give the group, the invited user ID, the user name
 * and the time; named properties give the two group IDs, the reply status, the reason and ack.
 * There is no isCorrect() check, so every reply is parsed the same way.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNF_NIVR extends ABSResponse {
	
	/***group ID ***/
	private String gId;
	/***user ID ***/
	private String invitedUerId;
	/***user name ***/
	private String invitedUserName;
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

	public BAResponseNF_NIVR(BAResponse res) {
		super(res);
	}
	
	@Override
	protected void transResponse(BAResponse res) {
		this.gId=res.getParam(1);
		this.invitedUerId=res.getParam(2);
		this.invitedUserName=res.getParam(3);
		this.operDate=res.getParam(4);
		this.groupId=res.getProp("GroupID");
		this.invitedGroupId=res.getProp("InvitedGroupID");
		// ReplyStatus is parsed from a decimal string and unboxed to int; a non-numeric value
		// makes Integer.valueOf throw NumberFormatException out of transResponse.
		this.replyStatus=Integer.valueOf(res.getProp("ReplyStatus"));
		this.reason=res.getProp("Reason");
		this.ack=res.getProp("ack");
	}

	public String getgId() {
		return gId;
	}

	public String getInvitedUerId() {
		return invitedUerId;
	}

	public String getInvitedUserName() {
		return invitedUserName;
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
