/*
 * Parses the user ID and info map exactly as BAResponseSUI does, then also keeps the lowercase
 * "ack" property.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 获取跨平台用户信息的协议 监听协议
 */
public class BAResponseNTE_PLATFORM_USERINFO extends BAResponseSUI {

	private String ack;

	public BAResponseNTE_PLATFORM_USERINFO(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		ack = res.getProp("ack");
	}

	public String getAck() {
		return ack;
	}

}
