/*
 * Reads the group ID, user ID and new nickname from the first three parameters of a correct reply.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 群中修改自己的昵称<GSMN></br>
 * 
 * 参数1：群id</br>
 * 参数2：群用户id</br>
 * 参数3：修改昵称</br>
 * 
 * */

public class BAResponseGSMN extends ABSResponse{
	private String groupID;
	private String UserID;
	private String nickName;

	public BAResponseGSMN(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// On an error reply all three fields stay null.
		if(!isCorrect()){
			return;
		}
		groupID = res.getParam(0);
		UserID = res.getParam(1);
		nickName = res.getParam(2);
	}

	public String getGroupID() {
		return groupID;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserID() {
		return UserID;
	}

}
