package com.fennemex.app.json;

import com.alibaba.fastjson.JSON;

/**
 * 报文JSON对象: 键取值时键不存在抛出JSONException
 */
public class JSONObj {

	protected final com.alibaba.fastjson.JSONObject map;

	public JSONObj() {
		map = new com.alibaba.fastjson.JSONObject(true);
	}

	public JSONObj(String json) {
		try {
			map = JSON.parseObject(json);
		} catch (RuntimeException e) {
			throw new JSONException("JSON解析失败: " + e.getMessage(), e);
		}
		if (map == null) {
			throw new JSONException("JSON为空");
		}
	}

	JSONObj(com.alibaba.fastjson.JSONObject map) {
		this.map = map;
	}

	private Object get(String key) {
		Object value = map.get(key);
		if (value == null) {
			throw new JSONException("JSONObject[" + key + "] not found.");
		}
		return value;
	}

	public String getString(String key) {
		return String.valueOf(get(key));
	}

	public int getInt(String key) {
		Object value = get(key);
		try {
			return map.getIntValue(key);
		} catch (RuntimeException e) {
			throw new JSONException("JSONObject[" + key + "] is not a number: " + value, e);
		}
	}

	public JSONObject getJSONObject(String key) {
		Object value = get(key);
		if (!(value instanceof com.alibaba.fastjson.JSONObject)) {
			throw new JSONException("JSONObject[" + key + "] is not a JSONObject.");
		}
		return new JSONObject((com.alibaba.fastjson.JSONObject) value);
	}

	public JSONObj put(String key, Object value) {
		map.put(key, value instanceof JSONObj ? ((JSONObj) value).map : value);
		return this;
	}

	@Override
	public String toString() {
		return map.toJSONString();
	}
}
