/*
 * Routes SDK logging to android.util.Log behind a runtime switch: verbose, info and debug messages
 * print only while LOG_DEBUG is true, whereas error messages always print. init ties the switch to
 * whether the host app is built debuggable, and until init is called the switch stays true. Every
 * call, printed or not, is also handed to writeLogToFile with the same tag, message and throwable.
 */
package com.bellelin.basdk.utilites;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * SDK log处理.
 * 
 */
public class BALog {

	public static final String TAG = "BALog";

	/** 日志开关. */
	public static boolean LOG_DEBUG = true;

	/** 是否写日志到本地开关以及文件. */
	public static final boolean LOG_WRITE = false;

	/**
	 * 初始化设置日志开关.
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		// Call once with any Context before relying on the switch; in a non-debuggable build this
		// turns verbose, info and debug output off.
		LOG_DEBUG = BALog.isApkDebugable(context);
	}

	public static void v(String tag, String info) {

		if (LOG_DEBUG) {
			Log.v(tag, info);
		}
		writeLogToFile(tag, info, null);
	}

	public static void v(String tag, String info, Throwable tr) {
		if (LOG_DEBUG) {
			Log.v(tag, info, tr);
		}
		writeLogToFile(tag, info, tr);
	}

	public static void i(String tag, String info) {
		if (LOG_DEBUG) {
			Log.i(tag, info);
		}
		writeLogToFile(tag, info, null);
	}

	public static void i(String tag, String info, Throwable tr) {
		if (LOG_DEBUG) {
			Log.i(tag, info, tr);
		}
		writeLogToFile(tag, info, tr);
	}

	public static void d(String tag, String info) {
		if (LOG_DEBUG) {
			Log.d(tag, info);
		}

		writeLogToFile(tag, info, null);
	}

	public static void d(String tag, String info, Throwable tr) {
		if (LOG_DEBUG) {
			Log.d(tag, info, tr);
		}
		writeLogToFile(tag, info, tr);
	}

	public static void e(String tag, String info) {
		// Not gated by LOG_DEBUG, so errors reach logcat in release builds too.
		Log.e(tag, info);
		writeLogToFile(tag, info, null);
	}

	public static void e(String tag, String info, Throwable tr) {
		Log.e(tag, info, tr);
		writeLogToFile(tag, info, tr);
	}

	private static void writeLogToFile(final String tag, final String log,
			final Throwable tr) {
	}

	public static boolean isApkDebugable(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			// True only when the FLAG_DEBUGGABLE bit is set in the app's flags; a null context
			// throws inside the try, and the result is false.
			return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
