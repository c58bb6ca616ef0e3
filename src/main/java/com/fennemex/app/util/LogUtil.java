package com.fennemex.app.util;

import android.content.Context;
import android.util.Log;

/**
 * 日志输出. tag 可以是字符串, 也可以是对象(取其类名).
 */
public class LogUtil {

	public static boolean isDebug = true;

	private static String tag(Object tag) {
		if (tag == null) {
			return "";
		}
		if (tag instanceof String) {
			return (String) tag;
		}
		return getClassName(tag);
	}

	public static void i(Object tag, Object msg) {
		if (isDebug) {
			Log.i(tag(tag), String.valueOf(msg));
		}
	}

	public static void d(Object tag, Object msg) {
		if (isDebug) {
			Log.d(tag(tag), String.valueOf(msg));
		}
	}

	public static void e(Object tag, Object msg) {
		if (isDebug) {
			Log.e(tag(tag), String.valueOf(msg));
		}
	}

	/** 类的简单名 */
	public static String getClassName(Object obj) {
		if (obj == null) {
			return "";
		}
		Class<?> c = obj instanceof Class ? (Class<?>) obj : obj.getClass();
		return c.getSimpleName();
	}

	/** Activity(Context) 的简单类名 */
	public static String getActivityName(Context context) {
		return getClassName(context);
	}
}
