/*
 * Turns a notice into a BARevokeMsg after the base class has parsed it. Parameters 0 to 2 feed
 * setSassID, setSenderID and setOpenDate; the FGUID, MsgID, GroupID and Platform properties fill
 * the remaining fields.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BARevokeMsg;

public class BAResponseNTE_FUN extends BAResponseBaseNte {

	public static final  String TAG = "BAResponseNTE_FUN";
	/**
	 * These keys are static and not final, so all instances share them and transResponse reads
	 * whatever values they hold when it runs.
	 */
	private static String msgId= "MsgID";
	private static String groupId= "GroupID";
	private static String fGuId= "FGUID";
	private static String platform= "Platform";
	
	
	private BARevokeMsg revokeMsg;
	 
	public BAResponseNTE_FUN(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		revokeMsg = new BARevokeMsg();
		revokeMsg.setSassID(res.getParam(0));
		revokeMsg.setSenderID(res.getParam(1));
		revokeMsg.setOpenDate(res.getParam(2));
		revokeMsg.setfGuid(res.getProp(fGuId));
		revokeMsg.setMsgId(res.getProp(msgId));
		revokeMsg.setGroupId(res.getProp(groupId));
		revokeMsg.setOpPlatform(res.getProp(platform));
	}

	public BARevokeMsg getRevokeMsg() {
		return revokeMsg;
	}

	 
	
}
