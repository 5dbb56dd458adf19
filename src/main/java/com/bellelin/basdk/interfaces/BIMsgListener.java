/*
 * One-to-one message callbacks: receiving and acking, audio-video call and meeting notices, send
 * results, collections and SMS codes. Success callbacks carry response objects or values. Most
 * failure callbacks carry nothing or only an ID; onReceiveAckFailed instead returns the
 * BARequestSMR that failed.
 */
package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.request.BARequestSMR;
import com.bellelin.basdk.cmd.response.BAResponseMSG;
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_MEETING;
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_SREQ;
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_SRET;
import com.bellelin.basdk.cmd.response.BAResponseNTE_OPM;
import com.bellelin.basdk.cmd.response.BAResponseRCM;
import com.bellelin.basdk.cmd.response.BAResponseSMR;
import com.bellelin.basdk.data.BACollect;

import java.util.ArrayList;

/**
 * 单聊消息, 音视频, 收藏, 短信验证码
 */
public interface BIMsgListener {
	void onReceived(BAResponseRCM rcm);

	void onReceiveAcked(BAResponseSMR smr);

	void onReceiveAckFailed(BARequestSMR smr);

	void onAVCallReceived(BAResponseNTE_AV_SREQ AV_SREQ);

	void onAVCallReplied(BAResponseNTE_AV_SRET AV_SRET);

	void onAVMeetingReceived(BAResponseNTE_AV_MEETING av_meeting);

	void onMsgRead(String msgID);

	void onSendOK(BAResponseMSG msg);

	void onSendFailed(String msgID);

	void onSendAcked(BAResponseNTE_OPM opm);

	void onCollectOK(String id, long createDate);

	void onCollectFailed();

	void onGetCollectOK(ArrayList<BACollect> collects);

	void onGetCollectFailed();

	/**
	 * Reports deletion through a single callback with an errCode, instead of the separate OK and
	 * failed callbacks that collect and get-collect use.
	 */
	void onDeleteCollectOK(int errCode);

	void onGetMessageCodeOK(String domain, String phone, String code);

	void onGetMessageCodeFailed();
}
