package com.mobile.core.http.model;

import com.mobile.core.http.IHttpCallBack;
import com.mobile.core.http.UrlHolder;
import com.mobile.core.http.impl.HttpProxy;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * 为带 Command4Http 注解的接口生成动态代理，调用接口方法即发出对应请求。
 */
public class ModuleManager {

	@SuppressWarnings("unchecked")
	public static <T> T getHttpInstance4Interface(Class<T> clazz, UrlHolder urlHolder,
			IHttpCallBack httpCallBack, Map<String, Object> headMap) {
		return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz },
				new HttpProxy(urlHolder, httpCallBack, headMap));
	}
}
