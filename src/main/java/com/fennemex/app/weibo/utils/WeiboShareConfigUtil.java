package com.fennemex.app.weibo.utils;

/**
 * 新浪微博开放平台的应用参数
 */
public class WeiboShareConfigUtil {

	/** 授权完成后跳转的地址，网页授权据此判断授权结束 */
	public static final String callBackUrl = "https://api.weibo.com/oauth2/default.html";

	private static final WeiboShareConfigUtil INSTANCE = new WeiboShareConfigUtil();

	public static WeiboShareConfigUtil getInstance() {
		return INSTANCE;
	}

	public String getAppKey() {
		return "YOUR_WEIBO_APP_KEY";
	}

	public String getAppSecret() {
		return "YOUR_WEIBO_APP_SECRET";
	}
}
