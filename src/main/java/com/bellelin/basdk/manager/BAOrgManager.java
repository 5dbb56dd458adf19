/*
 * Keeps the local organization directory in step with the server and answers directory queries.
 * Request methods build parameter objects and send their commands; process routes each result by
 * command code to the matching callback, which stores data where needed and forwards it to the
 * service listener. The large full-org and all-users notifications are parsed and stored on one
 * background thread, one after another in arrival order. Sync IDs are kept per SSID and user in
 * BASyncIDDB, type 1 for organizations and type 2 for users. They are sent with requests and
 * advanced after a successful store.
 */
package com.bellelin.basdk.manager;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bellelin.basdk.BAIM;
import com.bellelin.basdk.client.BAIMClient;
import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestGAO;
import com.bellelin.basdk.cmd.request.BARequestGOI;
import com.bellelin.basdk.cmd.request.BARequestGOM;
import com.bellelin.basdk.cmd.request.BARequestGOUI;
import com.bellelin.basdk.cmd.request.BARequestGUI;
import com.bellelin.basdk.cmd.request.BARequestGetAppList;
import com.bellelin.basdk.cmd.request.param.BAParamsGAO;
import com.bellelin.basdk.cmd.request.param.BAParamsGOI;
import com.bellelin.basdk.cmd.request.param.BAParamsGOM;
import com.bellelin.basdk.cmd.request.param.BAParamsGOUI;
import com.bellelin.basdk.cmd.request.param.BAParamsGUI;
import com.bellelin.basdk.cmd.request.param.BAParamsGetAppList;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseGOI;
import com.bellelin.basdk.cmd.response.BAResponseGOM;
import com.bellelin.basdk.cmd.response.BAResponseGUI;
import com.bellelin.basdk.cmd.response.BAResponseGetApp;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GAO;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GOUI;
import com.bellelin.basdk.data.BAApp;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.databases.BASyncIDDB;
import com.bellelin.basdk.interfaces.BIOrganization;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BAOrgManager extends BABaseManager implements BIOrganization {
    public static final String TAG = "BAOrgManager";
    /**
     * Set by getEntireOrg on the caller's thread and cleared by onGetEntireOrg on the background
     * thread; volatile makes the change visible to isUpdatingOrg callers on other threads.
     */
    private volatile boolean isUpdatingOrg;// 标记通讯录是否正在更新
    /**
     * Only the NTE_GAO and NTE_GOUI stores run here, and a single thread keeps them in arrival
     * order, so an org batch and a users batch are never written at the same time.
     */
    private ExecutorService singleTreadPool;

    public BAOrgManager(BIServiceListener serviceListener, Context context) {
        super(serviceListener, context);
        singleTreadPool = Executors.newSingleThreadExecutor();
    }

    public boolean isUpdatingOrg() {
        return isUpdatingOrg;
    }

    /**
     * 获得完整组织机构
     */
    public void getEntireOrg() {
        // Set before sending and cleared once the full-org notification has been stored, whether
        // or not the store succeeded.
        isUpdatingOrg = true;
        String ssid = BAIMClient.getInstance().getLoginInfo().getSSID();
        String userID = BAIMClient.getInstance().getLoginInfo().getUserID();
        BAParamsGAO param = new BAParamsGAO();
        param.setnFlag("0");
        // Sends the stored organization sync ID (type 1) together with every organization ID
        // already in the local database.
        param.setSyncID(BASyncIDDB.getInstance().getSyncIDByType(ssid,
                userID, 1));
        param.setGroupIDs(BADataHelper.getAllOrgIDs(context));
        BARequestGAO gao = new BARequestGAO(param);
        sendRequest(gao);
    }

    public void reset() {
    }

    public void exit() {
        reset();
    }

    /**
     * 从单位或部门ID获得下级组织机构
     *
     * @param orgID 组织ID
     * @param ssid  域名
     */
    public void getChildrenByOrgID(String orgID, String ssid) {
        // The answer arrives as a GOM response, which process passes to onGetChildren unchanged.
        BAParamsGOM parm = new BAParamsGOM();
        parm.setFlag("0"); // flag == 0
        parm.setParentID(orgID); // the parent ID
        parm.setSsid(ssid);
        BARequestGOM gom = new BARequestGOM(parm);
        sendRequest(gom);
    }

    /**
     * 按照ID请求组织（单位或部门）
     *
     * @param orgID 组织ID
     * @param ssid  域名
     */
    public void getOrgByID(String orgID, String ssid) {
        // Answered by a GOI response that process hands to onGetOrgByID.
        BAParamsGOI param = new BAParamsGOI();
        param.setOrgID(orgID);
        param.setSsid(ssid);
        BARequestGOI goi = new BARequestGOI(param);
        sendRequest(goi);
    }

    /**
     * 获取通道信息机构所有用户
     *
     * @param orgType 组织机构类型
     * @param synicid 同步ID
     */
    public void getOrgAllUserInfo(String orgType, String synicid) {
        // The notification answering this is stored by onGetAllOrgUsers; a sync ID of "0" is what
        // onGetEntireOrg passes when it asks for every user afresh.
        BAParamsGOUI param = new BAParamsGOUI();
        param.setOrgType(orgType);
        param.setFlag("0");
        param.setSyncid(synicid);
        BARequestGOUI goui = new BARequestGOUI(param);
        sendRequest(goui);
    }

    /**
     * 获取单个用户信息
     *
     * @param userID
     * @param infoS
     */
    public void fetchUserInfos(String userID, String infoS) {
        // The reply is a GUI response, and onFetchUserInfos writes its info map into the user's
        // row.
        BAParamsGUI parm = new BAParamsGUI();
        parm.setUserID(userID);
        parm.setInfos(infoS);
        BARequestGUI gui = new BARequestGUI(parm);
        sendRequest(gui);
    }

    /***
     * 获取AppList
     */
    public void getAppList() {

        // Sent with default parameters; onGetAppList handles the reply.
        BAParamsGetAppList parm = new BAParamsGetAppList();

        BARequestGetAppList ga = new BARequestGetAppList(parm);

        sendRequest(ga);

    }

    @Override
    public boolean process(BABaseCommand command) {

        if (command instanceof BAResponse) {
            BAResponse response = (BAResponse) command;
            short cmdCode = response.getCmdCode();
            switch (cmdCode) {
                case BACmdCode.CMD_NTE_GAO:
                    // Parsing and storing run on the background thread, so process returns true at
                    // once; response can be captured by the anonymous class because it is never
                    // reassigned.
                    singleTreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            BAResponseNTE_GAO gao = new BAResponseNTE_GAO(
                                    response);
                            onGetEntireOrg(gao);
                        }
                    });
                    return true;
                case BACmdCode.CMD_NTE_GOUI:
                    singleTreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            BAResponseNTE_GOUI goui = new BAResponseNTE_GOUI(
                                    response);
                            onGetAllOrgUsers(goui);
                        }
                    });
                    return true;
                // GUI and app-list responses are handled on the calling thread, and their break
                // leads to the final return false rather than true.
                case BACmdCode.CMD_GUI:
                    BAResponseGUI gui = new BAResponseGUI(response);
                    onFetchUserInfos(gui);
                    break;
                case BACmdCode.CMD_GOM:
                    BAResponseGOM gom = new BAResponseGOM(response);
                    onGetChildren(gom);
                    return true;
                case BACmdCode.CMD_GOI:
                    BAResponseGOI goi = new BAResponseGOI(response);
                    onGetOrgByID(goi);
                    return true;
                // Direct GOUI and GAO replies are consumed with no action; the data itself comes
                // in the NTE_GOUI and NTE_GAO notifications.
                case BACmdCode.CMD_GOUI:
                    return true;
                case BACmdCode.CMD_GET_APP:
                    BAResponseGetApp getApp = new BAResponseGetApp(
                            response);
                    onGetAppList(getApp);
                    break;
                case BACmdCode.CMD_GAO:
                    return true;
            }
        } else if (command instanceof BARequest) {
            // Requests handed back with these codes are absorbed without any callback.
            BARequest request = (BARequest) command;
            short cmdCode = request.getCmdCode();
            switch (cmdCode) {
                case BACmdCode.CMD_GOM:
                    return true;
                case BACmdCode.CMD_GAO:
                    return true;
                case BACmdCode.CMD_GOUI:
                    return true;
                case BACmdCode.CMD_GOI:
                    return true;
            }
        }
        return false;
    }

    /**
     * 登录后获取用户组完整数据
     */
    @Override
    public void onGetEntireOrg(BAResponseNTE_GAO organization) {

        BALog.e(TAG,
                "start--------------------------------------- onGetEntireOrg ---");
        String ssid = BAIMClient.getInstance().getLoginInfo().getSSID();
        String userID = BAIMClient.getInstance().getLoginInfo().getUserID();
        try {
            // Steps run in order: the notification's provider operations, organization rows, the
            // fixed administrator users, user rows, relations and, last, the new type-1 sync ID.
            // An exception at any step skips the rest, so the old sync ID stays and the next
            // getEntireOrg sends it again.
            context.getContentResolver().applyBatch(
                    BAProvider.AUTHORITY, organization.getOps());
            new BADataHelper(context);
            BADataHelper.insertInfo(BAProvider.Organize.Table_Name,
                    organization.getOrgList());
            addManagerToUser();
            BADataHelper.insertInfo(BAProvider.User.Table_Name,
                    organization.getUserList());
            BADataHelper.insertInfo(BAProvider.Relation.Table_Name,
                    organization.getRelationList());
            BASyncIDDB.getInstance().updateSyncIDByType(ssid, userID,
                    1, organization.getSyncID());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Cleared even after a failed store, so the updating flag cannot stay set.
        isUpdatingOrg = false;
        // Flag "1" resets the user sync ID to "0" and asks for all users; any other flag sends the
        // stored type-2 sync ID, so only changes are requested. Either way, the listener is told
        // before those users arrive.
        if ("1".equals(organization.getFlag())) {
            BASyncIDDB.getInstance().updateSyncIDByType(ssid, userID,
                    2, "0");
            getOrgAllUserInfo("0", "0");
        } else {
            getOrgAllUserInfo(
                    "0",
                    BASyncIDDB.getInstance().getSyncIDByType(ssid, userID,
                            2));
        }

        BALog.e(TAG,
                "end--------------------------------------- onGetEntireOrg ---");
        serviceListener.onGetEntireOrg(organization);
    }

    /**
     * 本地创建管理人员DB
     */
    private void addManagerToUser() {
        // Four fixed entries keyed "1" to "4", each paired with a fixed name, are stored as users
        // under the current SSID.
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("1", "\u7cfb\u7edf\u7ba1\u7406\u5458");
        m.put("2", "\u5b89\u5168\u7ba1\u7406\u5458");
        m.put("3", "\u5ba1\u8ba1\u7ba1\u7406\u5458");
        m.put("4", "\u8d85\u7ea7\u7ba1\u7406\u5458");
        Iterator<Entry<String, String>> iterator = m.entrySet().iterator();
        BAUser user = null;
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            user = new BAUser();
            user.setID(entry.getKey());
            user.setName(entry.getValue());
            String ssid = BAIMClient.getInstance().getLoginInfo().getSSID();
            user.setSsid(ssid);
            // Inserted only when no user with that ID exists, so repeated full syncs add no
            // duplicates; HashMap order does not matter because each entry is handled on its own.
            if (BADataHelper.getUserByID(context, entry.getKey()) == null) {
                BADataHelper.insertUserInfo(context, user);
            }
        }
    }

    /**
     * 根据父 ID和SSID 从服务器获取 单位和部门
     *
     * @param response
     */
    @Override
    public void onGetChildren(BAResponseGOM response) {
        serviceListener.onGetChildren(response);
    }

    /**
     * 根据ID从服务器获取 单位和部门
     */
    @Override
    public void onGetOrgByID(BAResponseGOI gOIResponse) {
        serviceListener.onGetOrgByID(gOIResponse);
    }

    /**
     * 获取组织所有用户数据
     */
    @Override
    public void onGetAllOrgUsers(BAResponseNTE_GOUI gOUIResponse) {
        // SSID and user ID key the type-2 sync ID saved at the end.
        String ssid = BAIMClient.getInstance().getLoginInfo().getSSID();
        String userID = BAIMClient.getInstance().getLoginInfo().getUserID();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ContentValues values = null;
        String where = null;
        String[] argWhere = null;
        boolean isExist = false;
        ArrayList<ContentValues> list = new ArrayList<ContentValues>();
        // Each user becomes one ContentValues row keyed by _id, with SAASID taken from the current
        // login's SSID rather than from the server data.
        for (BAUser contact : gOUIResponse.getUserList()) {
            // Records whether the logged-in user is among the returned users.
            if (contact.getID().equals(BAIM.getInstance().getLoginInfo().getUserID())) {
                isExist = true;
            }
            values = new ContentValues();
            contact.setSsid(ssid);
            values.put("SEX", contact.getSex());
            values.put("PIC", contact.getPic());
            values.put("JOB", contact.getJob());
            values.put("DEP", contact.getDepartment());
            values.put("NAME", contact.getName());
            values.put("NOTE", contact.getNote());
            values.put("EMAIL", contact.getEmail());
            values.put("LOGIN", contact.getLogin());
            values.put("STATUS", contact.getStatus());
            values.put("NAMESP", contact.getNameSP());
            values.put("MOBILE", contact.getMobile());
            values.put("OPHONE", contact.getOPhone());
            values.put("SAASID", contact.getSsid());
            values.put("BIRTHDAY", contact.getBirthday());
            values.put("NAMEALLSP", contact.getNameAllSP());
            values.put("JOBNUMBER", contact.getJobNum());
            values.put("ROOMNUMBER", contact.getRoomNum());
            values.put("SHORTNUMBER", contact.getShortNum());
            values.put("USERSTATUS",
                    contact.getUserStatus());
            values.put("LEVEL", contact.getLevel());
            values.put("_id", contact.getID());
            where = "_id=?";
            argWhere = new String[]{contact.getID()};
            list.add(values);
        }
        new BADataHelper(context);
        // All rows go to the user table in a single insertInfo call after the loop.
        BADataHelper.insertInfo(BAProvider.User.Table_Name, list);
        // When the logged-in user was missing, its full info is requested, and onFetchUserInfos
        // upserts the GUI reply.
        if (!isExist) {
            fetchUserInfos(BAIM.getInstance().getLoginInfo().getUserID(),
                    BAUser.TAG_ALL_INFOS);
        }
        try {
            // The type-2 sync ID is saved only if applyBatch returns without an exception, so a
            // failure leaves the previous ID for the next request.
            context.getContentResolver().applyBatch(
                    BAProvider.AUTHORITY, ops);
            // 组织所有用户请求到了进行保存
            BASyncIDDB.getInstance().updateSyncIDByType(ssid, userID,
                    2,
                    gOUIResponse.getSyncId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        serviceListener.onGetAllOrgUsers(gOUIResponse);
    }

    /**
     * 获得详细用户
     *
     * @param gUIResponse
     */
    @Override
    public void onFetchUserInfos(BAResponseGUI gUIResponse) {
        // An incorrect response is dropped without telling the listener.
        if (!gUIResponse.isCorrect()) {
            return;
        }

        Map<String, String> map = gUIResponse.getInfosMap(); // 获取通道用户信息
        ContentValues values = new ContentValues();
        Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) { // 遍历获取通道信息的map
            Entry<String, String> entry = iterator.next();
            // 如果entry.getKey()存在值并且值 与数据库中的字段相同，则put对应的value值到ContentValues中
            String columnName = BAUser.TAG2DB_MAP.get(entry.getKey());
            if (!TextUtils.isEmpty(columnName)) {
                values.put(columnName, entry.getValue());
            }
        }
        // 判断数据库中该用户是否存在，存在则做更新操作，不存在则做为新用户插入数据
        String where = "_id=?";
        String[] args = new String[]{gUIResponse.getUserID()};
        Cursor cursor = context.getContentResolver().query(
                BAProvider.User.CONTENT_URI,
                BAProvider.User.Projection, where, args, null);
        boolean exist = false;
        // An upsert by _id: update when a row exists, otherwise insert it under the user's ID.
        if (cursor != null && cursor.getCount() != 0) {
            exist = true;
        }
        // The cursor only answers whether the row exists, and it is closed before the write.
        if (cursor != null) {
            cursor.close();
        }
        if (exist) {
            context.getContentResolver().update(BAProvider.User.CONTENT_URI,
                    values, where,
                    args);
        } else {
            // _id is added only for an insert; for an update, the where clause already pins the
            // row.
            values.put("_id", gUIResponse.getUserID());
            context.getContentResolver().insert(BAProvider.User.CONTENT_URI,
                    values);
        }

        // The listener is told after the row is written, so it can read the updated user.
        serviceListener.onFetchUserInfos(gUIResponse);
    }

    @Override
    public void onGetAppList(BAResponseGetApp getApp) {
        // Each parsed app is stored with insertApp before the listener is notified; an empty list
        // only triggers the notification.
        List<BAApp> apps = BAResponseGetApp.parseXml(getApp
                .getContent());
        for (int i = 0; i < apps.size(); i++) {
            BAApp item = apps.get(i);
            BADataHelper.insertApp(context, item);
        }
        serviceListener.onGetAppList(getApp);
    }

}
