package com.fennemex.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络管理: WiFi 与数据网络是否可用
 */
public class NetworkManageUtil {

	/** WiFi 是否已连接 */
	public static boolean isWiFiActive(Context context) {
		ConnectivityManager cm = manager(context);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 是否有任一网络可用 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = manager(context);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private static ConnectivityManager manager(Context context) {
		if (context == null) {
			return null;
		}
		return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
