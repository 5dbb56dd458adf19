/*
 * Reads a group-rename reply: the group ID from parameter 0 and the new name from parameter 1.
 * Both are read only when isCorrect holds; otherwise they stay null.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseRNG extends ABSResponse {

	private String groupID;
	private String groupName;

	public BAResponseRNG(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if (!isCorrect()) {
			return;
		}
		// 获取回应包中的元素
		// 群组ID
		groupID = res.getParam(0);
		// 新群组名
		groupName = res.getParam(1);

	}

	public String getGroupID() {
		return groupID;
	}

	public String getGroupName() {
		return groupName;
	}
	

}
