package com.fennemex.app.util;

import android.app.ActivityManager;
import android.content.Context;

import com.fennemex.app.BaseApplication;

import java.util.List;

/**
 * 应用是否在前台
 */
public class AppStateHelper {

	public static boolean isAppForeground() {
		Context context = BaseApplication.getContext();
		if (context == null) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			if (p.processName.equals(context.getPackageName())) {
				return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
