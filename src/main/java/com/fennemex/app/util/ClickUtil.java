package com.fennemex.app.util;

/**
 * 防止按钮被连续点击
 */
public class ClickUtil {

	private static final long MIN_CLICK_DELAY = 800;
	private static long lastClickTime;

	/** 距上次点击不足 800ms 时返回 true */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		long delta = time - lastClickTime;
		if (delta >= 0 && delta < MIN_CLICK_DELAY) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
