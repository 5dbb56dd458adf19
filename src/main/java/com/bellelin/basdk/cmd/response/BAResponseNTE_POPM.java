/*
 * Reads only the offline clone message's ID, taken from positional parameter 0.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNTE_POPM extends BAResponseBaseNte {

	// 产生离线克隆消息的ID
	private String msgID;

	public BAResponseNTE_POPM(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		msgID = res.getParam(0);
	}

	public String getMsgID() {
		return msgID;
	}

}
