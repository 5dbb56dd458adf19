/*
 * Reads the encryption type from parameter 0, and only when isCorrect holds; otherwise getEnType
 * returns null.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponsePWD extends ABSResponse {

	private String enType; //获得的加密方式

	public BAResponsePWD(BAResponse res) {
		super(res);
	}
	
	public String getEnType() {
		return enType;
	}

	@Override
	protected void transResponse(BAResponse res) {
		if (!isCorrect()) {
			return;
		}
		enType = res.getParam(0);  
	}
}
