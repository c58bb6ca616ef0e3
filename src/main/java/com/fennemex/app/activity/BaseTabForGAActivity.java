package com.fennemex.app.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.umeng.analytics.MobclickAgent;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.CrashHandler;
import com.fennemex.app.R;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.GetActivityInfoUtils;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UzaiProUtil;

public class BaseTabForGAActivity extends TabActivity implements View.OnClickListener {

	public BaseApplication mBaseApplicate;
	private Context context = this;
	private String gaPtahString;

	// google ga统计
	private double dSampleRate = 100;
	private static String TAG;

	public void onCreate(Bundle savedInstanceState, String gaPath) {
		super.onCreate(savedInstanceState);
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(context);
		mBaseApplicate = (BaseApplication) getApplication();

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		ApplicationValue.getInstance().addActivity(this);
		initGA();
		gaForProject(gaPath);

	}

	// 记录GA页面路径
	private void gaForProject(String path) {
		LogUtil.i(this, "GAPath is ---->" + path);
		Tracker t = EasyTracker.getTracker();
		ApplicationValue.getInstance().tracker = t;
		t.setSampleRate(dSampleRate);
		if (path != null && path.length() > 0 && !path.contains("Activity"))
			t.trackView(path);
	}

	private void initGA(){
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getInstance().activityStart(this);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		submitGAData();
		ApplicationValue.getInstance().removeActivity(this);
		ApplicationValue.getInstance().invokeGc();
	}
	
	public void submitGAData(){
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
			Intent intent = new Intent(context, MainActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String className = LogUtil.getClassName(this);
			if ("MainActivity".equals(className)
					|| "CollectTheHistoryActivity".equals(className)
					|| "KitsActivity".equals(className)
					|| "MyUzaiProActivity".equals(className)
					|| "SystemMoreActivity".equals(className)) {
				UzaiProUtil.exitSystem(context);
			} else {

				finish();
			}
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}

		return b;
	}
}
