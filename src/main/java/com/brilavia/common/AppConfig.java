package com.brilavia.common;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.brilavia.bean.BankConfig;
import com.brilavia.bean.BankInfo;
import com.brilavia.bean.CardInfo;
import com.brilavia.bean.UserInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付组件的运行参数：屏幕尺寸、网关地址、当前用户、受理银行与已绑定的卡
 */
public class AppConfig {

	public static int screenWidth;
	public static int screenHeight;

	/** assets 中图片所在目录 */
	public static String resourcePrefix = "brilavia/";

	public static String serverUrl;
	public static String payKey;
	public static String orderSign;
	public static UserInfo userInfo = new UserInfo();

	/** 当前卡是否信用卡（决定是否要有效期与 CVV2） */
	public static boolean isCreditCard;
	public static boolean needCreditInfo;
	public static boolean debitSelected;

	/** 本进程内加密输入用的随机密钥 */
	public static final String cipherKey = randomKey();

	public static ArrayList<CardInfo> bindCards = new ArrayList<CardInfo>();
	/** 信用卡受理银行 */
	public static ArrayList<BankInfo> bankList = new ArrayList<BankInfo>();
	/** 借记卡受理银行 */
	public static ArrayList<BankInfo> cardList = new ArrayList<BankInfo>();
	/** 键为银行编号加卡种 */
	public static Map<String, BankConfig> bankConfigs = new HashMap<String, BankConfig>();

	private static final String[][] BANKS = { { "ICBC", "工商银行" }, { "ABC", "农业银行" }, { "BOC", "中国银行" },
			{ "CCB", "建设银行" }, { "BOCOM", "交通银行" }, { "CMB", "招商银行" }, { "CIB", "兴业银行" },
			{ "CEB", "光大银行" }, { "SPDB", "浦发银行" }, { "CMBC", "民生银行" }, { "CITIC", "中信银行" },
			{ "GDB", "广发银行" }, { "PAB", "平安银行" }, { "PSBC", "邮储银行" } };

	public static String[] creditBankIds = bankIds();
	public static String[] debitBankIds = bankIds();
	public static Map<String, String> creditBankNames = bankNames();
	public static Map<String, String> debitBankNames = bankNames();

	/** 按当前屏幕设定尺寸，页面据此选择布局 */
	public static void init(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	private static String[] bankIds() {
		String[] ids = new String[BANKS.length];
		for (int i = 0; i < BANKS.length; i++) {
			ids[i] = BANKS[i][0];
		}
		return ids;
	}

	private static Map<String, String> bankNames() {
		Map<String, String> names = new HashMap<String, String>();
		for (String[] bank : BANKS) {
			names.put(bank[0], bank[1]);
		}
		return names;
	}

	private static String randomKey() {
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
