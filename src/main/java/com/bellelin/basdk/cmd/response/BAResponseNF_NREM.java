/*
 * Reads parameters 1 to 3 as user ID, user name and operation time, plus the ack property.
 * Parameter 0 is not used, and the fields are filled whether or not the reply is correct.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNF_NREM extends ABSResponse {

	private String userId;
	private String userName;
	private String operDate;
	private String ack;

	public BAResponseNF_NREM(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		this.userId = res.getParam(1);
		this.userName = res.getParam(2);
		this.operDate = res.getParam(3);
		this.ack = res.getProp("ack");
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

	public String getAck() {
		return ack;
	}
}
