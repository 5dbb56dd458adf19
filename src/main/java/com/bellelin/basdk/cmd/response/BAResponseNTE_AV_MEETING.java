/*
 * Fills a BAAVCmd from a meeting notice after the base transResponse has run. Parameters 0 to 6
 * give the command header, properties and the content fill the rest, and Receive-Users is rebuilt
 * into a comma-separated list.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAAVCmd;

public class BAResponseNTE_AV_MEETING extends BAResponseBaseNte {
	
	private static final String Subject = "Subject";
	private static final String ExtData = "ExtData";
	private static final String ContentType = "Content-Type";
	private static final String ReceiveUsers = "Receive-Users";
	private BAAVCmd cmd;
	
	public BAResponseNTE_AV_MEETING(BAResponse res) {
		super(res);
		
	}
	
	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		cmd = new BAAVCmd();
		cmd.setCmdName(res.getParam(0));
		cmd.setGuid(res.getParam(1));
		cmd.setSendSSID(res.getParam(2));
		cmd.setSendID(res.getParam(3));
		cmd.setSendName(res.getParam(4));
		cmd.setPlatForm(res.getParam(5));
		cmd.setDate(res.getParamToLong(6));

		cmd.setSubject(res.getProp(Subject));
		cmd.setExtData(res.getProp(ExtData));
		cmd.setContentType(res.getProp(ContentType));
		cmd.setBody(res.getContent());
		//用户ID的方式重新拼接
		String userIDs = null;
		try {
			String users = res.getProp(ReceiveUsers);
			String[] arrUsers = users.split("\\|");
			userIDs = "";
			for(String id:arrUsers){
				// Example: "u1;x|u2;y" becomes "u1,u2,", with a comma after each ID.
				userIDs += id.substring(0, id.indexOf(";"))+",";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cmd.setReceiverID(userIDs);
	}
	
	public BAAVCmd getCmd() {
		return cmd;
	}
}
