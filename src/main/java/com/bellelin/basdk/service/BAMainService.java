/*
 * Runs the IM client inside an Android service. onCreate initialises the client singleton with the
 * listener below, then the sync ID store, the config and two sound helpers. Callers reach the
 * client through the binder, whose methods hand each call to a manager and return straight away,
 * mostly with BAIM.NO_ERR. Results come back through listener callbacks, which mostly turn into
 * broadcasts limited to this app's package and sometimes also update the database or reset the
 * client. Incoming messages and call requests also play sounds unless sound is off or the chat
 * matches the one set by setDontRemind.
 */
package com.bellelin.basdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.bellelin.basdk.BAIM;
import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.client.BAIMClient;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestGSR;
import com.bellelin.basdk.cmd.request.BARequestSMR;
import com.bellelin.basdk.cmd.response.ABSResponse;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseAORF;
import com.bellelin.basdk.cmd.response.BAResponseAUR;
import com.bellelin.basdk.cmd.response.BAResponseCGR;
import com.bellelin.basdk.cmd.response.BAResponseDF;
import com.bellelin.basdk.cmd.response.BAResponseDLG;
import com.bellelin.basdk.cmd.response.BAResponseFUN;
import com.bellelin.basdk.cmd.response.BAResponseGCT;
import com.bellelin.basdk.cmd.response.BAResponseGDT;
import com.bellelin.basdk.cmd.response.BAResponseGET;
import com.bellelin.basdk.cmd.response.BAResponseGGMF;
import com.bellelin.basdk.cmd.response.BAResponseGIU;
import com.bellelin.basdk.cmd.response.BAResponseGLT;
import com.bellelin.basdk.cmd.response.BAResponseGLU;
import com.bellelin.basdk.cmd.response.BAResponseGMF;
import com.bellelin.basdk.cmd.response.BAResponseGMSG;
import com.bellelin.basdk.cmd.response.BAResponseGOI;
import com.bellelin.basdk.cmd.response.BAResponseGOM;
import com.bellelin.basdk.cmd.response.BAResponseGRM;
import com.bellelin.basdk.cmd.response.BAResponseGRU;
import com.bellelin.basdk.cmd.response.BAResponseGSM;
import com.bellelin.basdk.cmd.response.BAResponseGSMN;
import com.bellelin.basdk.cmd.response.BAResponseGSR;
import com.bellelin.basdk.cmd.response.BAResponseGST;
import com.bellelin.basdk.cmd.response.BAResponseGUI;
import com.bellelin.basdk.cmd.response.BAResponseGUL;
import com.bellelin.basdk.cmd.response.BAResponseGUO;
import com.bellelin.basdk.cmd.response.BAResponseGetApp;
import com.bellelin.basdk.cmd.response.BAResponseIF;
import com.bellelin.basdk.cmd.response.BAResponseLGN;
import com.bellelin.basdk.cmd.response.BAResponseMSG;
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
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_MEETING;
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_SREQ;
import com.bellelin.basdk.cmd.response.BAResponseNTE_AV_SRET;
import com.bellelin.basdk.cmd.response.BAResponseNTE_FUN;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GAO;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GOUI;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGC;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGF;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGM;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGT;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_ERA;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EUA;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_NNC;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_NRO;
import com.bellelin.basdk.cmd.response.BAResponseNTE_OPM;
import com.bellelin.basdk.cmd.response.BAResponsePWD;
import com.bellelin.basdk.cmd.response.BAResponseRCM;
import com.bellelin.basdk.cmd.response.BAResponseRMU;
import com.bellelin.basdk.cmd.response.BAResponseRNG;
import com.bellelin.basdk.cmd.response.BAResponseSMR;
import com.bellelin.basdk.config.BASDKConfig;
import com.bellelin.basdk.data.BAAVCmd;
import com.bellelin.basdk.data.BACollect;
import com.bellelin.basdk.data.BAFriendMsg;
import com.bellelin.basdk.data.BAGroup;
import com.bellelin.basdk.data.BAGroupCreator;
import com.bellelin.basdk.data.BAGroupMsg;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.data.BALoginParams;
import com.bellelin.basdk.data.BAMessage;
import com.bellelin.basdk.data.BANormalMsg;
import com.bellelin.basdk.data.BARevokeMsg;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.data.BAUserStatus;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BASyncIDDB;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.manager.BALoginManager;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BASoundHelper;
import com.bellelin.basdk.utilites.BAStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM 主服务: 持有 BAIMClient (管理器, 命令路由, socket), 通过 BAIMainService 接口为 BAIM 服务,
 * 并把管理器的回调转成 BAActions 广播.
 */
public class BAMainService extends Service {

    public static final String TAG = "BAMainService";

    /**
     * Plays message sounds; stopNoticAndRing replaces it rather than reusing it.
     */
    private BASoundHelper msgSound;
    /**
     * Built with the argument 1 and used only to ring for incoming audio and video call requests,
     * through playRound.
     */
    private BASoundHelper ringSound;

    // 不再提醒的会话 (个人或群 ID), null 表示没有
    private String dontRemindID;
    /**
     * true when dontRemindID names a one-to-one chat (normal messages and AV calls), false when it
     * names a group; remind compares it together with the ID.
     */
    private boolean dontRemindNormal;

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener field is set by its initializer when the service object is constructed, so
        // it is already non-null when the client gets it here.
        BAIMClient.getInstance().init(this, listener);
        BASyncIDDB.getInstance().init(this);
        BASDKConfig.getInstance().init(this);
        msgSound = new BASoundHelper(this);
        ringSound = new BASoundHelper(this, 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder instance, so all callers share one client and one
        // don't-remind setting.
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 被 BAServiceWakeReceiver 唤醒时保持运行
        return START_STICKY;
    }

    private void send(Intent intent) {
        // Setting the package limits delivery to receivers in this app, so other apps do not see
        // the message or login extras.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void send(String action) {
        send(new Intent(action));
    }

    private static BAIMClient client() {
        return BAIMClient.getInstance();
    }

    /**
     * Sound off always means no reminder. Otherwise only a chat that matches both the ID and the
     * kind is silent. For example, after setDontRemind("g1", false) a group message in g1 is
     * silent, but a normal message from a user "g1" still sounds because the kinds differ.
     */
    private boolean remind(String chatID, boolean isNormalMsg) {
        if (!BASDKConfig.getInstance().soundOpen()) {
            return false;
        }
        return dontRemindID == null || dontRemindNormal != isNormalMsg || !dontRemindID.equals(chatID);
    }

    /**
     * Incoming calls from another process run on binder threads. A NO_ERR return means only that
     * the request was handed on; its outcome arrives later as a broadcast.
     */
    private final BAIMainService.Stub binder = new BAIMainService.Stub() {

        @Override
        public BALoginInfo getLoginInfo() throws RemoteException {
            return client().getLoginInfo();
        }

        @Override
        public boolean isOnline() throws RemoteException {
            return client().getLoginManager().isOnline();
        }

        @Override
        public boolean isLogined() throws RemoteException {
            return client().getLoginManager().isLogined();
        }

        @Override
        public boolean isLogout() throws RemoteException {
            return client().getLoginManager().isLogout();
        }

        @Override
        public int login(BALoginParams params) throws RemoteException {
            // The params are stored in the login manager before connecting, so the login that
            // follows the connection can use them.
            BALoginManager loginManager = client().getLoginManager();
            loginManager.setLoginParams(params);
            // onLoginOK 从这里取回服务器, 端口, 账号, 密码和域
            BALoginInfo info = loginManager.getLoginInfo();
            info.setLoginServer(params.getServerIP());
            info.setLoginPort(params.getServerPort());
            info.setAccount(params.getAccount());
            info.setPassword(params.getPassword());
            info.setDomain(params.getDomainName());
            // Returns before the connection exists; a failed connection shows up as
            // ACTION_LOGIN_FAILED from onConnect, and a success later as ACTION_LOGIN_OK.
            client().connectServer(new BAServerInfo(params.getServerIP(), params.getServerPort()));
            return BAIM.NO_ERR;
        }

        @Override
        public int getMessageCode(String phoneNumber, String domain) throws RemoteException {
            client().getMsgManager().getMessageCode(phoneNumber, domain);
            return BAIM.NO_ERR;
        }

        @Override
        public int getEntireOrg() throws RemoteException {
            // The start broadcast is sent before the request, so receivers see it before
            // ACTION_GET_ENTIRE_ORG_DONE from onGetAllOrgUsers.
            send(BAActions.ACTION_ON_START_GET_ORG);
            client().getOrgManager().getEntireOrg();
            return BAIM.NO_ERR;
        }

        @Override
        public int getAllFriends() throws RemoteException {
            // 没有保存好友的同步 ID, 总是全量获取
            client().getFriendManager().getAllFriends(null);
            return BAIM.NO_ERR;
        }

        @Override
        public int inviteFriend(String guid, String userID, String userName, String groupID, String desc) throws RemoteException {
            client().getFriendManager().inviteFriend(guid, userID, userName, groupID, desc);
            return BAIM.NO_ERR;
        }

        @Override
        public int deleteFriend(String id, String name, String parentID) throws RemoteException {
            client().getFriendManager().deleteFriend(id, name, parentID);
            return BAIM.NO_ERR;
        }

        @Override
        public int allowOrRefuseInvite(BAFriendMsg msg) throws RemoteException {
            client().getFriendManager().allowOrRefuseInvite(msg);
            return BAIM.NO_ERR;
        }

        @Override
        public int fetchUserInfo(String userID, String fileds) throws RemoteException {
            client().getOrgManager().fetchUserInfos(userID, fileds);
            return BAIM.NO_ERR;
        }

        @Override
        public boolean isUpdatingOrg() throws RemoteException {
            return client().getOrgManager().isUpdatingOrg();
        }

        @Override
        public int getAllGroups() throws RemoteException {
            client().getGroupManager().getAllGroups();
            return BAIM.NO_ERR;
        }

        @Override
        public int fetchUserStatus(List<String> users) throws RemoteException {
            client().getStatusManager().fetchUserStatus(users);
            return BAIM.NO_ERR;
        }

        @Override
        public int getUserStatus(String userID) throws RemoteException {
            // Unlike most methods here, this one returns the stored status value itself rather
            // than a result code.
            return client().getStatusManager().getUserStatus(userID);
        }

        @Override
        public int sendMessage(String id) throws RemoteException {
            // The message must already be stored under this ID; an unknown ID returns
            // ERR_PARAM_ILLEGAL and sends nothing. sendGroupMessage and setGroupMsgRead follow the
            // same rule.
            BANormalMsg msg = BADataHelper.getNormalMsgByID(BAMainService.this, id);
            if (msg == null) {
                return BAIM.ERR_PARAM_ILLEGAL;
            }
            client().getMsgManager().sendMsg(msg);
            return BAIM.NO_ERR;
        }

        @Override
        public int forwardMsg(BAMessage msg, BAUser user) throws RemoteException {
            // Forwarding takes the message object itself, so nothing is looked up in the database
            // first.
            client().getMsgManager().forwardMsg(msg, user);
            return BAIM.NO_ERR;
        }

        @Override
        public int sendGroupMessage(String id) throws RemoteException {
            BAGroupMsg msg = BADataHelper.getGMsgByID(BAMainService.this, id);
            if (msg == null) {
                return BAIM.ERR_PARAM_ILLEGAL;
            }
            client().getMsgManager().sendGroupMsg(msg);
            return BAIM.NO_ERR;
        }

        @Override
        public int forwardGMsg(BAMessage msg, String gID) throws RemoteException {
            client().getMsgManager().forwardGMsg(msg, gID);
            return BAIM.NO_ERR;
        }

        @Override
        public int changeUserInfos(String userID, String infos) throws RemoteException {
            client().getSelfDataManager().changeSelfData(userID, infos);
            return BAIM.NO_ERR;
        }

        @Override
        public int fetchOfflineMsg() throws RemoteException {
            client().getMsgManager().fetchOfflineMsg();
            return BAIM.NO_ERR;
        }

        @Override
        public void stopNoticAndRing() throws RemoteException {
            // stopAll 会释放 SoundPool, 之后需要新的 helper
            msgSound.stopAll();
            ringSound.stopAll();
            // New helpers are made at once, so the next message or call can sound again.
            msgSound = new BASoundHelper(BAMainService.this);
            ringSound = new BASoundHelper(BAMainService.this, 1);
        }

        @Override
        public void updateSdkConfig() throws RemoteException {
            // 重新读取 BAIM 写入的配置 (reset 之后 init, 以免黑名单重复)
            BASDKConfig.getInstance().reset();
            BASDKConfig.getInstance().init(BAMainService.this);
        }

        @Override
        public int modifyPassword(String old, String New) throws RemoteException {
            client().getSelfDataManager().changeSelfPassword(old, New);
            return BAIM.NO_ERR;
        }

        @Override
        public int logout() throws RemoteException {
            // createCmd does nothing, so the request carries only the CMD_OUT code and no params.
            BARequest out = new BARequest() {
                @Override
                public void createCmd(Object params) {
                }
            };
            out.setCmdCode(BACmdCode.CMD_OUT);
            client().sendRequest(out);
            // 服务器的回复 (11) 到达时 onActiveLoginOut 结束会话
            client().getLoginManager().onLoginOut(false);
            return BAIM.NO_ERR;
        }

        @Override
        public int logoutOnNoResponse() throws RemoteException {
            // onLoginOut is skipped for a session already marked as logged out, so it is not
            // reported twice.
            if (!client().getLoginManager().isLogout()) {
                client().getLoginManager().onLoginOut(false);
            }
            // The client is reset whether or not the session was still logged in.
            client().reset();
            return BAIM.NO_ERR;
        }

        @Override
        public int setDontRemind(String ID, boolean isNormalMsg) throws RemoteException {
            // A null ID turns the don't-remind rule off, because remind then always sounds while
            // sound is on.
            dontRemindID = ID;
            dontRemindNormal = isNormalMsg;
            return BAIM.NO_ERR;
        }

        @Override
        public void createGroup(BAGroupCreator creator) throws RemoteException {
            // Returns nothing, so a caller gets no immediate code; the result comes only as
            // ACTION_ON_CREATE_GROUP_OK.
            client().getGroupManager().createGroup(creator);
        }

        @Override
        public int fetchGroupMembers(String gID) throws RemoteException {
            client().getGroupManager().fetchGroupMembers(gID);
            return BAIM.NO_ERR;
        }

        @Override
        public int addUsersToGroup(String gID, List<String> users) throws RemoteException {
            // IDs are turned into users by the group manager; addUserListToGroup takes ready users
            // instead.
            client().getGroupManager().addUsersToGroup(gID, users);
            return BAIM.NO_ERR;
        }

        @Override
        public int addUserListToGroup(String gID, List<BAUser> users) throws RemoteException {
            client().getGroupManager().addUserListToGroup(gID, users);
            return BAIM.NO_ERR;
        }

        @Override
        public int removeUsersFromGroup(String gID, List<String> users) throws RemoteException {
            client().getGroupManager().removeUsersFromGroup(gID, users);
            return BAIM.NO_ERR;
        }

        @Override
        public int removeUserListFromGroup(String gID, List<BAUser> users) throws RemoteException {
            client().getGroupManager().removeUserListFromGroup(gID, users);
            return BAIM.NO_ERR;
        }

        @Override
        public int changeOwner(String gID, String newOwner) throws RemoteException {
            client().getGroupManager().changeOwner(gID, newOwner);
            return BAIM.NO_ERR;
        }

        @Override
        public int changeOwnerWithUser(String gID, BAUser newOwner) throws RemoteException {
            client().getGroupManager().changeOwnerWithUser(gID, newOwner);
            return BAIM.NO_ERR;
        }

        @Override
        public int renameGroup(String gID, String newName) throws RemoteException {
            client().getGroupManager().renameGroup(gID, newName);
            return BAIM.NO_ERR;
        }

        @Override
        public int updateGroupInfos(BAGroup group) throws RemoteException {
            client().getGroupManager().updateGroupInfos(group);
            return BAIM.NO_ERR;
        }

        @Override
        public int exitGroup(String gID) throws RemoteException {
            client().getGroupManager().exitGroup(gID);
            return BAIM.NO_ERR;
        }

        @Override
        public int deleteGroup(String gID) throws RemoteException {
            client().getGroupManager().deleteGroup(gID);
            return BAIM.NO_ERR;
        }

        @Override
        public int setNormalMsgRead(BANormalMsg msg) throws RemoteException {
            client().getMsgManager().setNormalMsgRead(msg);
            return BAIM.NO_ERR;
        }

        @Override
        public int setGroupMsgRead(String id) throws RemoteException {
            BAGroupMsg msg = BADataHelper.getGMsgByID(BAMainService.this, id);
            if (msg == null) {
                return BAIM.ERR_PARAM_ILLEGAL;
            }
            client().getMsgManager().setGMsgRead(msg);
            return BAIM.NO_ERR;
        }

        @Override
        public int addFriendToGrouping(String gid, List<String> user_ids) throws RemoteException {
            client().getFriendManager().addFriendToGrouping(gid, user_ids);
            return BAIM.NO_ERR;
        }

        @Override
        public int deleteFriendFromGrouping(String gid, List<String> user_ids) throws RemoteException {
            client().getFriendManager().deleteFriendFromGrouping(gid, user_ids);
            return BAIM.NO_ERR;
        }

        @Override
        public int createFriendGrouping(String gName) throws RemoteException {
            client().getFriendManager().createFriendGrouping(gName);
            return BAIM.NO_ERR;
        }

        @Override
        public int renameFriendGrouping(String gid, String new_name) throws RemoteException {
            client().getFriendManager().renameFriendGrouping(gid, new_name);
            return BAIM.NO_ERR;
        }

        @Override
        public int deleteFriendGrouping(String gid) throws RemoteException {
            client().getFriendManager().deleteFriendGrouping(gid);
            return BAIM.NO_ERR;
        }

        @Override
        public int moveFiendToOtherGrouping(String src_gid, String des_gid, List<String> uids) throws RemoteException {
            client().getFriendManager().moveFiendToOtherGrouping(src_gid, des_gid, uids);
            return BAIM.NO_ERR;
        }

        @Override
        public int setGroupManager(String gid, List<String> uids, boolean manager) throws RemoteException {
            client().getGroupManager().setGroupManager(gid, uids, manager);
            return BAIM.NO_ERR;
        }

        @Override
        public int setGroupNickName(String gid, String uid, String name) throws RemoteException {
            client().getGroupManager().setGroupNickName(gid, uid, name);
            return BAIM.NO_ERR;
        }

        @Override
        public void sendAVRequest(BAAVCmd cmd) throws RemoteException {
            // Returns nothing, as does sendAVMeetingRequest; any reply comes through the AV
            // callbacks.
            client().getMsgManager().sendAVRequest(cmd);
        }

        @Override
        public int sendAVResponse(BAAVCmd cmd) throws RemoteException {
            client().getMsgManager().sendAVResponse(cmd);
            return BAIM.NO_ERR;
        }

        @Override
        public void sendAVMeetingRequest(BAAVCmd cmd) throws RemoteException {
            client().getMsgManager().sendAVMeetingRequest(cmd);
        }

        @Override
        public int revokeMsg(BARevokeMsg revokeMsg) throws RemoteException {
            client().getMsgManager().revokeMsg(revokeMsg);
            return BAIM.NO_ERR;
        }

        @Override
        public int collectMsg(BACollect collect) throws RemoteException {
            client().getMsgManager().collectMsg(collect);
            return BAIM.NO_ERR;
        }

        @Override
        public int getCollectMsgList() throws RemoteException {
            client().getMsgManager().getCollectList();
            return BAIM.NO_ERR;
        }

        @Override
        public int setGroupShield(String gid, int flag) throws RemoteException {
            // The shield flag is set through the message manager, while getShieldList reads the
            // list through the group manager.
            client().getMsgManager().setGMsgShield(gid, flag);
            return BAIM.NO_ERR;
        }

        @Override
        public int getShieldList(String gid) throws RemoteException {
            client().getGroupManager().getShieldList(gid);
            return BAIM.NO_ERR;
        }

        @Override
        public int deleteCollectMsg(String id) throws RemoteException {
            client().getMsgManager().deleteCollectMsg(id);
            return BAIM.NO_ERR;
        }

        @Override
        public int sendCustomCMD(int cmdCode, List<String> users, String mapProp, String data) throws RemoteException {
            // mapProp 是 BAIM 拼好的 "key,value;key,value;"
            Map<String, String> props = new HashMap<>();
            // Trailing empty strings are dropped by split, so "a,1;b,2;" gives the pairs "a,1" and
            // "b,2".
            for (String pair : mapProp.split(";")) {
                String[] kv = BAStringUtil.splitByFirstChar(pair, ",");
                // A pair for which splitByFirstChar returns null is skipped; with a repeated key,
                // the last value wins in the map.
                if (kv != null) {
                    props.put(kv[0], kv[1]);
                }
            }
            // The int code is narrowed to short: 70000 becomes 4464 after wrapping. A null user
            // list goes out as an empty list.
            client().getLoginManager().sendCustomCMD((short) cmdCode,
                    users == null ? new ArrayList<String>() : users, props, data);
            return BAIM.NO_ERR;
        }

        @Override
        public int getAppList() throws RemoteException {
            client().getOrgManager().getAppList();
            return BAIM.NO_ERR;
        }

        @Override
        public int autoLogin(String guid, String sassName, String password) throws RemoteException {
            client().getLoginManager().autoLogin(guid, sassName, password);
            return BAIM.NO_ERR;
        }

        @Override
        public int sendAV(String userId, String ssid, String platform, String body) throws RemoteException {
            client().getMsgManager().sendAV(userId, ssid, platform, body);
            return BAIM.NO_ERR;
        }
    };

    /**
     * Carries only the message ID, type and date; receivers read the rest of the message from the
     * database.
     */
    private static Intent msgIntent(String action, BAMessage msg) {
        Intent i = new Intent(action);
        i.putExtra(BAActions.EXTRA_KEY_MSG_ID, msg.getId());
        i.putExtra(BAActions.EXTRA_KEY_MSG_TYPE, msg.getType());
        i.putExtra(BAActions.EXTRA_KEY_MSG_DATE, msg.getDate(false));
        return i;
    }

    private static Intent groupingIntent(String action, String groupingID) {
        Intent i = new Intent(action);
        i.putExtra(BAActions.EXTRA_KEY_GROUPING_ID, groupingID);
        return i;
    }

    private static Intent friendIntent(String action, String userID) {
        Intent i = new Intent(action);
        i.putExtra(BAActions.EXTRA_KEY_FRIEND_ID, userID);
        return i;
    }

    /**
     * The error code extra is present only on a failed answer, so receivers test for it. The group
     * ID may be null, as for the full group list.
     */
    private static Intent groupIntent(String action, ABSResponse answer, String groupID) {
        Intent i = new Intent(action);
        i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, groupID);
        if (!answer.isCorrect()) {
            i.putExtra(BAActions.EXTRA_KEY_ERROR_CODE, answer.errCode);
        }
        return i;
    }

    /**
     * Used for both the add and the remove notice, since ERA is passed as its EUA supertype. The
     * lists are copied because the extra needs an ArrayList.
     */
    private static Intent membersIntent(String action, BAResponseNTE_GROUP_EUA eua) {
        Intent i = new Intent(action);
        i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, eua.getGroupID());
        i.putStringArrayListExtra(BAActions.EXTRA_KEY_USER_ID_LIST, new ArrayList<>(eua.getUserIDs()));
        i.putStringArrayListExtra(BAActions.EXTRA_KEY_USER_NAME_LIST, new ArrayList<>(eua.getUserNames()));
        return i;
    }

    /**
     * Receivers get IDs and flags as extras rather than response objects, except for AV commands,
     * collect lists, the app list and the shield list, which travel as extras themselves.
     */
    private final BIServiceListener listener = new BIServiceListener() {

        // ---- login ----

        @Override
        public void onConnect(boolean isTcpOpen) {
            // 连不上服务器时登录也就失败了
            if (!isTcpOpen) {
                // A successful connection sends nothing; success is reported only by onLoginOK.
                // LOGIN_TIME_OUT is used as the error code for a failed connection.
                Intent i = new Intent(BAActions.ACTION_LOGIN_FAILED);
                i.putExtra(BAActions.EXTRA_KEY_ERROR_CODE, BALoginInfo.LOGIN_TIME_OUT);
                send(i);
            }
        }

        @Override
        public void onLostConnection() {
            // Lost connection is always broadcast, but only a logged-in session starts
            // reconnecting.
            send(BAActions.ACTION_ON_LOST_CONNTECTION);
            BALoginManager loginManager = client().getLoginManager();
            // 已登录 (未注销) 的会话掉线后重连, 重连成功再次登录
            if (loginManager.isLogined()) {
                // The flag stays set until the next login succeeds, so onLoginOK can mark that
                // login as a relogin.
                loginManager.setReconnecting(true);
                send(BAActions.ACTION_ON_RECONNECTING_SERVER);
                client().reconnect();
            }
        }

        @Override
        public void onLoginOK(BAResponseLGN loginResponse) {
            BALoginManager loginManager = client().getLoginManager();
            Intent i = new Intent(BAActions.ACTION_LOGIN_OK);
            // The flag is read before it is cleared. A first login reports false; the login after
            // a reconnect reports true; the login after that reports false again.
            i.putExtra(BAActions.EXTRA_KEY_IS_RELOGIN, loginManager.isReconnecting());
            loginManager.setReconnecting(false);
            send(i);
        }

        @Override
        public void onLoginFailed(int errorCode, String mobile) {
            Intent i = new Intent(BAActions.ACTION_LOGIN_FAILED);
            i.putExtra(BAActions.EXTRA_KEY_ERROR_CODE, errorCode);
            // The mobile number from the failed login is passed through unchanged.
            i.putExtra(BAActions.EXTRA_KEY_MOBILE, mobile);
            send(i);
        }

        @Override
        public void onLoginOut(boolean isModifyPwd) {
            Intent i = new Intent(BAActions.ACTION_LOGOUT);
            // The flag passed in is sent under EXTRA_KEY_LOGOUT_IS_FORCE_OUT.
            i.putExtra(BAActions.EXTRA_KEY_LOGOUT_IS_FORCE_OUT, isModifyPwd);
            send(i);
        }

        @Override
        public void onSendCustomCMDOK(BAResponse response) {
            Intent i = new Intent(BAActions.ACTION_KEY_CUSTOM_CMD);
            // The status is widened to int for the extra.
            i.putExtra(BAActions.ACTION_CUSTOM_CMD_ERRCODE, (int) response.getHead().getCmdStatus());
            // getCmdParams/getAllProps hold the wire (encoded) form: getParam/getProp decode
            ArrayList<String> params = new ArrayList<>();
            for (int n = 0; n < response.getCmdParams().size(); n++) {
                params.add(response.getParam(n));
            }
            i.putStringArrayListExtra(BAActions.ACTION_CUSTOM_CMD_PARAMS, params);
            StringBuilder props = new StringBuilder();
            Bundle bundle = new Bundle();
            for (String key : response.getAllProps().keySet()) {
                // The props string has the same "key,value;" form that sendCustomCMD parses, so a
                // prop {a: 1} becomes "a,1;". Keys follow the map's iteration order.
                props.append(key).append(',').append(response.getProp(key)).append(';');
                bundle.putString(key, response.getProp(key));
            }
            i.putExtra(BAActions.ACTION_CUSTOM_CMD_PROPS, props.toString());
            // The same decoded props also go as a Bundle, so receivers need not parse the string.
            i.putExtra(BAActions.ACTION_CUSTOM_CMD_PROPS_BUNDLE, bundle);
            i.putExtra(BAActions.ACTION_CUSTOM_CMD_BODY, response.getContent());
            send(i);
        }

        @Override
        public void onActiveLoginOut() {
            // 服务器确认注销, 结束本地会话
            client().reset();
            // The client is reset before the broadcast, so receivers already see the session
            // ended.
            send(BAActions.ACTION_ACTIVE_LOGOUT);
        }

        @Override
        public void onAutoLoginOK() {
            send(BAActions.ACTION_AUTO_LOGIN);
        }

        @Override
        public void onForceOut(boolean isModifyPwd) {
            // As with the active logout, the reset comes before the broadcast.
            client().reset();
            Intent i = new Intent(BAActions.ACTION_FORCEOUT);
            i.putExtra(BAActions.EXTRA_KEY_LOGOUT_IS_FORCE_OUT, isModifyPwd);
            send(i);
        }

        // ---- messages ----

        @Override
        public void onReceived(BAResponseRCM rcm) {
            BANormalMsg msg = rcm.getMsg();
            send(msgIntent(BAActions.ACTION_MSG_RECEIVED, msg));
            // The sender's ID is checked as a normal chat, so only a don't-remind set for that
            // user with isNormalMsg true silences it.
            if (remind(msg.getFromID(), true)) {
                msgSound.play();
            }
        }

        @Override
        public void onReceived(BAResponseGRM grm) {
            BAGroupMsg msg = grm.getMsg();
            Intent i = msgIntent(BAActions.ACTION_GMSG_RECEIVED, msg);
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, msg.getGroupID());
            send(i);
            // Group messages are checked by group ID as the group kind, whoever sent them.
            if (remind(msg.getGroupID(), false)) {
                msgSound.play();
            }
        }

        // Acknowledgements and their failures, here and below, send no broadcast.
        @Override
        public void onReceiveAcked(BAResponseSMR smr) {
        }

        @Override
        public void onReceiveAcked(BAResponseGSR gsr) {
        }

        @Override
        public void onReceiveAckFailed(BARequestSMR smr) {
        }

        @Override
        public void onReceiveAckFailed(BARequestGSR gsr) {
        }

        @Override
        public void onAVCallReceived(BAResponseNTE_AV_SREQ AV_SREQ) {
            BAAVCmd cmd = AV_SREQ.getCmd();
            Intent i = new Intent(BAActions.ACTION_ON_AV_CALL_RECEIVED);
            i.putExtra(BAActions.EXTRA_KEY_AV_CALL_CMD, cmd);
            send(i);
            // 呼叫请求响铃, 直到 BAIM.stopNotic()
            if ((BAAVCmd.CMD_NAME_AUDIO_REQ.equals(cmd.getCmdName())
                    || BAAVCmd.CMD_NAME_VIDEO_REQ.equals(cmd.getCmdName()))
                    && remind(cmd.getSendID(), true)) {
                // Commands other than audio or video requests are broadcast without sound, and the
                // sender's ID is checked as a normal chat.
                ringSound.playRound();
            }
        }

        @Override
        public void onAVCallReplied(BAResponseNTE_AV_SRET AV_SRET) {
            Intent i = new Intent(BAActions.ACTION_ON_AV_CALL_REPLIED);
            i.putExtra(BAActions.EXTRA_KEY_AV_CALL_CMD, AV_SRET.getCmd());
            send(i);
        }

        @Override
        public void onAVMeetingReceived(BAResponseNTE_AV_MEETING av_meeting) {
            BAAVCmd cmd = av_meeting.getCmd();
            // A live meeting request gets its own action; any other command name goes out as an AV
            // meeting.
            Intent i = new Intent(BAAVCmd.CMD_NAME_LIVE_MEET_REQ.equals(cmd.getCmdName())
                    ? BAActions.ACTION_ON_LIVE_MEETING_RECEIVED : BAActions.ACTION_ON_AV_MEETING_RECEIVED);
            i.putExtra(BAActions.EXTRA_KEY_AV_CALL_CMD, cmd);
            send(i);
        }

        @Override
        public void onMsgRead(String msgID) {
            Intent i = new Intent(BAActions.ACTION_ON_MESSAGE_READ);
            i.putExtra(BAActions.EXTRA_KEY_MSG_ID, msgID);
            send(i);
        }

        @Override
        public void onSendOK(BAResponseMSG msg) {
            // The database gets the server's date and the send-OK status before the broadcast, so
            // receivers reading the message see the new state.
            BADataHelper.updateMsgDate(BAMainService.this, msg.getMsgID(), msg.getMsgDate(), BAMessage.MSG_STATUS_SENDOK);
            Intent i = new Intent(BAActions.ACTION_ON_MESSAGE_SEND_OK);
            i.putExtra(BAActions.EXTRA_KEY_MSG_ID, msg.getMsgID());
            i.putExtra(BAActions.EXTRA_KEY_MSG_DATE, msg.getMsgDate());
            send(i);
        }

        @Override
        public void onSendFailed(String msgID) {
            Intent i = new Intent(BAActions.ACTION_ON_MESSAGE_SEND_FAILED);
            i.putExtra(BAActions.EXTRA_KEY_MSG_ID, msgID);
            send(i);
        }

        @Override
        public void onSendAcked(BAResponseNTE_OPM opm) {
            Intent i = new Intent(BAActions.ACTION_ON_MESSAGE_SEND_ACKED);
            i.putExtra(BAActions.EXTRA_KEY_MSG_ID, opm.getMsgID());
            i.putExtra(BAActions.EXTRA_KEY_USER_ID, opm.getUserID());
            send(i);
        }

        @Override
        public void onGMsgRead(String groupID, String msgID) {
            Intent i = new Intent(BAActions.ACTION_ON_GMSG_READ);
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, groupID);
            i.putExtra(BAActions.EXTRA_KEY_MSG_ID, msgID);
            send(i);
        }

        @Override
        public void onGMsgSendFailed(String gMsgID) {
            Intent i = new Intent(BAActions.ACTION_ON_GMSG_SEND_FAILED);
            i.putExtra(BAActions.EXTRA_KEY_MSG_ID, gMsgID);
            send(i);
        }

        @Override
        public void onGMsgSendOK(BAResponseGMSG msg) {
            // As for normal messages, the group message row is updated before the broadcast.
            BADataHelper.updateGroupMsgDate(BAMainService.this, msg.getMsgID(), msg.getMsgDate(), BAMessage.MSG_STATUS_SENDOK);
            Intent i = new Intent(BAActions.ACTION_ON_GMSG_SEND_OK);
            i.putExtra(BAActions.EXTRA_KEY_MSG_ID, msg.getMsgID());
            i.putExtra(BAActions.EXTRA_KEY_MSG_DATE, msg.getMsgDate());
            send(i);
        }

        @Override
        public void onCollectOK(String id, long createDate) {
            Intent i = new Intent(BAActions.ACTION_ON_COLLECT_OK);
            i.putExtra(BAActions.EXTRA_KEY_COLLECT_ID, id);
            i.putExtra(BAActions.EXTRA_KEY_COLLECT_CREATE_DATE, createDate);
            send(i);
        }

        @Override
        public void onCollectFailed() {
            send(BAActions.ACTION_ON_COLLECT_FAILED);
        }

        @Override
        public void onGetCollectOK(ArrayList<BACollect> collects) {
            Bundle bundle = new Bundle();
            // The list goes inside a Bundle, which is then put in the intent under its own key.
            bundle.putParcelableArrayList(BAActions.EXTRA_KEY_COLLECT_LIST, collects);
            Intent i = new Intent(BAActions.ACTION_ON_GET_COLLECT_OK);
            i.putExtra(BAActions.EXTRA_KEY_COLLECT_BUNDLE, bundle);
            send(i);
        }

        @Override
        public void onGetCollectFailed() {
            send(BAActions.ACTION_ON_GET_COLLECT_FAILED);
        }

        @Override
        public void onDeleteCollectOK(int errCode) {
            Intent i = new Intent(BAActions.ACTION_ON_DELETE_COLLECT_OK);
            i.putExtra(BAActions.EXTRA_KEY_DELETE_COLLECT_ERRCODE, errCode);
            send(i);
        }

        @Override
        public void onGetMessageCodeOK(String domain, String phone, String code) {
            Intent i = new Intent(BAActions.ACTION_GET_MESSAGE_CODE_OK);
            // The domain is not put in the intent; only the code and the phone number are.
            i.putExtra(BAActions.EXTRA_KEY_GET_MESSAGE_CODE, code);
            i.putExtra(BAActions.EXTRA_KEY_MOBILE, phone);
            send(i);
        }

        @Override
        public void onGetMessageCodeFailed() {
            send(BAActions.ACTION_GET_MESSAGE_CODE_FAILED);
        }

        @Override
        public void onRevokeMsg(BAResponseNTE_FUN nte_fun) {
            Intent i = new Intent(BAActions.ACTION_ON_REVOKE_NOTICE);
            // The group ID comes from the revoked message and is added whatever its value.
            i.putExtra(BAActions.EXTRA_KEY_REVOKE_MSG_ID, nte_fun.getRevokeMsg().getMsgId());
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, nte_fun.getRevokeMsg().getGroupId());
            send(i);
        }

        @Override
        public void onRevokeMsgOk(BAResponseFUN fun) {
            Intent i = new Intent(BAActions.ACTION_ON_REVOKE_OK);
            // Both the status and the error code are sent, whatever their values.
            i.putExtra(BAActions.EXTRA_KEY_REVOKE_STATUS, fun.getStatus());
            i.putExtra(BAActions.ACTION_ON_REVOKE_ERRCODE, fun.errCode);
            send(i);
        }

        // ---- organisation, self data, status ----

        @Override
        public void onGetEntireOrg(BAResponseNTE_GAO organization) {
            // 机构已存, 用户随后由 onGetAllOrgUsers 到达
        }

        @Override
        public void onGetChildren(BAResponseGOM response) {
        }

        @Override
        public void onGetOrgByID(BAResponseGOI gOIResponse) {
        }

        @Override
        public void onGetAllOrgUsers(BAResponseNTE_GOUI gOUIResponse) {
            // 机构和全部用户都已入库, BAIM 据此加载自己的用户信息
            send(BAActions.ACTION_GET_ENTIRE_ORG_DONE);
        }

        @Override
        public void onFetchUserInfos(BAResponseGUI gUIResponse) {
            Intent i = new Intent(BAActions.ACTION_FETCH_USER_INFO);
            i.putExtra(BAActions.EXTRA_KEY_USER_ID, gUIResponse.getUserID());
            send(i);
        }

        @Override
        public void onGetAppList(BAResponseGetApp getApp) {
            Intent i = new Intent(BAActions.ACTION_GET_APP_LIST);
            // The answer's content is parsed as XML into app entries, which are copied into an
            // ArrayList for the extra.
            i.putParcelableArrayListExtra(BAActions.EXTRA_KEY_APP_LIST,
                    new ArrayList<>(BAResponseGetApp.parseXml(getApp.getContent())));
            send(i);
        }

        @Override
        public void onUserInfosChangedListener(String userID, Map<String, String> infos) {
            // The changed infos map is not forwarded; receivers get only the user ID.
            Intent i = new Intent(BAActions.ACTION_ON_USER_INFOS_CHANGED);
            i.putExtra(BAActions.EXTRA_KEY_USER_ID, userID);
            send(i);
        }

        @Override
        public void onNoteChangedListener(String note) {
            Intent i = new Intent(BAActions.ACTION_ON_NOTE_CHANGED);
            i.putExtra(BAActions.EXTRA_KEY_NOTE_INFO, note);
            send(i);
        }

        // A correct answer or a null one counts as success; only an answer that is not correct
        // reports failure.
        @Override
        public void onPasswordChangedListener(BAResponsePWD pwd) {
            // null: 其他设备改了密码 (808)
            send(pwd == null || pwd.isCorrect()
                    ? BAActions.ACTION_ON_PWD_CHANGE_SUCCESS : BAActions.ACTION_ON_PWD_CHANGE_FAILED);
        }

        @Override
        public void onUserStatusChanged(BAUserStatus userStatus) {
            // Only the user ID is sent; the status object itself is not.
            Intent i = new Intent(BAActions.ACTION_ON_USER_STATUS_CHANGED);
            i.putExtra(BAActions.EXTRA_KEY_USER_ID, userStatus.getUserID());
            send(i);
        }

        // ---- friends ----

        @Override
        public void onGetAllFriends(BAResponseGUL gul) {
            // Carries no data: the friend list is not in the broadcast.
            send(BAActions.ACTION_GET_ALL_FRIENDS_DONE);
        }

        @Override
        public void onAddFriendToGrouping(BAResponseAUR aur) {
            // The user IDs are copied into an ArrayList for the extra, as in the remove and move
            // callbacks.
            Intent i = groupingIntent(BAActions.ACTION_ON_ADD_FRIEND_TO_GROUPING_OK, aur.getGroupID());
            i.putStringArrayListExtra(BAActions.EXTRA_KEY_USER_ID_LIST, new ArrayList<>(aur.getUserIDs()));
            send(i);
        }

        @Override
        public void onDeleteFriendFromGrouping(BAResponseRMU rmu) {
            Intent i = groupingIntent(BAActions.ACTION_ON_DELETE_FRIEND_FROM_GROUPING_OK, rmu.getGroupID());
            i.putStringArrayListExtra(BAActions.EXTRA_KEY_USER_ID_LIST, new ArrayList<>(rmu.getUserIDs()));
            send(i);
        }

        @Override
        public void onCreateFriendGrouping(BAResponseCGR cgr) {
            send(groupingIntent(BAActions.ACTION_ON_FRIEND_GROUPING_CREATE_OK, cgr.getGrouping().getID()));
        }

        @Override
        public void onRenameFriendGrouping(BAResponseRNG rng) {
            send(groupingIntent(BAActions.ACTION_ON_RENAME_FRIEND_GROUPING_OK, rng.getGroupID()));
        }

        @Override
        public void onDeleteFriendGrouping(BAResponseDLG dlg) {
            send(groupingIntent(BAActions.ACTION_ON_DELETE_FRIEND_GROUPING_OK, dlg.getGroupID()));
        }

        @Override
        public void onDeleteFriendGroupingRIG(BAResponseNF_RIG rig) {
            // Shares the action with deleting a grouping from this client, so receivers cannot
            // tell the two apart.
            send(groupingIntent(BAActions.ACTION_ON_DELETE_FRIEND_GROUPING_OK, rig.getGroupId()));
        }

        @Override
        public void onMoveFriendToOtherGrouping(BAResponseMVU mvu) {
            Intent i = groupingIntent(BAActions.ACTION_ON_MOVE_FRIEND_TO_OTHER_GROUPING_OK, mvu.getNewGroupID());
            i.putStringArrayListExtra(BAActions.EXTRA_KEY_USER_ID_LIST, new ArrayList<>(mvu.getUserIDs()));
            send(i);
        }

        @Override
        public void onInviteFriend(BAResponseIF inviteF) {
            // Only the user ID goes out; the other friend callbacks that carry a reply status add
            // it as an extra.
            send(friendIntent(BAActions.ACTION_INVITE_FRIEND, inviteF.getUserID()));
        }

        @Override
        public void onDeleteFriend(BAResponseDF df) {
            send(friendIntent(BAActions.ACTION_DELETE_FRIEND, df.getUserId()));
        }

        @Override
        public void onInviteFriendNotice(BAResponseNF_NIVU nivu) {
            send(friendIntent(BAActions.ACTION_INVITE_FRIEND_NOTICE, nivu.getUserID()));
        }

        @Override
        public void onAllowOrRefuseInvite(BAResponseAORF aorf) {
            Intent i = friendIntent(BAActions.ACTION_ALLOW_OR_REFUSE_INVITE, aorf.getUserId());
            i.putExtra(BAActions.EXTRA_KEY_REPLY_STATUS, aorf.getReplyStatus());
            send(i);
        }

        @Override
        public void onInviteFriendMDNotice(BAResponseNF_PIVU pivu) {
            send(friendIntent(BAActions.ACTION_INVITE_FRIEND_MD, pivu.getUserId()));
        }

        @Override
        public void onInviteFriendNIVR(BAResponseNF_NIVR nivr) {
            Intent i = friendIntent(BAActions.ACTION_INVITE_FRIEND_NIVR, nivr.getInvitedUerId());
            i.putExtra(BAActions.EXTRA_KEY_REPLY_STATUS, nivr.getReplyStatus());
            send(i);
        }

        @Override
        public void onInViteFriendNREM(BAResponseNF_NREM nrem) {
            send(friendIntent(BAActions.ACTION_INVITE_FRIEND_NREM, nrem.getUserId()));
        }

        @Override
        public void onInviteFriendREM(BAResponseNF_REM rem) {
        }

        @Override
        public void onInviteFriendPIVR(BAResponseNF_PIVR pivr) {
            Intent i = friendIntent(BAActions.ACTION_INVITE_FRIEND_PIVR, pivr.getUserId());
            i.putExtra(BAActions.EXTRA_KEY_REPLY_STATUS, pivr.getReplyStatus());
            send(i);
        }

        @Override
        public void onNTFFriendGrouping(BAResponseNF_NEG neg) {
            send(groupingIntent(BAActions.ACTION_NTF_CREATE_FRIEND_GROUPING, neg.getGrouping().getID()));
        }

        @Override
        public void onNTFRenameFriendGrouping(BAResponseNF_REG reg) {
            send(groupingIntent(BAActions.ACTION_NTF_RENAME_FRIEND_GROUPING, reg.getGroupID()));
        }

        // ---- groups (BAGroupManager): answers carry errorCode when they failed ----

        @Override
        public void onGetAllGroups(BAResponseGLT glt) {
            // The group ID is null here, so the extra is present but empty.
            send(groupIntent(BAActions.ACTION_GET_ALL_GROUPS_DONE, glt, null));
        }

        @Override
        public void onCreateGroup(BAResponseGCT gct) {
            // A failed answer may have no group, and then the group ID is null.
            send(groupIntent(BAActions.ACTION_ON_CREATE_GROUP_OK, gct,
                    gct.getGroup() == null ? null : gct.getGroup().getID()));
        }

        @Override
        public void onGetGroupMembers(BAResponseGLU glu) {
            // When correct, the member rows were already replaced before this broadcast.
            send(groupIntent(BAActions.ACTION_ON_GET_GROUP_MEMBERS, glu, glu.getGroupID()));
        }

        @Override
        public void onAddMembers(BAResponseGIU giu) {
            send(groupIntent(BAActions.ACTION_ON_ADD_MEMBERS, giu, giu.getGroupID()));
        }

        @Override
        public void onDeleteMembers(BAResponseGRU gru) {
            send(groupIntent(BAActions.ACTION_ON_DELETE_MEMBERS, gru, gru.getGroupID()));
        }

        @Override
        public void onChangeOwner(BAResponseGUO guo) {
            Intent i = groupIntent(BAActions.ACTION_ON_CHANGE_OWNER, guo, guo.getGroupID());
            // The owner ID is added even when the answer failed.
            i.putExtra(BAActions.EXTRA_KEY_USER_ID, guo.getOwnerID());
            send(i);
        }

        @Override
        public void onRenameGroup(BAResponseGMF gmf) {
            send(groupIntent(BAActions.ACTION_ON_RENAME_GROUP, gmf, gmf.getGroupID()));
        }

        @Override
        public void onUpdateGroupInfos(BAResponseGST gst) {
            send(groupIntent(BAActions.ACTION_ON_UPDATE_GROUP_INFOS, gst, gst.getGroupID()));
        }

        @Override
        public void onExitGroup(BAResponseGET get) {
            send(groupIntent(BAActions.ACTION_ON_EXIT_GROUP, get, get.getGroupID()));
        }

        @Override
        public void onDeleteGroup(BAResponseGDT gdt) {
            send(groupIntent(BAActions.ACTION_ON_DELETE_GROUP, gdt, gdt.getGroupID()));
        }

        @Override
        public void onSetGroupManager(BAResponseGSM gsm) {
            Intent i = groupIntent(BAActions.ACTION_ON_SETGROUPMANAGER_OK, gsm, gsm.getGroupID());
            i.putExtra(BAActions.EXTRA_KEY_IS_MANAGER, gsm.isAdmin());
            // The user list is put as it is, with no copy, unlike the notice callbacks.
            i.putStringArrayListExtra(BAActions.EXTRA_KEY_USER_ID_LIST, gsm.getUserList());
            send(i);
        }

        @Override
        public void onSetGroupNickName(BAResponseGSMN gsmn) {
            Intent i = groupIntent(BAActions.ACTION_ON_SETGROUPNICKNAME_OK, gsmn, gsmn.getGroupID());
            i.putExtra(BAActions.EXTRA_KEY_USER_ID, gsmn.getUserID());
            i.putExtra(BAActions.EXTRA_KEY_USER_NICKNAME, gsmn.getNickName());
            send(i);
        }

        @Override
        public void onGetShieldList(BAResponseGGMF ggmf) {
            Intent i = new Intent(BAActions.ACTION_GET_SHIELD);
            // Unlike the other group answers, no error code is added.
            i.putParcelableArrayListExtra(BAActions.EXTRA_KEY_SHIELD_LIST, ggmf.getShieldList());
            send(i);
        }

        @Override
        public void onJoinGroup(BAResponseNTE_GROUP_EGC egc) {
            Intent i = new Intent(BAActions.ACTION_ON_JOIN_GROUP);
            // The group has already been saved before this call.
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, egc.getGroup().getID());
            send(i);
        }

        @Override
        public void onExitedGroup(BAResponseNTE_GROUP_EGF egf) {
            Intent i = new Intent(BAActions.ACTION_ON_EXITED_GROUP);
            // The local group has already been deleted before this call.
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, egf.getGroupID());
            send(i);
        }

        @Override
        public void onGroupAddMembers(BAResponseNTE_GROUP_EUA eua) {
            send(membersIntent(BAActions.ACTION_ON_GROUP_ADD_MEMBERS, eua));
        }

        @Override
        public void onGroupRemoveMembers(BAResponseNTE_GROUP_ERA era) {
            // ERA is passed where BAResponseNTE_GROUP_EUA is expected, so the remove notice gets
            // the same ID and name lists as the add notice.
            send(membersIntent(BAActions.ACTION_ON_GROUP_REMOVE_MEMBERS, era));
        }

        @Override
        public void onGroupChangeOwner(BAResponseNTE_GROUP_EGT egt) {
            Intent i = new Intent(BAActions.ACTION_ON_GROUP_CHANGE_OWNER);
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, egt.getGroupID());
            i.putExtra(BAActions.EXTRA_KEY_USER_ID, egt.getOwnerID());
            send(i);
        }

        @Override
        public void onGroupChangeManagers(BAResponseNTE_GROUP_NRO nro) {
            Intent i = new Intent(BAActions.ACTION_ON_GROUP_CHANGE_MANAGERS);
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, nro.getGroupID());
            i.putStringArrayListExtra(BAActions.EXTRA_KEY_USER_ID_LIST, new ArrayList<>(nro.getUserIDs()));
            i.putExtra(BAActions.EXTRA_KEY_IS_SET_MGR, nro.isSetMgr());
            send(i);
        }

        @Override
        public void onGroupInfoUpdated(BAResponseNTE_GROUP_EGM egm) {
            Intent i = new Intent(BAActions.ACTION_ON_GROUP_INFO_UPDATED);
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, egm.getGroup().getID());
            send(i);
        }

        @Override
        public void onReceiveGroupNotice(BAResponseNTE_GROUP_NNC nnc) {
            Intent i = new Intent(BAActions.ACTION_ON_RECEIVE_GROUP_NOTICE);
            // The group ID is the parent ID of the notice's relation.
            i.putExtra(BAActions.EXTRA_KEY_GROUP_ID, nnc.getRelation().getParentID());
            send(i);
        }
    };
}
