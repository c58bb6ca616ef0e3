package com.fennemex.app.activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 不记录 GA 页面路径的页面基类, 只做友盟的页面统计
 */
public class BaseForNormalActivity extends BaseActivity {

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
