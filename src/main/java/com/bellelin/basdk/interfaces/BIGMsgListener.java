/*
 * Group-message callbacks: receipts, acks as GSR responses, failed acks as the BARequestGSR that
 * was sent, and read or send results by ID or response.
 */
package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.request.BARequestGSR;
import com.bellelin.basdk.cmd.response.BAResponseGMSG;
import com.bellelin.basdk.cmd.response.BAResponseGRM;
import com.bellelin.basdk.cmd.response.BAResponseGSR;

/**
 * 群消息
 */
public interface BIGMsgListener {
	void onReceived(BAResponseGRM grm);

	void onReceiveAcked(BAResponseGSR gsr);

	void onReceiveAckFailed(BARequestGSR gsr);

	void onGMsgRead(String groupID, String msgID);

	void onGMsgSendFailed(String gMsgID);

	void onGMsgSendOK(BAResponseGMSG msg);
}
