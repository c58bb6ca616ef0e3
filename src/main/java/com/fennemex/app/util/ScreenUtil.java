package com.fennemex.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸、版本信息、事件统计与图片地址
 */
public class ScreenUtil {

	private static ScreenUtil instance;

	public static synchronized ScreenUtil getInstance() {
		if (instance == null) {
			instance = new ScreenUtil();
		}
		return instance;
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * metrics(context).density + 0.5f);
	}

	public static int pxToDip(Context context, float px) {
		return (int) (px / metrics(context).density + 0.5f);
	}

	/** 屏幕信息, 用于调试显示 */
	public static String getScreenInfo(Context context) {
		DisplayMetrics dm = metrics(context);
		return "width:" + dm.widthPixels + " height:" + dm.heightPixels + " density:" + dm.density
				+ " dpi:" + dm.densityDpi;
	}

	public int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public float getDensity(Context context) {
		return metrics(context).density;
	}

	/** 状态栏高度 */
	public int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : dip2px(context, 25);
	}

	public String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			LogUtil.e("ScreenUtil", e.toString());
			return null;
		}
	}

	/** 系统版本 */
	public String getPhoneVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	/** 设备标识 */
	public String getPhoneId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0) {
			id = Build.SERIAL;
		}
		return id;
	}

	public String getDeviceInfo(Context context) {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " id:"
				+ getPhoneId(context);
	}

	/** 事件统计 */
	public void trackEvent(String category, String action, String label) {
		LogUtil.i("GAEvent", category + "/" + action + "/" + label);
		if (ApplicationValue.getInstance().tracker != null) {
			ApplicationValue.getInstance().tracker.trackEvent(category, action, label, -1L);
		}
	}

	/**
	 * 按屏幕宽度取图: 宽度为 (屏宽 - margin) / columns, 高度按 ratio 比例
	 */
	public String buildImageUrl(Context context, String url, int columns, int margin, int ratio) {
		if (url == null || url.length() == 0 || columns <= 0) {
			return url;
		}
		int width = (getScreenWidth(context) - margin) / columns;
		return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + width * Math.max(ratio, 1);
	}

	/** 整理网页地址: 去空白, 补协议 */
	public String formatUrl(String url) {
		if (url == null) {
			return "";
		}
		url = url.trim().replace(" ", "%20");
		if (url.startsWith("www.")) {
			url = "http://" + url;
		}
		return url;
	}
}
