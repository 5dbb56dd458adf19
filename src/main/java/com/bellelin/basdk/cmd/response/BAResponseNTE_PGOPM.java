/*
 * Reads a group notice, taking the group ID from parameter 0 and the message ID from parameter 2.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNTE_PGOPM extends BAResponseBaseNte {

	private String groupID;
	private String msgID;

	public String getGroupID() {
		return groupID;
	}

	public String getMsgID() {
		return msgID;
	}

	public BAResponseNTE_PGOPM(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		groupID = res.getParam(0);
		// Parameter 1 is skipped.
		msgID = res.getParam(2);
	}

}
