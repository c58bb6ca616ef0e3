package com.mobile.core.http.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数与返回数据的 JSON 转换。
 */
public class JsonUtil {

	/**
	 * 参数表转成 JSONObject。数组值写成其 JSON 文本（字符串），由 HttpService 去掉两侧引号。
	 */
	public static JSONObject fromMap(Map<String, Object> params) {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				Object value = entry.getValue();
				if (value != null && value.getClass().isArray()) {
					JSONArray array = new JSONArray();
					for (int i = 0; i < Array.getLength(value); i++) {
						array.put(Array.get(value, i));
					}
					value = array.toString();
				}
				json.put(entry.getKey(), value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 用 JSON 文本的各字段调用 bean 的同名 setter（不分大小写），缺少的字段保持原值。
	 */
	public static void toBean(String json, Object bean) {
		if (json == null || bean == null) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(json);
			Method[] methods = bean.getClass().getMethods();
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				if (obj.isNull(key)) {
					continue;
				}
				for (Method method : methods) {
					if (method.getParameterTypes().length == 1
							&& method.getName().equalsIgnoreCase("set" + key)) {
						Class<?> type = method.getParameterTypes()[0];
						method.invoke(bean, TypeUtils.cast(obj.get(key), type,
								ParserConfig.getGlobalInstance()));
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static <T> List<T> toList(JSONArray jsonArray, Class<T> clazz) {
		return JSON.parseArray(jsonArray.toString(), clazz);
	}
}
