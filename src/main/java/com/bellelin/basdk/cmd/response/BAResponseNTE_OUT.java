/*
 * Parses a logout notice into a platform code, a flag telling a forced logout from a login
 * elsewhere, and the device ID of the other client.
 */
package com.bellelin.basdk.cmd.response;

import android.text.TextUtils;

public class BAResponseNTE_OUT extends BAResponseBaseNte {

	private int platForm;
	private boolean isForceOut;
	private String deviceId;

	public BAResponseNTE_OUT(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		platForm = res.getParamToInt(0);
		final String desc = res.getProp("Desc");
		// Any non-empty Desc counts as a forced logout. TextUtils.isEmpty treats null as empty, so
		// a missing Desc means a login elsewhere.
		isForceOut = !TextUtils.isEmpty(desc);
		deviceId = res.getProp("userdevice");
	}

	public int getPlatForm() {
		return platForm;
	}

	/**
	 * 判断此用户是被强制下线 还是 在其他地方登录 true 表示被强制下线 false 其他地方登录
	 */
	public boolean isForceOut() {
		return isForceOut;
	}

	/**
	 * 获取被挤登录的客户端的设备ID
	 * 
	 * @return 设备号
	 */
	public String getDeviceId() {
		return deviceId;
	}

}
