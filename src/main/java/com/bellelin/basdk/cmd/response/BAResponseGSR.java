/*
 * Reads the group ID and message ID from the first two parameters of a correct reply.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 请求加群处理<GSR><br/>
 * 
 *<p/>
 * 参数1：群ID<br/>
 * 参数2：消息序列号
 *
 */
public class BAResponseGSR extends ABSResponse {
	
	public static final String TAG = BAResponseGSR.class.getSimpleName();
	
	private String groupID;
	private String msgID;
	
	public BAResponseGSR(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return;
		}
		groupID = res.getParam(0);
		msgID = res.getParam(1);
	}

	public String getGroupID() {
		return groupID;
	}

	public String getMsgID() {
		return msgID;
	}

}
