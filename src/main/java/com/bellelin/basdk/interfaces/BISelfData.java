/*
 * Self-data callbacks: changed infos as a key-value map with the userID, the new note text, and
 * password changes.
 */
package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.response.BAResponsePWD;

import java.util.Map;

/**
 * 本人资料, 备注, 密码
 */
public interface BISelfData {
	void onUserInfosChangedListener(String userID, Map<String, String> infos);

	void onNoteChangedListener(String note);

	/**
	 * @param pwd 密码修改通知(808)时为 null
	 */
	void onPasswordChangedListener(BAResponsePWD pwd);
}
