/*
 * Reads the group ID and the new owner ID from the first two parameters of a correct reply.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 群主管理
 * 请求设置群主<GUO>
 *<p/>
 * 参数1：群id<br/>
 * 参数2：新的群主id
 *
 */
public class BAResponseGUO extends ABSResponse {
	
	private String groupID;
	private String ownerID;

	public BAResponseGUO(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// On an error reply both fields stay null.
		if(!isCorrect()){
			return;
		}
		// 群组id
		groupID = res.getParam(0);
		// 新群主
		ownerID = res.getParam(1);
	}

	public String getGroupID() {
		return groupID;
	}

	public String getOwnerID() {
		return ownerID;
	}
}
