/*
 * Takes the user ID from parameter 1 and the ack property; parameter 0 is skipped and no error
 * check is made.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNF_REM extends ABSResponse {
	
	private String userId;
	private String ack;

	public BAResponseNF_REM(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		this.userId = res.getParam(1);
		this.ack = res.getProp("ack");
	}

	public String getUserId() {
		return userId;
	}
	public String getAck() {
		return ack;
	}
}
