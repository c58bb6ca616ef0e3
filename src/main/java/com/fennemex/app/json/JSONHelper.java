package com.fennemex.app.json;

/**
 * 请求实体转JSON字符串
 */
public class JSONHelper {

	public static String toJSON(Object obj) {
		return JSONConversionUtil.bean2Json(obj).toString();
	}
}
