package com.fennemex.app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录与证件信息: 手机号/姓名校验、证件类型、本地保存用的加密
 */
public class LoginUtil {

	/** 本地记住的用户名、密码所用的密钥(与 DESUtil.des3DecodeCBC 的解密密钥一致) */
	private static final String LOCAL_KEY = "DES_KEY3";

	private static final Map<String, String> CREDENTIALS = new HashMap<String, String>();

	static {
		CREDENTIALS.put("0", "身份证");
		CREDENTIALS.put("1", "港澳通行证");
		CREDENTIALS.put("2", "军官证");
		CREDENTIALS.put("4", "护照");
		CREDENTIALS.put("6", "台胞证");
		CREDENTIALS.put("7", "回乡证");
	}

	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.trim().matches("^1[3-9]\\d{9}$");
	}

	/** 去掉号码中的空格与横线 */
	public static String formatPhone(String phone) {
		return phone == null ? "" : phone.replace(" ", "").replace("-", "");
	}

	/** 用户名可以是手机号或邮箱 */
	public static boolean isValidUserName(String userName) {
		return isMobileNumber(userName) || UserInfoCheckUtil.checkEmail(userName);
	}

	public static boolean isChineseName(String name) {
		return name != null && name.trim().matches("^[\\u4e00-\\u9fa5·]{2,20}$");
	}

	/** 英文名: 字母、空格与 "/" */
	public static boolean isEnglishName(String name) {
		return name != null && name.trim().matches("^[A-Za-z][A-Za-z /]{0,49}$");
	}

	/** 证件类型 ID 对应的名称, 未知类型为空串 */
	public static String getCredentialName(String typeId) {
		String name = CREDENTIALS.get(typeId == null ? "" : typeId.trim());
		return name == null ? "" : name;
	}

	/** 按证件类型校验证件号 */
	public static boolean isCredentialValid(String number, String typeId) {
		if (number == null || number.trim().length() == 0) {
			return false;
		}
		String n = number.trim();
		if ("0".equals(typeId)) {
			return n.matches("^\\d{15}$|^\\d{17}[\\dXx]$");
		}
		if ("4".equals(typeId)) {
			return n.matches("^[A-Za-z0-9]{5,17}$");
		}
		return n.matches("^[A-Za-z0-9()\\-]{4,20}$");
	}

	/** DES 加密(UTF-8), 失败时返回空串 */
	public static String encrypt(String text) {
		if (text == null) {
			return "";
		}
		try {
			return DESUtil.des3EncodeCBC(text.getBytes("UTF-8"), LOCAL_KEY);
		} catch (Exception e) {
			LogUtil.e("LoginUtil", e.toString());
			return "";
		}
	}

	/** encrypt 的逆运算, 失败时返回空串 */
	public static String decrypt(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			return DESUtil.des3DecodeCBC(text);
		} catch (Exception e) {
			LogUtil.e("LoginUtil", e.toString());
			return "";
		}
	}
}
