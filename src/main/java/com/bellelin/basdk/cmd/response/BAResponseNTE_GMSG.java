/*
 * Fills one BAGroupMsgNte: params 0 to 6 give group ID, group name, message ID, sender ID, ssid,
 * sender name and send date in that order, and the remaining fields come from named props.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAGroupMsgNte;

public class BAResponseNTE_GMSG extends BAResponseBaseNte
{
	public static final String TAG = "BAResponseNTE_GMSG";
	private static final String subject = "Subject";
	private static final String dataPath = "DataPath";
	private static final String ack = "Ack";
	private static final String ackParam = "AckParam";
	private static final String isRead = "isreaded";
	private BAGroupMsgNte msgNte;

	public BAResponseNTE_GMSG(BAResponse res)
	{
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res)
	{
		super.transResponse(res);
		msgNte = new BAGroupMsgNte();
		msgNte.setGroupID(res.getParam(0));
		msgNte.setGroupName(res.getParam(1));
		msgNte.setMsgID(res.getParam(2));
		msgNte.setSenderID(res.getParam(3));
		msgNte.setSsid(res.getParam(4));
		msgNte.setSenderName(res.getParam(5));
		msgNte.setSendDate(res.getParam(6));
		msgNte.setSubject(res.getProp(subject));
		msgNte.setDataPath(res.getProp(dataPath));
		msgNte.setAck(res.getProp(ack));
		msgNte.setAckParam(res.getProp(ackParam));
		// Written as "1".equals, so any other value, null included, marks the message unread
		// instead of throwing.
		msgNte.setRead("1".equals(res.getProp(isRead)));
	}

	public BAGroupMsgNte getMsgNte()
	{
		return msgNte;
	}
}
