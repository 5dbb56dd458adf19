/*
 * Keeps only parameter 1 as the group ID, read without any isCorrect() check.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNF_RIG extends ABSResponse {
	
	private String groupId;

	public BAResponseNF_RIG(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		this.groupId = res.getParam(1);
	}

	public String getGroupId() {
		return groupId;
	}
}
