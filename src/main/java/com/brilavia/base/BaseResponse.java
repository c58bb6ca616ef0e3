package com.brilavia.base;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 网关应答报文：&lt;response&gt; 下的每个子元素是一个字段，responseCode 为 "00" 表示成功
 */
public class BaseResponse {
	/** 与网关通信失败时填入的应答码 */
	public static final String CODE_COMM_ERROR = "C1";

	private final Map<String, String> fields = new HashMap<String, String>();

	void parse(String xml) throws CommException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			String name = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					name = parser.getName();
				} else if (event == XmlPullParser.TEXT && name != null) {
					fields.put(name, parser.getText().trim());
				} else if (event == XmlPullParser.END_TAG) {
					name = null;
				}
			}
		} catch (Exception e) {
			throw new CommException("应答报文格式错误", e);
		}
	}

	void fail(String message) {
		fields.put("responseCode", CODE_COMM_ERROR);
		fields.put("responseMessage", message);
	}

	protected String get(String name) {
		return fields.get(name);
	}

	public String getResponseCode() {
		return get("responseCode");
	}

	public String getResponseMessage() {
		return get("responseMessage");
	}
}
