/*
 * Keeps three strings: group ID from param 1, owner ID from param 3 and ssid from param 4; params
 * 0 and 2 are not read.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNTE_GROUP_EGT extends BAResponseBaseNte{

	private String groupID;
	private String OwnerID;
	private String ssid;

	public BAResponseNTE_GROUP_EGT(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		this.groupID = res.getParam(1);
		this.OwnerID = res.getParam(3);
		this.ssid = res.getParam(4);
	}

	public String getGroupID() {
		return groupID;
	}

	public String getOwnerID() {
		return OwnerID;
	}

	public String getSsid() {
		return ssid;
	}
}
