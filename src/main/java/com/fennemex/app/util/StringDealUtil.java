package com.fennemex.app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.domain.ErrorMessage;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串处理
 */
public class StringDealUtil {

	/**
	 * 替换全角引号为半角引号 (JSON解析只认半角引号)
	 */
	public static String replaceSign(String str) {
		if (str == null) {
			return null;
		}
		return str.replace('\u201C', '"').replace('\u201D', '"').replace('\uFF02', '"');
	}

	/**
	 * 读取响应报文中的ErrorMessage, 没有时返回ID为0的空对象
	 */
	public static ErrorMessage getErrorMessage(String json) {
		JSONObject object = JSON.parseObject(json);
		ErrorMessage errorMessage = object == null ? null
				: object.getObject("ErrorMessage", ErrorMessage.class);
		return errorMessage == null ? new ErrorMessage() : errorMessage;
	}

	/**
	 * 按UTF-8重新编码字符串
	 */
	public static String convertStrForUTF8(String str) {
		if (str == null) {
			return "";
		}
		try {
			return new String(str.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/**
	 * 下载地址中的中文等字符按UTF-8编码, 保留地址本身的分隔符
	 */
	public static String urlEncode(String url) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (char c : url.toCharArray()) {
			if (c > 0x7f || c == ' ') {
				sb.append(java.net.URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 服务器版本比本地版本新时返回true (按"."分段比较数字)
	 */
	public static boolean compareVersion(String localVersion, String serverVersion) {
		if (localVersion == null || serverVersion == null) {
			return false;
		}
		String[] local = localVersion.trim().split("\\.");
		String[] server = serverVersion.trim().split("\\.");
		for (int i = 0; i < Math.max(local.length, server.length); i++) {
			int l = i < local.length ? toInt(local[i]) : 0;
			int s = i < server.length ? toInt(server[i]) : 0;
			if (l != s) {
				return s > l;
			}
		}
		return false;
	}

	private static int toInt(String part) {
		String digits = part.replaceAll("\\D", "");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	/**
	 * 日期统一为yyyy-MM-dd (分隔符"/"或"."换成"-", 去掉时间部分)
	 */
	public static String replaceDateSeparator(String date) {
		if (date == null) {
			return "";
		}
		String day = date.trim().split("[ T]")[0].replace('/', '-').replace('.', '-');
		String[] parts = day.split("-");
		if (parts.length != 3) {
			return day;
		}
		return parts[0] + "-" + (parts[1].length() == 1 ? "0" + parts[1] : parts[1]) + "-"
				+ (parts[2].length() == 1 ? "0" + parts[2] : parts[2]);
	}

	/**
	 * 金额去掉小数部分 (以分为单位的金额, 如"12800.0" -> "12800")
	 */
	public static String dealPrice(String price) {
		if (price == null || price.trim().length() == 0) {
			return "0";
		}
		return new BigDecimal(price.trim()).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * 图片地址: 去掉空白, 反斜杠换成斜杠
	 */
	public static String dealImageUrl(String url) {
		if (url == null) {
			return "";
		}
		return url.trim().replace('\\', '/').replace(" ", "%20");
	}

	/**
	 * 字符串的MD5 (32位小写十六进制)
	 */
	public static String getMD5Str(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
