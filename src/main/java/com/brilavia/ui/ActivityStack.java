package com.brilavia.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付流程中打开的页面，结束支付时据此一并关闭
 */
public class ActivityStack {
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized void push(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭除指定页面类之外的所有支付页面 */
	public static synchronized void finishAllExcept(Class<?> keep) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!keep.isInstance(activity)) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}
}
