package com.fennemex.app.json;

/**
 * 报文JSON对象(加载器使用)
 */
public class JSONObject extends JSONObj {

	public JSONObject() {
		super();
	}

	public JSONObject(String json) {
		super(json);
	}

	JSONObject(com.alibaba.fastjson.JSONObject map) {
		super(map);
	}
}
