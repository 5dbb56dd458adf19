/*
 * Copies the group ID and the second reply parameter into fields when the reply is correct; the
 * second parameter is stored as newName.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 讨论组管理<br/>
 * 转让群主权限<br/>
 *<p/>
 * 参数1：群id<br/>
 * 参数2：转让后的群主id
 *
 */
public class BAResponseGMF extends ABSResponse {
	
	public static final String TAG = BAResponseGMF.class.getSimpleName();

	private String groupID;
	private String newName;
	
	public BAResponseGMF(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// On an error reply both fields stay null.
		if(!isCorrect()){
			return;
		}
		groupID = res.getParam(0);
		newName = res.getParam(1);
	}

	public String getGroupID() {
		return groupID;
	}

	public String getNewName() {
		return newName;
	}
	

}
