/*
 * Stores the group ID from the first parameter of a correct reply.
 */
package com.bellelin.basdk.cmd.response;

/**
 * QIM讨论组<GST>
 * 
 * 参数1：群ID
 */
public class BAResponseGST extends ABSResponse {

	private String groupID;
	
	public BAResponseGST(BAResponse res) {
		super(res);
	}

	public String getGroupID() {
		return groupID;
	}

	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return;
		}
		groupID = res.getParam(0);		
	}

}
