package com.bellelin.basdk.interfaces;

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
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_NRO;
import com.bellelin.basdk.data.BAUserStatus;

/**
 * Everything the managers report to the service. Each callback becomes the BAActions broadcast
 * named beside it.
 */
public interface BIServiceListener extends BILoginListener, BIMsgListener, BIGMsgListener,
		BIRevokeMsg, BIFriend, BIOrganization, BISelfData {

	/** ACTION_ON_USER_STATUS_CHANGED */
	void onUserStatusChanged(BAUserStatus userStatus);

	// 讨论组: answers to this user's own requests. They are called on success and on failure;
	// isCorrect() and errCode of the response tell which. The local database is written only on
	// success, before the call.

	/** GLT 400, ACTION_GET_ALL_GROUPS_DONE; the Groups table now holds exactly getGroupList(). */
	void onGetAllGroups(BAResponseGLT glt);

	/** GCT 401, ACTION_ON_CREATE_GROUP_OK; getGroup() is the new group. */
	void onCreateGroup(BAResponseGCT gct);

	/** GLU 416, ACTION_ON_GET_GROUP_MEMBERS; the group's member rows are now getRelationList(). */
	void onGetGroupMembers(BAResponseGLU glu);

	/** GIU 417, ACTION_ON_ADD_MEMBERS */
	void onAddMembers(BAResponseGIU giu);

	/** GRU 418, ACTION_ON_DELETE_MEMBERS */
	void onDeleteMembers(BAResponseGRU gru);

	/** GUO 407, ACTION_ON_CHANGE_OWNER */
	void onChangeOwner(BAResponseGUO guo);

	/** GMF 403, ACTION_ON_RENAME_GROUP */
	void onRenameGroup(BAResponseGMF gmf);

	/** GST 406, ACTION_ON_UPDATE_GROUP_INFOS */
	void onUpdateGroupInfos(BAResponseGST gst);

	/** GET 402, ACTION_ON_EXIT_GROUP; the group is gone from the local database. */
	void onExitGroup(BAResponseGET get);

	/** GDT 404, ACTION_ON_DELETE_GROUP; the group is gone from the local database. */
	void onDeleteGroup(BAResponseGDT gdt);

	/** GSM 409, ACTION_ON_SETGROUPMANAGER_OK with EXTRA_KEY_IS_MANAGER = isAdmin(). */
	void onSetGroupManager(BAResponseGSM gsm);

	/** GSMN 456, ACTION_ON_SETGROUPNICKNAME_OK with EXTRA_KEY_USER_NICKNAME. */
	void onSetGroupNickName(BAResponseGSMN gsmn);

	/** GGMF 412, ACTION_GET_SHIELD with EXTRA_KEY_SHIELD_LIST = getShieldList(). */
	void onGetShieldList(BAResponseGGMF ggmf);

	// 讨论组通知 (803, by param 0), each already acked and written to the local database.

	/** EGC (added to a new group) and NUA (added to an existing group), ACTION_ON_JOIN_GROUP. */
	void onJoinGroup(BAResponseNTE_GROUP_EGC egc);

	/** EGF (group deleted) and NRA (removed from the group), ACTION_ON_EXITED_GROUP. */
	void onExitedGroup(BAResponseNTE_GROUP_EGF egf);

	/** EUA, others were added: ACTION_ON_GROUP_ADD_MEMBERS */
	void onGroupAddMembers(BAResponseNTE_GROUP_EUA eua);

	/** ERA, others were removed or left: ACTION_ON_GROUP_REMOVE_MEMBERS */
	void onGroupRemoveMembers(BAResponseNTE_GROUP_ERA era);

	/** EGT, ACTION_ON_GROUP_CHANGE_OWNER */
	void onGroupChangeOwner(BAResponseNTE_GROUP_EGT egt);

	/** NRO, ACTION_ON_GROUP_CHANGE_MANAGERS with EXTRA_KEY_IS_SET_MGR = isSetMgr(). */
	void onGroupChangeManagers(BAResponseNTE_GROUP_NRO nro);

	/** EGM, name or details changed: ACTION_ON_GROUP_INFO_UPDATED */
	void onGroupInfoUpdated(BAResponseNTE_GROUP_EGM egm);

	/** NNC, a group announcement: ACTION_ON_RECEIVE_GROUP_NOTICE */
	void onReceiveGroupNotice(BAResponseNTE_GROUP_NNC nnc);
}
