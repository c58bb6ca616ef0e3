package com.fennemex.app.tinker.app;

import com.fennemex.app.BaseApplication;

/**
 * 持有补丁加载后真正运行的 Application，由 BaseApplication.onCreate 写入
 */
public class AppHolder {

	public static BaseApplication instance;
}
