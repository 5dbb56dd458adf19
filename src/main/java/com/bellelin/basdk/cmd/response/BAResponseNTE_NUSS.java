/*
 * Reads an online-status change: status and platform as ints from parameters 0 and 4, and the user
 * ID from parameter 1.
 */
package com.bellelin.basdk.cmd.response;

/**
 * NTE_NUSS 监听在线状态变化协议
 * 
 */
public class BAResponseNTE_NUSS extends BAResponseBaseNte {

	private int status; // 用户状态
	private String userID;// 用户ID
	private int platform;// 平台

	public BAResponseNTE_NUSS(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		this.status = res.getParamToInt(0);
		this.userID = res.getParam(1);
		// Parameters 2 and 3 are not read.
		this.platform = res.getParamToInt(4);

	}

	public int getPlatform() {
		return platform;
	}

	public int getStatus() {
		return status;
	}

	public String getUserID() {
		return userID;
	}
}
