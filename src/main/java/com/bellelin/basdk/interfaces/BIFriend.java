/*
 * Gives one callback per friend-related server response, each taking the response class for that
 * command, so the argument type, not the method name, tells which command arrived. The
 * BAResponseNF_ types go to the invitation-notice and grouping-notice callbacks. The other types
 * answer actions such as listing friends, managing groupings, inviting and deleting.
 */
package com.bellelin.basdk.interfaces;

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

/**
 * 好友, 好友分组, 邀请
 */
public interface BIFriend {
	void onGetAllFriends(BAResponseGUL gul);

	void onAddFriendToGrouping(BAResponseAUR aur);

	void onDeleteFriendFromGrouping(BAResponseRMU rmu);

	void onCreateFriendGrouping(BAResponseCGR cgr);

	void onRenameFriendGrouping(BAResponseRNG rng);

	void onDeleteFriendGrouping(BAResponseDLG dlg);

	/**
	 * Takes BAResponseNF_RIG even though its name is close to onDeleteFriendGrouping; the two
	 * callbacks receive different response types.
	 */
	void onDeleteFriendGroupingRIG(BAResponseNF_RIG rig);

	void onMoveFriendToOtherGrouping(BAResponseMVU mvu);

	void onInviteFriend(BAResponseIF inviteF);

	void onDeleteFriend(BAResponseDF df);

	void onInviteFriendNotice(BAResponseNF_NIVU nivu);

	void onAllowOrRefuseInvite(BAResponseAORF aorf);

	void onInviteFriendMDNotice(BAResponseNF_PIVU pivu);

	void onInviteFriendNIVR(BAResponseNF_NIVR nivr);

	void onInViteFriendNREM(BAResponseNF_NREM nrem);

	void onInviteFriendREM(BAResponseNF_REM rem);

	void onInviteFriendPIVR(BAResponseNF_PIVR pivr);

	/**
	 * NEG and REG arrive through the onNTF callbacks, while the other NF_ types use onInviteFriend
	 * names.
	 */
	void onNTFFriendGrouping(BAResponseNF_NEG neg);

	void onNTFRenameFriendGrouping(BAResponseNF_REG reg);
}
