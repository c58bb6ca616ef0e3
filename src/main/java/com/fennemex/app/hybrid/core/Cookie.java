package com.fennemex.app.hybrid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

/**
 * Hybrid 页面共享的 cookie：写入 WebView 的 CookieManager，同时本地保存一份供原生读取
 */
public class Cookie {

	private static final String COOKIE_URL = "https://m.fennemex.com";
	private static final String EXPIRES_SUFFIX = "#expires";

	private final SharedPreferences store;

	public Cookie(Context context) {
		store = context.getApplicationContext().getSharedPreferences("HybridCookie", Context.MODE_PRIVATE);
	}

	/**
	 * @param days 有效天数，0 表示不过期
	 */
	public void setCookie(String name, String value, int days) {
		long expires = days > 0 ? System.currentTimeMillis() + days * 24L * 3600 * 1000 : 0;
		store.edit().putString(name, value).putLong(name + EXPIRES_SUFFIX, expires).apply();
		String cookie = name + "=" + (value == null ? "" : value) + ";Domain=.fennemex.com;Path=/";
		if (days > 0) {
			cookie += ";Max-Age=" + days * 24 * 3600;
		}
		CookieManager.getInstance().setCookie(COOKIE_URL, cookie);
	}

	/**
	 * 取不到或已过期时返回空串
	 */
	public String getCookie(String name) {
		long expires = store.getLong(name + EXPIRES_SUFFIX, 0);
		if (expires != 0 && expires < System.currentTimeMillis()) {
			return "";
		}
		return store.getString(name, "");
	}
}
