/*
 * Turns group operations into requests and each group answer or group notice into database writes
 * followed by a listener call. A request whose answer needs data the answer lacks (the creator,
 * the user IDs, the sent group fields) leaves that data in pending, keyed by the request's order
 * number. The matching answer takes it out through kept; if BACmdManager hands the request back
 * after a failed send or a time-out, process drops it instead. Each notice is acked before it is
 * handled, and its first param selects the branch. Owner, manager and nickname changes are written
 * straight through the content resolver; everything else goes through BADataHelper.
 */
package com.bellelin.basdk.manager;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.bellelin.basdk.client.BAIMClient;
import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestGCT;
import com.bellelin.basdk.cmd.request.BARequestGDT;
import com.bellelin.basdk.cmd.request.BARequestGET;
import com.bellelin.basdk.cmd.request.BARequestGGMF;
import com.bellelin.basdk.cmd.request.BARequestGIU;
import com.bellelin.basdk.cmd.request.BARequestGLT;
import com.bellelin.basdk.cmd.request.BARequestGLU;
import com.bellelin.basdk.cmd.request.BARequestGMF;
import com.bellelin.basdk.cmd.request.BARequestGRU;
import com.bellelin.basdk.cmd.request.BARequestGSM;
import com.bellelin.basdk.cmd.request.BARequestGSMN;
import com.bellelin.basdk.cmd.request.BARequestGST;
import com.bellelin.basdk.cmd.request.BARequestGUO;
import com.bellelin.basdk.cmd.request.param.BAParamsGCT;
import com.bellelin.basdk.cmd.request.param.BAParamsGDT;
import com.bellelin.basdk.cmd.request.param.BAParamsGET;
import com.bellelin.basdk.cmd.request.param.BAParamsGGMF;
import com.bellelin.basdk.cmd.request.param.BAParamsGIU;
import com.bellelin.basdk.cmd.request.param.BAParamsGLU;
import com.bellelin.basdk.cmd.request.param.BAParamsGMF;
import com.bellelin.basdk.cmd.request.param.BAParamsGSM;
import com.bellelin.basdk.cmd.request.param.BAParamsGSMN;
import com.bellelin.basdk.cmd.request.param.BAParamsGST;
import com.bellelin.basdk.cmd.request.param.BAParamsGUO;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseBaseNte;
import com.bellelin.basdk.cmd.response.BAResponseGCT;
import com.bellelin.basdk.cmd.response.BAResponseGDT;
import com.bellelin.basdk.cmd.response.BAResponseGET;
import com.bellelin.basdk.cmd.response.BAResponseGGMF;
import com.bellelin.basdk.cmd.response.BAResponseGIU;
import com.bellelin.basdk.cmd.response.BAResponseGLT;
import com.bellelin.basdk.cmd.response.BAResponseGLU;
import com.bellelin.basdk.cmd.response.BAResponseGMF;
import com.bellelin.basdk.cmd.response.BAResponseGRU;
import com.bellelin.basdk.cmd.response.BAResponseGSM;
import com.bellelin.basdk.cmd.response.BAResponseGSMN;
import com.bellelin.basdk.cmd.response.BAResponseGST;
import com.bellelin.basdk.cmd.response.BAResponseGUO;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGC;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGF;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGM;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGT;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_ERA;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EUA;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_NNC;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_NRA;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_NRO;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_NUA;
import com.bellelin.basdk.data.BAGroup;
import com.bellelin.basdk.data.BAGroupCreator;
import com.bellelin.basdk.data.BARelation;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.BACmdCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 讨论组: the group requests, their answers (400-418, 456) and the group notices (803). Groups go
 * to the Groups table, members to Relation rows of TYPE 3 (ExtData "1" for a manager, ExtData1 the
 * nickname in the group).
 */
public class BAGroupManager extends BABaseManager {
	public static final String TAG = "BAGroupManager";

	/**
	 * What an answer needs from its request (the creator, the user IDs, the new infos), by the
	 * request's order number.
	 */
	private Map<Integer, Object> pending = new ConcurrentHashMap<Integer, Object>();

	public BAGroupManager(BIServiceListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * Empties pending, so an answer arriving later finds nothing through kept: create still saves
	 * the group with the login user as its only member, while add, remove and update answers leave
	 * the database as it was but still reach the listener.
	 */
	public void reset() {
		pending.clear();
	}

	public void exit() {
		reset();
	}

	/**
	 * The keep is stored before sending so that an answer handled on another thread cannot look
	 * for it first. A null keep stores nothing; a stored entry lasts until its answer, the
	 * handed-back request, or reset removes it.
	 */
	private void send(BARequest request, Object keep) {
		if (keep != null) {
			pending.put(request.getCmdOrder(), keep);
		}
		sendRequest(request);
	}

	public void getAllGroups() {
		// Nothing is kept: a correct answer carries the whole list that replaces the stored
		// groups.
		sendRequest(new BARequestGLT());
	}

	public void createGroup(BAGroupCreator creator) {
		// The creator is kept under the request's order number until the answer reaches
		// onCreateGroup.
		send(new BARequestGCT(new BAParamsGCT(creator)), creator);
	}

	public void fetchGroupMembers(String groupID) {
		BAParamsGLU param = new BAParamsGLU();
		param.setGroupID(groupID);
		sendRequest(new BARequestGLU(param));
	}

	public void addUsersToGroup(String groupID, List<String> userIDs) {
		// The IDs go through toUsers, so an ID unknown locally still goes out as a user with only
		// that ID and the login's ssid.
		addUserListToGroup(groupID, toUsers(userIDs));
	}

	public void addUserListToGroup(String groupID, List<BAUser> users) {
		BAParamsGIU param = new BAParamsGIU();
		param.setGroupID(groupID);
		// The request carries the stored group name, or an empty string when the group is not
		// stored or has no name; remove, exit and delete do the same.
		param.setGroupName(getGroupName(groupID));
		param.setUserList(users);
		// Only the IDs are kept; on a correct answer these, not anything listed in the answer,
		// become the new member rows.
		send(new BARequestGIU(param), toIDs(users));
	}

	public void removeUsersFromGroup(String groupID, List<String> userIDs) {
		removeUserListFromGroup(groupID, toUsers(userIDs));
	}

	public void removeUserListFromGroup(String groupID, List<BAUser> users) {
		BAParamsGIU param = new BAParamsGIU();
		param.setGroupID(groupID);
		param.setGroupName(getGroupName(groupID));
		param.setUserList(users);
		// Same parameters as adding, but sent as a GRU request; on a correct answer the kept IDs
		// are the member rows that get removed.
		send(new BARequestGRU(param), toIDs(users));
	}

	public void changeOwner(String groupID, String ownerID) {
		// toUsers returns one user per ID, so get(0) is the owner, built from the stored user or
		// from the ID alone.
		changeOwnerWithUser(groupID, toUsers(Collections.singletonList(ownerID)).get(0));
	}

	public void changeOwnerWithUser(String groupID, BAUser owner) {
		BAParamsGUO param = new BAParamsGUO();
		param.setGroupID(groupID);
		param.setOwID(owner.getID());
		// An owner without an ssid is sent with the login's ssid.
		param.setOwSSID(TextUtils.isEmpty(owner.getSsid()) ? mySsid() : owner.getSsid());
		param.setOwName(owner.getName());
		sendRequest(new BARequestGUO(param));
	}

	public void renameGroup(String groupID, String newName) {
		BAParamsGMF param = new BAParamsGMF();
		param.setGroupID(groupID);
		param.setNewName(newName);
		sendRequest(new BARequestGMF(param));
	}

	public void updateGroupInfos(BAGroup group) {
		BAParamsGST param = new BAParamsGST();
		param.setGroupID(group.getID());
		param.setName(group.getName());
		param.setDesc(group.getDesc());
		param.setPic(group.getPic());
		param.setNote(group.getNote());
		param.setFlag(group.getFlag());
		// The whole group is kept because the answer is not read for these fields: a correct
		// answer writes the sent values into the stored row.
		send(new BARequestGST(param), group);
	}

	public void exitGroup(String groupID) {
		BAParamsGET param = new BAParamsGET();
		param.setGroupID(groupID);
		param.setGroupName(getGroupName(groupID));
		sendRequest(new BARequestGET(param));
	}

	public void deleteGroup(String groupID) {
		BAParamsGDT param = new BAParamsGDT();
		param.setGroupID(groupID);
		param.setGroupName(getGroupName(groupID));
		sendRequest(new BARequestGDT(param));
	}

	public void setGroupManager(String groupID, List<String> userIDs, boolean isManager) {
		BAParamsGSM param = new BAParamsGSM();
		param.setGroupID(groupID);
		param.setUserIDs(userIDs);
		param.setAdmin(isManager);
		// Nothing is kept: a correct answer itself carries the group, the users and the flag that
		// setManagers writes.
		sendRequest(new BARequestGSM(param));
	}

	public void setGroupNickName(String groupID, String userID, String nickName) {
		BAParamsGSMN param = new BAParamsGSMN();
		param.setGroupID(groupID);
		param.setUserID(userID);
		param.setNickName(nickName);
		// Nothing is kept: a correct answer carries the nickname written to the member's ExtData1
		// column.
		sendRequest(new BARequestGSMN(param));
	}

	/**
	 * 群消息免打扰列表 (GGMF)
	 */
	public void getShieldList(String groupID) {
		BAParamsGGMF param = new BAParamsGGMF();
		param.setGroupID(groupID);
		sendRequest(new BARequestGGMF(param));
	}

	/**
	 * Returns true for every group answer code and for handed-back group requests, which stops
	 * BACmdManager from offering the command to later managers; any other command returns false.
	 * Answers that touch the database do so only when isCorrect, and the listener is called either
	 * way.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean process(BABaseCommand command) {
		if (command instanceof BAResponse) {
			BAResponse response = (BAResponse) command;
			switch (response.getCmdCode()) {
			case BACmdCode.CMD_GLT:
				onGetAllGroups(new BAResponseGLT(response));
				return true;
			case BACmdCode.CMD_GCT:
				// kept runs even for a failed answer, so its entry is freed either way; the cast
				// holds because only createGroup keeps anything under a GCT request's order
				// number.
				onCreateGroup(new BAResponseGCT(response), (BAGroupCreator) kept(response));
				return true;
			case BACmdCode.CMD_GET:
				BAResponseGET get = new BAResponseGET(response);
				if (get.isCorrect()) {
					// Exiting removes the local group just as deleting does.
					BADataHelper.deleteGroup(context, get.getGroupID());
				}
				serviceListener.onExitGroup(get);
				return true;
			case BACmdCode.CMD_GMF:
				BAResponseGMF gmf = new BAResponseGMF(response);
				if (gmf.isCorrect()) {
					BADataHelper.updateGroupName(context, gmf.getGroupID(), gmf.getNewName());
				}
				serviceListener.onRenameGroup(gmf);
				return true;
			case BACmdCode.CMD_GDT:
				BAResponseGDT gdt = new BAResponseGDT(response);
				if (gdt.isCorrect()) {
					BADataHelper.deleteGroup(context, gdt.getGroupID());
				}
				serviceListener.onDeleteGroup(gdt);
				return true;
			case BACmdCode.CMD_GST:
				BAResponseGST gst = new BAResponseGST(response);
				BAGroup infos = (BAGroup) kept(response);
				// A null infos means nothing was kept (after reset, for example), and the stored
				// row then stays as it was.
				if (gst.isCorrect() && infos != null) {
					BADataHelper.updateGroupInfo(context, infos);
				}
				serviceListener.onUpdateGroupInfos(gst);
				return true;
			case BACmdCode.CMD_GUO:
				BAResponseGUO guo = new BAResponseGUO(response);
				if (guo.isCorrect()) {
					setOwner(guo.getGroupID(), guo.getOwnerID());
				}
				serviceListener.onChangeOwner(guo);
				return true;
			case BACmdCode.CMD_GSM:
				BAResponseGSM gsm = new BAResponseGSM(response);
				if (gsm.isCorrect()) {
					setManagers(gsm.getGroupID(), gsm.getUserList(), gsm.isAdmin());
				}
				serviceListener.onSetGroupManager(gsm);
				return true;
			case BACmdCode.CMD_GGMF:
				serviceListener.onGetShieldList(new BAResponseGGMF(response));
				return true;
			case BACmdCode.CMD_GLU:
				onGetGroupMembers(new BAResponseGLU(response));
				return true;
			case BACmdCode.CMD_GIU:
				BAResponseGIU giu = new BAResponseGIU(response);
				// The kept list is the IDs from addUserListToGroup; null leaves the member rows
				// untouched.
				List<String> added = (List<String>) kept(response);
				if (giu.isCorrect() && added != null) {
					BADataHelper.addGroupMembers(context, groupOf(giu.getGroupID()), added);
				}
				serviceListener.onAddMembers(giu);
				return true;
			case BACmdCode.CMD_GRU:
				BAResponseGRU gru = new BAResponseGRU(response);
				List<String> removed = (List<String>) kept(response);
				if (gru.isCorrect() && removed != null) {
					BADataHelper.removeGroupMembers(context, groupOf(gru.getGroupID()), removed);
				}
				serviceListener.onDeleteMembers(gru);
				return true;
			case BACmdCode.CMD_GSMN:
				BAResponseGSMN gsmn = new BAResponseGSMN(response);
				if (gsmn.isCorrect()) {
					setMember(gsmn.getGroupID(), gsmn.getUserID(), "ExtData1", gsmn.getNickName());
				}
				serviceListener.onSetGroupNickName(gsmn);
				return true;
			case BACmdCode.CMD_NTE_GROUP:
				handGroupNotice(response);
				return true;
			}
		} else if (command instanceof BARequest) {
			// A group request that could not be sent or got no answer: only its kept data goes.
			BARequest request = (BARequest) command;
			short cmdCode = request.getCmdCode();
			// Codes from CMD_GLT to CMD_GRU inclusive, plus CMD_GSMN, count as group requests.
			// Their kept entry is removed so it cannot be matched later, and the listener is not
			// told.
			if ((cmdCode >= BACmdCode.CMD_GLT && cmdCode <= BACmdCode.CMD_GRU) || cmdCode == BACmdCode.CMD_GSMN) {
				pending.remove(request.getCmdOrder());
				return true;
			}
		}
		return false;
	}

	/**
	 * The full list replaces the Groups table.
	 */
	private void onGetAllGroups(BAResponseGLT glt) {
		// A failed answer keeps the stored groups. A correct one clears the table first, so a
		// group missing from the list disappears locally.
		if (glt.isCorrect()) {
			BADataHelper.clearGroups(context);
			for (BAGroup group : glt.getGroupList()) {
				BADataHelper.insertGroup(context, group);
			}
		}
		serviceListener.onGetAllGroups(glt);
	}

	/**
	 * The answer holds type, name, ID and date; owner, details and members come from the creator.
	 */
	private void onCreateGroup(BAResponseGCT gct, BAGroupCreator creator) {
		if (gct.isCorrect()) {
			BAGroup group = gct.getGroup();
			// The owner written is the login user with the login ssid, whatever the answer holds.
			group.setOwnerID(myID());
			group.setSsid(mySsid());
			// Members start with the login user and skip duplicates. For example, creator users
			// [me, u1, u1] give [me, u1] and a member count of 2; with no creator kept, the count
			// is 1.
			List<String> members = new ArrayList<String>();
			members.add(myID());
			if (creator != null) {
				group.setDesc(creator.getDesc());
				group.setPic(creator.getPic());
				group.setTag(creator.getTag());
				for (String id : toIDs(creator.getUsers())) {
					if (!members.contains(id)) {
						members.add(id);
					}
				}
			}
			group.setMemberCount(members.size());
			// saveGroup checks by ID first, so a group already stored, for example from a join
			// notice, is updated rather than inserted twice.
			saveGroup(group);
			BADataHelper.addGroupMembers(context, group, members);
		}
		serviceListener.onCreateGroup(gct);
	}

	/**
	 * The group's member rows are replaced by the list.
	 */
	private void onGetGroupMembers(BAResponseGLU glu) {
		if (glu.isCorrect()) {
			BARelation all = new BARelation();
			all.setType(BARelation.TYPE_GROUP);
			all.setParentID(glu.getGroupID());
			BADataHelper.deleteRelation(context, all);
			for (BARelation relation : glu.getRelationList()) {
				BADataHelper.insertRelation(context, relation);
			}
		}
		serviceListener.onGetGroupMembers(glu);
	}

	/**
	 * 803: param 0 names the notice. Each is acked first.
	 */
	private void handGroupNotice(BAResponse response) {
		String opt = response.getParam(0);
		// The ack goes out before any handling, so the notice is answered even when its name
		// matches no branch or its handling throws.
		replyNTEAck(new BAResponseBaseNte(response).getAck());
		if (BACmdCode.NTE_GROUP_EGC.equals(opt) || BACmdCode.NTE_GROUP_NUA.equals(opt)) {
			// NUA is built as a BAResponseNTE_GROUP_EGC subtype, so both names share the save and
			// the onJoinGroup call.
			BAResponseNTE_GROUP_EGC egc = BACmdCode.NTE_GROUP_EGC.equals(opt)
					? new BAResponseNTE_GROUP_EGC(response) : new BAResponseNTE_GROUP_NUA(response);
			saveGroup(egc.getGroup());
			serviceListener.onJoinGroup(egc);
		} else if (BACmdCode.NTE_GROUP_EGF.equals(opt) || BACmdCode.NTE_GROUP_NRA.equals(opt)) {
			// NRA is built as a BAResponseNTE_GROUP_EGF subtype; both remove the local group.
			BAResponseNTE_GROUP_EGF egf = BACmdCode.NTE_GROUP_EGF.equals(opt)
					? new BAResponseNTE_GROUP_EGF(response) : new BAResponseNTE_GROUP_NRA(response);
			BADataHelper.deleteGroup(context, egf.getGroupID());
			serviceListener.onExitedGroup(egf);
		} else if (BACmdCode.NTE_GROUP_EUA.equals(opt)) {
			BAResponseNTE_GROUP_EUA eua = new BAResponseNTE_GROUP_EUA(response);
			// groupOf gives an ID-only group when none is stored, so the members are written even
			// for a group this client does not hold.
			BADataHelper.addGroupMembers(context, groupOf(eua.getGroupID()), eua.getUserIDs());
			serviceListener.onGroupAddMembers(eua);
		} else if (BACmdCode.NTE_GROUP_ERA.equals(opt)) {
			BAResponseNTE_GROUP_ERA era = new BAResponseNTE_GROUP_ERA(response);
			BADataHelper.removeGroupMembers(context, groupOf(era.getGroupID()), era.getUserIDs());
			serviceListener.onGroupRemoveMembers(era);
		} else if (BACmdCode.NTE_GROUP_EGT.equals(opt)) {
			BAResponseNTE_GROUP_EGT egt = new BAResponseNTE_GROUP_EGT(response);
			setOwner(egt.getGroupID(), egt.getOwnerID());
			serviceListener.onGroupChangeOwner(egt);
		} else if (BACmdCode.NTYTYPE_GROUP_NRO.equals(opt)) {
			BAResponseNTE_GROUP_NRO nro = new BAResponseNTE_GROUP_NRO(response);
			setManagers(nro.getGroupID(), nro.getUserIDs(), nro.isSetMgr());
			serviceListener.onGroupChangeManagers(nro);
		} else if (BACmdCode.NTE_GROUP_EGM.equals(opt)) {
			BAResponseNTE_GROUP_EGM egm = new BAResponseNTE_GROUP_EGM(response);
			BAGroup group = BADataHelper.getGroupByID(context, egm.getGroup().getID());
			// An unstored group is not created from this notice, but the listener is still told.
			if (group != null) {
				// EGM carries only these fields; the rest stays as stored.
				group.setName(egm.getGroup().getName());
				group.setDesc(egm.getGroup().getDesc());
				group.setPic(egm.getGroup().getPic());
				group.setNote(egm.getGroup().getNote());
				group.setFlag(egm.getGroup().getFlag());
				BADataHelper.updateGroupInfo(context, group);
			}
			serviceListener.onGroupInfoUpdated(egm);
		} else if (BACmdCode.NTYTYPE_GROUP_NNC.equals(opt)) {
			serviceListener.onReceiveGroupNotice(new BAResponseNTE_GROUP_NNC(response));
		}
	}

	private Object kept(BAResponse response) {
		// Removing while reading means each kept value is used once; the result is null when
		// nothing was kept under that order number.
		return pending.remove(response.getHead().getCmdOrder());
	}

	private void saveGroup(BAGroup group) {
		// Inserts a group not yet stored under its ID, and otherwise overwrites the stored row.
		if (BADataHelper.getGroupByID(context, group.getID()) == null) {
			BADataHelper.insertGroup(context, group);
		} else {
			BADataHelper.updateGroupInfo(context, group);
		}
	}

	private void setOwner(String groupID, String ownerID) {
		BAUser owner = BADataHelper.getUserByID(context, ownerID);
		ContentValues cv = new ContentValues();
		cv.put("OWNERID", ownerID);
		// OWNERNAME is set to null when the owner is not among the local users. Both columns
		// change in one update of the row whose _id is the group ID; with no such row, nothing
		// changes.
		cv.put("OWNERNAME", owner == null ? null : owner.getName());
		String[] args = new String[]{groupID};
		context.getContentResolver().update(BAProvider.Groups.CONTENT_URI, cv, "_id=?", args);
	}

	private void setManagers(String groupID, List<String> userIDs, boolean isManager) {
		for (String userID : userIDs) {
			// ExtData holds "1" for a manager and "0" otherwise, one update per user.
			setMember(groupID, userID, "ExtData", isManager ? "1" : "0");
		}
	}

	/**
	 * Writes one column of a member's Relation row.
	 */
	private void setMember(String groupID, String userID, String column, String value) {
		ContentValues cv = new ContentValues();
		cv.put(column, value);
		String where = "PARENTID=? and TYPE=? and USERID=?";
		String[] args = new String[]{groupID, BARelation.TYPE_GROUP, userID};
		// Only existing rows are updated: a member with no Relation row under this group gets no
		// new row.
		context.getContentResolver().update(BAProvider.Relation.CONTENT_URI, cv, where, args);
	}

	/**
	 * The stored group, or one with only the ID when it is not stored.
	 */
	private BAGroup groupOf(String groupID) {
		BAGroup group = BADataHelper.getGroupByID(context, groupID);
		if (group == null) {
			group = new BAGroup();
			group.setID(groupID);
		}
		return group;
	}

	private String getGroupName(String groupID) {
		BAGroup group = BADataHelper.getGroupByID(context, groupID);
		// Yields "" both for an unstored group and for a stored group whose name is null.
		return group == null || group.getName() == null ? "" : group.getName();
	}

	/**
	 * Users from the local database; an unknown ID becomes a user with that ID alone. An empty
	 * ssid is the login's.
	 */
	private List<BAUser> toUsers(List<String> userIDs) {
		List<BAUser> users = new ArrayList<BAUser>();
		for (String id : userIDs) {
			BAUser user = BADataHelper.getUserByID(context, id);
			if (user == null) {
				user = new BAUser();
				user.setID(id);
			}
			// For example, a stored user with an empty ssid and an unknown ID both leave here with
			// the login's ssid, while a stored non-empty ssid is kept.
			if (TextUtils.isEmpty(user.getSsid())) {
				user.setSsid(mySsid());
			}
			users.add(user);
		}
		return users;
	}

	private static List<String> toIDs(List<BAUser> users) {
		List<String> ids = new ArrayList<String>();
		// A null list gives an empty list, so an absent creator user list adds no members.
		if (users != null) {
			for (BAUser user : users) {
				ids.add(user.getID());
			}
		}
		return ids;
	}

	private static String myID() {
		// The value is read through the client singleton on each call, so it follows the current
		// login.
		return BAIMClient.getInstance().getLoginManager().getLoginInfo().getUserID();
	}

	private static String mySsid() {
		return BAIMClient.getInstance().getLoginManager().getLoginInfo().getSSID();
	}
}
