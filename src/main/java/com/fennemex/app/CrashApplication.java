/*
 * On creation, the application logs its start and then initialises the CrashHandler singleton with
 * the application context.
 */
package com.fennemex.app;

import android.app.Application;

import com.fennemex.app.util.LogUtil;

/**
 * <p>Description : 程序错误信息捕获</p>
 */

public class CrashApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();

		LogUtil.i(this, "CrashApplication init!!!");
		
		// 程序异常捕获处理
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}
}
