package com.fennemex.app.util;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母(按 GB2312 一级汉字的区位码范围), 其他字符原样保留
 */
public class CnToSpellPro {

	private static final int[] BOUNDS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
			3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final char[] LETTERS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	public static String getFirstSpell(String text) {
		if (text == null) {
			return "";
		}
		Charset gb = Charset.forName("GB2312");
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			byte[] bytes = String.valueOf(c).getBytes(gb);
			if (bytes.length < 2) {
				sb.append(c);
				continue;
			}
			int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
			char letter = c;
			for (int i = 0; i < LETTERS.length; i++) {
				if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
					letter = LETTERS[i];
					break;
				}
			}
			sb.append(letter);
		}
		return sb.toString();
	}
}
