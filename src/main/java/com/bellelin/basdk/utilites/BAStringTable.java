/*
 * String and char constants for charset names, the separators of the text command format, the
 * content-length property key, and the names given to the socket and dispatch threads.
 */
package com.bellelin.basdk.utilites;

public class BAStringTable {

	public static final String TAG = "BAStringTable";

	/**
	 * Matches the "UTF8" fallback encoding in BACmdUtil.parseCmdContent.
	 */
	public static final String CHARSET_UTF8 = "UTF8";

	public static final String CHARSET_GB2312 = "GB2312";

	public static final String CHARSET_GBK = "GBK";

	/**
	 * 输出命令, 行分隔符
	 */
	public static final char CMD_SPLIT_LINE = '\n';
	/**
	 * String form of CMD_SPLIT_LINE, for calls that take a String.
	 */
	public static final String CMD_SPLIT_LINE_EX = "\n";

	/**
	 * 命令行分隔符
	 */
	public static final String CMD_SPLIT_PARAM = " ";
	/**
	 * 命令属性分隔符
	 */
	public static final String CMD_SPLIT_PROP = ":";

	/**
	 * Content length
	 */
	public static final String CMD_PROP_CONTENT_LENGTH = "content-length";

	/**
	 * 读取SOCKET.
	 */
	public static final String THREAD_NAME_SOCKET_READ = "read";

	/**
	 * 输出SOCKET.
	 */
	public static final String THREAD_NAME_SOCKET_write = "write";

	/**
	 * 消息分发线程.
	 */
	public static final String THREAD_NAME_EVENT_DISPATCH = "dispatch";

	/**
	 * CMD检测线程.
	 */
	public static final String THREAD_NAME_CHECK_CMD = "checkCmd";

}
