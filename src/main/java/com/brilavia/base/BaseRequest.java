package com.brilavia.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网关请求报文：字段按设置顺序写成 &lt;request&gt;&lt;名&gt;值&lt;/名&gt;...&lt;/request&gt;
 */
public class BaseRequest {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	/** 值为 null 的字段不发送 */
	public void put(String name, Object value) {
		if (value != null) {
			fields.put(name, String.valueOf(value));
		}
	}

	public String toXml() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request>");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			sb.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
					.append("</").append(field.getKey()).append('>');
		}
		return sb.append("</request>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
