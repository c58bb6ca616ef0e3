package com.fennemex.app.wxapi;

/**
 * 微信开放平台参数
 */
public class Constants {

	/** 微信 AppID, 由支付配置下发 */
	public static String APP_ID = "";
}
