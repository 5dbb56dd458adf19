/*
 * Builds a BAFriendGrouping from parameters 1 to 3 as name, ID and creation date; parameter 0 is
 * not read.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAFriendGrouping;

public class BAResponseNF_NEG extends ABSResponse {
	
	private BAFriendGrouping grouping;
	private String ack;

	public BAResponseNF_NEG(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return;
		}else{
			grouping = new BAFriendGrouping();
			grouping.setName(res.getParam(1));
			grouping.setID(res.getParam(2));
			grouping.setCreateDate(res.getParam(3));
		}
		// This line is reached only on a correct reply, so ack stays null whenever grouping does.
		this.ack = res.getProp("ack");
	}

	public BAFriendGrouping getGrouping() {
		return grouping;
	}
	
	public String getAck() {
		return ack;
	}
}
