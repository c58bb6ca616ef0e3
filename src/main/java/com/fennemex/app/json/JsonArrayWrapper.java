package com.fennemex.app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * JSON数组
 */
public class JsonArrayWrapper {

	private final JSONArray array;

	public JsonArrayWrapper(String json) {
		try {
			array = JSON.parseArray(json);
		} catch (RuntimeException e) {
			throw new JSONException("JSON数组解析失败: " + e.getMessage(), e);
		}
	}

	public int size() {
		return array == null ? 0 : array.size();
	}

	public String getString(int index) {
		Object value = array.get(index);
		return value instanceof String ? (String) value : JSON.toJSONString(value);
	}

	public Object getObject(int index) {
		return array.get(index);
	}
}
