/*
 * Reads a group move: the old and new group IDs come from named properties, and the affected user
 * IDs come from parameter 0 as a comma-separated list. On an error reply all three fields stay
 * null.
 */
package com.bellelin.basdk.cmd.response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BAResponseMVU extends ABSResponse {
	
	private static final String OldGroupID = "OldGroupID";
	private static final String NewGroupID = "NewGroupID";
	private String oldGroupID;
	private String newGroupID;
	private List<String> userIDs;

	public BAResponseMVU(BAResponse res) {
		super(res);
	}
	
	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return;
		}
		this.oldGroupID = res.getProp(OldGroupID);
		this.newGroupID = res.getProp(NewGroupID);
		String ids = res.getParam(0);
		this.userIDs = new ArrayList<>();
		// Wrapping the fixed-size Arrays.asList view in an ArrayList gives callers a list they can
		// add to; for example, "u1,u2," yields [u1, u2] because split drops trailing empty
		// strings.
		this.userIDs.addAll(Arrays.asList(ids.split(",")));
	}

	public String getNewGroupID() {
		return newGroupID;
	}

	public void setNewGroupID(String newGroupID) {
		this.newGroupID = newGroupID;
	}

	public String getOldGroupID() {
		return oldGroupID;
	}

	public void setOldGroupID(String oldGroupID) {
		this.oldGroupID = oldGroupID;
	}

	public List<String> getUserIDs() {
		return userIDs;
	}

	public void setUserIDs(List<String> userIDs) {
		this.userIDs = userIDs;
	}
}
