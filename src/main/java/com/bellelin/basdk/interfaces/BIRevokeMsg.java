/*
 * Revoke callbacks: NTE_FUN for a notice from the server, FUN when this user's revoke succeeds.
 */
package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.response.BAResponseFUN;
import com.bellelin.basdk.cmd.response.BAResponseNTE_FUN;

/**
 * 消息撤回
 */
public interface BIRevokeMsg {
	void onRevokeMsg(BAResponseNTE_FUN nte_fun);

	void onRevokeMsgOk(BAResponseFUN fun);
}
