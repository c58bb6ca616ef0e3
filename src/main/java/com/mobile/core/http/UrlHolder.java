package com.mobile.core.http;

/**
 * 把注解里的相对地址补全成完整的请求地址。
 */
public interface UrlHolder {

	String processUrl(String url);
}
