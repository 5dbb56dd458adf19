/*
 * Two callbacks, each handed the BARequest whose sending succeeded or failed.
 */
package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.request.BARequest;

/**
 * 请求的发送结果
 */
public interface BIEventListener {
	void onCmdSendOK(BARequest request);

	void onCmdSendFailed(BARequest request);
}
