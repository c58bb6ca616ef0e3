package com.fennemex.app.util;

/**
 * 代金卡验证码提示: 随机组合"第几组"与"第几位"
 */
public class ValidationTextUtil {

	public static final String[] PREFIXES = { "第一组", "第二组", "第三组", "第四组", "第五组", "第六组", "第七组" };
	public static final String[] SUFFIXES = { "第1位", "第2位", "第3位", "第4位", "第5位" };
}
