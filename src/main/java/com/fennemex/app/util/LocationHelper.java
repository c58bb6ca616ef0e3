package com.fennemex.app.util;

import android.app.Activity;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * 在线咨询(美洽): 打开客服会话页面
 */
public class LocationHelper {

	private final Activity activity;

	public LocationHelper(Activity activity) {
		this.activity = activity;
	}

	public void start() {
		ScreenUtil.getInstance().trackEvent("consult", "online", LogUtil.getClassName(activity));
		activity.startActivity(new MQIntentBuilder(activity).build());
	}
}
