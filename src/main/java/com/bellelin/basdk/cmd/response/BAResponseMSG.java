/*
 * Holds a message ID and a numeric date taken from reply parameters 0 and 1.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseMSG extends ABSResponse {
	
	private String msgID;
	private long msgDate;

	public BAResponseMSG(BAResponse res) {
		super(res);
	}
	
	@Override
	protected void transResponse(BAResponse res) {
		// On an error reply msgID stays null and msgDate stays 0; the public setters let callers
		// fill them in afterwards.
		if(!isCorrect()){
			return;
		}
		this.msgID = res.getParam(0);
		this.msgDate = res.getParamToLong(1);
	}
	
	public long getMsgDate() {
		return msgDate;
	}
	
	public void setMsgDate(long msgDate) {
		this.msgDate = msgDate;
	}
	
	public String getMsgID() {
		return msgID;
	}
	
	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}
}
