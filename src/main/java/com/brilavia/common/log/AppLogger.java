package com.brilavia.common.log;

import android.util.Log;

/**
 * 支付组件的日志
 */
public class AppLogger {

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}
}
