/*
 * Organization callbacks, one per response type: the whole organization (NTE_GAO), children (GOM),
 * one by ID (GOI), all users (NTE_GOUI), user infos (GUI) and the app list.
 */
package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.response.BAResponseGOI;
import com.bellelin.basdk.cmd.response.BAResponseGOM;
import com.bellelin.basdk.cmd.response.BAResponseGUI;
import com.bellelin.basdk.cmd.response.BAResponseGetApp;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GAO;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GOUI;

/**
 * 组织架构, 用户信息, 应用列表
 */
public interface BIOrganization {
	void onGetEntireOrg(BAResponseNTE_GAO organization);

	void onGetChildren(BAResponseGOM response);

	void onGetOrgByID(BAResponseGOI gOIResponse);

	void onGetAllOrgUsers(BAResponseNTE_GOUI gOUIResponse);

	void onFetchUserInfos(BAResponseGUI gUIResponse);

	void onGetAppList(BAResponseGetApp getApp);
}
