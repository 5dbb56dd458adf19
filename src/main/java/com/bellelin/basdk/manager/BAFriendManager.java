/*
 * Sends friend and friend-grouping requests to the server and handles the server's replies and
 * pushed notices. It mirrors their results into the local friend tables before telling the service
 * listener. Each request method fills a params object, wraps it in the matching request and hands
 * it to the inherited sendRequest. process routes each incoming response by command code to a
 * typed on* handler; one code carries many notices, which handFriendOperation splits further by
 * the first parameter. Reply handlers stop silently on an incorrect response, so neither the
 * database nor the listener hears of it. Several handlers also send back an ACK before notifying
 * the listener.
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
import com.bellelin.basdk.cmd.request.BARequestAORF;
import com.bellelin.basdk.cmd.request.BARequestAUR;
import com.bellelin.basdk.cmd.request.BARequestCGR;
import com.bellelin.basdk.cmd.request.BARequestDF;
import com.bellelin.basdk.cmd.request.BARequestDLG;
import com.bellelin.basdk.cmd.request.BARequestGUL;
import com.bellelin.basdk.cmd.request.BARequestIF;
import com.bellelin.basdk.cmd.request.BARequestMVU;
import com.bellelin.basdk.cmd.request.BARequestRMU;
import com.bellelin.basdk.cmd.request.BARequestRNG;
import com.bellelin.basdk.cmd.request.param.BAParamsACK;
import com.bellelin.basdk.cmd.request.param.BAParamsAORF;
import com.bellelin.basdk.cmd.request.param.BAParamsAUR;
import com.bellelin.basdk.cmd.request.param.BAParamsCGR;
import com.bellelin.basdk.cmd.request.param.BAParamsDF;
import com.bellelin.basdk.cmd.request.param.BAParamsDLG;
import com.bellelin.basdk.cmd.request.param.BAParamsGUL;
import com.bellelin.basdk.cmd.request.param.BAParamsIF;
import com.bellelin.basdk.cmd.request.param.BAParamsMVU;
import com.bellelin.basdk.cmd.request.param.BAParamsRMU;
import com.bellelin.basdk.cmd.request.param.BAParamsRNG;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseAORF;
import com.bellelin.basdk.cmd.response.BAResponseAUR;
import com.bellelin.basdk.cmd.response.BAResponseCGR;
import com.bellelin.basdk.cmd.response.BAResponseDF;
import com.bellelin.basdk.cmd.response.BAResponseDLG;
import com.bellelin.basdk.cmd.response.BAResponseGUL;
import com.bellelin.basdk.cmd.response.BAResponseIF;
import com.bellelin.basdk.cmd.response.BAResponseMVU;
import com.bellelin.basdk.cmd.response.BAResponseNF_NEG;
import com.bellelin.basdk.cmd.response.BAResponseNF_NIVR;
import com.bellelin.basdk.cmd.response.BAResponseNF_NIVU;
import com.bellelin.basdk.cmd.response.BAResponseNF_NREM;
import com.bellelin.basdk.cmd.response.BAResponseNF_PIVR;
import com.bellelin.basdk.cmd.response.BAResponseNF_PIVU;
import com.bellelin.basdk.cmd.response.BAResponseNF_REG;
import com.bellelin.basdk.cmd.response.BAResponseNF_REM;
import com.bellelin.basdk.cmd.response.BAResponseNF_RIG;
import com.bellelin.basdk.cmd.response.BAResponseRMU;
import com.bellelin.basdk.cmd.response.BAResponseRNG;
import com.bellelin.basdk.data.BAFriendGrouping;
import com.bellelin.basdk.data.BAFriendInvitation;
import com.bellelin.basdk.data.BAFriendMsg;
import com.bellelin.basdk.data.BARecent;
import com.bellelin.basdk.data.BARelation;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.interfaces.BIFriend;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.BACmdCode;

import java.util.ArrayList;
import java.util.List;

public class BAFriendManager extends BABaseManager implements
		BIFriend {

	/**
	 * Used for every local write, through the content resolver in onGetAllFriends and through the
	 * BADataHelper calls.
	 */
	private Context context;
	
	public BAFriendManager(BIServiceListener listener, Context context) {
		super(listener, context);
		this.context = context;
	}

	/**
	 * The flag is "1" when syncID is null or empty and "0" otherwise. syncID is passed on
	 * unchanged in both cases, e.g. "" gives flag "1" and syncID "".
	 */
	public void getAllFriends(String syncID) {
		String flag = "1";
		if(!TextUtils.isEmpty(syncID)) {
			flag = "0";
		}
		
		BAParamsGUL param = new BAParamsGUL();
		param.setFlag(flag);
		param.setSyncID(syncID);
		sendRequest(new BARequestGUL(param));
	}

	/**
	 * userIDs must be non-empty. ["a","b"] builds "a;b;" and the trailing ';' is removed to give
	 * "a;b", but an empty list makes deleteCharAt(-1) throw StringIndexOutOfBoundsException before
	 * any request is sent.
	 */
	public void addFriendToGrouping(String groupID, List<String> userIDs) {
		BAParamsAUR param = new BAParamsAUR();
		param.setGroupID(groupID);
		StringBuilder ids = new StringBuilder();
		for(String id : userIDs) {
			ids.append(id).append(";");
		}
		ids.deleteCharAt(ids.length() - 1);
		param.setUserIDs(ids.toString());
		sendRequest(new BARequestAUR(param));
	}

	/**
	 * Joins the IDs exactly as addFriendToGrouping does, so it has the same non-empty precondition
	 * on userIDs.
	 */
	public void deleteFriendFromGrouping(String groupID, List<String> userIDs) {
		BAParamsRMU param = new BAParamsRMU();
		param.setGroupID(groupID);
		StringBuilder ids = new StringBuilder();
		for(String id : userIDs) {
			ids.append(id).append(";");
		}
		ids.deleteCharAt(ids.length() - 1);
		param.setUserIDs(ids.toString());
		sendRequest(new BARequestRMU(param));
	}

	public void createFriendGrouping(String groupName) {
		BAParamsCGR param = new BAParamsCGR();
		param.setGroupName(groupName);
		sendRequest(new BARequestCGR(param));
	}

	public void renameFriendGrouping(String groupID, String groupName) {
		BAParamsRNG param = new BAParamsRNG();
		param.setGroupName(groupName);
		param.setGroupID(groupID);
		sendRequest(new BARequestRNG(param));
	}

	public void deleteFriendGrouping(String groupID) {
		BAParamsDLG param = new BAParamsDLG();
		param.setGroupID(groupID);
		sendRequest(new BARequestDLG(param));
	}

	/**
	 * Old and new group IDs travel in one request, with the users joined by ';' as in
	 * addFriendToGrouping. An empty userIDs list throws before sending.
	 */
	public void moveFiendToOtherGrouping(String oldGroupID, String newGroupID,
			List<String> userIDs) {
		BAParamsMVU param = new BAParamsMVU();
		param.setNewGroupID(newGroupID);
		param.setOldGroupID(oldGroupID);
		StringBuilder ids = new StringBuilder();
		for(String id : userIDs) {
			ids.append(id).append(";");
		}
		ids.deleteCharAt(ids.length() - 1);
		param.setUserIDs(ids.toString());
		sendRequest(new BARequestMVU(param));
	}

	public void inviteFriend(String gID, String userID, String userName, String groupID, String desc) {
		BAParamsIF param = new BAParamsIF();
		param.setgID(gID);
		param.setUserID(userID);
		param.setUserName(userName);
		param.setGroupID(groupID);
		param.setDesc(desc);
		sendRequest(new BARequestIF(param));
	}

	public void deleteFriend(String userID, String userName, String groupId) {
		BAParamsDF param = new BAParamsDF();
		param.setUserID(userID);
		param.setUserName(userName);
		param.setGroupId(groupId);
		sendRequest(new BARequestDF(param));
	}

	/**
	 * Every field is copied from the received invitation message; the reply status comes from
	 * getReplyState, which the caller sets to accept or refuse before calling.
	 */
	public void allowOrRefuseInvite(BAFriendMsg msg) {
		BAParamsAORF param = new BAParamsAORF();
		param.setgId(msg.getGid());
		param.setUserId(msg.getUserId());
		param.setUserName(msg.getUserName());
		param.setGroupId(msg.getGroupId());
		param.setInvitedGroupId(msg.getInvitedGroupId());
		param.setReason(msg.getReason());
		param.setReplyStatus(msg.getReplyState());		
		sendRequest(new BARequestAORF(param));
	}

	/**
	 * Returns true when the command belongs to this manager. Responses go to their handler.
	 * Requests for GUL, AUR and RMU are claimed with no action, and any other code falls through
	 * to false.
	 */
	@Override
	public boolean process(BABaseCommand command) {
		if(command instanceof BAResponse) {
			BAResponse response = (BAResponse) command;
			short cmdCode = response.getCmdCode();
			switch (cmdCode) {
			case BACmdCode.CMD_GUL:
				BAResponseGUL gul = new BAResponseGUL(response);
				onGetAllFriends(gul);
				return true;
			case BACmdCode.CMD_AUR:
				BAResponseAUR aur = new BAResponseAUR(response);
				onAddFriendToGrouping(aur);
				return true;
			case BACmdCode.CMD_RMU:
				BAResponseRMU rmu = new BAResponseRMU(response);
				onDeleteFriendFromGrouping(rmu);
				return true;
			case BACmdCode.CMD_CGR:
				BAResponseCGR cgr = new BAResponseCGR(response);
				onCreateFriendGrouping(cgr);
				return true;
			case BACmdCode.CMD_RNG:
				BAResponseRNG rng = new BAResponseRNG(response);
				onRenameFriendGrouping(rng);
				return true;
			case BACmdCode.CMD_DLG:
				BAResponseDLG dlg = new BAResponseDLG(response);
				onDeleteFriendGrouping(dlg);
				return true;
			case BACmdCode.CMD_MVU:
				BAResponseMVU mvu = new BAResponseMVU(response);
				onMoveFriendToOtherGrouping(mvu);
				return true;
			case BACmdCode.CMD_INVITE_FRIEND:
				BAResponseIF inviteF = new BAResponseIF(response);
				onInviteFriend(inviteF);
				return true;			
			case BACmdCode.CMD_ALLOW_OR_REFUSE_INVITE:
				BAResponseAORF aorf = new BAResponseAORF(response);
				onAllowOrRefuseInvite(aorf);
				return true;			
			case BACmdCode.CMD_DELETE_FRIEND:
				BAResponseDF df = new BAResponseDF(response);
				onDeleteFriend(df);
				return true;			
			case BACmdCode.CMD_INVITE_FRIEND_NOTICE:
				// friend notifications, dispatched by sub-command name
				handFriendOperation(response);
				return true;
			}
		} else if(command instanceof BARequest){
			BARequest request = (BARequest) command;
			short cmdCode = request.getCmdCode();
			switch (cmdCode) {
			case BACmdCode.CMD_GUL:
				return true;
			case BACmdCode.CMD_AUR:
				return true;
			case BACmdCode.CMD_RMU:
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces the local friend data wholesale rather than merging. The batch first deletes every
	 * grouping row and every relation row of friend type, then inserts the groupings and relations
	 * from the response. It is all applied in one applyBatch call.
	 */
	@Override
	public void onGetAllFriends(BAResponseGUL gul) {
		if(!gul.isCorrect()) {
			return;
		}
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		
		ops.add(ContentProviderOperation.newDelete(BAProvider.FriendGrouping.CONTENT_URI).build());
		String where = "TYPE=?";
		String[] args = {BARelation.TYPE_FRIEND};
		ops.add(ContentProviderOperation.newDelete(BAProvider.Relation.CONTENT_URI).withSelection(where, args).build());
		
		List<BAFriendGrouping> groupInfoList = gul.getGroupingList();
		for(BAFriendGrouping grouping : groupInfoList) {
			// Each grouping is stamped with the current login's SSID before it is stored.
			// Relations keep the SSID they arrived with.
			grouping.setSsid(BAIMClient.getInstance().getLoginManager().getLoginInfo().getSSID());
			
			ContentValues values = new ContentValues();
			values.put("_id", grouping.getID());
			values.put("NAME", grouping.getName());
			values.put("CREATEDATE", grouping.getCreateDate());
			values.put("SAASID", grouping.getSsid());
			
			ops.add(ContentProviderOperation.newInsert(BAProvider.FriendGrouping.CONTENT_URI).withValues(values).build());
		}
		
		List<BARelation> groupMember = gul.getRelationList();
		for(BARelation relation : groupMember) {
			ContentValues values = new ContentValues();
			values.put("PARENTID", relation.getParentID());
			values.put("SAASID", relation.getSsid());
			values.put("TYPE", relation.getType());
			values.put("USERID", relation.getChildID());
			values.put("ITEMINDEX", relation.getIndex());
			values.put("ExtData", relation.getExtData());
			
			ops.add(ContentProviderOperation.newInsert(BAProvider.Relation.CONTENT_URI).withValues(values).build());
		}
		
		try {
			// applyBatch runs the deletes before the inserts in list order; if it throws, the
			// error is printed and the listener is not told of a sync, as for a failed response.
			context.getContentResolver().applyBatch(BAProvider.AUTHORITY, ops);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		serviceListener.onGetAllFriends(gul);
	}

	@Override
	public void onAddFriendToGrouping(BAResponseAUR aur) {
		if(!aur.isCorrect()) {
			return;
		}
		
		// Only the local relation table is updated here, one insert per non-empty ID, with the
		// response's group as parent. Empty IDs, such as those left by a split string, are
		// skipped.
		List<String> userIds = aur.getUserIDs();
		for(String id : userIds) {
			if(!TextUtils.isEmpty(id)) {
				BARelation relation = new BARelation();
				relation.setType(BARelation.TYPE_FRIEND);
				relation.setParentID(aur.getGroupID());
				relation.setChildID(id);
				BADataHelper.insertRelation(context, relation);
			}
		}

		serviceListener.onAddFriendToGrouping(aur);
	}

	@Override
	public void onDeleteFriendFromGrouping(BAResponseRMU rmu) {
		if(!rmu.isCorrect()) {
			return;
		}
		
		// Mirrors onAddFriendToGrouping but deletes each (group, user) friend relation. Empty IDs
		// are skipped the same way.
		List<String> userIds = rmu.getUserIDs();
		for(String id : userIds) {
			if(!TextUtils.isEmpty(id)) {
				BARelation relation = new BARelation();
				relation.setType(BARelation.TYPE_FRIEND);
				relation.setParentID(rmu.getGroupID());
				relation.setChildID(id);
				BADataHelper.deleteRelation(context, relation);
			}
		}
		
		serviceListener.onDeleteFriendFromGrouping(rmu);
	}

	@Override
	public void onCreateFriendGrouping(BAResponseCGR cgr) {
		if(!cgr.isCorrect()) {
			return;
		}
		// The grouping row comes whole from the response object, so its ID is the server's.
		BADataHelper.insertFriendGrouping(context, cgr.getGrouping());
		serviceListener.onCreateFriendGrouping(cgr);
	}

	@Override
	public void onRenameFriendGrouping(BAResponseRNG rng) {
		if(!rng.isCorrect()) {
			return;
		}
		// Only the name of the grouping with the given ID is changed locally.
		BADataHelper.updateFriendGroupingName(context, rng.getGroupID(), rng.getGroupName());
		serviceListener.onRenameFriendGrouping(rng);
	}

	@Override
	public void onDeleteFriendGrouping(BAResponseDLG dlg) {
		if(!dlg.isCorrect()) {
			return;
		}
		// The grouping row is removed first. updateFriendRelation then runs with the argument
		// order used in onMoveFriendToOtherGrouping (user, old group, new group), here with a null
		// user and "" as the new group for the deleted group's relations.
		BADataHelper.deleteFriendGrouping(context, dlg.getGroupID());
		BADataHelper.updateFriendRelation(context, null, dlg.getGroupID(), "");
		serviceListener.onDeleteFriendGrouping(dlg);
	}

	/**
	 * Same local clean-up as onDeleteFriendGrouping, but driven by a pushed notice; no ACK is sent
	 * for it.
	 */
	@Override
	public void onDeleteFriendGroupingRIG(BAResponseNF_RIG rig) {
		if(!rig.isCorrect()) {
			return;
		}
		String groupId = rig.getGroupId();
		BADataHelper.deleteFriendGrouping(context, groupId);
		BADataHelper.updateFriendRelation(context, null, groupId, "");
		serviceListener.onDeleteFriendGroupingRIG(rig);
	}

	@Override
	public void onMoveFriendToOtherGrouping(BAResponseMVU mvu) {
		if(!mvu.isCorrect()) {
			return ;
		}
		List<String> userIds = mvu.getUserIDs();
		for(String id : userIds) {
			if(TextUtils.isEmpty(id)) {
				continue;
			}
			// One update per non-empty user moves that user's relation from the old grouping to
			// the new one.
			BADataHelper.updateFriendRelation(context, id, mvu.getOldGroupID(), mvu.getNewGroupID());
		}
		serviceListener.onMoveFriendToOtherGrouping(mvu);
	}

	@Override
	public void onInviteFriend(BAResponseIF inviteF) {
		if(!inviteF.isCorrect()) {
			return;
		}
		// The ACK is sent only when the response carries a non-empty ack string, and always before
		// the listener is called.
		if(!TextUtils.isEmpty(inviteF.getAck())) {
			sendACK(inviteF.getAck());
		}
		serviceListener.onInviteFriend(inviteF);
	}

	@Override
	public void onDeleteFriend(BAResponseDF df) {
		if(!df.isCorrect()) {
			return;
		}
		if(!TextUtils.isEmpty(df.getAck())) {
			sendACK(df.getAck());
		}
		// Removes relations by user ID alone, so the user leaves every grouping, not just the
		// groupId given in the request.
		BADataHelper.deleteRelationByUserId(context, df.getUserId());
		serviceListener.onDeleteFriend(df);
	}

	@Override
	public void onInviteFriendNotice(BAResponseNF_NIVU nivu) {
		if(!TextUtils.isEmpty(nivu.getAck())) {
			sendACK(nivu.getAck());
		}
		BARecent recent = new BARecent();
		recent.setId("-5");
		recent.setType(BARecent.TYPE_INVITE);
		// opraDate must be numeric text, or Long.valueOf throws before the invitation is stored.
		// The recent date divides it by 1000, e.g. "1500000000123" becomes 1500000000, while the
		// invitation below keeps the raw string.
		recent.setDate(Long.valueOf(nivu.getOpraDate()) / 1000L);
		BADataHelper.updateRecent(context, recent);
		
		BAFriendInvitation friendInvitation = new BAFriendInvitation();
		friendInvitation.setInviteId(nivu.getgID());
		friendInvitation.setUserId(nivu.getUserID());
		friendInvitation.setUserName(nivu.getUserName());
		friendInvitation.setGroupId(nivu.getGroupID());
		friendInvitation.setOperDate(nivu.getOpraDate());
		friendInvitation.setDesc(nivu.getDesc());
		// New invitations start unread with normal status; a PIVR notice later updates the status
		// and marks them read.
		friendInvitation.setState(BAFriendInvitation.TYPE_UNREAD);
		friendInvitation.setStatus(BAFriendInvitation.TYPE_NORMAL);
		BADataHelper.insertFriendInvitation(context, friendInvitation);
		serviceListener.onInviteFriendNotice(nivu);	
	}

	@Override
	public void onAllowOrRefuseInvite(BAResponseAORF aorf) {
		if(!aorf.isCorrect()) {
			return;
		}
		if(!TextUtils.isEmpty(aorf.getAck())) {
			sendACK(aorf.getAck());
		}
		// The invitation's status is updated for this user whatever the reply. Only TYPE_ALLOW
		// also adds the user as a friend in the grouping they were invited into.
		BADataHelper.updateFriendInvitationStatus(context, aorf.getUserId(), aorf.getReplyStatus());
		int status = aorf.getReplyStatus();
		switch (status) {
		case BAFriendInvitation.TYPE_ALLOW:
			BARelation relation = new BARelation();
			relation.setType(BARelation.TYPE_FRIEND);
			relation.setParentID(aorf.getInvitedGroupId());
			relation.setChildID(aorf.getUserId());
			BADataHelper.insertRelation(context, relation);
			break;

		default:
			break;
		}
		serviceListener.onAllowOrRefuseInvite(aorf);
	}

	@Override
	public void onInviteFriendMDNotice(BAResponseNF_PIVU pivu) {
		if(!TextUtils.isEmpty(pivu.getAck())) {
			sendACK(pivu.getAck());
		}
		serviceListener.onInviteFriendMDNotice(pivu);
	}

	@Override
	public void onInviteFriendNIVR(BAResponseNF_NIVR nivr) {
		if(!TextUtils.isEmpty(nivr.getAck())) {
			sendACK(nivr.getAck());
		}
		// Unlike onAllowOrRefuseInvite, no invitation status is changed here. An accepted reply
		// only adds the invited user to the given grouping.
		int status = nivr.getReplyStatus();
		switch (status) {
		case BAFriendInvitation.TYPE_ALLOW:
			BARelation relation = new BARelation();
			relation.setType(BARelation.TYPE_FRIEND);
			relation.setParentID(nivr.getGroupId());
			relation.setChildID(nivr.getInvitedUerId());
			BADataHelper.insertRelation(context, relation);
			break;

		default:
			break;
		}
		serviceListener.onInviteFriendNIVR(nivr);
	}

	@Override
	public void onInViteFriendNREM(BAResponseNF_NREM nrem) {
		if(!TextUtils.isEmpty(nrem.getAck())) {
			sendACK(nrem.getAck());
		}
		// NREM's relation is already deleted by handFriendOperation; this only ACKs and notifies.
		serviceListener.onInViteFriendNREM(nrem);
	}

	@Override
	public void onInviteFriendREM(BAResponseNF_REM rem) {
		if(!TextUtils.isEmpty(rem.getAck())) {
			sendACK(rem.getAck());
		}
		// The relation delete for REM happens in handFriendOperation before this is called.
		serviceListener.onInviteFriendREM(rem);
	}

	@Override
	public void onInviteFriendPIVR(BAResponseNF_PIVR pivr) {
		if(!TextUtils.isEmpty(pivr.getAck())) {
			sendACK(pivr.getAck());
		}
		serviceListener.onInviteFriendPIVR(pivr);
	}

	@Override
	public void onNTFFriendGrouping(BAResponseNF_NEG neg) {
		if(!TextUtils.isEmpty(neg.getAck())) {
			sendACK(neg.getAck());
		}
		// The pushed grouping is inserted as given, exactly as onCreateFriendGrouping does for the
		// creator.
		BADataHelper.insertFriendGrouping(context, neg.getGrouping());
		serviceListener.onNTFFriendGrouping(neg);
	}

	@Override
	public void onNTFRenameFriendGrouping(BAResponseNF_REG reg) {
		// No ACK is sent and nothing is checked; the local name is simply overwritten.
		BADataHelper.updateFriendGroupingName(context, reg.getGroupID(), reg.getGroupName());
		serviceListener.onNTFRenameFriendGrouping(reg);
	}
	
	/**
	 * Dispatches the notice by the string in its first parameter. A null there makes the String
	 * switch throw NullPointerException. An unmatched value does nothing, though process still
	 * returns true.
	 */
	private void handFriendOperation(BAResponse response) {
		String opt = response.getParam(0);
		switch (opt) {
		case BACmdCode.NOTICE_FRIEND_NIVU:
			BAResponseNF_NIVU nivu = new BAResponseNF_NIVU(response);
			onInviteFriendNotice(nivu);
			break;
		case BACmdCode.NOTICE_FRIEND_PIVU:
			BAResponseNF_PIVU pivu = new BAResponseNF_PIVU(response);
			onInviteFriendMDNotice(pivu);
			break;
		case BACmdCode.NOTICE_FRIEND_NIVR:
			BAResponseNF_NIVR nivr = new BAResponseNF_NIVR(response);
			onInviteFriendNIVR(nivr);
			break;
		case BACmdCode.NOTICE_FRIEND_NREM:
			BAResponseNF_NREM nrem = new BAResponseNF_NREM(response);
			// The user's friend relations are deleted here, before the handler runs, so the
			// listener sees the database already updated.
			BADataHelper.deleteRelationByUserId(context, nrem.getUserId());
			onInViteFriendNREM(nrem);
			break;
		case BACmdCode.NOTICE_FRIEND_PIVR:
			BAResponseNF_PIVR pivr = new BAResponseNF_PIVR(response);
			// An accepted reply inserts the relation first. Then the invitation status is copied
			// and the invitation is marked read, and only after that does onInviteFriendPIVR send
			// the ACK and notify.
			int status = pivr.getReplyStatus();
			switch (status) {
			case BAFriendInvitation.TYPE_ALLOW:
				BARelation relation = new BARelation();
				relation.setType(BARelation.TYPE_FRIEND);
				relation.setParentID(pivr.getGroupId());
				relation.setChildID(pivr.getUserId());
				BADataHelper.insertRelation(context, relation);
				break;

			default:
				break;
			}
			BADataHelper.updateFriendInvitationStatus(context, pivr.getUserId(), pivr.getReplyStatus());
			BADataHelper.updateFriendInvitationState(context, pivr.getUserId(), BAFriendInvitation.TYPE_READ);
			onInviteFriendPIVR(pivr);
			break;
		case BACmdCode.NOTICE_FRIEND_RIG:
			BAResponseNF_RIG rig = new BAResponseNF_RIG(response);
			onDeleteFriendGroupingRIG(rig);
			break;
		case BACmdCode.NOTICE_FRIEND_REM:
			BAResponseNF_REM rem = new BAResponseNF_REM(response);
			BADataHelper.deleteRelationByUserId(context, rem.getUserId());
			onInviteFriendREM(rem);
			break;
		case BACmdCode.NOTICE_FRIEND_NEG:
			BAResponseNF_NEG neg = new BAResponseNF_NEG(response);
			onNTFFriendGrouping(neg);
			break;
		case BACmdCode.NOTICE_FRIEND_REG:
			BAResponseNF_REG reg = new BAResponseNF_REG(response);
			onNTFRenameFriendGrouping(reg);
			break;
		}
	}
	
	/**
	 * ACKs go through the same sendRequest path as every other request, carrying the server's ack
	 * string unchanged.
	 */
	private void sendACK(String ackCmd) {
		BAParamsACK param = new BAParamsACK();
		param.setAck(ackCmd);
		BARequestACK ack = new BARequestACK(param);
		sendRequest(ack);
	}
}
