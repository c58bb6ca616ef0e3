package com.fennemex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.umeng.analytics.MobclickAgent;
import com.fennemex.app.CrashHandler;
import com.fennemex.app.R;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.GetActivityInfoUtils;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 GA 页面统计的页面基类: 记录页面路径, 友盟统计, 标题栏返回/首页按钮
 */
public class BaseForGAActivity extends BaseActivity implements View.OnClickListener {

	/** GA 页面路径 */
	public String gaPtahString;
	/** 最近一次记录的 GA 页面路径 */
	public static String gaPagePath = "";
	/** 登录页返回后是否关闭来源页面 */
	public static boolean isfinish = true;
	public Context mContext = this;
	/** 要打开详情的产品 ID */
	public long productID;
	public DetailTypeUtil detailTypeUtil = new DetailTypeUtil(this);
	/** 产品详情缓存(productdetail) */
	public SharedPreferencesUtils cacheManager;
	/** 事件统计的参数 */
	public Map<String, Object> paraMap = new HashMap<String, Object>();

	/**
	 * @param from   来源页面路径
	 * @param gaPath 本页面名称
	 */
	public void onCreate(Bundle savedInstanceState, String from, String gaPath) {
		super.onCreate(savedInstanceState);
		CrashHandler.getInstance().init(this);
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getInstance().activityStart(this);
		gaForProject(from, gaPath);
	}

	/** 记录 GA 页面路径: from->gaPath, 首页带上定位城市 */
	public void gaForProject(String from, String gaPath) {
		if (TextUtils.isEmpty(from)) {
			gaPtahString = gaPath;
		} else if (TextUtils.isEmpty(gaPath)) {
			gaPtahString = from;
		} else {
			gaPtahString = from + "->" + gaPath;
		}
		if (mBaseApplicate != null && !TextUtils.isEmpty(mBaseApplicate.locationCityName)
				&& !TextUtils.isEmpty(gaPtahString)) {
			gaPtahString = gaPtahString.replace("->首页", "->" + mBaseApplicate.locationCityName + "站首页");
		}
		gaPagePath = gaPtahString;
		LogUtil.i(this, "GAPath is ---->" + gaPtahString);
		Tracker t = EasyTracker.getTracker();
		ApplicationValue.getInstance().tracker = t;
		if (!TextUtils.isEmpty(gaPtahString) && !gaPtahString.contains("Activity")) {
			t.trackView(gaPtahString);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mBaseApplicate != null) {
			mBaseApplicate.mbase = this;
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		submitGAData();
	}

	public void submitGAData() {
		EasyTracker.getInstance().dispatch();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			GetActivityInfoUtils.gaPagePathString = "";
			// REORDER_TO_FRONT brings the existing home forward, as the other 首页 buttons do (TravelForAroundActivity); the pages over it close
			startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
			AppManager.getInstance().backToHome();
			break;
		default:
			break;
		}
	}
}
