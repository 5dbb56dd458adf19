/*
 * Integer constants shared across the SDK: platform identifiers, update-package platform
 * identifiers, password types, license prompt and edition types, field widths, socket states,
 * command header values and connection event codes.
 */
package com.bellelin.basdk.utilites;

public class BAConst {

	public static final String TAG = "BAConst";

	/**
	 * Platform codes run from 0 to 7, with 0 meaning unknown.
	 */
	public static final int PLATFORM_UNKNOWN = 0;

	/** win OS **/
	public static final int PLATFORM_WINDOWS = 1;

	/** MAC os **/
	public static final int PLATFORM_MAC = 2;

	/** QT OS **/
	public static final int PLATFORM_QT = 3;

	public static final int PLATFORM_IOS = 4;
	/** Android OS **/
	public static final int PLATFORM_ANDROID = 5;
	public static final int PLATFORM_WEB = 6;
	public static final int PLATFORM_LIVECHAT = 7;

	/**
	 * Update platform codes are numbered separately from the PLATFORM_ codes: Android is 5 there
	 * but 11 here, so the two sets must not be mixed.
	 */
	public static final int UPDATE_PLATFORM_UNKNOWN = 0;

	/**
	 * win OS
	 */
	public static final int UPDATE_PLATFORM_WIN = 1;
	/**
	 * The QT_ variants take 2 to 6, one per target named in each constant.
	 */
	public static final int UPDATE_PLATFORM_QT_WIN = 2;
	public static final int UPDATE_PLATFORM_QT_MIPS = 3;
	public static final int UPDATE_PLATFORM_QT_MAC = 4;
	public static final int UPDATE_PLATFORM_QT_LINUX = 5;
	public static final int UPDATE_PLATFORM_QT_ARM = 6;

	/** iOS **/
	public static final int UPDATE_PLATFORM_IOS = 10;
	/** Android OS **/
	public static final int UPDATE_PLATFORM_ANDROID = 11;
	/**
	 * Values jump from 11 to 15; 7 to 9 and 12 to 14 have no constant here.
	 */
	public static final int UPDATE_PLATFORM_WEB = 15;

	/**
	 * Password types run from -1 to 3, and TOKEN is the only negative value.
	 */
	public static final int PWD_TYPE_TOKEN = -1;
	public static final int PWD_TYPE_NONE = 0;
	public static final int PWD_TYPE_MD5 = 1;
	public static final int PWD_TYPE_ATEN = 2;
	public static final int PWD_TYPE_SHA256 = 3;

	/** 试用天数提醒. */
	public static final int LICENSE_PROMPT_PROBATION_PERIOD_LEFT = 1;
	/** 剩余授权人数提醒. */
	public static final int LICENSE_PROMPT_REGISTRATION_LEFT = 2;
	/** 试用天数结束. */
	public static final int LICENSE_PROMPT_PROBATION_PERIOD_END = 3;
	/** 授权人数达上限. */
	public static final int LICENSE_PROMPT_REGISTRATION_END = 4;


	/**
	 * Edition types start at 1; no edition constant is 0.
	 */
	public static final int LICENSE_VERSION_TYPE_STANDARD = 1;

	public static final int LICENSE_VERSION_TYPE_PROFESSIONAL = 2;

	public static final int LICENSE_VERSION_TYPE_LOCALIZATION = 3;
	/**
	 * 单字节长度
	 */
	public static final int LENGTH_BYTE = 1;
	/**
	 * short 长度
	 */
	public static final int LENGTH_SHORT = 2;

	/**
	 * int 长度
	 */
	public static final int LENGTH_INT = 4;
	/** socket 未连接. */
	public static final int SOCKET_UNCONNECTED = 0;
	/** socket 已连接. */
	public static final int SOCKET_CONNECTED = 1;
	/** socket 连接中. */
	public static final int SOCKET_CONNECTING = 2;

	/**
	 * 命令头部长度
	 */
	public static final int CMD_HEAD_LENGTH = 16;

	/**
	 * 命令头部校验值
	 */
	public static final int CMD_HEAD_PROVER = 1;

	/**
	 * 事件:探测到connection已经关闭.
	 */
	public static final int EVENT_LOST_CONNECTION = 0;

	/**
	 * 事件:命令发送成功.
	 */
	public static final int EVENT_CMD_SEND_OK = 1;

	/**
	 * 事件:命令发送失败.
	 */
	public static final int EVENT_CMD_SEND_FAILED = 3;

	/**
	 * 事件:收到远端响应数据
	 */
	public static final int EVENT_CMD_RESPONSE = 4;

}
