package com.mobile.core.http;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * 发送前回调，用来给请求加上请求头。
 */
public interface IHttpCallBack {

	void prepareHttpGet(HttpRequestBase httpRequest);
}
