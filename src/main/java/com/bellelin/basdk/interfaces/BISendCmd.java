/*
 * Two outgoing operations: connectServer takes a BAServerInfo, sendRequest a BARequest.
 */
package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.data.BAServerInfo;

/**
 * 连接服务器和发送请求
 */
public interface BISendCmd {
	void connectServer(BAServerInfo server);

	void sendRequest(BARequest request);
}
