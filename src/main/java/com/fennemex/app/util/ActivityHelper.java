package com.fennemex.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面小工具: 收起软键盘、申请运行时权限
 */
public class ActivityHelper {

	private static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.ACCESS_FINE_LOCATION };

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 申请尚未授予的电话状态与定位权限 */
	public static void checkPermissions(Activity activity) {
		if (Build.VERSION.SDK_INT < 23 || activity == null || activity.isFinishing()) {
			return;
		}
		List<String> missing = new ArrayList<String>();
		for (String p : PERMISSIONS) {
			if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				missing.add(p);
			}
		}
		if (!missing.isEmpty()) {
			activity.requestPermissions(missing.toArray(new String[missing.size()]), 1);
		}
	}
}
