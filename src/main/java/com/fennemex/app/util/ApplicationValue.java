package com.fennemex.app.util;

import android.app.Activity;

import com.google.analytics.tracking.android.Tracker;
import com.fennemex.app.domain.OrderSonDTO;
import com.fennemex.app.domain.TravelJourney;
import com.fennemex.app.domain.TravelLine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局共享的运行时数据与打开的 Activity 列表
 */
public class ApplicationValue {

	private static ApplicationValue instance;

	public static boolean cancel_order_flag = false;

	public final List<Activity> activityList = new ArrayList<Activity>();

	public int intDefaultDisplay;
	public int displayHeight;
	public float mDensity;
	public String versionName;
	public File cacheRoot;
	public Tracker tracker;
	public boolean visaHandleFlag;
	public String weiboValidateUrl;
	/** 按出发城市缓存的专题列表 */
	@SuppressWarnings("rawtypes")
	public Map<String, List> mapTopicsList = new HashMap<String, List>();
	public List<OrderSonDTO> orderSonList;
	public TravelLine travelLine;
	public List<TravelJourney> travelJourneys;

	public static synchronized ApplicationValue getInstance() {
		if (instance == null) {
			instance = new ApplicationValue();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (activity != null && !activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	public boolean containsActivity(Activity activity) {
		return activity != null && activityList.contains(activity) && !activity.isFinishing();
	}

	/** 关闭所有记录的 Activity */
	public void removeActivitys() {
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}

	/** 退出程序 */
	public void exit() {
		removeActivitys();
	}

	public void invokeGc() {
		System.gc();
	}
}
