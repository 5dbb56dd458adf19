/*
 * Gives an app one client-side entry point to an instant-messaging service that runs behind an
 * AIDL interface. getInstance().init(context) registers a broadcast receiver and binds
 * BAMainService; the binder proxy arrives later in the connection callback. Until the proxy
 * arrives, most calls fail with ERR_EXCEPTION, ERR_USER_OFFLINE or false. The login-OK broadcast
 * fills loginInfo, and every local message, call and meeting builder reads that field, so those
 * builders need a completed login. Most request methods check their arguments first, then the
 * online state, then forward to the service and map RemoteException to ERR_EXCEPTION. Outgoing
 * chat messages are written to the local database through BADataHelper before only their id is
 * passed to the service.
 */
package com.bellelin.basdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.btf.IMBTFAT;
import com.bellelin.basdk.btf.IMBTFFile;
import com.bellelin.basdk.btf.IMBTFItem;
import com.bellelin.basdk.btf.IMBTFLoc;
import com.bellelin.basdk.btf.IMBTFManager;
import com.bellelin.basdk.btf.IMBTFSharp;
import com.bellelin.basdk.btf.IMBTFText;
import com.bellelin.basdk.config.BASDKConfig;
import com.bellelin.basdk.data.BAAVCmd;
import com.bellelin.basdk.data.BAAttach;
import com.bellelin.basdk.data.BACollect;
import com.bellelin.basdk.data.BAFriendMsg;
import com.bellelin.basdk.data.BAGroup;
import com.bellelin.basdk.data.BAGroupCreator;
import com.bellelin.basdk.data.BAGroupMsg;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.data.BALoginParams;
import com.bellelin.basdk.data.BAMessage;
import com.bellelin.basdk.data.BANormalMsg;
import com.bellelin.basdk.data.BARecent;
import com.bellelin.basdk.data.BARevokeMsg;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.data.BAShield;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.filetransfer.download.BAFileDLManager;
import com.bellelin.basdk.service.BAIMainService;
import com.bellelin.basdk.service.BAMainService;
import com.bellelin.basdk.service.BAStepService;
import com.bellelin.basdk.utilites.BAAtSharpHelper;
import com.bellelin.basdk.utilites.BALog;
import com.bellelin.basdk.utilites.BAThreadPool;
import com.bellelin.basdk.utilites.BAUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BAIM {
    private static final String TAG = "BAIM";

    /**
     * Status codes returned by the int methods. Zero means success and the negative values mark
     * local failures; when a call reaches the service, the service's own return value is passed
     * back unchanged.
     */
    public static final int NO_ERR = 0;
    public static final int ERR_LOGINED = -1;
    public static final int ERR_UNLOGINED = -2;
    public static final int ERR_PARAM_ILLEGAL = -3;
    public static final int ERR_USER_OFFLINE = -4;
    public static final int ERR_EXCEPTION = -5;

    /**
     * Created lazily by getInstance and never cleared, so exit() and reset() keep the same object
     * alive.
     */
    private static BAIM instance;

    /**
     * Set by init and used for receiver registration, service binding, database access and toasts.
     * A later init call replaces it even when the instance is already initialised.
     */
    private Context context;

    /**
     * Null until onServiceConnected runs. Methods that do not check it directly still avoid it
     * indirectly through isOnline(), which returns false while it is null.
     */
    private BAIMainService service;
    private BAStepService stepService;

    /**
     * Filled from the service when ACTION_LOGIN_OK arrives, or through setLoginInfo, and cleared
     * by reset(). The message, attachment and call builders read it without a null check.
     */
    private BALoginInfo loginInfo;
    /**
     * Keeps a repeated init from registering the receiver and binding the service a second time.
     * exit() clears it so that a later init can do both again.
     */
    private boolean isInited;
    /**
     * Tracks whether the receiver is registered, so unRegisterBC never calls unregisterReceiver on
     * a receiver that is not registered; Android throws IllegalArgumentException in that case.
     */
    private boolean isReg;
    //是否重置过，重置过，值为true
    private boolean isLoginFinished = true;

    /**
     * Replaced wholesale with the list carried by each ACTION_GET_SHIELD broadcast. It stays null
     * until the first such broadcast arrives.
     */
    private ArrayList<BAShield> shields;

    /**
     * The logged-in user's record, reloaded from the local database each time
     * ACTION_GET_ENTIRE_ORG_DONE arrives with a non-empty user id.
     */
    private BAUser self;

    public Context getContext() {
        return context;
    }



    public BALoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * Lets a caller supply login info directly instead of waiting for the ACTION_LOGIN_OK
     * broadcast to fetch it from the service.
     */
    public void setLoginInfo(BALoginInfo loginInfo){
        this.loginInfo = loginInfo;
    }

    /**
     * Clears only the local login state so that login() is accepted again. It leaves the service
     * binding and the receiver registration untouched.
     */
    public void reset() {
        loginInfo = null;
        isLoginFinished = true;
    }

    /**
     * Synchronized so that two threads making the first call at the same time still share a single
     * instance.
     */
    public static synchronized BAIM getInstance() {
        if (instance == null) {
            instance = new BAIM();
        }

        return instance;
    }

    /**
     * The context is stored before the isInited check, so a second call still swaps the stored
     * context but skips registration and binding.
     */
    public void init(Context context) {
        this.context = context;

        if (isInited) {
            return;
        }

        // The receiver is registered before the bind. Binding is asynchronous, so service stays
        // null until onServiceConnected runs, and calls made right after init see it as unbound.
        registerBC();
        bindService();

        isInited = true;
    }

    /**
     * Unbinds first because unbindService only acts while isInited is still true. The flag is
     * cleared last.
     */
    public void exit() {
        unbindService();
        unRegisterBC();
        isInited = false;
    }

    /**
     * Listens for three actions: login success, completion of the organisation download and a
     * delivered shield list. The isReg guard makes repeated calls harmless.
     */
    private void registerBC() {
        if (isReg) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(BAActions.ACTION_LOGIN_OK);
        filter.addAction(BAActions.ACTION_GET_ENTIRE_ORG_DONE);
        filter.addAction(BAActions.ACTION_GET_SHIELD);

        context.registerReceiver(receiver, filter);

        isReg = true;
    }

    private void unRegisterBC() {
        if (!isReg) {
            return;
        }

        context.unregisterReceiver(receiver);

        isReg = false;
    }

    /**
     * BIND_AUTO_CREATE starts BAMainService if it is not running yet. The bind is skipped when a
     * proxy is already held.
     */
    private void bindService() {
        Intent iService;

        if (service == null) {
            iService = new Intent(context, BAMainService.class);

            context.bindService(iService, connection, Context.BIND_AUTO_CREATE);
        }

        if (stepService == null) {
        }
    }

    private ServiceConnection stepConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * service is cleared here by hand because Android does not call onServiceDisconnected after an
     * explicit unbind.
     */
    private void unbindService() {
        if (isInited) {
            context.unbindService(connection);

            service = null;
        }
    }

    /**
     * Stub.asInterface turns the raw binder into a typed BAIMainService proxy, and every remote
     * call in this class goes through that proxy.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = BAIMainService.Stub.asInterface(binder);
        }
    };

    /**
     * Runs on the main thread for the three actions registered in registerBC and updates the
     * shared fields loginInfo, self and shields.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Intent i = null;

            // loginInfo and the SDK config are filled before ACTION_LOGIN_OK_II is re-broadcast,
            // so listeners of that second action can already use the message builders, which read
            // loginInfo.
            if (action.equals(BAActions.ACTION_LOGIN_OK)) {
                try {
                    loginInfo = service.getLoginInfo();
                    BASDKConfig.getInstance().init(context);

                    i = new Intent(BAActions.ACTION_LOGIN_OK_II);
                    context.sendBroadcast(i);
                } catch (RemoteException e) {
                    BALog.e(TAG, "BAActions.ACTION_LOGIN_OK", e);
                }
            } else if (action.equals(BAActions.ACTION_GET_ENTIRE_ORG_DONE)) {
                // Without login info there is no user id to look up, so the broadcast is ignored.
                if (loginInfo == null) {
                    return;
                }

                String selfID = loginInfo.getUserID();

                // If the id is empty, self keeps its previous value.
                if (selfID != null && !TextUtils.isEmpty(selfID)) {
                    self = BADataHelper.getUserByID(context, selfID);
                }
            } else if (action.equals(BAActions.ACTION_GET_SHIELD)) {
                // getParcelableArrayListExtra returns null when the extra is missing, in which
                // case the cached list is cleared.
                shields = intent.getParcelableArrayListExtra(BAActions.EXTRA_KEY_SHIELD_LIST);
            }
        }
    };

    /**
     * This is the gate that most request methods check. It returns false when the service is
     * unbound or when the remote call throws.
     */
    public boolean isOnline() {
        try {
            if (service == null) {
                return false;
            }

            return service.isOnline();
        } catch (RemoteException e) {
            BALog.e(TAG, "isOnline()", e);
        }

        return false;
    }

    /**
     * Same pattern as isOnline but asks about the login state, and it returns false on a
     * RemoteException without logging it.
     */
    public boolean isLogined() {
        try {
            if (service == null) {
                return false;
            }

            return service.isLogined();
        } catch (RemoteException e) {

        }
        return false;
    }

    /**
     * Follows the same null and exception handling as isLogined.
     */
    public boolean isLogout() {
        try {
            if (service == null) {
                return false;
            }

            return service.isLogout();
        } catch (RemoteException e) {

        }

        return false;
    }

    /**
     * Synchronized together with the isLoginFinished flag, so two threads cannot both pass the
     * duplicate-login check. The request goes ahead only when params.isIllegal() returns true;
     * null params, or a false result, give ERR_PARAM_ILLEGAL.
     */
    public synchronized int login(BALoginParams params) {
        if (params == null || !params.isIllegal()) {
            return ERR_PARAM_ILLEGAL;
        }

        // An online session counts as already logged in. This is checked before the unbound case
        // because isOnline also returns false while unbound.
        if (isOnline()) {
            return ERR_LOGINED;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            //未重置前，重复登录
            if (!isLoginFinished) {
                return ERR_LOGINED;
            }
            // The flag is cleared before the remote call. A success leaves it false until reset()
            // or setLoginFinished(true) is called.
            isLoginFinished = false;
            return service.login(params);
        } catch (RemoteException e) {
            // A failed remote call restores the flag so that the caller can retry the login.
            isLoginFinished = true;
            BALog.e(TAG, "login()", e);
        }

        return ERR_EXCEPTION;
    }

    /**
     * Needs only a bound service and no login, which lets it run before login() is called.
     */
    public int getMessageCode(String phoneNumber, String domain) {
        if (service == null) {
            return ERR_EXCEPTION;
        }
        try {
            return service.getMessageCode(phoneNumber, domain);
        } catch (RemoteException e) {
            BALog.e(TAG, "getMessageCode()", e);
        }

        return ERR_EXCEPTION;
    }

    /**
     * The request result is returned at once. The receiver above reacts to
     * ACTION_GET_ENTIRE_ORG_DONE by reloading self from the database.
     */
    public int getEntireOrg() {
        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.getEntireOrg();
        } catch (RemoteException e) {
            BALog.e(TAG, "getEntireOrg()", e);
        }

        return ERR_EXCEPTION;
    }

    /**
     * 获取所有好友信息
     */
    public int getAllFriends() {
        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.getAllFriends();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 邀请好友
     *
     * @param userID
     * @param userName
     * @param groupID
     * @param desc
     */
    public int inviteFriend(String userID, String userName, String groupID, String desc) {
        // Checks neither isOnline nor service, so it must only be called after the service is
        // bound. A fresh GUID is generated for each invitation.
        try {
            return service.inviteFriend(BAUtil.newGuid(), userID, userName, groupID, desc);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }


    /**
     * Like inviteFriend, it forwards straight to the service with no argument, online or binding
     * checks.
     */
    public int deleteFriend(String id, String name, String parentID) {
        try {
            return service.deleteFriend(id, name, parentID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ERR_EXCEPTION;
    }

    /**
     * 同意或拒绝邀请
     *
     * @param msg
     */
    public int allowOrRefuseInvite(BAFriendMsg msg) {
        // Passes the whole friend message to the service, again without online or binding checks.
        try {
            return service.allowOrRefuseInvite(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * The field list string is forwarded as given.
     */
    public int fetchUserInfos(String userID, String fileds) {
        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.fetchUserInfo(userID, fileds);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * Returns false both when the service is unbound and when the remote call fails.
     */
    public boolean isUpdatingOrg() {
        try {
            if (service == null) {
                return false;
            }

            return service.isUpdatingOrg();
        } catch (RemoteException e) {
            BALog.e(TAG, "isUpdatingOrg()", e);
        }

        return false;
    }

    /**
     * 获取群列表信息
     */
    public int getAllGroups() {
        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.getAllGroups();
        } catch (RemoteException e) {
            BALog.e(TAG, "getAllGroups()", e);
        }

        return ERR_EXCEPTION;
    }

    /**
     * 查询用户状态，可批量查询
     */
    public int fetchUserStatus(List<String> users) {
        // An empty list is rejected before the online check, so bad input gives ERR_PARAM_ILLEGAL
        // even while offline.
        if (users == null || users.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.fetchUserStatus(users);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 查询单个用户状态。
     *
     * @param userID
     */
    public int fetchUserStatus(String userID) {
        // Wraps the id in a one-element list, so the list overload's online check and error codes
        // apply.
        if (TextUtils.isEmpty(userID)) {
            return ERR_PARAM_ILLEGAL;
        }

        List<String> userList = new ArrayList<>(1);
        userList.add(userID);

        return fetchUserStatus(userList);
    }

    /**
     * 获取用户在线状态
     */
    public int getUserStatus(String userID) {
        // Every failure path returns 0: empty id, offline and RemoteException. A result of 0
        // therefore cannot be told apart from a service status of 0.
        if (TextUtils.isEmpty(userID)) {
            return 0;
        }

        if (!isOnline()) {
            return 0;
        }

        try {
            return service.getUserStatus(userID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 发送个人消息
     *
     * @param body
     * @param reUser
     */
    public BAMessage sendNormalMessage(String body, BAUser reUser, boolean isSign, String subject) {
        // The message is built, stored together with a text attachment and then handed to the
        // service by id. The BANormalMsg is returned whenever body and receiver are valid, even
        // offline or unbound, so the caller always gets the stored record; if the remote call
        // throws, only the database row is marked as failed, not the returned object.
        if (!TextUtils.isEmpty(body) && reUser != null) {
            BANormalMsg msg = createNormalMsg(body, reUser);
            // A signed message gets the confirm flag, and the caller's subject replaces the
            // 80-character excerpt set by createNormalMsg.
            if (isSign) {
                msg.setFlag(BAMessage.MSGFLAG_CONFIRM);
                msg.setSubject(subject);
            }
            // An offline message is still stored with the failed status. If the service is bound,
            // sendMessage is still called for it.
            if (!isOnline()) {
                msg.setStatus(BAMessage.MSG_STATUS_SENDFAILED);
            }
            // The message row and its text attachment, type 10003 (the same code saveMsgAttaches
            // uses for plain text items), are written before the send, because the service
            // receives only the message id.
            saveMessage(msg);
            saveAttach(msg, body, 10003);
            if (service == null) {
                return msg;
            }
            try {
                service.sendMessage(msg.getId());
            } catch (RemoteException e) {
                BALog.e(TAG, "sendNormalMessage()", e);
                BADataHelper.updateNormalMsgStatus(context, msg.getId(), BAMessage.MSG_STATUS_SENDFAILED);
            }
            return msg;
        }
        return null;
    }

    /**
     * 发送保存在本地的消息
     *
     * @param id MsgID
     * @return -3：参数非法,-4：用户离线,-5：异常
     */
    public int sendNormalMessage(String id) {
        // Resends a message that is already stored. When offline it marks the row as failed and
        // shows a toast before returning ERR_USER_OFFLINE.
        if (TextUtils.isEmpty(id)) return ERR_PARAM_ILLEGAL;

        if (!isOnline()) {
            BADataHelper.updateNormalMsgStatus(context, id, BAMessage.MSG_STATUS_SENDFAILED);
            BAUtil.showToast(context, "请检查网络！");
            return ERR_USER_OFFLINE;
        }

        try {
            return service.sendMessage(id);
        } catch (RemoteException e) {
            BALog.e(TAG, "sendNormalMessage()", e);
            BADataHelper.updateNormalMsgStatus(context, id, BAMessage.MSG_STATUS_SENDFAILED);
        }
        return ERR_EXCEPTION;
    }

    /**
     * Argument errors take priority. Offline gives ERR_USER_OFFLINE, and a RemoteException gives
     * ERR_EXCEPTION.
     */
    public int forwardMsg(BAMessage msg, BAUser user) {
        if (msg != null && user != null) {
            if (!isOnline()) {
                return ERR_USER_OFFLINE;
            }
            try {
                return service.forwardMsg(msg, user);
            } catch (RemoteException e) {
                BALog.e(TAG, "forwardMsg()", e);
            }
            return ERR_EXCEPTION;
        } else {
            return ERR_PARAM_ILLEGAL;
        }
    }

    /**
     * 发送群消息
     *
     * @param body
     * @param group
     */
    public BAMessage sendGroupMessage(String body, BAGroup group) {
        // The group version of the flow in sendNormalMessage, without the confirm option. A
        // failure updates the group message table instead of the personal one.
        if (!TextUtils.isEmpty(body) && group != null) {
            BAGroupMsg msg = createGroupMsg(body, group);
            if (!isOnline()) {
                msg.setStatus(BAMessage.MSG_STATUS_SENDFAILED);
            }

            saveMessage(msg);
            saveAttach(msg, body, 10003);
            if (service == null) {
                return msg;
            }

            try {
                service.sendGroupMessage(msg.getId());
            } catch (RemoteException e) {
                BALog.e(TAG, "sendGroupMessage()", e);
                BADataHelper.updateGroupMsgStatus(context, msg.getId(), BAMessage.MSG_STATUS_SENDFAILED);
            }
            return msg;
        }
        return null;
    }

    public int forwardGMsg(BAMessage msg, String gID) {
        if (msg != null && !TextUtils.isEmpty(gID)) {
            if (!isOnline()) {
                return ERR_USER_OFFLINE;
            }
            try {
                return service.forwardGMsg(msg, gID);
            } catch (RemoteException e) {
                BALog.e(TAG, "forwardGMsg()", e);
            }
            return ERR_EXCEPTION;
        } else {
            return ERR_PARAM_ILLEGAL;
        }
    }


    /**
     * 发送群消息(At,#)
     *
     * @param helper
     * @param group
     */
    public BAMessage sendGroupMessageForFun(BAAtSharpHelper helper, BAGroup group, String clipboardText) {
        // All three arguments must be present. A helper with no items falls back to a plain text
        // send of clipboardText. Otherwise the body comes from the helper's BTF data, and one
        // attachment row is stored per item.
        if (helper != null && group != null && !TextUtils.isEmpty(clipboardText)) {
            if (helper.isEmpty()) {
                return sendGroupMessage(clipboardText, group);
            }

            BAGroupMsg msg = createGroupMsg(helper, group, clipboardText);
            if (!isOnline()) {
                msg.setStatus(BAMessage.MSG_STATUS_SENDFAILED);
            }

            saveMessage(msg);
            saveMsgAttaches(msg, helper);
            if (service == null) {
                return msg;
            }

            try {
                service.sendGroupMessage(msg.getId());
            } catch (RemoteException e) {
                BALog.e(TAG, "sendGroupMessageForFun()", e);
                BADataHelper.updateGroupMsgStatus(context, msg.getId(), BAMessage.MSG_STATUS_SENDFAILED);
            }

            return msg;
        }

        return null;
    }

    /**
     * Maps each BTF item to an attachment row: text gives 10003, @ items give 10001 and # items
     * give 10002. Item kinds not matched here are skipped. For example, items text, @, # produce
     * three rows in that order, all carrying the message's id and type.
     */
    private void saveMsgAttaches(BAMessage msg, BAAtSharpHelper helper) {
        List<IMBTFItem> items = helper.getBtfItems();

        for (IMBTFItem item : items) {
            if (item instanceof IMBTFText) {
                IMBTFText text = (IMBTFText) item;
                saveAttach(msg, text.getContent(), 10003);
            } else if (item instanceof IMBTFAT) {
                IMBTFAT at = (IMBTFAT) item;
                saveAttach(msg, at.getContent(), 10001);
            } else if (item instanceof IMBTFSharp) {
                IMBTFSharp sharp = (IMBTFSharp) item;
                saveAttach(msg, sharp.getContent(), 10002);
            }
        }
    }

    /**
     * Sets no attachment id or path; the item text goes into the name field. The message id must
     * already be assigned, since it links the row to the message.
     */
    private void saveAttach(BAMessage msg, String content, int type) {
        BAAttach attach = new BAAttach();
        attach.setMsgID(msg.getId());
        attach.setMsgType(msg.getType());
        attach.setType(type);
        attach.setName(content);

        BADataHelper.insertAttach(context, attach);
    }

    /**
     * 发送保存在本地的消息
     *
     * @param id MsgID
     * @return -3：参数非法,-4：用户离线,-5：异常
     */
    public int sendGroupMessage(String id) {
        // The group counterpart of sendNormalMessage(String), with the same toast and
        // failed-status update when offline.
        if (TextUtils.isEmpty(id)) return ERR_PARAM_ILLEGAL;

        if (!isOnline()) {
            BADataHelper.updateGroupMsgStatus(context, id, BAMessage.MSG_STATUS_SENDFAILED);
            BAUtil.showToast(context, "请检查网络！");
            return ERR_USER_OFFLINE;
        }

        try {
            return service.sendGroupMessage(id);
        } catch (RemoteException e) {
            BALog.e(TAG, "sendGroupMessage()", e);
            BADataHelper.updateGroupMsgStatus(context, id, BAMessage.MSG_STATUS_SENDFAILED);
        }
        return ERR_EXCEPTION;
    }

    /**
     * 保存消息到本地
     *
     * @param msg
     */
    public void saveMessage(BAMessage msg) {
        // Chooses the table from the runtime type: personal messages and group messages each have
        // their own insert. A null value, or any other BAMessage subclass, is ignored without an
        // error.
        if (msg == null) {
            return;
        }

        if (msg instanceof BANormalMsg) {
            BANormalMsg nMsg = (BANormalMsg) msg;
            BADataHelper.insertNormalMsg(context, nMsg);
        } else if (msg instanceof BAGroupMsg) {
            BAGroupMsg gMsg = (BAGroupMsg) msg;
            BADataHelper.insertGMsg(context, gMsg);
        }
    }

    /**
     * 存储消息附件
     *
     * @param attach
     */
    public void saveAttach(BAAttach attach) {
        // Stores a caller-built attachment such as the one from createAttach. A null argument is
        // ignored.
        if (attach == null) {
            return;
        }

        BADataHelper.insertAttach(context, attach);
    }

    /**
     * 更新消息附件状态
     */
    public void updateAttachStatus(BAAttach attach) {
        // Writes the status and path of an existing attachment row. A null argument is ignored.
        if (attach == null) {
            return;
        }

        BADataHelper.updateAttachStatusAndPath(context, attach);
    }

    /**
     * 创建个人消息实例
     *
     * @param body
     */
    public BANormalMsg createNormalMsg(String body, BAUser ruser) {
        // Returns null only when there is no recipient. An empty body still produces a message,
        // but without a body or subject. The text is wrapped in a single BTF text item and
        // serialized to XML. loginInfo must be set, because the date, sender and SSID come from
        // it.
        if (ruser == null) {
            return null;
        }

        BANormalMsg msg = new BANormalMsg();

        if (!TextUtils.isEmpty(body)) {
            IMBTFManager btf = new IMBTFManager();
            IMBTFText text = new IMBTFText(body);

            btf.addItem(text);

            msg.setBody(btf.toBTFXml());
            // The subject is the first 80 characters of the body. For example, a 100-character
            // body gives characters 0 to 79, and a 30-character body is used whole.
            if (body.length() > 80) {
                String sub = body.substring(0, 80);
                msg.setSubject(sub);
            } else {
                msg.setSubject(body);
            }
        }

        //设置接收者
        msg.setReceivers(ruser.getID());
        msg.setRecNames(ruser.getName());

        //配置发送者信息
        msg.setDate((System.currentTimeMillis() - loginInfo.getSTimeOffset()) * 1000);
        msg.setType(BAMessage.MSGTYPE_MSG);
        msg.setFlag(BAMessage.MSGFLAG_NORMAL);

        msg.setFromID(getLoginInfo().getUserID());
        msg.setFromName(getLoginInfo().getUserName());

        msg.setDirection(BAMessage.MSG_DIRECTION_OUT);
        msg.setContentType("Text/Btf");

        msg.setStatus(BAMessage.MSG_STATUS_SENDING);
        // A fresh GUID becomes the message id. saveMessage, saveAttach and the service all
        // identify the message by this id, so it has to be set before any of them is called.
        msg.setId(BAUtil.newGuid());

        msg.setSsid(loginInfo.getSSID());

        return msg;
    }

    /**
     * Returns null when the receiver or the location text is missing. The body is a single BTF
     * location item, and the subject is taken as given without truncation. Unlike the text
     * builder, this method already writes an attachment row, type 5, while building the message.
     */
    public BANormalMsg createNormalLocMsg(String LocInfo, BAUser ruser, String subject) {
        if (ruser == null || TextUtils.isEmpty(LocInfo)) {
            return null;
        }

        BANormalMsg msg = new BANormalMsg();

        IMBTFManager btf = new IMBTFManager();
        IMBTFLoc loc = new IMBTFLoc(LocInfo);
        btf.addItem(loc);

        msg.setBody(btf.toBTFXml());
        msg.setSubject(subject);

        //设置接收者
        msg.setReceivers(ruser.getID());
        msg.setRecNames(ruser.getName());

        //配置发送者信息
        msg.setDate((System.currentTimeMillis() - loginInfo.getSTimeOffset()) * 1000);
        msg.setType(BAMessage.MSGTYPE_MSG);
        msg.setFlag(BAMessage.MSGFLAG_NORMAL);

        msg.setFromID(getLoginInfo().getUserID());
        msg.setFromName(getLoginInfo().getUserName());

        msg.setDirection(BAMessage.MSG_DIRECTION_OUT);
        msg.setContentType("Text/Btf");

        msg.setStatus(BAMessage.MSG_STATUS_SENDING);
        msg.setId(BAUtil.newGuid());

        msg.setSsid(loginInfo.getSSID());

        // Placed after setId because the attachment row copies msg.getId().
        saveAttach(msg, loc.getContent(), 5);

        return msg;
    }

    /**
     * 创建群消息实例
     *
     * @param body
     */
    public BAGroupMsg createGroupMsg(String body, BAGroup group) {
        // Mirrors createNormalMsg, but sets a group id instead of receiver ids and names. It uses
        // the same 80-character subject rule and the same microsecond date.
        if (group == null) {
            return null;
        }

        BAGroupMsg msg = new BAGroupMsg();
        if (!TextUtils.isEmpty(body)) {
            IMBTFManager btf = new IMBTFManager();
            IMBTFText text = new IMBTFText(body);

            btf.addItem(text);

            msg.setBody(btf.toBTFXml());

            if (body.length() > 80) {
                String sub = body.substring(0, 80);
                msg.setSubject(sub);
            } else {
                msg.setSubject(body);
            }
        }

        msg.setGroupID(group.getID());

        msg.setDate((System.currentTimeMillis() - loginInfo.getSTimeOffset()) * 1000);
        msg.setType(BAMessage.MSGTYPE_GROUP);
        msg.setFlag(BAMessage.MSGFLAG_NORMAL);
        msg.setDirection(BAMessage.MSG_DIRECTION_OUT);

        msg.setFromID(getLoginInfo().getUserID());
        msg.setFromName(getLoginInfo().getUserName());
        msg.setContentType("Text/Btf");
        msg.setId(BAUtil.newGuid());

        msg.setStatus(BAMessage.MSG_STATUS_SENDING);
        msg.setSsid(loginInfo.getSSID());

        return msg;
    }

    /**
     * 创建群消息实例
     *
     * @param LocInfo
     */
    public BAGroupMsg createGroupLocMsg(String LocInfo, BAGroup group, String subject) {
        // Group counterpart of createNormalLocMsg. It also writes the type 5 location attachment
        // at build time, after the id is assigned.
        if (group == null || TextUtils.isEmpty(LocInfo)) {
            return null;
        }

        BAGroupMsg msg = new BAGroupMsg();

        IMBTFManager btf = new IMBTFManager();
        IMBTFLoc loc = new IMBTFLoc(LocInfo);
        btf.addItem(loc);

        msg.setBody(btf.toBTFXml());
        msg.setGroupID(group.getID());

        msg.setDate((System.currentTimeMillis() - loginInfo.getSTimeOffset()) * 1000);
        msg.setType(BAMessage.MSGTYPE_GROUP);
        msg.setFlag(BAMessage.MSGFLAG_NORMAL);

        msg.setDirection(BAMessage.MSG_DIRECTION_OUT);

        msg.setFromID(getLoginInfo().getUserID());
        msg.setFromName(getLoginInfo().getUserName());

        msg.setSubject(subject);

        msg.setContentType("Text/Btf");
        msg.setId(BAUtil.newGuid());
        msg.setSsid(loginInfo.getSSID());

        msg.setStatus(BAMessage.MSG_STATUS_SENDING);

        saveAttach(msg, loc.getContent(), 5);

        return msg;
    }

    /**
     * 创建群消息实例(At,#)
     *
     * @param helper
     * @param group
     */
    public BAGroupMsg createGroupMsg(BAAtSharpHelper helper, BAGroup group, String clipboardText) {
        // helper and group are not null-checked here; sendGroupMessageForFun checks them before
        // calling. initBtfMgr has to run before getBtfString so that the helper's current items
        // are serialized into the body.
        BAGroupMsg msg = new BAGroupMsg();
        if (!TextUtils.isEmpty(clipboardText)) {
            helper.initBtfMgr();

            msg.setBody(helper.getBtfString());

            if (clipboardText.length() > 80) {
                String sub = clipboardText.substring(0, 80);
                msg.setSubject(sub);
            } else {
                msg.setSubject(clipboardText);
            }
        }

        msg.setGroupID(group.getID());

        msg.setDate((System.currentTimeMillis() - loginInfo.getSTimeOffset()) * 1000);
        msg.setType(BAMessage.MSGTYPE_GROUP);
        msg.setFlag(BAMessage.MSGFLAG_NORMAL);
        msg.setDirection(BAMessage.MSG_DIRECTION_OUT);

        msg.setFromID(getLoginInfo().getUserID());
        msg.setFromName(getLoginInfo().getUserName());

        msg.setSubject(clipboardText);

        msg.setContentType("Text/Btf");
        msg.setId(BAUtil.newGuid());

        msg.setSsid(loginInfo.getSSID());

        msg.setStatus(BAMessage.MSG_STATUS_SENDING);

        return msg;
    }

    /**
     * 创建附件
     */
    public BAAttach createAttach(BAMessage msg, String path, int type) {
        // Returns null when the message or the path is missing. File size and modification time
        // are read from disk; for a file that does not exist, java.io.File reports 0 for both. The
        // attachment is not stored here; callers pass it to saveAttach(BAAttach).
        if (msg == null || TextUtils.isEmpty(path)) {
            return null;
        }

        BAAttach attach = new BAAttach();
        attach.setPath(path);
        attach.setId(BAUtil.newGuid());
        attach.setMsgID(msg.getId());
        attach.setMsgType(msg.getType());

        File file = new File(path);
        attach.setName(file.getName());
        attach.setSize(file.length());

        // Converts the modification time from milliseconds to microseconds, the same scale used
        // for message dates.
        long modifyDate = file.lastModified() * 1000;
        // The file host is the login server plus the default file port, joined with a colon.
        attach.setFsHost(loginInfo.getLoginServer() + ":" + BAServerInfo.DEFAULTPORT_FILE);
        attach.setStatus(3);
        attach.setType(type);

        //更新消息的附件总数
        msg.setAttachCount(1);

        //组装btf字段。
        IMBTFManager btf = new IMBTFManager();
        // The BTF file entry carries the name and the attachment id joined by a semicolon.
        String info = attach.getName() + ";" + attach.getId();
        IMBTFFile btfFile = new IMBTFFile(attach.getName(), attach.getSize(), attach.getType(), info, attach.getFsHost());

        btf.addItem(btfFile);
        msg.setBody(btf.toBTFXml());

        // Five fields joined by slashes. For example, a file "a.jpg" of 2048 bytes, modified at
        // 1000 ms, with id g and type 2 gives "a.jpg/2048/1000000/g/2".
        msg.setAttachments(attach.getName() + "/" + attach.getSize() + "/" + modifyDate + "/" + attach.getId() + "/" + attach.getType());

        return attach;
    }

    /**
     * 修改用户信息
     *
     * @param userID
     * @param changeds key＝属性名  value＝属性值
     * @return -3：参数非法,-4：用户离线
     */
    public int changUserInfos(String userID, Map<String, String> changeds) {
        // Rejects an empty user id and a null or empty map. The map is serialized to XML by BAUtil
        // before the call.
        if (TextUtils.isEmpty(userID) || changeds == null || changeds.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        String infos = BAUtil.createUserInfoXml(changeds);
        try {
            return service.changeUserInfos(userID, infos);
        } catch (RemoteException e) {
        }
        return ERR_EXCEPTION;
    }

    /**
     * 获取离线消息
     */
    public int fetchOfflineMsg() {
        // The service's return value is passed through.
        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.fetchOfflineMsg();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 停止通知和铃声。
     */
    public void stopNotic() {
        // Calls the service without a null check, so it needs a bound service.
        try {
            service.stopNoticAndRing();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The local config is written first. Then the service is asked to reload its config, so it
     * sees the change. When unbound, the method returns ERR_EXCEPTION although the local value has
     * already changed; a RemoteException during the reload still returns NO_ERR.
     */
    public int setSoundConfig(boolean open) {
        try {
            BASDKConfig.getInstance().setSound(open);
        } catch (Exception e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            service.updateSdkConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return NO_ERR;
    }

    /**
     * Same write-then-notify sequence as setSoundConfig, for the vibrate setting.
     */
    public int setVibrateConfig(boolean open) {
        try {
            BASDKConfig.getInstance().setVibrate(open);
        } catch (Exception e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            service.updateSdkConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return NO_ERR;
    }

    /**
     * Same write-then-notify sequence as setSoundConfig, for the earphone setting.
     */
    public int setEarphoneConfig(boolean open) {
        try {
            BASDKConfig.getInstance().setEarphone(open);
        } catch (Exception e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            service.updateSdkConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return NO_ERR;
    }

    /**
     * Reads the local config only, without asking the service.
     */
    public boolean getSoundConfig() {
        return BASDKConfig.getInstance().soundOpen();
    }

    public boolean getVibrateConfig() {
        return BASDKConfig.getInstance().vibrateOpen();
    }

    public boolean getEarphoneConfig() {
        return BASDKConfig.getInstance().earphoneOpen();
    }

    /**
     * Same write-then-notify sequence as setSoundConfig, applied to the config's blocked-user
     * list.
     */
    @Deprecated
    private int addBlackUser(String userID) {
        try {
            BASDKConfig.getInstance().addBlackUser(userID);
        } catch (Exception e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            service.updateSdkConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return NO_ERR;
    }

    @Deprecated
    private int addBlackGroup(String groupID) {
        try {
            BASDKConfig.getInstance().addBlackGroup(groupID);
        } catch (Exception e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            service.updateSdkConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return NO_ERR;
    }

    @Deprecated
    private int removeBlackUser(String userID) {
        try {
            BASDKConfig.getInstance().removeBlackUser(userID);
        } catch (Exception e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            service.updateSdkConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return NO_ERR;
    }

    @Deprecated
    private int removeBlackGroup(String groupID) {
        try {
            BASDKConfig.getInstance().removeBlackGroup(groupID);
        } catch (Exception e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            service.updateSdkConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return NO_ERR;
    }

    /**
     * 更改密码
     */
    public int modifyUserPwd(String old, String New) {
        // Only the new password is checked for emptiness. The old password is forwarded as given.
        if (TextUtils.isEmpty(New)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.modifyPassword(old, New);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 注销IM服务
     */
    public int logout() {
        // Requires the logged-in state rather than the online state. The thread pool and the
        // download manager are reset before the remote logout.
        if (!isLogined()) {
            return ERR_USER_OFFLINE;
        }

        if (service == null) {
            return ERR_EXCEPTION;
        }
        try {
            BAThreadPool.getInstance().reset();
            BAFileDLManager.getInstance().reset();
            BAFileDLManager.getInstance().reset();

            return service.logout();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * Skips the login check entirely and needs only a bound service.
     */
    public int logoutOnNoResponse() {
        if (service == null) {
            return ERR_EXCEPTION;
        }

        try {
            return service.logoutOnNoResponse();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 会话框设置不再提醒
     */
    public int setDontRemind(@Nullable String ID, boolean isNormalMsg) {
        // The id may be null and is forwarded as is, together with the flag that tells personal
        // messages from group messages.
        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }
        try {
            return service.setDontRemind(ID, isNormalMsg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ERR_EXCEPTION;
    }


    /**
     * 创建群
     *
     * @param user_ids
     */
    public int createGroup(List<String> user_ids, String name, String desc, String pic) {
        // Each id is resolved through the local database, and unknown ids are dropped. Users
        // without an SSID get the current session's SSID. If nothing resolves, the method returns
        // ERR_PARAM_ILLEGAL; for example, ids a, b and c with only a and b stored give a group of
        // two. NO_ERR means the request was handed over, because the service's return value is
        // ignored.
        if (user_ids == null || user_ids.size() == 0 || TextUtils.isEmpty(name)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        BAGroupCreator creator = new BAGroupCreator();
        creator.createPersonGroup(name, desc);
        creator.setPic(pic);

        List<BAUser> userList = new ArrayList<>();
        for (String id : user_ids) {
            BAUser user = BADataHelper.getUserByID(context, id);
            if (user != null) {
                if (TextUtils.isEmpty(user.getSsid())) {
                    user.setSsid(BAIM.getInstance().getLoginInfo().getSSID());
                }
                userList.add(user);
            }
        }

        if (userList.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        creator.setUsers(userList);
        try {
            service.createGroup(creator);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }
        return NO_ERR;
    }

    /**
     * 创建群
     *
     * @param user_ids
     */
    public int createGroup(List<String> user_ids, String desc, String pic) {
        // Same id resolution and SSID filling as the named overload, but the group is created from
        // the description alone.
        if (user_ids == null || user_ids.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        BAGroupCreator creator = new BAGroupCreator();
        creator.createPersonGroup(desc);
        creator.setPic(pic);

        List<BAUser> userList = new ArrayList<>();
        for (String id : user_ids) {
            BAUser user = BADataHelper.getUserByID(context, id);
            if (user != null) {
                if (TextUtils.isEmpty(user.getSsid())) {
                    user.setSsid(BAIM.getInstance().getLoginInfo().getSSID());
                }
                userList.add(user);
            }
        }

        if (userList.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        creator.setUsers(userList);
        try {
            service.createGroup(creator);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }
        return NO_ERR;
    }

    /**
     * 创建群
     *
     * @param users
     */
    public int createGroupWithUsers(List<BAUser> users, String name, String desc, String pic) {
        // The user objects are sent as given, with no database lookup and no SSID filling.
        if (users == null || users.size() == 0 || TextUtils.isEmpty(name)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        BAGroupCreator creator = new BAGroupCreator();
        creator.createPersonGroup(name, desc);
        creator.setPic(pic);
        creator.setUsers(users);

        try {
            service.createGroup(creator);
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }

        return NO_ERR;
    }

    /**
     * 创建讨论组
     *
     * @param user_ids
     */
    public int createDiscuss(List<String> user_ids) {
        // Resolves ids and fills SSIDs like createGroup, but marks the creator as a discussion
        // instead of a person group.
        if (user_ids == null || user_ids.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        BAGroupCreator creator = new BAGroupCreator();
        creator.createDiscussion();

        List<BAUser> userList = new ArrayList<>();
        for (String id : user_ids) {
            BAUser user = BADataHelper.getUserByID(context, id);
            if (user != null) {
                if (TextUtils.isEmpty(user.getSsid())) {
                    user.setSsid(BAIM.getInstance().getLoginInfo().getSSID());
                }
                userList.add(user);
            }
        }

        if (userList.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        creator.setUsers(userList);

        try {
            service.createGroup(creator);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERR_EXCEPTION;
        }

        return NO_ERR;
    }

    /**
     * 创建讨论组
     *
     * @param users
     */
    public int creatDiscuss(List<BAUser> users) {
        // Discussion counterpart of createGroupWithUsers: the users are passed through without
        // lookup.
        if (users == null || users.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        BAGroupCreator creator = new BAGroupCreator();
        creator.createDiscussion();
        creator.setUsers(users);

        try {
            service.createGroup(creator);
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }

        return NO_ERR;
    }

    /**
     * 获取群成员信息
     *
     * @param gID
     */
    public int fetchGroupMembers(String gID) {
        // Forwards the group id once it is non-empty and the session is online.
        if (TextUtils.isEmpty(gID)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.fetchGroupMembers(gID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 添加群成员
     *
     * @param gID
     * @param users
     */
    public int addUsersToGroup(String gID, List<String> users) {
        // Only a null list is rejected, so an empty id list still reaches the service.
        // addUserListToGroup rejects empty lists.
        if (TextUtils.isEmpty(gID) || users == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.addUsersToGroup(gID, users);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * Forwards full user objects instead of ids, and rejects an empty list.
     */
    public int addUserListToGroup(String gID, List<BAUser> users) {
        if (TextUtils.isEmpty(gID) || users == null || users.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.addUserListToGroup(gID, users);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 删除群成员
     *
     * @param gID
     * @param users
     */
    public int removeUsersFromGroup(String gID, List<String> users) {
        // Only a null list is rejected here as well, unlike removeUserListFromGroup.
        if (TextUtils.isEmpty(gID) || users == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.removeUsersFromGroup(gID, users);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * Takes user objects and, unlike removeUsersFromGroup, rejects an empty list.
     */
    public int removeUserListFromGroup(String gID, List<BAUser> users) {
        if (TextUtils.isEmpty(gID) || users == null || users.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.removeUserListFromGroup(gID, users);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 修改群主
     *
     * @param gID
     * @param newOwner
     */
    public int changeOwner(String gID, String newOwner) {
        // Both ids must be non-empty before the online check.
        if (TextUtils.isEmpty(gID) || TextUtils.isEmpty(newOwner)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.changeOwner(gID, newOwner);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 修改群主
     *
     * @param gID
     * @param newOwner
     */
    public int changeOwnerWithUser(String gID, BAUser newOwner) {
        // The new owner is sent as a full user object instead of an id.
        if (TextUtils.isEmpty(gID) || newOwner == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.changeOwnerWithUser(gID, newOwner);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 修改群名称
     *
     * @param gID
     * @param newName
     */
    public int renameGroup(String gID, String newName) {
        // Both the group id and the new name must be non-empty.
        if (TextUtils.isEmpty(gID) || TextUtils.isEmpty(newName)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.renameGroup(gID, newName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 更新群信息
     *
     * @param group
     */
    public int updateGroupInfos(BAGroup group) {
        // The whole group object is forwarded.
        if (group == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.updateGroupInfos(group);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 退出群
     *
     * @param gID
     */
    public int exitGroup(String gID) {
        // Leaves the group for the current user once the id is non-empty and the session is
        // online.
        if (TextUtils.isEmpty(gID)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.exitGroup(gID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 解散群
     *
     * @param gID
     */
    public int deleteGroup(String gID) {
        // Same checks as exitGroup, but calls deleteGroup on the service.
        if (TextUtils.isEmpty(gID)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.deleteGroup(gID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 消息设置已读。
     *
     * @param msg
     */
    public int setNormalMsgRead(BANormalMsg msg) {
        // Sends the whole personal message to the service.
        if (msg == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.setNormalMsgRead(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 消息设置已读。
     *
     * @param msg
     */
    public int setGroupMsgRead(BAGroupMsg msg) {
        // Unlike the personal version, only the message id reaches the service.
        if (msg == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.setGroupMsgRead(msg.getId());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 添加好友至新分组
     *
     * @param gid      分组id
     * @param user_ids 成员id列表
     */
    public int addFriendToGrouping(String gid, List<String> user_ids) {
        // The grouping id is checked only for null, so an empty string passes. Methods such as
        // renameFriendGrouping use isEmpty.
        if (gid == null || user_ids == null || user_ids.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.addFriendToGrouping(gid, user_ids);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 从分组里删除好友
     *
     * @param gid      分组ID
     * @param user_ids 成员ID列表
     */
    public int removeFriendFromGrouping(String gid, List<String> user_ids) {
        // Uses the same null-only id check as addFriendToGrouping and calls
        // deleteFriendFromGrouping on the service.
        if (gid == null || user_ids == null || user_ids.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.deleteFriendFromGrouping(gid, user_ids);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }


    /**
     * 新建分组
     *
     * @param gName
     */
    public int createFriendGrouping(String gName) {
        // The grouping name must be non-empty.
        if (TextUtils.isEmpty(gName)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.createFriendGrouping(gName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 分组重命名
     *
     * @param gid      分组ID
     * @param new_name 分组新名称
     */
    public int renameFriendGrouping(String gid, String new_name) {
        // Both the id and the new name must be non-empty.
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(new_name)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.renameFriendGrouping(gid, new_name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 删除好友分组
     *
     * @param gid 分组ID
     */
    public int deleteFriendGrouping(String gid) {
        // Forwards the grouping id once it is non-empty.
        if (TextUtils.isEmpty(gid)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.deleteFriendGrouping(gid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * 调整好友分组。
     *
     * @param src_gid
     * @param des_gid 目标分组ID
     * @param uids    用户ID列表
     */
    public int moveFiendToOtherGrouping(String src_gid, String des_gid, List<String> uids) {
        // The source and target ids are checked only for null. The user list must be non-empty.
        if (src_gid == null || des_gid == null || uids == null || uids.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.moveFiendToOtherGrouping(src_gid, des_gid, uids);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ERR_EXCEPTION;
    }

    /**
     * 讨论组，是否设置为群管理员
     *
     * @param gid     组ＩＤ
     * @param uids    用户ＩＤ列表
     * @param manager 是否为管理员
     * @return 是否成功
     */
    public int setGroupManager(String gid, List<String> uids, boolean manager) {
        // Granting and revoking both go through the same service call, selected by the manager
        // flag.
        if (TextUtils.isEmpty(gid) || uids == null || uids.size() == 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.setGroupManager(gid, uids, manager);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ERR_EXCEPTION;
    }

    /**
     * 讨论组，设置用户的名称
     *
     * @param gid  组ＩＤ
     * @param uid  用户ＩＤ
     * @param name 用户名称
     * @return 是否成功
     */
    public int setGroupNickName(String gid, String uid, String name) {
        // All three strings must be non-empty.
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(name)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.setGroupNickName(gid, uid, name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ERR_EXCEPTION;
    }

    /**
     * 拨出呼叫命令
     *
     * @param peer_id 对方ＩＤ
     * @param video   是否开启视频
     * @param subject 回复的标题
     * @param body    回复的body
     * @return BAAVCmd　发起的实例
     */
    public BAAVCmd doAVCall(String peer_id, boolean video, String subject, String body) {
        // Both the peer and the logged-in user must exist in the local database, otherwise the
        // method returns null. The new GUID identifies the call, and hangup commands later reuse
        // it through their cmd parameter. The command is returned only if the send did not throw.
        if (TextUtils.isEmpty(peer_id)) {
            return null;
        }

        if (!isOnline()) {
            return null;
        }

        BAUser callUser = BADataHelper.getUserByID(context, peer_id);
        BAUser meUser = BADataHelper.getUserByID(context, loginInfo.getUserID());
        if (callUser == null || meUser == null) {
            return null;
        }
        BAAVCmd cmd = new BAAVCmd();
        if (video) {
            cmd.setCmdName("VideoReq");
        } else {
            cmd.setCmdName("AudioReq");
        }

        cmd.setGuid(BAUtil.newGuid());
        cmd.setReceiverSSID(callUser.getSsid());
        cmd.setReceiverID(callUser.getID());
        cmd.setSubject(subject);

        cmd.setContentType("Text/Text");
        cmd.setBody(body);

        try {
            service.sendAVRequest(cmd);
            return cmd;
        } catch (RemoteException e) {
            e.printStackTrace();

            return null;
        }
    }


    /**
     * 拨出呼叫命令
     *
     * @param callUser 对方ＩＤ
     * @param video    是否开启视频
     * @param subject  回复的标题
     * @param body     回复的body
     * @return BAAVCmd　发起的实例
     */
    public BAAVCmd doAVCall(BAUser callUser, boolean video, String subject, String body) {
        // Skips the database lookup and only checks that the user object and loginInfo exist.
        if (!isOnline()) {
            return null;
        }

        if (callUser == null || loginInfo == null) {
            return null;
        }

        BAAVCmd cmd = new BAAVCmd();
        if (video) {
            cmd.setCmdName("VideoReq");
        } else {
            cmd.setCmdName("AudioReq");
        }

        cmd.setGuid(BAUtil.newGuid());
        cmd.setReceiverSSID(callUser.getSsid());
        cmd.setReceiverID(callUser.getID());
        cmd.setSubject(subject);

        cmd.setContentType("Text/Text");
        cmd.setBody(body);

        try {
            service.sendAVRequest(cmd);
            return cmd;
        } catch (RemoteException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * 拨出挂断命令
     *
     * @param cmd     发起的实例
     * @param peer_id 对方ＩＤ
     * @param video   是否开启视频
     * @param subject 回复的标题
     * @param body    回复的body
     * @return BAAVCmd　发起的实例
     */
    public BAAVCmd doAVHangup(String cmd, String peer_id, boolean video, String subject, String body) {
        // peer_id may list several ids separated by commas, and every hangup command shares the
        // call GUID passed in cmd. Any unknown id, or a RemoteException, returns null at once, but
        // commands already sent stay sent. For "u1,u2" two commands go out, and the one for u2 is
        // returned.
        if (TextUtils.isEmpty(peer_id)) {
            return null;
        }

        if (!isOnline()) {
            return null;
        }

        String[] UserIDs = peer_id.split(",");
        BAAVCmd Cmds = null;
        for (String id : UserIDs) {
            BAUser callUser = BADataHelper.getUserByID(context, id);
            BAUser meUser = BADataHelper.getUserByID(context, loginInfo.getUserID());
            if (callUser == null || meUser == null) {
                return null;
            }

            Cmds = new BAAVCmd();
            if (video) {
                Cmds.setCmdName("VideoEnd");
            } else {
                Cmds.setCmdName("AudioEnd");
            }

            Cmds.setGuid(cmd);
            Cmds.setReceiverSSID(callUser.getSsid());
            Cmds.setReceiverID(callUser.getID());
            Cmds.setSubject(subject);

            Cmds.setContentType("Text/Text");
            Cmds.setBody(body);

            try {
                service.sendAVRequest(Cmds);
            } catch (RemoteException e) {
                e.printStackTrace();

                return null;
            }
        }


        return Cmds;
    }

    /**
     * 拨出挂断命令。
     *
     * @param cmd      发起的实例
     * @param callUser 对方ＩＤ
     * @param video    是否开启视频
     * @param subject  回复的标题
     * @param body     回复的body
     * @return BAAVCmd　发起的实例
     */
    public BAAVCmd doAVHangup(String cmd, BAUser callUser, boolean video, String subject, String body) {
        // Single-user hangup that uses the caller's user object instead of a database lookup.
        if (!isOnline()) {
            return null;
        }

        if (callUser == null || loginInfo == null) {
            return null;
        }

        BAAVCmd cmds = new BAAVCmd();
        if (video) {
            cmds.setCmdName("VideoEnd");
        } else {
            cmds.setCmdName("AudioEnd");
        }

        cmds.setGuid(cmd);
        cmds.setReceiverSSID(callUser.getSsid());
        cmds.setReceiverID(callUser.getID());
        cmds.setSubject(subject);

        cmds.setContentType("Text/Text");
        cmds.setBody(body);

        try {
            service.sendAVRequest(cmds);
            return cmds;
        } catch (RemoteException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * 拨出挂断命令
     *
     * @param cmd        发起的命令实例
     * @param callerList 对方ＩＤ列表
     * @param video      是否开启视频
     * @param subject    回复的标题
     * @param body       回复的body
     * @return BAAVCmd　发起的实例
     */
    public BAAVCmd doAVHangup(String cmd, List<BAUser> callerList, boolean video, String subject, String body) {
        // Sends one hangup command per list entry. A null entry stops the loop and returns null.
        // On success the command for the last user is returned.
        if (callerList == null || callerList.size() == 0) {
            return null;
        }

        if (!isOnline()) {
            return null;
        }

        BAAVCmd Cmds = null;
        for (BAUser callUser : callerList) {
            if (callUser == null || loginInfo == null) {
                return null;
            }

            Cmds = new BAAVCmd();
            if (video) {
                Cmds.setCmdName("VideoEnd");
            } else {
                Cmds.setCmdName("AudioEnd");
            }

            Cmds.setGuid(cmd);

            Cmds.setReceiverSSID(callUser.getSsid());
            Cmds.setReceiverID(callUser.getID());
            Cmds.setSubject(subject);

            Cmds.setContentType("Text/Text");
            Cmds.setBody(body);

            try {
                service.sendAVRequest(Cmds);
            } catch (RemoteException e) {
                e.printStackTrace();

                return null;
            }
        }


        return Cmds;
    }

    /**
     * 收到呼叫命令拨出同意的命令
     *
     * @param received 收到的命令
     * @param peer_id  对方ＩＤ
     * @param video    是否开启视频
     * @param subject  回复的标题
     * @param nRet     处理情况
     * @return 是否发送成功。
     */
    public int replyAVCall(BAAVCmd received, String peer_id, boolean video, String subject, int nRet) {
        // The reply reuses the GUID, platform and body of the received request and carries the
        // outcome code nRet. Its command name is the same Req name a call uses, and the subject
        // doubles as the reason. The service's return value is passed through.
        if (TextUtils.isEmpty(peer_id) || received == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        BAUser acceptUser = BADataHelper.getUserByID(context, peer_id);
        BAUser meUser = BADataHelper.getUserByID(context, loginInfo.getUserID());
        if (acceptUser == null || meUser == null) {
            return ERR_PARAM_ILLEGAL;
        }

        BAAVCmd cmd = new BAAVCmd();
        if (video) {
            cmd.setCmdName("VideoReq");
        } else {
            cmd.setCmdName("AudioReq");
        }
        cmd.setGuid(received.getGuid());
        cmd.setReceiverSSID(acceptUser.getSsid());
        cmd.setReceiverID(acceptUser.getID());
        cmd.setSubject(subject);
        cmd.setReason(subject);
        cmd.setContentType("Text/Text");
        cmd.setnReturn(nRet);

        cmd.setPlatForm(received.getPlatForm());
        cmd.setBody(received.getBody());

        try {
            return service.sendAVResponse(cmd);
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }
    }

    /**
     * 收到呼叫命令拨出同意的命令
     *
     * @param received   收到的命令
     * @param acceptUser 对方ＩＤ
     * @param video      是否开启视频
     * @param subject    回复的标题
     * @param nRet       处理情况
     * @return 是否发送成功。
     */
    public int replyAVCall(BAAVCmd received, BAUser acceptUser, boolean video, String subject, int nRet) {
        // Same reply as the id version, but checks the user object and loginInfo instead of
        // looking up the database.
        if (received == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        if (acceptUser == null || loginInfo == null) {
            return ERR_PARAM_ILLEGAL;
        }

        BAAVCmd cmd = new BAAVCmd();
        if (video) {
            cmd.setCmdName("VideoReq");
        } else {
            cmd.setCmdName("AudioReq");
        }
        cmd.setGuid(received.getGuid());
        cmd.setReceiverSSID(acceptUser.getSsid());
        cmd.setReceiverID(acceptUser.getID());
        cmd.setSubject(subject);
        cmd.setReason(subject);
        cmd.setContentType("Text/Text");
        cmd.setnReturn(nRet);

        cmd.setPlatForm(received.getPlatForm());
        cmd.setBody(received.getBody());

        try {
            return service.sendAVResponse(cmd);
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }
    }

    /**
     * 保存音视频的消息
     *
     * @param fromId    消息所示用户账号
     * @param fromUser  是否为拨出的呼叫
     * @param audioOnly 是否仅音频
     * @param time      通话时长
     * @param subject   回复的标题
     * @return BANormalMsg实例
     */
    public BANormalMsg saveAVCallMsg(String fromId, boolean fromUser, boolean audioOnly, String time, String subject) {
        // Writes a local call record without contacting the service. When fromUser is true the
        // peer is the receiver and the current user the sender; otherwise the roles are swapped.
        // Names are filled only if the peer is found in the database.
        BAUser user = BADataHelper.getUserByID(context, fromId);

        BANormalMsg msg = new BANormalMsg();

        if (fromUser) {
            msg.setReceivers(fromId);
            if (user != null) {
                msg.setRecNames(user.getName());
            }

            msg.setFromID(getLoginInfo().getUserID());
            msg.setFromName(getLoginInfo().getUserName());

            msg.setDirection(BAMessage.MSG_DIRECTION_OUT);
        } else {
            msg.setFromID(fromId);
            if (user != null) {
                msg.setFromName(user.getName());
            }

            msg.setReceivers(getLoginInfo().getUserID());
            msg.setRecNames(getLoginInfo().getUserName());

            msg.setDirection(BAMessage.MSG_DIRECTION_IN);
        }

        msg.setSubject(subject);

        msg.setDate((System.currentTimeMillis() - loginInfo.getSTimeOffset()) * 1000);
        msg.setType(BAMessage.MSGTYPE_MSG);
        msg.setFlag(BAMessage.MSGFLAG_NORMAL);
        msg.setContentType("Text/Btf");
        msg.setStatus(BAMessage.MSG_STATUS_DEFAULT);
        msg.setId(BAUtil.newGuid());
        msg.setSsid(loginInfo.getSSID());

        //更新最近会话
        BARecent recent = new BARecent();
        // Either way, the recent-conversation entry is keyed by the other party's id.
        if (fromUser) {
            recent.setId(msg.getReceivers());
        } else {
            recent.setId(msg.getFromID());
        }
        recent.setDate(msg.getDate(true));
        recent.setType(BARecent.TYPE_PERSON_CHAT);

        BADataHelper.updateRecent(context, recent);

        //更新话单
        BAAttach avCall = new BAAttach();

        avCall.setMsgID(msg.getId());
        // The attachment type tells an audio-only call (10004) from a video call (10005). The call
        // duration text is stored as the attachment name.
        if (audioOnly) {
            avCall.setType(10004);
        } else {
            avCall.setType(10005);
        }
        avCall.setName(time);
        avCall.setId(BAUtil.newGuid());
        avCall.setMsgType(BAMessage.MSGTYPE_MSG);

        // The message row is inserted before its attachment row, and both share msg.getId().
        BADataHelper.insertNormalMsg(context, msg);
        BADataHelper.insertAttach(context, avCall);

        return msg;
    }

    /**
     * 保存音视频的消息
     *
     * @param callerUser 消息所示用户
     * @param fromUser   是否为拨出的呼叫
     * @param audioOnly  是否仅音频
     * @param time       通话时长
     * @param subject    回复的标题
     * @return BANormalMsg实例
     */
    public BANormalMsg saveAVCallMsg(BAUser callerUser, boolean fromUser, boolean audioOnly, String time, String subject) {
        BANormalMsg msg = new BANormalMsg();
        // callerUser's id is read before anything else, so callerUser must be non-null.
        String fromID = callerUser.getID();
        if (fromUser) {
            msg.setReceivers(fromID);
            if (callerUser != null) {
                msg.setRecNames(callerUser.getName());
            }

            msg.setFromID(getLoginInfo().getUserID());
            msg.setFromName(getLoginInfo().getUserName());

            msg.setDirection(BAMessage.MSG_DIRECTION_OUT);
        } else {
            msg.setFromID(fromID);
            if (callerUser != null) {
                msg.setFromName(callerUser.getName());
            }

            msg.setReceivers(getLoginInfo().getUserID());
            msg.setRecNames(getLoginInfo().getUserName());

            msg.setDirection(BAMessage.MSG_DIRECTION_IN);
        }

        msg.setSubject(subject);

        msg.setDate((System.currentTimeMillis() - loginInfo.getSTimeOffset()) * 1000);
        msg.setType(BAMessage.MSGTYPE_MSG);
        msg.setFlag(BAMessage.MSGFLAG_NORMAL);
        msg.setContentType("Text/Btf");
        msg.setStatus(BAMessage.MSG_STATUS_DEFAULT);
        msg.setId(BAUtil.newGuid());
        msg.setSsid(loginInfo.getSSID());

        //更新最近会话
        BARecent recent = new BARecent();
        if (fromUser) {
            recent.setId(msg.getReceivers());
        } else {
            recent.setId(msg.getFromID());
        }
        recent.setDate(msg.getDate(true));
        recent.setType(BARecent.TYPE_PERSON_CHAT);

        BADataHelper.updateRecent(context, recent);

        //更新话单
        BAAttach avCall = new BAAttach();

        avCall.setMsgID(msg.getId());
        if (audioOnly) {
            avCall.setType(10004);
        } else {
            avCall.setType(10005);
        }
        avCall.setName(time);
        avCall.setId(BAUtil.newGuid());
        avCall.setMsgType(BAMessage.MSGTYPE_MSG);

        BADataHelper.insertNormalMsg(context, msg);
        BADataHelper.insertAttach(context, avCall);

        return msg;
    }

    /**
     * 发起会议邀请。
     *
     * @param users   用户的账号
     * @param subject 回复的标题
     * @param time    会议时间
     * @param body    正文内容
     * @param video   类型
     * @return BAAVCmd 音视频的消息
     */
    public BAAVCmd sendAVMeetingRequest(String users, String subject, long time, String body, String video, int recentType) {
        // time must be non-zero and the text fields non-empty. The meeting row and the recent
        // entry are written before the send, so they remain stored even when the send throws and
        // null is returned. The command name is the video argument, and the time travels in
        // extData as a decimal string.
        if (TextUtils.isEmpty(users) || TextUtils.isEmpty(subject) || time == 0 || TextUtils.isEmpty(body)) {
            return null;
        }

        if (!isOnline()) {
            return null;
        }

        BAAVCmd cmd = new BAAVCmd();

        cmd.setCmdName(video);
        cmd.setSubject(subject);
        cmd.setGuid(BAUtil.newGuid());
        cmd.setExtData(time + "");

        cmd.setSendID(loginInfo.getUserID());
        cmd.setSendName(loginInfo.getUserName());
        cmd.setSendSSID(loginInfo.getSSID());

        // The command date is in microseconds, while the recent entry below stores plain
        // milliseconds.
        cmd.setDate(System.currentTimeMillis() * 1000);
        cmd.setBody(body);

        cmd.setReceiverID(users);
        cmd.setStatus(1);

        //更新最近会话
        BARecent recent = new BARecent();

        // Meeting requests share one fixed recent-conversation id, and recentType supplies the
        // entry type.
        recent.setId("-3");
        recent.setDate(System.currentTimeMillis());
        recent.setType(recentType);

        BADataHelper.updateRecent(context, recent);

        BADataHelper.insertMeeting(context, cmd);

        try {
            service.sendAVMeetingRequest(cmd);
            return cmd;
        } catch (RemoteException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * 邀请好友加入会议。
     *
     * @param users 用户ID列表
     * @param cmd   会议描述消息
     * @param time  会议时间
     * @return BAAVCmd 音视频的消息
     */
    public BAAVCmd inviteAVMeetingRequest(String users, BAAVCmd cmd, long time) {
        // cmd is not null-checked and is changed in place. Its receiver list is replaced by the
        // new invitees, and the database member list for the same meeting GUID is updated before
        // the send.
        if (TextUtils.isEmpty(users) || time == 0) {
            return null;
        }

        if (!isOnline()) {
            return null;
        }

        cmd.setExtData(time + "");
        cmd.setDate(System.currentTimeMillis() * 1000);
        cmd.setReceiverID(users); //要邀请的用户
        //更新会议数据库
        BADataHelper.updateMeetingMember(context, cmd.getGuid(), users);

        try {
            service.sendAVMeetingRequest(cmd);
            return cmd;
        } catch (RemoteException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * 发起会议邀请。
     *
     * @param callers 用户列表
     * @param subject 回复的标题
     * @param time    会议时间
     * @param body    正文内容
     * @param video   类型
     * @return BAAVCmd 音视频的消息
     */
    public BAAVCmd sendAVMeetingRequest(List<BAUser> callers, String subject, long time, String body, String video, int recentType) {
        // Same flow as the string overload. The receiver string is built from the user ids, each
        // followed by a comma; for example, users a and b give "a,b,". The full list is also
        // attached to the command.
        if (callers == null || callers.size() == 0 || TextUtils.isEmpty(subject) || time == 0 || TextUtils.isEmpty(body)) {
            return null;
        }

        if (!isOnline()) {
            return null;
        }

        BAAVCmd cmd = new BAAVCmd();

        cmd.setCmdName(video);
        cmd.setSubject(subject);
        cmd.setGuid(BAUtil.newGuid());
        cmd.setExtData(time + "");

        cmd.setSendID(loginInfo.getUserID());
        cmd.setSendName(loginInfo.getUserName());
        cmd.setSendSSID(loginInfo.getSSID());

        cmd.setDate(System.currentTimeMillis() * 1000);
        cmd.setBody(body);

        StringBuilder sb = new StringBuilder();
        for (BAUser user : callers) {
            sb.append(user.getID()).append(",");
        }

        cmd.setReceiverID(sb.toString());
        cmd.setUserList(callers);
        cmd.setStatus(1);
        //更新最近会话
        BARecent recent = new BARecent();

        recent.setId("-3");
        recent.setDate(System.currentTimeMillis());
        recent.setType(recentType);

        BADataHelper.updateRecent(context, recent);

        BADataHelper.insertMeeting(context, cmd);

        try {
            service.sendAVMeetingRequest(cmd);
            return cmd;
        } catch (RemoteException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * 撤回消息
     *
     * @return -3：参数非法,-4：用户离线
     */
    public int revokeMsg(BARevokeMsg revokeMsg) {
        // The service's result is returned. A RemoteException gives ERR_EXCEPTION.
        if (revokeMsg == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.revokeMsg(revokeMsg);
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }
    }

    /**
     * 收藏消息。
     *
     * @return -3：参数非法,-4：用户离线
     */
    public int collectMsg(BACollect collect) {
        // Forwards the collect record once it is non-null and the session is online.
        if (collect == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.collectMsg(collect);
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }
    }

    /**
     * 获取收藏的数据列表
     *
     * @return -4：用户离线,-5：异常
     */
    public int getCollectMsgList() {
        // Returns the service's result for the request.
        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.getCollectMsgList();
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }
    }

    /**
     * 设置群会免屏蔽标志。
     *
     * @return -3：参数非法,-4：用户离线
     */
    public int setGMsgShield(String gid, int flag) {
        // The flag value is forwarded without checks.
        if (TextUtils.isEmpty(gid)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.setGroupShield(gid, flag);
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }
    }

    /**
     * 获取群屏蔽信息。
     *
     * @return -3：参数非法,-4：用户离线
     */
    public int getShield(String gid) {
        // Only requests the list. The result reaches the shields field through the
        // ACTION_GET_SHIELD broadcast and is read with getShield().
        if (TextUtils.isEmpty(gid)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.getShieldList(gid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * Returns the cached list itself, not a copy, so changes made by the caller affect the cache.
     * It is null before the first broadcast.
     */
    public ArrayList<BAShield> getShield() {
        return shields;
    }

    /**
     * 删除收藏信息。
     *
     * @return -3：参数非法,-4：用户离线
     */
    public int deleteCollectMsg(String id) {
        // Forwards a non-empty id to the service.
        if (TextUtils.isEmpty(id)) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        try {
            return service.deleteCollectMsg(id);
        } catch (RemoteException e) {
            e.printStackTrace();

            return ERR_EXCEPTION;
        }
    }

    /**
     * 批量删除群或客户端消息。
     *
     * @param ids 消息列表
     * @return -3：参数非法,-4：用户离线
     */
    public int deleteMsgs(List<BAMessage> ids) {
        // Deletes only in the local database, although it still requires the online state. An
        // empty list passes the check.
        if (ids == null) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        BADataHelper.deleteMsgs(context, ids);
        return NO_ERR;
    }

    /**
     * 发送自定义消息
     *
     * @param cmdCode 消息码
     * @param users   用户列表，没有，可不填，写null
     * @param props   MapProp属性，没有属性，可不填，写null
     * @param data    自定义消息正文内容，没有，可不填，空就是空字符串
     * @return -3：参数非法,-4：用户离线,-5：异常
     */
    public int sendCustomCMD(short cmdCode, List<String> users, Map<String, String> props, String data) {
        // cmdCode must be positive. Properties are flattened into "key,value;" pairs in the map's
        // iteration order; for example, a=1 and b=2 give "a,1;b,2;". A null or empty map gives an
        // empty string.
        if (cmdCode <= 0) {
            return ERR_PARAM_ILLEGAL;
        }

        if (!isOnline()) {
            return ERR_USER_OFFLINE;
        }

        String mapProp = "";

        if (props != null && props.size() > 0) {
            for (Map.Entry<String, String> entry : props.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                mapProp += key + "," + value + ";";
            }
        }

        try {
            return service.sendCustomCMD(cmdCode, users, mapProp, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * Runs no argument, online or binding checks before the remote call.
     */
    public int getAppList() {
        try {
            return service.getAppList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * All three strings must be non-empty. Unlike login(), it checks neither the online state nor
     * isLoginFinished.
     */
    public int autoLogin(String guid, String sassName, String password) {
        if (TextUtils.isEmpty(guid) || TextUtils.isEmpty(sassName) || TextUtils.isEmpty(password)) {
            return ERR_PARAM_ILLEGAL;
        }

        try {
            return service.autoLogin(guid, sassName, password);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * All four strings must be non-empty. The values go straight to the service without building a
     * BAAVCmd and without an online check.
     */
    public int sendAV(String userId, String ssid, String platform, String body) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(ssid) || TextUtils.isEmpty(platform) || TextUtils.isEmpty(body)) {
            return ERR_PARAM_ILLEGAL;
        }

        try {
            return service.sendAV(userId, ssid, platform, body);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ERR_EXCEPTION;
    }

    /**
     * False while a login started by login() has not been reset.
     */
    public boolean isLoginFinished() {
        return isLoginFinished;
    }

    /**
     * Setting this to true allows login() to be called again without clearing loginInfo.
     */
    public void setLoginFinished(boolean loginFinished) {
        isLoginFinished = loginFinished;
    }
}
