package com.fennemex.app.util;

import java.util.Random;

/**
 * 链接上的动态参数
 */
public class EncrypeUtil {

	private static final Random RANDOM = new Random();

	/** 10 位随机数字串 */
	public static String getTenRadom() {
		StringBuilder sb = new StringBuilder(10);
		sb.append(1 + RANDOM.nextInt(9));
		for (int i = 1; i < 10; i++) {
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}
}
