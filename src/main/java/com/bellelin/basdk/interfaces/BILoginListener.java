/*
 * Adds login, logout and custom-command callbacks to BIConnectListener's two; onLoginFailed passes
 * an int error code and a mobile string.
 */
package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseLGN;

/**
 * 登录, 注销, 自定义命令
 */
public interface BILoginListener extends BIConnectListener {
	void onLoginOK(BAResponseLGN loginResponse);

	void onLoginFailed(int errorCode, String mobile);

	void onLoginOut(boolean isModifyPwd);

	void onSendCustomCMDOK(BAResponse response);

	void onActiveLoginOut();

	void onAutoLoginOK();

	void onForceOut(boolean isModifyPwd);
}
