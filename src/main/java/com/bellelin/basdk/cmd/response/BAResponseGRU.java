/*
 * Reads the group ID and the new group name from the first two parameters of a correct reply.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 讨论组修改<br/>
 * 适用于讨论组主<br/>
 * 
 * 参数1：群id <br/>
 * 参数2：群名称
 * 
 *
 */
public class BAResponseGRU extends ABSResponse{
	
	public static final String TAG = BAResponseGRU.class.getSimpleName();

	private String groupID;
	private String groupName;
	
	public BAResponseGRU(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// On an error reply both fields stay null.
		if(!isCorrect()){
			return;
		}
		groupID = res.getParam(0);
		groupName = res.getParam(1);
	}

	public String getGroupID() {
		return groupID;
	}

	public String getGroupName() {
		return groupName;
	}
	

}
