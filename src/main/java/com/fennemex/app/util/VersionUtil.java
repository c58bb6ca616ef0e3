package com.fennemex.app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * 文本整理: 名称、城市名、金额、接口返回的 JSON 串、网页描述, 以及版本比较
 */
public class VersionUtil {

	/** 去掉首尾空白与换行, null 为空串 */
	public static String formatText(String text) {
		if (text == null) {
			return "";
		}
		return StringDealUtil.convertStrForUTF8(text).replace("\r", "").replace("\n", "").trim();
	}

	/** 城市名去掉末尾的"市" */
	public static String formatCityName(String city) {
		String name = formatText(city);
		return name.length() > 1 && name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	/** 金额保留两位小数 */
	public static String formatMoney(double money) {
		return new DecimalFormat("0.00").format(money);
	}

	/** URL 参数编码(UTF-8) */
	public static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public static String decodeCityName(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/** 地址中的空格与非 ASCII 字符编码, 其余保持不变 */
	public static String encodeUrl(String url) {
		if (url == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : url.toCharArray()) {
			if (c == ' ') {
				sb.append("%20");
			} else if (c > 127) {
				sb.append(encode(String.valueOf(c)));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 接口 JsonResult 字段: 去掉外层引号与转义 */
	public static String processJsonResult(String json) {
		if (json == null) {
			return "";
		}
		String s = json.trim();
		if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
			s = s.substring(1, s.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
		}
		return StringDealUtil.replaceSign(s);
	}

	/** 描述文字转成可交给 Html.fromHtml 的串: 换行变 <br> */
	public static String formatHtml(String desc) {
		if (desc == null) {
			return "";
		}
		return desc.replace("\r\n", "<br>").replace("\n", "<br>");
	}

	/** 服务器版本比本地版本新时为 true */
	public static boolean hasNewVersion(String localVersion, String serverVersion) {
		return StringDealUtil.compareVersion(localVersion, serverVersion);
	}
}
