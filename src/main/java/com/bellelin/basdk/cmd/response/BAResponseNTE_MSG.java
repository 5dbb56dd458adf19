/*
 * Copies a real-time message pushed by the server into a BANormalMsgNte. The first five positional
 * parameters give the message ID, sender ID, ssid, sender name and send date, and named properties
 * fill the other fields. The result is exposed through getMsgNte.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BANormalMsgNte;

/**
 * 解析服务端 在线实时将消息发送到APP端协议包
 */
public class BAResponseNTE_MSG extends BAResponseBaseNte {

	public static final String TAG = "BAResponseNTE_MSG";

	private BANormalMsgNte msgNte;
	private static final String subject = "Subject";
	private static final String msgFlag = "MsgFlag";
	private static final String msgType = "MsgType";
	private static final String sourceMsgID = "SourceMsgID";
	private static final String msgExtType = "MsgExtType";
	private static final String folderName = "FolderName";
	private static final String dataPath = "DataPath";
	private static final String ack = "Ack";
	private static final String ackParam = "AckParam";
	/**
	 * Unlike the other property keys here, this one is all lowercase.
	 */
	private static final String isRead = "isreaded";

	public BAResponseNTE_MSG(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		msgNte = new BANormalMsgNte();
		msgNte.setMsgID(res.getParam(0));
		msgNte.setSenderID(res.getParam(1));
		msgNte.setSsid(res.getParam(2));
		msgNte.setSenderName(res.getParam(3));
		msgNte.setSendDate(res.getParam(4));
		msgNte.setSubject(res.getProp(subject));
		msgNte.setMsgFlag(res.getProp(msgFlag));
		msgNte.setMsgType(res.getProp(msgType));
		msgNte.setSourceMsgID(res.getProp(sourceMsgID));
		msgNte.setMsgExtType(res.getProp(msgExtType));
		msgNte.setFolderName(res.getProp(folderName));
		msgNte.setDataPath(res.getProp(dataPath));
		msgNte.setAck(res.getProp(ack));
		msgNte.setAckParam(res.getProp(ackParam));
		// The read flag is true only when the property equals "1". Comparing from the literal side
		// means a missing (null) property gives false instead of throwing.
		msgNte.setRead("1".equals(res.getProp(isRead)));
	}

	public BANormalMsgNte getMsgNte() {
		return msgNte;
	}

}
