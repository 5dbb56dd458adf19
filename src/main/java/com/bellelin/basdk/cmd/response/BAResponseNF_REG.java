/*
 * Reads a group ID and name from parameters 1 and 2, plus the ack property.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNF_REG extends ABSResponse {
	
	private String groupID;
	private String groupName;
	private String ack;

	public BAResponseNF_REG(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// An error reply leaves all three fields null, ack included.
		if(!isCorrect()){
			return;
		}
		this.groupID = res.getParam(1);
		this.groupName = res.getParam(2);
		this.ack = res.getProp("ack");
	}

	public String getGroupID() {
		return groupID;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getAck() {
		return ack;
	}
}
