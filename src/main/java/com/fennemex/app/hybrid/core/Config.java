package com.fennemex.app.hybrid.core;

import android.os.Build;

import com.fennemex.app.util.AppConfig;

/**
 * Hybrid 页面的公共配置
 */
public class Config {

	/** WebView 与图片请求使用的 User-Agent */
	public static final String FORMAT_USER_AGENT = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE
			+ "; zh-cn; " + Build.MODEL + ") AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

	/** 打开页面的动作名，参数为页面地址 */
	public static final String OPEN_PAGE = "action.openpage";

	/** 保存离线包版本表的 cookie 名，随 hybrid 版本变化 */
	public static String getVersionCooikeKey() {
		return "hybrid_version_" + AppConfig.HYBRID_VERSION;
	}

	/** 离线包版本表的下载地址 */
	public static String getVersionLoadUrl() {
		return "https://cdn.travelapp.example/hybrid/" + AppConfig.HYBRID_VERSION + "/version-ssl.txt";
	}
}
