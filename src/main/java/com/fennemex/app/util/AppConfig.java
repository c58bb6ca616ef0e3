package com.fennemex.app.util;

/**
 * 应用运行期配置与跨页面标记
 */
public class AppConfig {

	/** 客服电话 */
	public static final String SERVICE_PHONE = "400-000-0000";
	public static final String SERVICE_PHONE_TEXT = SERVICE_PHONE;
	public static String servicePhone = SERVICE_PHONE;
	public static String servicePhoneDigits = SERVICE_PHONE.replace("-", "");
	public static String kefuPhone = SERVICE_PHONE;
	public static String kefuPhoneNoDash = servicePhoneDigits;
	public static String callPhone = "tel:" + servicePhoneDigits;

	public static final String DEFAULT_TOKEN = "";
	public static String phoneToken = "";

	public static final String HYBRID_VERSION = "1.0";
	public static final int PAGE_COUNT = 10;
	/** 搜索里输入含此关键字时显示调试信息 */
	public static final String DEBUG_INFO_KEYWORD = "#debuginfo#";
	public static final int SEARCH_TAG_PRODUCT_TYPE = 1;
	public static final int SEARCH_TAG_PLAY_SUBJECT = 2;

	/** 摇一摇红包: 开关与中奖率(百分比) */
	public static int yaoshiSwitch = 0;
	public static int yaoshiRate = 0;

	public static String activityUrl;
	public static String advUrl;
	public static String advTitle;

	public static boolean isFromMLink;
	public static boolean isMLinkToHome;
	public static boolean isMLinkToWeb;
	public static boolean isMLinkSpecial;
	public static boolean isMLinkSpecialPending;
	public static String mLinkChannel = "";

	public static boolean backToHome;
	public static boolean isBackHome;
	public static boolean returnToHome;
	public static boolean backFromPush;
	public static boolean returnFromLogin;
	public static boolean homeRefresh;
	public static boolean needRefresh;
	public static boolean switchTab;
	public static boolean switchMainTab;
	public static int tabIndex;
	public static int mainTabIndex;
	public static int homeTabIndex;
	public static int targetTabIndex;
	public static boolean isScrolling;

	public static boolean resendAllowed = true;
	public static boolean resendVerifyCode;
	public static boolean shareAsString;
	public static boolean returnToWebAfterShare;
	public static boolean webShareSucceeded;
}
