/*
 * Holds the string constants that name broadcast Intent actions and the extra keys those
 * broadcasts carry, for areas such as login, contacts, messages, discussion groups, attachments,
 * friend groupings, calls, revokes, collections and invites. Most action values are a private
 * prefix followed by a short suffix, and most extra keys are bare names without that prefix. Both
 * forms are compile-time constants, so the Java compiler copies their values into every class that
 * reads them, and a changed value only reaches those classes once they are recompiled. Broadcasts
 * and extras are matched by exact, case-sensitive string comparison, so a sender and its receiver
 * must use the same constant.
 */
package com.bellelin.basdk.broadcast;

/**
 * 广播 action 与 extra 键定义
 */
public class BAActions {

    /**
     * action前缀
     */
    private static final String ACTION_HEAD = "com.bellelin.im.";

    /**
     * 登录成功
     */
    public static final String ACTION_LOGIN_OK = ACTION_HEAD + "loginOK";
    /**
     * 登录成功
     */
    public static final String ACTION_LOGIN_OK_II = ACTION_HEAD + "loginOKII";
    /**
     * 登录失败
     */
    public static final String ACTION_LOGIN_FAILED = ACTION_HEAD + "loginFailed";
    /**
     * 注销
     */
    public static final String ACTION_LOGOUT = ACTION_HEAD + "logout";
    /**
     * 注销 - isForceOut
     */
    public static final String EXTRA_KEY_LOGOUT_IS_FORCE_OUT = "isForceOut";
    /**
     * 服务端强退
     */
    public static final String ACTION_FORCEOUT = ACTION_HEAD + "forceout";
    /**
     * 用户主动退出
     */
    public static final String ACTION_ACTIVE_LOGOUT = ACTION_HEAD + "ActiveLogout";
    /**
     * 连接断开
     */
    public static final String ACTION_ON_LOST_CONNTECTION = ACTION_HEAD + "onLostConnection";
    /**
     * 错误码 errorCode
     */
    public static final String EXTRA_KEY_ERROR_CODE = "errorCode";
    /**
     * 重登陆 - isReLogin
     */
    public static final String EXTRA_KEY_IS_RELOGIN = "isReLogin";
    /**
     * 手机号码 - mobile
     */
    public static final String EXTRA_KEY_MOBILE = "mobile";
    /**
     * 开始获取组织架构
     */
    public static final String ACTION_ON_START_GET_ORG = ACTION_HEAD + "onStartGetOrg";
    /**
     * 获取通讯录成功
     */
    public static final String ACTION_GET_ENTIRE_ORG_DONE = ACTION_HEAD + "getEntireOrgDone";
    /**
     * 获取好友列表成功
     */
    public static final String ACTION_GET_ALL_FRIENDS_DONE = ACTION_HEAD + "getAllFriendDone";
    /**
     * 接收到消息
     */
    public static final String ACTION_MSG_RECEIVED = ACTION_HEAD + "msgReceived";
    /**
     * 接收到群聊消息
     */
    public static final String ACTION_GMSG_RECEIVED = ACTION_HEAD + "GMsgReceived";
    /**
     * 消息id - msgID
     */
    public static final String EXTRA_KEY_MSG_ID = "msgID";
    /**
     * 消息类型 - msgType
     */
    public static final String EXTRA_KEY_MSG_TYPE = "msgType";
    /**
     * 消息发送时间 - msgDate
     */
    public static final String EXTRA_KEY_MSG_DATE = "msgDate";
    /**
     * 获取群列表成功
     */
    public static final String ACTION_GET_ALL_GROUPS_DONE = ACTION_HEAD + "getAllGroupsDone";
    /**
     * 请求用户信息
     */
    public static final String ACTION_FETCH_USER_INFO = ACTION_HEAD + "fetchUserInfos";
    /**
     * 用户id - childID
     */
    public static final String EXTRA_KEY_USER_ID = "childID";
    /**
     * 用户信息变更
     */
    public static final String ACTION_ON_USER_INFOS_CHANGED = ACTION_HEAD + "onUserInfosChanged";
    /**
     * 密码修改成功
     */
    public static final String ACTION_ON_PWD_CHANGE_SUCCESS = ACTION_HEAD + "onPwdChangeSuccess";
    /**
     * 密码修改失败
     */
    public static final String ACTION_ON_PWD_CHANGE_FAILED = ACTION_HEAD + "onPwdChangeFailed";
    /**
     * 备注信息 - noteInfo
     */
    public static final String EXTRA_KEY_NOTE_INFO = "noteInfo";
    /**
     * 备注修改成功
     */
    public static final String ACTION_ON_NOTE_CHANGED = ACTION_HEAD + "onNoteChanged";
    /**
     * 退出讨论组
     */
    public static final String ACTION_ON_EXIT_GROUP = ACTION_HEAD + "onExitGroup";
    /**
     * 删除讨论组
     */
    public static final String ACTION_ON_DELETE_GROUP = ACTION_HEAD + "onDeleteGroup";
    /**
     * 讨论组id - groupID
     */
    public static final String EXTRA_KEY_GROUP_ID = "groupID";
    /**
     * 设置委派 - isSetMgr
     */
    public static final String EXTRA_KEY_IS_SET_MGR = "isSetMgr";
    /**
     * 讨论组重命名
     */
    public static final String ACTION_ON_RENAME_GROUP = ACTION_HEAD + "onRenameGroup";
    /**
     * 获取讨论组成员列表
     */
    public static final String ACTION_ON_GET_GROUP_MEMBERS = ACTION_HEAD + "onGetGroupMembers";
    /**
     * 更改讨论组所有者
     */
    public static final String ACTION_ON_CHANGE_OWNER = ACTION_HEAD + "onChangeOwner";
    /**
     * 讨论组增加成员
     */
    public static final String ACTION_ON_ADD_MEMBERS = ACTION_HEAD + "onAddMembers";
    /**
     * 讨论组剔除成员
     */
    public static final String ACTION_ON_DELETE_MEMBERS = ACTION_HEAD + "onDeleteMembers";
    /**
     * 更新讨论组信息
     */
    public static final String ACTION_ON_UPDATE_GROUP_INFOS = ACTION_HEAD + "onUpdateGroupInfos";
    /**
     * 正在重连服务器
     */
    public static final String ACTION_ON_RECONNECTING_SERVER = ACTION_HEAD + "onReconnectingServer";
    /**
     * 用户状态变更
     */
    public static final String ACTION_ON_USER_STATUS_CHANGED = ACTION_HEAD + "onUserStatusChanged";
    /**
     * 消息发送成功
     */
    public static final String ACTION_ON_MESSAGE_SEND_OK = ACTION_HEAD + "onMessageSendOK";
    /**
     * 消息发送失败
     */
    public static final String ACTION_ON_MESSAGE_SEND_FAILED = ACTION_HEAD + "onMessageSendFailed";
    /**
     * 群消息发送成功
     */
    public static final String ACTION_ON_GMSG_SEND_OK = ACTION_HEAD + "onGMsgSendOK";
    /**
     * 群消息发送失败
     */
    public static final String ACTION_ON_GMSG_SEND_FAILED = ACTION_HEAD + "onGMsgSendFailed";
    /**
     * 消息发送已确认
     */
    public static final String ACTION_ON_MESSAGE_SEND_ACKED = ACTION_HEAD + "onMessageSendAcked";
    /**
     * onMsgRead -- 对方已读取自己的消息
     */
    public static final String ACTION_ON_MESSAGE_READ = ACTION_HEAD + "onMsgRead";
    /**
     * onGMsgRead -- 群组中已读取自己的消息
     */
    public static final String ACTION_ON_GMSG_READ = ACTION_HEAD + "onGMsgRead";
    /**
     * 用户id列表 -- userIDList
     */
    public static final String EXTRA_KEY_USER_ID_LIST = "userIDList";
    /**
     * 用户名列表 -- userNameList
     */
    public static final String EXTRA_KEY_USER_NAME_LIST = "userNameList";
    /**
     * 创建讨论组成功
     */
    public static final String ACTION_ON_CREATE_GROUP_OK = ACTION_HEAD + "OnCreateGroupOK";
    /**
     * 创建讨论组成功 - 最近联系人
     */
    public static final String ACTION_ON_CREATE_GROUP_OK_RECENT = ACTION_HEAD + "OnCreateGroupOKRecent";
    /**
     * 讨论组添加人员
     */
    public static final String ACTION_ON_GROUP_ADD_MEMBERS = ACTION_HEAD + "onGroupAddMembers";
    /**
     * Action for a change to a discussion group's managers. Its value, the prefix plus
     * onGroupChangeManagers, differs from the value of ACTION_ON_SETGROUPMANAGER_OK, so an
     * IntentFilter registered for one of them does not receive broadcasts sent with the other; a
     * receiver has to list whichever one the sender actually uses.
     */
    public static final String ACTION_ON_GROUP_CHANGE_MANAGERS = ACTION_HEAD + "onGroupChangeManagers";
    /**
     * 更改讨论组所有者
     */
    public static final String ACTION_ON_GROUP_CHANGE_OWNER = ACTION_HEAD + "onGroupChangeOwner";
    /**
     * 获取加入讨论组信息
     */
    public static final String ACTION_ON_JOIN_GROUP = ACTION_HEAD + "onJoinGroup";
    /**
     * 退出讨论组
     */
    public static final String ACTION_ON_EXITED_GROUP = ACTION_HEAD + "onExitedGroup";
    /**
     * 获取讨论组通知
     */
    public static final String ACTION_ON_RECEIVE_GROUP_NOTICE = ACTION_HEAD + "onReceiveGroupNotice";
    /**
     * 讨论组移除成员
     */
    public static final String ACTION_ON_GROUP_REMOVE_MEMBERS = ACTION_HEAD + "onGroupRemoveMembers";
    /**
     * 更新讨论组信息
     */
    public static final String ACTION_ON_GROUP_INFO_UPDATED = ACTION_HEAD + "onGroupInfoUpdated";
    /**
     * 附件id - attachID
     */
    public static final String EXTRA_KEY_ATTACH_ID = "attachID";
    /**
     * 进度百分比 - percent
     */
    public static final String EXTRA_KEY_PERCENT = "percent";
    /**
     * 附件下载成功
     */
    public static final String ACTION_ON_ATTACH_DOWNLOAD_SUCCESS = ACTION_HEAD + "OnAttachDownloadSuccess";
    /**
     * 下载进度
     */
    public static final String ACTION_ON_ATTACH_DOWNLOADING = ACTION_HEAD + "OnAttachDownloading";
    /**
     * 附件下载失败
     */
    public static final String ACTION_ON_ATTACH_DOWNLOAD_FAILED = ACTION_HEAD + "OnAttachDownloadFailed";
    /**
     * 附件上传成功
     */
    public static final String ACTION_ON_ATTACH_UPLOAD_SUCCESS = ACTION_HEAD + "OnAttachUploadSuccess";
    /**
     * 上传进度
     */
    public static final String ACTION_ON_ATTACH_UPLOADING = ACTION_HEAD + "OnAttachUploading";
    /**
     * 附件上传失败
     */
    public static final String ACTION_ON_ATTACH_UPLOAD_FAILED = ACTION_HEAD + "OnAttachUploadFailed";

    /**
     * 分组id - groupingID
     */
    public static final String EXTRA_KEY_GROUPING_ID = "groupingID";
    /**
     * 拉取指定分组的好友列表
     */
    public static final String ACTION_ON_FETCH_GROUP_INFO = ACTION_HEAD + "OnFetchGroupInfo";
    /**
     * 好友移动到某个分组成功
     */
    public static final String ACTION_ON_ADD_FRIEND_TO_GROUPING_OK = ACTION_HEAD + "OnAddFriendToGroupingOK";
    /**
     * 好友从某个分组删除成功
     */
    public static final String ACTION_ON_DELETE_FRIEND_FROM_GROUPING_OK = ACTION_HEAD + "OnDeleteFriendFromGroupingOK";
    /**
     * 创建好友分组
     */
    public static final String ACTION_ON_FRIEND_GROUPING_CREATE_OK = ACTION_HEAD + "OnFriendGroupingCreateOK";
    /**
     * 重命名好友分组
     */
    public static final String ACTION_ON_RENAME_FRIEND_GROUPING_OK = ACTION_HEAD + "OnRenameFriendGroupingOK";
    /**
     * 删除好友分组
     */
    public static final String ACTION_ON_DELETE_FRIEND_GROUPING_OK = ACTION_HEAD + "OnDeleteFriendGroupingOK";
    /**
     * 将好友移动至其他分组
     */
    public static final String ACTION_ON_MOVE_FRIEND_TO_OTHER_GROUPING_OK = ACTION_HEAD + "OnMoveFriendToOtherGroupingOK";

    /**
     * AVCallCmd - AVCallCmd
     */
    public static final String EXTRA_KEY_AV_CALL_CMD = "AVCallCmd";
    /**
     * 收到音视频呼叫
     */
    public static final String ACTION_ON_AV_CALL_RECEIVED = ACTION_HEAD + "OnAVCallReceived";
    /**
     * 音视频呼叫应答
     */
    public static final String ACTION_ON_AV_CALL_REPLIED = ACTION_HEAD + "OnAVCallReplied";
    /**
     * 获取会议
     */
    public static final String ACTION_ON_AV_MEETING_RECEIVED = ACTION_HEAD + "OnAVMeetingReceived";
    /**
     * 获取直播会议
     */
    public static final String ACTION_ON_LIVE_MEETING_RECEIVED = ACTION_HEAD + "OnLiveMeetingReceived";
    /**
     * 设置讨论组管理员
     */
    public static final String ACTION_ON_SETGROUPMANAGER_OK = ACTION_HEAD + "OnSetGroupManagerOK";
    /**
     * 是否为管理员标识 - isManager
     */
    public static final String EXTRA_KEY_IS_MANAGER = "isManager";
    /**
     * 讨论组用户昵称 - nickName
     */
    public static final String EXTRA_KEY_USER_NICKNAME = "nickName";

    /**
     * Action for setting a user's nickname inside a discussion group. Its string ends in
     * OnSetGroupNickName with no OK suffix, unlike the constant's name, so comparisons and filters
     * should go through this constant rather than a hand-typed string derived from the name.
     */
    public static final String ACTION_ON_SETGROUPNICKNAME_OK = ACTION_HEAD + "OnSetGroupNickName";
    /**
     * 用户撤销消息
     */
    public static final String ACTION_ON_REVOKE_OK = ACTION_HEAD + "OnRevoke";
    /**
     * 撤回消息消息状态 - RevokeStatus
     */
    public static final String EXTRA_KEY_REVOKE_STATUS = ACTION_HEAD + "RevokeStatus";

    /**
     * Revoke error code. Although named like an action, its value is the bare word RevokeErrCode
     * with no prefix, while EXTRA_KEY_REVOKE_STATUS and EXTRA_KEY_REVOKE_MSG_ID around it do carry
     * the prefix; code that builds or reads these strings by hand has to follow each constant's
     * own form.
     */
    public static final String ACTION_ON_REVOKE_ERRCODE = "RevokeErrCode";
    /**
     * 消息撤回通知
     */
    public static final String ACTION_ON_REVOKE_NOTICE = ACTION_HEAD + "OnRevokeNotice";
    /**
     * 被撤回消息id - RevokeMsgId
     */
    public static final String EXTRA_KEY_REVOKE_MSG_ID = ACTION_HEAD + "RevokeMsgId";

    /** 收藏返回结果 Broadcast*/
    /**
     * 添加收藏成功
     */
    public static final String ACTION_ON_COLLECT_OK = ACTION_HEAD + "onCollectOK";

    /**
     * Action for a failed add-to-collection, the counterpart of ACTION_ON_COLLECT_OK; both share
     * the prefix and differ only in the final OK or Failed word, so a receiver that wants both
     * outcomes adds both to its filter.
     */
    public static final String ACTION_ON_COLLECT_FAILED = ACTION_HEAD + "onCollectFailed";
    
    /**
     * Extra key for the id of a collected item; it is a bare name without the action prefix,
     * following the same pattern as the other EXTRA_KEY constants.
     */
    public static final String EXTRA_KEY_COLLECT_ID = "collectID";

    /**
     * Extra key for a collected item's creation date. The value is spelled collectCreatedate with
     * a lower-case d, and Bundle keys are case-sensitive, so a lookup with collectCreateDate would
     * address a different entry and find nothing.
     */
    public static final String EXTRA_KEY_COLLECT_CREATE_DATE = "collectCreatedate";
    /**
     * 收藏信息
     */
    public static final String ACTION_ON_GET_COLLECT_OK = ACTION_HEAD + "onGetCollectOK";

    /**
     * Action for a failed fetch of the collection list, paired with ACTION_ON_GET_COLLECT_OK
     * above; a receiver interested in both outcomes must add both actions to its filter.
     */
    public static final String ACTION_ON_GET_COLLECT_FAILED = ACTION_HEAD + "onGetCollectFailed";

    /**
     * Extra key named collectBundle, declared with the collection-fetch actions; the constant only
     * fixes the key string, and what is stored under it is decided by whichever code puts the
     * extra.
     */
    public static final String EXTRA_KEY_COLLECT_BUNDLE = "collectBundle";

    /**
     * Extra key named collectList, declared beside collectBundle for the same collection-fetch
     * results; the two keys are different strings, so data put under one is not found under the
     * other.
     */
    public static final String EXTRA_KEY_COLLECT_LIST = "collectList";
    /**
     * 删除收藏信息
     */
    public static final String ACTION_ON_DELETE_COLLECT_OK = ACTION_HEAD + "deleteCollectOK";

    /**
     * Extra key for the error code of a collection delete. Its value is collectErrCode, not the
     * general errorCode held by EXTRA_KEY_ERROR_CODE, so a receiver reading the general key finds
     * no entry for this error.
     */
    public static final String EXTRA_KEY_DELETE_COLLECT_ERRCODE = "collectErrCode";
    /** 获取验证码返回结果 Broadcast */
    /**
     * 获取验证码成功
     */
    public static final String ACTION_GET_MESSAGE_CODE_OK = ACTION_HEAD + "getMessageCodeOK";
    /**
     * 获取验证码失败
     */
    public static final String ACTION_GET_MESSAGE_CODE_FAILED = ACTION_HEAD + "getMessageCodeFailed";

    /**
     * Extra key messageCode, declared with the verification-code success and failure actions
     * above; as a bare name it carries none of the action prefix.
     */
    public static final String EXTRA_KEY_GET_MESSAGE_CODE = "messageCode";

    /** 获取验证码电话号码准备 Action*/
    /**
     * 获取验证码
     */
    public static final String ACTION_GET_PHONE_AND_CODE = ACTION_HEAD + "getPhoneAndCode";
    /**
     * 邀请好友
     */
    public static final String ACTION_INVITE_FRIEND = ACTION_HEAD + "inviteFriend";
    /**
     * 删除好友
     */
    public static final String ACTION_DELETE_FRIEND = ACTION_HEAD+"deleteFriend";
    /**
     * 接收邀请
     */
    public static final String ACTION_INVITE_FRIEND_NOTICE = ACTION_HEAD + "inviteFriendNotice";
    /**
     * 允许或者拒绝邀约
     */
    public static final String ACTION_ALLOW_OR_REFUSE_INVITE = ACTION_HEAD + "allowOrRefuseInvite";
    /**
     * 好友ID
     */
    public static final String EXTRA_KEY_FRIEND_ID = "userId";
    /**
     * 回复状态
     */
    public static final String EXTRA_KEY_REPLY_STATUS = "replyStatus";


    /**
     * 邀请已存在好友成功
     */
    public static final String ACTION_INVITE_FRIEND_MD = ACTION_HEAD + "inviteFriendMD";
    /**
     * 已经回复邀请
     */
    public static final String ACTION_INVITE_FRIEND_PIVR = ACTION_HEAD + "inviteFriendPIVR";
    /**
     * 邀请好友没向该好友发送邀请
     */
    public static final String ACTION_INVITE_FRIEND_NREM = ACTION_HEAD + "inviteFriendNREM";
    /**
     * 邀请好友没有收到邀请
     */
    public static final String ACTION_INVITE_FRIEND_NIVR = ACTION_HEAD + "inviteFriendNIVR";



    /** 获取指定用户应用列表 */
    public static final String ACTION_GET_APP_LIST = ACTION_HEAD + "getAppList";

    /**
     * Extra key appList, declared beside ACTION_GET_APP_LIST; the action carries the prefix but
     * this key does not, so the two strings never collide.
     */
    public static final String EXTRA_KEY_APP_LIST = "appList";

    /** 获取用户屏蔽应用列表 */
    public static final String ACTION_GET_SHIELD = ACTION_HEAD +"getShield";

    /**
     * Extra key shieldList, declared beside ACTION_GET_SHIELD for the user's blocked-application
     * list; like appList it is a bare name.
     */
    public static final String EXTRA_KEY_SHIELD_LIST = "shieldList";


    /** 获取自定义消息(CMD) */

    /**
     * 自定义消息错误码
     */
    public static final String ACTION_CUSTOM_CMD_ERRCODE = ACTION_HEAD + "customCMDErrCode";
    /**
     * 自定义消息参数
     */
    public static final String ACTION_CUSTOM_CMD_PARAMS = ACTION_HEAD + "customCMDParams";
    /**
     * 自定义消息属性
     */
    public static final String ACTION_CUSTOM_CMD_PROPS = ACTION_HEAD + "customCMDprops";
    /**
     * 自定义消息内容
     */
    public static final String ACTION_CUSTOM_CMD_BODY = ACTION_HEAD + "customCMDBody";
    /**
     * 自定义消息
     */
    public static final String ACTION_KEY_CUSTOM_CMD = ACTION_HEAD + "customCMD";

    /**
     * Custom command props bundle. Unlike most extra-like constants in this class its value
     * carries the action prefix, and it keeps the lower-case props spelling of
     * ACTION_CUSTOM_CMD_PROPS, so its string is exactly that constant's value with Bundle
     * appended; the two are still distinct keys.
     */
    public static final String ACTION_CUSTOM_CMD_PROPS_BUNDLE = ACTION_HEAD + "customCMDpropsBundle";

    /** 自动登录 */
    public static final String ACTION_AUTO_LOGIN = ACTION_HEAD +"autoLogin";
    /**
     * 加载页完成
     */
    public static final String LOADING_PAGE_OK =  ACTION_HEAD +"loadingPageOK";

    /**
     * 服务端创建好友分组通知
     */
    public static final String ACTION_NTF_CREATE_FRIEND_GROUPING = ACTION_HEAD +"netCreateFriendGroping";

    /**
     * 服务端重命名好友分组通知
     */
    public static final String ACTION_NTF_RENAME_FRIEND_GROUPING = ACTION_HEAD +"netRenameFriendGroping";



}
