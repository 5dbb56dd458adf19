/*
 * Reads a send-message reply. When isCorrect holds, the message ID comes from parameter 0 and the
 * LastModify property is kept.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 发送消息的回应包
 * 
 */
public class BAResponseSMR extends ABSResponse {

	public static final String TAG = "BAResponseSMR";

	private String msgID;
	private String lastModify;

	private static final String LastModify = "LastModify";

	public BAResponseSMR(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if (!isCorrect()) {
			return;
		}
		// 设置消息ID
		msgID = res.getParam(0);
		// LastModify is kept as raw text, with no number or date parsing done here.
		lastModify = res.getProp(LastModify);
	}

	public String getMsgID() {
		return msgID;
	}

	public String getLastModify() {
		return lastModify;
	}

}
