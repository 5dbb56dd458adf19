package com.bellelin.basdk.cmd.response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 监听服务端发来将群主转让信息的协议包
 */
public class BAResponseNTE_GROUP_NRO extends BAResponseBaseNte {

	private String groupID;// 群组id
	private boolean isSetMgr;// true 增加 false移除
	private List<String> userIDs;

	private static final String Users = "Users";

	public BAResponseNTE_GROUP_NRO(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		// A fresh list is built on every parse, so the list from an earlier parse is never
		// appended to.
		userIDs = new ArrayList<String>();
		groupID = res.getParam(1);
		// 将相关人员的id 保存在userIDs
		final String users = res.getProp(Users);
		// Only the exact value "1" counts as true; any other value, such as "0", counts as false.
		isSetMgr = res.getParam(3).equals("1");
		// Users are joined by '|'. For "a|b|c" the list is [a, b, c], and an empty string gives an
		// empty list.
		if (!users.isEmpty()) {
			userIDs.addAll(Arrays.asList(users.split("\\|")));
		}
	}

	public String getGroupID() {
		return groupID;
	}

	public List<String> getUserIDs() {
		return userIDs;
	}

	public boolean isSetMgr() {
		return isSetMgr;
	}
}
