/*
 * Manages chat messages for the signed-in user: it builds outgoing requests for one-to-one, group,
 * audio/video, revoke, favourites and verification-code commands, and handles the matching server
 * answers and notifications in process. A new-message notification is kept in msgNtes and answered
 * with a fetch request. When the fetched message arrives it is stored once through BADataHelper,
 * its notification is acknowledged, and the service listener is told. Outgoing messages are
 * tracked by command order in sendingMsgIDs until their answer or a delivery failure. A read
 * receipt that arrives before its message is held in pomMsgIDList until the message is stored.
 */
package com.bellelin.basdk.manager;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.bellelin.basdk.client.BAIMClient;
import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestACK;
import com.bellelin.basdk.cmd.request.BARequestAV;
import com.bellelin.basdk.cmd.request.BARequestAV_MEETING;
import com.bellelin.basdk.cmd.request.BARequestCC;
import com.bellelin.basdk.cmd.request.BARequestCDC;
import com.bellelin.basdk.cmd.request.BARequestCGC;
import com.bellelin.basdk.cmd.request.BARequestFUN;
import com.bellelin.basdk.cmd.request.BARequestGACK;
import com.bellelin.basdk.cmd.request.BARequestGMSG;
import com.bellelin.basdk.cmd.request.BARequestGRM;
import com.bellelin.basdk.cmd.request.BARequestGSMF;
import com.bellelin.basdk.cmd.request.BARequestGSR;
import com.bellelin.basdk.cmd.request.BARequestMC;
import com.bellelin.basdk.cmd.request.BARequestMSG;
import com.bellelin.basdk.cmd.request.BARequestOLF;
import com.bellelin.basdk.cmd.request.BARequestRCM;
import com.bellelin.basdk.cmd.request.BARequestSMR;
import com.bellelin.basdk.cmd.request.BARequestSREQ;
import com.bellelin.basdk.cmd.request.BARequestSRET;
import com.bellelin.basdk.cmd.request.param.BAParamsACK;
import com.bellelin.basdk.cmd.request.param.BAParamsAV;
import com.bellelin.basdk.cmd.request.param.BAParamsAV_Meeting;
import com.bellelin.basdk.cmd.request.param.BAParamsCC;
import com.bellelin.basdk.cmd.request.param.BAParamsCDC;
import com.bellelin.basdk.cmd.request.param.BAParamsFUN;
import com.bellelin.basdk.cmd.request.param.BAParamsGACK;
import com.bellelin.basdk.cmd.request.param.BAParamsGMSG;
import com.bellelin.basdk.cmd.request.param.BAParamsGRM;
import com.bellelin.basdk.cmd.request.param.BAParamsGSMF;
import com.bellelin.basdk.cmd.request.param.BAParamsGSR;
import com.bellelin.basdk.cmd.request.param.BAParamsMC;
import com.bellelin.basdk.cmd.request.param.BAParamsMSG;
import com.bellelin.basdk.cmd.request.param.BAParamsRCM;
import com.bellelin.basdk.cmd.request.param.BAParamsSMR;
import com.bellelin.basdk.cmd.request.param.BAParamsSREQ;
import com.bellelin.basdk.cmd.request.param.BAParamsSRET;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseCC;
import com.bellelin.basdk.cmd.response.BAResponseCDC;
import com.bellelin.basdk.cmd.response.BAResponseCGC;
import com.bellelin.basdk.cmd.response.BAResponseFUN;
import com.bellelin.basdk.cmd.response.BAResponseGMSG;
import com.bellelin.basdk.cmd.response.BAResponseGRM;
import com.bellelin.basdk.cmd.response.BAResponseGSR;
import com.bellelin.basdk.cmd.response.BAResponseMC;
import com.bellelin.basdk.cmd.response.BAResponseMSG;
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_MEETING;
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_SREQ;
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_SRET;
import com.bellelin.basdk.cmd.response.BAResponseNTE_FUN;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GMSG;
import com.bellelin.basdk.cmd.response.BAResponseNTE_MSG;
import com.bellelin.basdk.cmd.response.BAResponseNTE_OPM;
import com.bellelin.basdk.cmd.response.BAResponseNTE_PGOPM;
import com.bellelin.basdk.cmd.response.BAResponseNTE_POPM;
import com.bellelin.basdk.cmd.response.BAResponseRCM;
import com.bellelin.basdk.cmd.response.BAResponseSMR;
import com.bellelin.basdk.cmd.response.BAResponse_NTE_AV;
import com.bellelin.basdk.data.BAAVCmd;
import com.bellelin.basdk.data.BAApp;
import com.bellelin.basdk.data.BAAttach;
import com.bellelin.basdk.data.BACollect;
import com.bellelin.basdk.data.BAGroupMsg;
import com.bellelin.basdk.data.BAGroupMsgNte;
import com.bellelin.basdk.data.BAMessage;
import com.bellelin.basdk.data.BANewMsgNte;
import com.bellelin.basdk.data.BANormalMsg;
import com.bellelin.basdk.data.BANormalMsgNte;
import com.bellelin.basdk.data.BARecent;
import com.bellelin.basdk.data.BARevokeMsg;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.interfaces.BIGMsgListener;
import com.bellelin.basdk.interfaces.BIMsgListener;
import com.bellelin.basdk.interfaces.BIRevokeMsg;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BAMsgManager extends BABaseManager implements BIGMsgListener, BIMsgListener, BIRevokeMsg {
	public static final String TAG = "BAMsgManager";
	/**
	 * Maps a message ID to the notification that announced it. An entry is added when the
	 * notification arrives. It is read back to acknowledge the fetched message or to rebuild a
	 * failed fetch, and it is removed once the message is received.
	 */
	private Map<String, BANewMsgNte> msgNtes = new HashMap<>();
	/**
	 * IDs from send-acknowledged notifications whose message was not yet in the local store.
	 * onReceived(BAResponseRCM) uses an entry to mark the stored outgoing copy as acked and then
	 * drops the entry.
	 */
	private List<String> pomMsgIDList = new ArrayList<>();
	/**
	 * IDs of the messages sent, by command order, until their answer: a refused answer carries
	 * only the error code, and is matched to its message by the order.
	 */
	private Map<Integer, String> sendingMsgIDs = new ConcurrentHashMap<>();

	public BAMsgManager(BIServiceListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * Only the pending notifications are cleared; pomMsgIDList and sendingMsgIDs keep their
	 * entries across a reset.
	 */
	public void reset() {
		msgNtes.clear();
	}

	public void exit() {
		reset();
	}

	/**
	 * Sends a read mark for a received one-to-one message with flag "0". The send date from
	 * getDate(false) and the message type are turned into strings for the request.
	 */
	public void setNormalMsgRead(BANormalMsg msg) {
		BAParamsSMR param = new BAParamsSMR();
		param.setMsgID(msg.getId());
		param.setFlag("0");
		param.setSender(msg.getFromID());
		param.setSubject(msg.getSubject());
		param.setSendDate(msg.getDate(false) + "");
		param.setMsgType(msg.getType() + "");
		BARequestSMR smr = new BARequestSMR(param);
		sendRequest(smr);
	}

	public void fetchOfflineMsg() {
		BARequestOLF olf = new BARequestOLF();
		sendRequest(olf);
	}

	/**
	 * When the command carries no users, each comma-separated receiver ID is looked up in the
	 * local store, and IDs with no stored user are skipped. For example, "a,b,c" where only a and
	 * c are known yields the users [a, c].
	 */
	public void sendAVMeetingRequest(BAAVCmd avCmd) {
		BAParamsAV_Meeting av_meeting = new BAParamsAV_Meeting();
		av_meeting.setCmdName(avCmd.getCmdName());
		av_meeting.setContentType(avCmd.getContentType());
		av_meeting.setBody(avCmd.getBody());
		av_meeting.setExtData(avCmd.getExtData());
		av_meeting.setGuid(avCmd.getGuid());
		av_meeting.setSubject(avCmd.getSubject());

		// without an explicit user list, resolve the comma separated receiver ids
		List<BAUser> users = avCmd.getUserList();
		if (users == null || users.size() == 0) {
			users = new ArrayList<>();
			String[] ids = avCmd.getReceiverID().split(",");
			for (String id : ids) {
				BAUser user = BADataHelper.getUserByID(context, id);
				if (user != null) {
					users.add(user);
				}
			}
		}

		av_meeting.setUsers(users);
		sendRequest(new BARequestAV_MEETING(av_meeting));
	}

	/**
	 * Copies the call fields of the command into a call-request parameter set and sends it. Unlike
	 * the meeting request, the receiver ID and SSID are passed as they are, without being resolved
	 * to users.
	 */
	public void sendAVRequest(BAAVCmd avCmd) {
		BAParamsSREQ sreq = new BAParamsSREQ();
		sreq.setCmdName(avCmd.getCmdName());
		sreq.setContent(avCmd.getBody());
		sreq.setContentType(avCmd.getContentType());
		sreq.setGuid(avCmd.getGuid());
		sreq.setReceiveID(avCmd.getReceiverID());
		sreq.setReceiveSSID(avCmd.getReceiverSSID());
		sreq.setSubject(avCmd.getSubject());
		sendRequest(new BARequestSREQ(sreq));
	}

	/**
	 * The reply code nReturn is sent as its string form, and the receiver platform and SSID route
	 * the answer to the caller's device.
	 */
	public void sendAVResponse(BAAVCmd avCmd) {
		BAParamsSRET sret = new BAParamsSRET();
		sret.setCmdName(avCmd.getCmdName());
		sret.setContent(avCmd.getBody());
		sret.setSubject(avCmd.getSubject());
		sret.setReceiveID(avCmd.getReceiverID());
		sret.setGuid(avCmd.getGuid());
		sret.setContentType(avCmd.getContentType());
		sret.setnReturn(avCmd.getnReturn() + "");
		sret.setReason(avCmd.getReason());
		sret.setReceivePlatForm(avCmd.getPlatForm());
		sret.setReceiveSSID(avCmd.getReceiverSSID());
		sendRequest(new BARequestSRET(sret));
	}

	/**
	 * The group variant of the read mark also sends flag "0" and adds the group ID. It carries no
	 * send date or message type.
	 */
	public void setGMsgRead(BAGroupMsg msg) {
		BAParamsGSR param = new BAParamsGSR();
		param.setMsgID(msg.getId());
		param.setFlag("0");
		param.setSenderID(msg.getFromID());
		param.setGroupID(msg.getGroupID());
		param.setSubject(msg.getSubject());
		BARequestGSR gsr = new BARequestGSR(param);
		sendRequest(gsr);
	}

	public void setGMsgShield(String groupId, int hideFlag) {
		BAParamsGSMF param = new BAParamsGSMF();
		param.setGroupID(groupId);
		param.setHideFlag(hideFlag);
		BARequestGSMF gsmf = new BARequestGSMF(param);
		sendRequest(gsmf);
	}

	/**
	 * The receiver is addressed as receivers@ssid; receivers "u1" with SSID "s2" gives "u1@s2".
	 * The message ID is recorded under the request's command order before sending, so process can
	 * match the answer or a delivery failure back to this message.
	 */
	public void sendMsg(BANormalMsg msg) {
		BAParamsMSG param = new BAParamsMSG();
		param.setRecvID(msg.getReceivers() + "@" + msg.getSsid());
		param.setRecvName(msg.getRecNames());
		param.setSubject(msg.getSubject());
		param.setMsgID(msg.getId());
		param.setMsgFlag(String.valueOf(msg.getFlag()));
		param.setMsgType(msg.getType());
		param.setSourceMsgid(msg.getSourceMsgID());
		param.setExtData(msg.getExtData());
		param.setContent(msg.getBody());
		param.setAttachments(msg.getAttachments());
		param.setContentType(msg.getContentType());
		BARequestMSG request = new BARequestMSG(param);
		// This put must happen before sendRequest: an answer handled before the entry exists would
		// find no ID to restore.
		sendingMsgIDs.put(request.getCmdOrder(), msg.getId());
		sendRequest(request);
	}

	/**
	 * Mirrors sendMsg for a group. The group ID replaces the receiver address, and the message ID
	 * is likewise recorded by command order before the request goes out.
	 */
	public void sendGroupMsg(BAGroupMsg msg) {
		BAParamsGMSG param = new BAParamsGMSG();
		param.setAttachments(msg.getAttachments());
		param.setContent(msg.getBody());
		param.setContentType(msg.getContentType());
		param.setExtData(msg.getExtData());
		param.setGroupID(msg.getGroupID());
		param.setMsgFlag(msg.getFlag() + "");
		param.setMsgID(msg.getId());
		param.setSubject(msg.getSubject());
		param.setMsgType(msg.getType());
		BARequestGMSG gmsg = new BARequestGMSG(param);
		sendingMsgIDs.put(gmsg.getCmdOrder(), msg.getId());
		sendRequest(gmsg);
	}

	/**
	 * The copy gets a new message ID, and every stored attachment of the source is re-saved under
	 * a fresh attachment ID pointing at the copy. The copy is inserted locally before sending, so
	 * a later failure can update its status row.
	 */
	public void forwardMsg(BAMessage msg, BAUser user) {
		List<BAAttach> attaches = BADataHelper.getAttachs(context, msg.getId());
		BANormalMsg normalMsg = createNormalMsg(msg, user);
		for (BAAttach attach : attaches) {
			attach.setMsgID(normalMsg.getId());
			attach.setId(BAUtil.newGuid());
			BADataHelper.insertAttach(context, attach);
		}
		BADataHelper.insertNormalMsg(context, normalMsg);
		sendMsg(normalMsg);
	}

	/**
	 * Same flow as forwardMsg, but it builds and stores a group message for groupID and sends it
	 * through sendGroupMsg.
	 */
	public void forwardGMsg(BAMessage msg, String groupID) {
		List<BAAttach> attaches = BADataHelper.getAttachs(context, msg.getId());
		BAGroupMsg groupMsg = createGMsg(msg, groupID);
		for (BAAttach attach : attaches) {
			attach.setMsgID(groupMsg.getId());
			attach.setId(BAUtil.newGuid());
			BADataHelper.insertAttach(context, attach);
		}
		BADataHelper.insertGMsg(context, groupMsg);
		sendGroupMsg(groupMsg);
	}

	/**
	 * Returns null when groupID is empty. The date is the current time minus the login time
	 * offset, multiplied by 1000. A clock of 5,000 with an offset of 200 gives 4,800,000.
	 */
	public BAGroupMsg createGMsg(BAMessage message, String groupID) {
		if (TextUtils.isEmpty(groupID)) {
			return null;
		}
		BAGroupMsg gMsg = new BAGroupMsg();
		gMsg.setBody(message.getBody());
		gMsg.setSubject(message.getSubject());
		gMsg.setAttachments(message.getAttachments());
		gMsg.setExtData(message.getExtData());
		gMsg.setAttachCount(message.getAttachCount());
		gMsg.setDataPath(message.getDataPath());
		gMsg.setMsgExtType("");
		gMsg.setGroupID(groupID);
		gMsg.setDate((System.currentTimeMillis() - BAIMClient.getInstance().getLoginInfo().getSTimeOffset()) * 1000);
		gMsg.setType(BAMessage.MSGTYPE_GROUP);
		gMsg.setFlag(BAMessage.MSGFLAG_NORMAL);
		gMsg.setDirection(BAMessage.MSG_DIRECTION_OUT);
		gMsg.setFromID(BAIMClient.getInstance().getLoginInfo().getUserID());
		gMsg.setFromName(BAIMClient.getInstance().getLoginInfo().getUserName());
		// Every created message uses content type "Text/Btf" and an empty extended type, whatever
		// the source message had.
		gMsg.setContentType("Text/Btf");
		gMsg.setId(BAUtil.newGuid());
		gMsg.setSsid(BAIMClient.getInstance().getLoginInfo().getSSID());
		return gMsg;
	}

	/**
	 * Returns null without a user. Otherwise it builds an outgoing one-to-one copy addressed to
	 * that user's ID and name, using the same offset-adjusted date times 1000 as createGMsg. It
	 * also copies the body, attachments and extra data of the source.
	 */
	public BANormalMsg createNormalMsg(BAMessage message, BAUser user) {
		if (user == null) {
			return null;
		}
		BANormalMsg normalMsg = new BANormalMsg();
		normalMsg.setReceivers(user.getID());
		normalMsg.setRecNames(user.getName());
		normalMsg.setDate((System.currentTimeMillis() - BAIMClient.getInstance().getLoginInfo().getSTimeOffset()) * 1000);
		normalMsg.setId(BAUtil.newGuid());
		normalMsg.setFromID(BAIMClient.getInstance().getLoginInfo().getUserID());
		normalMsg.setFromName(BAIMClient.getInstance().getLoginInfo().getUserName());
		normalMsg.setType(BAMessage.MSGTYPE_MSG);
		normalMsg.setFlag(BAMessage.MSGFLAG_NORMAL);
		normalMsg.setDirection(BAMessage.MSG_DIRECTION_OUT);
		normalMsg.setContentType("Text/Btf");
		normalMsg.setStatus(BAMessage.MSG_STATUS_DEFAULT);
		normalMsg.setSsid(BAIMClient.getInstance().getLoginInfo().getSSID());
		normalMsg.setAttachCount(message.getAttachCount());
		normalMsg.setDataPath(message.getDataPath());
		normalMsg.setAttachments(message.getAttachments());
		normalMsg.setBody(message.getBody());
		normalMsg.setMsgExtType("");
		normalMsg.setExtData(message.getExtData());
		normalMsg.setSubject(message.getSubject());
		return normalMsg;
	}

	/**
	 * The revoke request names the message by its ID, group ID, data path and send date. The
	 * server's answer comes back as CMD_FUN and its broadcast as CMD_NTE_FUN in process.
	 */
	public void revokeMsg(BARevokeMsg msg) {
		BAParamsFUN param = new BAParamsFUN();
		param.setFguid(msg.getfGuid());
		param.setMsgid(msg.getMsgId());
		param.setGroupid(msg.getGroupId());
		param.setDatapath(msg.getDataPath());
		param.setSenddate(msg.getSendDate());
		BARequestFUN fmsg = new BARequestFUN(param);
		sendRequest(fmsg);
	}

	public void collectMsg(BACollect collect) {
		BAParamsCC param = new BAParamsCC();
		param.setSenderName(collect.getSendName());
		param.setSenderID(collect.getSendID());
		param.setContentType(collect.getContentType());
		param.setSource(collect.getSource());
		param.setContent(collect.getContent());
		BARequestCC cc = new BARequestCC(param);
		sendRequest(cc);
	}

	/**
	 * The reply, CMD_GET_COLLECT, replaces the local favourites table in onGetCollectOK.
	 */
	public void getCollectList() {
		BARequestCGC cgc = new BARequestCGC();
		sendRequest(cgc);
	}

	public void deleteCollectMsg(String id) {
		BAParamsCDC param = new BAParamsCDC();
		param.setId(id);
		BARequestCDC cdc = new BARequestCDC(param);
		sendRequest(cdc);
	}

	/**
	 * The domain is sent as the SaaS ID together with the mobile number; the code comes back
	 * through CMD_GET_MESSAGE_CODE.
	 */
	public void getMessageCode(String phone, String domain) {
		BAParamsMC param = new BAParamsMC();
		param.setSaasID(domain);
		param.setMobile(phone);
		BARequestMC mc = new BARequestMC(param);
		sendRequest(mc);
	}

	public void sendAV(String userId, String ssid, String platform,
			String body) {
		BAParamsAV param = new BAParamsAV();
		param.setUserId(userId);
		param.setSsid(ssid);
		param.setPlatform(platform);
		param.setBody(body);
		BARequestAV av = new BARequestAV(param);
		sendRequest(av);
	}
	
	@Override
	public boolean process(BABaseCommand cmd) {
		if (cmd instanceof BAResponse) {
			BAResponse response = (BAResponse) cmd;
			switch (response.getCmdCode()) {
			// A new-message notification does not carry the message itself; onNormalMsgNte stores
			// it and sends a fetch.
			case BACmdCode.CMD_NTE_MSG:
				onNormalMsgNte(new BAResponseNTE_MSG(response));
				return true;
			case BACmdCode.CMD_NTE_OPM:
				onSendAcked(new BAResponseNTE_OPM(response));
				return true;
			case BACmdCode.CMD_RCM:
				onReceived(new BAResponseRCM(response));
				return true;
			case BACmdCode.CMD_GRM:
				onReceived(new BAResponseGRM(response));
				return true;
			case BACmdCode.CMD_NTE_GMSG:
				onGroupMsgNte(new BAResponseNTE_GMSG(response));
				return true;
			// Read-mark answers update state only when correct. A refused answer is consumed and
			// ignored.
			case BACmdCode.CMD_SMR:
				BAResponseSMR smr = new BAResponseSMR(response);
				if (smr.isCorrect()) {
					onReceiveAcked(smr);
				}
				return true;
			// Notifications are acknowledged to the server with replyNTEAck before the local
			// update, here and for the other NTE cases.
			case BACmdCode.CMD_NTE_POPM:
				BAResponseNTE_POPM popm = new BAResponseNTE_POPM(response);
				replyNTEAck(popm.getAck());
				onMsgRead(popm.getMsgID());
				return true;
			case BACmdCode.CMD_NTE_PGOPM:
				BAResponseNTE_PGOPM pgopm = new BAResponseNTE_PGOPM(response);
				replyNTEAck(pgopm.getAck());
				onGMsgRead(pgopm.getGroupID(), pgopm.getMsgID());
				return true;
			// The entry for this command order is removed whether the send succeeded or not. On a
			// refused answer the saved ID is put back into the response, so onSendOK can mark the
			// right message as failed.
			case BACmdCode.CMD_MSG:
				BAResponseMSG sent = new BAResponseMSG(response);
				String sentID = sendingMsgIDs.remove(response.getHead().getCmdOrder());
				if (!sent.isCorrect()) {
					sent.setMsgID(sentID);
				}
				onSendOK(sent);
				return true;
			case BACmdCode.CMD_GMSG:
				BAResponseGMSG gsent = new BAResponseGMSG(response);
				String gsentID = sendingMsgIDs.remove(response.getHead().getCmdOrder());
				if (!gsent.isCorrect()) {
					gsent.setMsgID(gsentID);
				}
				onGMsgSendOK(gsent);
				return true;
			case BACmdCode.CMD_GSR:
				BAResponseGSR gsr = new BAResponseGSR(response);
				if (gsr.isCorrect()) {
					onReceveAcked(gsr);
				}
				return true;
			case BACmdCode.CMD_NTE_AV_SREQ:
				BAResponseNTE_AV_SREQ sreq = new BAResponseNTE_AV_SREQ(response);
				replyNTEAck(sreq.getAck());
				onAVCallReceived(sreq);
				return true;
			case BACmdCode.CMD_NTE_AV_SRET:
				BAResponseNTE_AV_SRET sret = new BAResponseNTE_AV_SRET(response);
				replyNTEAck(sret.getAck());
				onAVCallReplied(sret);
				return true;
			// The meeting notification is acknowledged first; onAVMeetingReceived then decides
			// whether the meeting is new.
			case BACmdCode.CMD_NTE_AV_MEETING:
				BAResponseNTE_AV_MEETING av_meeting = new BAResponseNTE_AV_MEETING(response);
				replyNTEAck(av_meeting.getAck());
				onAVMeetingReceived(av_meeting);
				return true;
			case BACmdCode.CMD_COLLECT:
				BAResponseCC cc = new BAResponseCC(response);
				if (cc.isCorrect()) {
					onCollectOK(cc.getId(), cc.getCreateDate());
				} else {
					onCollectFailed();
				}
				return true;
			case BACmdCode.CMD_GET_COLLECT:
				BAResponseCGC cgc = new BAResponseCGC(response);
				if (cgc.isCorrect()) {
					onGetCollectOK(cgc.getCollects());
				} else {
					onGetCollectFailed();
				}
				return true;
			// The listener gets the error code of the delete answer whether it is zero or not,
			// with no separate failure path.
			case BACmdCode.CMD_DELETE_COLLECT:
				BAResponseCDC cdc = new BAResponseCDC(response);
				onDeleteCollectOK(cdc.getErrCode());
				return true;
			case BACmdCode.CMD_GET_MESSAGE_CODE:
				BAResponseMC mc = new BAResponseMC(response);
				if (mc.isCorrect()) {
					onGetMessageCodeOK(mc.getDomain(), mc.getPhone(),
							mc.getCode());
				} else {
					onGetMessageCodeFailed();
				}
				return true;
			case BACmdCode.CMD_NTE_FUN:
				BAResponseNTE_FUN nte_fun = new BAResponseNTE_FUN(response);
				onRevokeMsg(nte_fun);
				return true;
			case BACmdCode.CMD_FUN:
				BAResponseFUN fun = new BAResponseFUN(response);
				onRevokeMsgOk(fun);
				return true;
			// The notification is parsed, but the case breaks out of the switch. process therefore
			// returns false for it.
			case BACmdCode.CMD_NTE_AV:
				new BAResponse_NTE_AV(response);
				break;
			}
		} else if (cmd instanceof BARequest) {
			// requests that could not be delivered
			BARequest request = (BARequest) cmd;
			switch (request.getCmdCode()) {
			// A failed fetch, whether one-to-one or group, is retried by onGetMsgFailed using the
			// notification still held in msgNtes.
			case BACmdCode.CMD_GRM:
				onGetMsgFailed(request);
				return true;
			case BACmdCode.CMD_RCM:
				onGetMsgFailed(request);
				return true;
			// A send that could not be delivered drops its order entry, is marked SENDFAILED in
			// the store, and is reported by ID.
			case BACmdCode.CMD_MSG:
				BARequestMSG msg = (BARequestMSG) request;
				String msgID = msg.getParamsMSG().getMsgID();
				sendingMsgIDs.remove(request.getCmdOrder());
				BADataHelper.updateNormalMsgStatus(context, msgID, BAMessage.MSG_STATUS_SENDFAILED);
				onSendFailed(msgID);
				return true;
			case BACmdCode.CMD_GMSG:
				BARequestGMSG gmsg = (BARequestGMSG) request;
				String gmsgID = gmsg.getParamsGMSG().getMsgID();
				sendingMsgIDs.remove(request.getCmdOrder());
				BADataHelper.updateGroupMsgStatus(context, gmsgID, BAMessage.MSG_STATUS_SENDFAILED);
				onGMsgSendFailed(gmsgID);
				return true;
			case BACmdCode.CMD_SMR:
				onReceiveAckFailed((BARequestSMR) request);
				return true;
			}
		}
		return false;
	}

	// retries fetching a message using the stored notification
	private void onGetMsgFailed(BARequest request) {
		if (request instanceof BARequestRCM) {
			BARequestRCM rcm = (BARequestRCM) request;
			BANormalMsgNte msgNte = (BANormalMsgNte) msgNtes.get(rcm.getMsgID());
			BAParamsRCM param = new BAParamsRCM();
			param.setDataPath(msgNte.getDataPath());
			param.setMsgID(msgNte.getMsgID());
			param.setSendDate(msgNte.getSendDate());
			param.setFlag("0");
			sendRequest(new BARequestRCM(param));
		} else if (request instanceof BARequestGRM) {
			BARequestGRM grm = (BARequestGRM) request;
			BAGroupMsgNte msgNte = (BAGroupMsgNte) msgNtes.get(grm.getMsgID());
			BAParamsGRM param = new BAParamsGRM();
			param.setGroupID(msgNte.getGroupID());
			param.setMsgID(msgNte.getMsgID());
			param.setSendDate(msgNte.getSendDate());
			sendRequest(new BARequestGRM(param));
		}
	}

	/**
	 * Records the notification under its message ID before sending the fetch, so onReceived can
	 * acknowledge it and a failed fetch can be rebuilt. Flag "0" is sent with the fetch.
	 */
	private void onNormalMsgNte(BAResponseNTE_MSG nte_msg) {
		msgNtes.put(nte_msg.getMsgNte().getMsgID(), nte_msg.getMsgNte());
		BAParamsRCM param = new BAParamsRCM();
		param.setDataPath(nte_msg.getMsgNte().getDataPath());
		param.setMsgID(nte_msg.getMsgNte().getMsgID());
		param.setSendDate(nte_msg.getMsgNte().getSendDate());
		param.setFlag("0");
		BARequestRCM rcm = new BARequestRCM(param);
		sendRequest(rcm);
	}

	/**
	 * Group counterpart of onNormalMsgNte. The fetch carries the group ID and sends no flag.
	 */
	private void onGroupMsgNte(BAResponseNTE_GMSG nte_gmsg) {
		msgNtes.put(nte_gmsg.getMsgNte().getMsgID(), nte_gmsg.getMsgNte());
		BAParamsGRM param = new BAParamsGRM();
		param.setGroupID(nte_gmsg.getMsgNte().getGroupID());
		param.setMsgID(nte_gmsg.getMsgNte().getMsgID());
		param.setSendDate(nte_gmsg.getMsgNte().getSendDate());
		BARequestGRM grm = new BARequestGRM(param);
		sendRequest(grm);
	}

	/**
	 * A message already in the local store is ignored, so a repeated delivery is stored and
	 * announced only once. If its notification is known, that notification is acknowledged, its
	 * SSID is copied onto the message and it is removed. If the notification was already read, the
	 * message starts as RECEIVEACKED.
	 */
	@Override
	public void onReceived(BAResponseRCM rcm) {
		if (BADataHelper.getNormalMsgByID(context, rcm.getMsg().getId()) != null) {
			return;
		}
		BANewMsgNte nte = msgNtes.get(rcm.getMsg().getId());
		if (nte != null) {
			BAParamsACK param = new BAParamsACK();
			param.setAck(nte.getAck());
			param.setAckParam(nte.getAckParam());
			BARequestACK ack = new BARequestACK(param);
			sendRequest(ack);
			rcm.getMsg().setSsid(nte.getSsid());
			msgNtes.remove(rcm.getMsg().getId());
			if (nte.isRead()) {
				rcm.getMsg().setStatus(BAMessage.MSG_STATUS_RECEIVEACKED);
			}
		}
		// Only plain, multi-send, notice (AFFICHE) and custom types are stored and passed to the
		// listener. Any other type is dropped here after the acknowledgement above.
		if (rcm.getMsg().getType() == BAMessage.MSGTYPE_MSG
				|| rcm.getMsg().getType() == BAMessage.MSGTYPE_MSEND
				|| rcm.getMsg().getType() == BAMessage.MSGTYPE_AFFICHE
				|| rcm.getMsg().getType() == BAMessage.MSGTYPE_CUSTOM) {
			if (rcm.getMsg().getType() == BAMessage.MSGTYPE_MSG || rcm.getMsg().getType() == BAMessage.MSGTYPE_CUSTOM) {
				// A plain or custom message sent by the current user is either to self, and then
				// stored as incoming and RECEIVED, or a copy of one sent from another device, and
				// then outgoing. These statuses replace any RECEIVEACKED set above.
				if (rcm.getMsg().getFromID().equalsIgnoreCase(BAIMClient.getInstance().getLoginManager().getLoginInfo().getUserID())) {
					if (rcm
							.getMsg()
							.getReceivers()
							.equals(BAIMClient.getInstance().getLoginManager()
									.getLoginInfo().getUserID())) {
						rcm.getMsg().setDirection(BAMessage.MSG_DIRECTION_IN);
						rcm.getMsg().setStatus(BAMessage.MSG_STATUS_RECEIVED);
					} else {
						rcm.getMsg().setDirection(BAMessage.MSG_DIRECTION_OUT);
						// the read receipt may arrive before the message itself
						if (pomMsgIDList.contains(rcm.getMsg().getId())) {
							rcm.getMsg().setStatus(BAMessage.MSG_STATUS_SENDACKED);
							pomMsgIDList.remove(rcm.getMsg().getId());
						} else {
							rcm.getMsg().setStatus(BAMessage.MSG_STATUS_SENDOK);
						}
					}
				} else {
					rcm.getMsg().setDirection(BAMessage.MSG_DIRECTION_IN);
				}
			} else {
				rcm.getMsg().setDirection(BAMessage.MSG_DIRECTION_IN);
			}
			// Notice bodies are parsed as XML for the app code. All other kept types have their
			// attachments extracted into the store.
			if (rcm.getMsg().getType() != BAMessage.MSGTYPE_AFFICHE) {
				parseMsgContent(rcm.getMsg());
			} else {
				BAApp app = BAResponseRCM.parseXml(rcm.getMsg().getBody());
				rcm.getMsg().setAppCode(app.getCode());
			}
			BADataHelper.insertNormalMsg(context, rcm.getMsg());
			serviceListener.onReceived(rcm);
		}
	}

	@Override
	public void onReceived(BAResponseGRM grm) {
		if (BADataHelper.getGMsgByID(context, grm.getMsg().getId()) != null) {
			return;
		}
		BANewMsgNte nte = msgNtes.get(grm.getMsg().getId());
		if (nte != null) {
			BAParamsGACK param = new BAParamsGACK();
			param.setAck(nte.getAck());
			param.setAckParam(nte.getAckParam());
			param.setGroupID(((BAGroupMsgNte) nte).getGroupID());
			BARequestGACK gack = new BARequestGACK(param);
			sendRequest(gack);
			msgNtes.remove(grm.getMsg().getId());
			if (nte.isRead()) {
				grm.getMsg().setStatus(BAMessage.MSG_STATUS_RECEIVEACKED);
			}
		}
		if (grm.getMsg().getFromID().equalsIgnoreCase(BAIMClient.getInstance().getLoginManager().getLoginInfo().getUserID())) {
			grm.getMsg().setDirection(BAMessage.MSG_DIRECTION_OUT);
			grm.getMsg().setStatus(BAMessage.MSG_STATUS_SENDOK);
		} else {
			grm.getMsg().setDirection(BAMessage.MSG_DIRECTION_IN);
		}
		parseMsgContent(grm.getMsg());
		BADataHelper.insertGMsg(context, grm.getMsg());
		serviceListener.onReceived(grm);
	}
	
	/**
	 * Stores every attachment that BAUtil.parseAttachFromMsg finds in the message body.
	 */
	private void parseMsgContent(BAMessage msg) {
		for(BAAttach attach : BAUtil.parseAttachFromMsg(msg)) {
			BADataHelper.insertAttach(context, attach);
		}
	}
	
	/**
	 * Skips parsing when attachments for this favourite ID are already stored. Because the
	 * favourites list is fetched in full each time, this stops the same attachments from being
	 * inserted again.
	 */
	private void parseCollectContent(BACollect msg) {
		List<BAAttach> attachs = BADataHelper.getAttachs(context, msg.getId());
		if (attachs.size() > 0) {
			return;
		}
		for(BAAttach attach : BAUtil.parseAttachFromMsg(msg)) {
			BADataHelper.insertAttach(context, attach);
		}
	}
	
	@Override
	public void onReceiveAcked(BAResponseGSR gsr) {

	}

	@Override
	public void onReceiveAcked(BAResponseSMR smr) {
		BADataHelper.updateNormalMsgStatus(context, smr.getMsgID(), BAMessage.MSG_STATUS_RECEIVEACKED);
		serviceListener.onReceiveAcked(smr);
	}
	
	@Override
	public void onReceiveAckFailed(BARequestGSR gsr) {

	}

	/**
	 * Called by process for a correct group read-mark answer. It marks the group message
	 * RECEIVEACKED and notifies the listener.
	 */
	public void onReceveAcked(BAResponseGSR gsr) {
		BADataHelper.updateGroupMsgStatus(context, gsr.getMsgID(), BAMessage.MSG_STATUS_RECEIVEACKED);
		serviceListener.onReceiveAcked(gsr);
	}
	
	/**
	 * Marks the message RECEIVEACKFAILED when its read mark could not be delivered, then notifies
	 * the listener.
	 */
	@Override
	public void onReceiveAckFailed(BARequestSMR smr) {
		BADataHelper.updateNormalMsgStatus(context, smr.getParams().getMsgID(), BAMessage.MSG_STATUS_RECEIVEACKFAILED);
		serviceListener.onReceiveAckFailed(smr);
	}
	
	@Override
	public void onAVCallReceived(BAResponseNTE_AV_SREQ AV_SREQ) {
		serviceListener.onAVCallReceived(AV_SREQ);
	}

	@Override
	public void onAVCallReplied(BAResponseNTE_AV_SRET AV_SRET) {
		serviceListener.onAVCallReplied(AV_SRET);
	}

	/**
	 * Records a recent entry with ID "-3" and the meeting date divided by 1000. Its type is set
	 * from the command name "MeetReq" or "LiveMeetReq"; any other name leaves the type unset.
	 */
	@Override
	public void onAVMeetingReceived(BAResponseNTE_AV_MEETING av_meeting) {
		BARecent recent = new BARecent();
		recent.setId("-3");
		recent.setDate(av_meeting.getCmd().getDate()/1000);
		if (av_meeting.getCmd().getCmdName().equals("MeetReq")) {
			recent.setType(BARecent.TYPE_AV_MEETING);
		}else if (av_meeting.getCmd().getCmdName().equals("LiveMeetReq")) {
			recent.setType(BARecent.TYPE_LIVE_MEETING);
		}
		BADataHelper.updateRecent(context, recent);
		// A meeting already stored by GUID only gets its member list updated, and the listener is
		// not called. A new meeting is inserted and announced.
		BAAVCmd avcmd = BADataHelper.getMeetingByID(context, av_meeting.getCmd().getGuid());
		if (avcmd != null) {
			BADataHelper.updateMeetingMember(context, avcmd.getGuid(), av_meeting.getCmd().getReceiverID());
		}else {
			BADataHelper.insertMeeting(context, av_meeting.getCmd());
			serviceListener.onAVMeetingReceived(av_meeting);
		}
	}

	@Override
	public void onMsgRead(String msgID) {
		BADataHelper.updateNormalMsgStatus(context, msgID, BAMessage.MSG_STATUS_RECEIVEACKED);
		serviceListener.onMsgRead(msgID);
	}

	/**
	 * A correct answer is passed on as success. Otherwise the message, whose ID process restored
	 * from sendingMsgIDs, is marked SENDFAILED and reported as failed.
	 */
	@Override
	public void onSendOK(BAResponseMSG msg) {
		if (msg.isCorrect()) {
			serviceListener.onSendOK(msg);
		} else {
			BADataHelper.updateNormalMsgStatus(context, msg.getMsgID(), BAMessage.MSG_STATUS_SENDFAILED);
			serviceListener.onSendFailed(msg.getMsgID());
		}
	}

	@Override
	public void onSendFailed(String msgID) {
		serviceListener.onSendFailed(msgID);
	}
	
	/**
	 * The server is acknowledged first. If the sent message is not yet stored, its ID is
	 * remembered and the listener is not told now; when the message is stored later,
	 * onReceived(BAResponseRCM) sets SENDACKED from the remembered ID.
	 */
	@Override
	public void onSendAcked(BAResponseNTE_OPM opm) {
		replyNTEAck(opm.getAck());
		String msgID = opm.getMsgID();
		BANormalMsg msg = BADataHelper.getNormalMsgByID(context, msgID);
		if (msg == null) {
			pomMsgIDList.add(msgID);
			return;
		}
		msg.setStatus(BAMessage.MSG_STATUS_SENDACKED);
		BADataHelper.updateNormalMsgStatus(context, msg.getId(), msg.getStatus());
		serviceListener.onSendAcked(opm);
	}

	@Override
	public void onGMsgRead(String groupID, String msgID) {
		BADataHelper.updateGroupMsgStatus(context, msgID, BAMessage.MSG_STATUS_RECEIVEACKED);
		serviceListener.onGMsgRead(groupID, msgID);
	}

	@Override
	public void onGMsgSendFailed(String gMsgID) {
		serviceListener.onGMsgSendFailed(gMsgID);
	}

	/**
	 * Group counterpart of onSendOK, using the message ID that process restored on a refused
	 * answer.
	 */
	@Override
	public void onGMsgSendOK(BAResponseGMSG msg) {
		if (msg.isCorrect()) {
			serviceListener.onGMsgSendOK(msg);
		} else {
			BADataHelper.updateGroupMsgStatus(context, msg.getMsgID(), BAMessage.MSG_STATUS_SENDFAILED);
			serviceListener.onGMsgSendFailed(msg.getMsgID());
		}
	}

	@Override
	public void onCollectOK(String id, long createDate) {
		serviceListener.onCollectOK(id, createDate);
	}

	@Override
	public void onCollectFailed() {
		serviceListener.onCollectFailed();
	}

	/**
	 * Replaces the local favourites with the server list in one batch: a delete of every row
	 * first, then one insert per favourite. Attachments are parsed straight into the store before
	 * the batch runs, not inside it.
	 */
	@Override
	public void onGetCollectOK(ArrayList<BACollect> collects) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ops.add(ContentProviderOperation.newDelete(
				BAProvider.Collect.CONTENT_URI).build());
		for (BACollect collect : collects) {
			ContentValues values = new ContentValues();
			values.put("ID", collect.getId());
			values.put("SENDERID", collect.getSendID());
			values.put("SENDNAME", collect.getSendName());
			values.put("CONTENTTYPE", collect.getContentType());
			values.put("SOURCE", collect.getSource());
			values.put("CONTENT", collect.getContent());
			values.put("CREATEDATE", collect.getCreateDate());
			ops.add(ContentProviderOperation.newInsert(
					BAProvider.Collect.CONTENT_URI).withValues(values).build());
			parseCollectContent(collect);
		}
		// A failed batch is only printed, and the listener below is still called with the server
		// list.
		try {
			context.getContentResolver().applyBatch(BAProvider.AUTHORITY, ops);
		} catch (Exception e) {
			e.printStackTrace();
		}
		serviceListener.onGetCollectOK(collects);
	}

	@Override
	public void onGetCollectFailed() {
		serviceListener.onGetCollectFailed();
	}

	@Override
	public void onDeleteCollectOK(int errCode) {
		serviceListener.onDeleteCollectOK(errCode);
	}

	@Override
	public void onGetMessageCodeOK(String domain, String phone, String code) {
		serviceListener.onGetMessageCodeOK(domain, phone, code);
	}

	@Override
	public void onGetMessageCodeFailed() {
		serviceListener.onGetMessageCodeFailed();
	}

	@Override
	public void onRevokeMsg(BAResponseNTE_FUN nte_fun) {
		serviceListener.onRevokeMsg(nte_fun);
	}

	@Override
	public void onRevokeMsgOk(BAResponseFUN fun) {
		serviceListener.onRevokeMsgOk(fun);
	}
}
