package com.fennemex.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 手机信息: 屏幕尺寸、版本号、设备标识
 */
public class PhoneInfoUtil {

	private static PhoneInfoUtil instance;

	public static synchronized PhoneInfoUtil getInstance() {
		if (instance == null) {
			instance = new PhoneInfoUtil();
		}
		return instance;
	}

	public DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public int getDisplayWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public int getDisplayHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	public float getDisplayDensity(Context context) {
		return getDisplayMetrics(context).density;
	}

	public static int sp2px(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** 应用版本名 */
	public String getVersion(Context context) {
		return ScreenUtil.getInstance().getVersionName(context);
	}

	/** 设备标识(用作客户端用户 ID) */
	public String getImieStatus(Context context) {
		return ScreenUtil.getInstance().getPhoneId(context);
	}

	/** 按键统计 */
	public void trackEventForGA(String label) {
		ScreenUtil.getInstance().trackEvent("AndroidAPP", "按键统计", label);
	}
}
