/*
 * Reads a notice that carries a message ID from parameter 0, a user ID from parameter 1 and the
 * lowercase "ack" property.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNTE_OPM extends BAResponseBaseNte {

	private String msgID;
	private String userID;
	private String ack;

	private static final String ACK = "ack";

	public BAResponseNTE_OPM(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		msgID = res.getParam(0);
		userID = res.getParam(1);
		this.ack = res.getProp(ACK);
	}

	/**
	 * Replaces the inherited getAck with the value read from the "ack" property here.
	 */
	@Override
	public String getAck() {
		return ack;
	}

	public String getMsgID() {
		return msgID;
	}

	public String getUserID() {
		return userID;
	}

}
