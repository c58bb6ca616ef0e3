package com.mobile.core.http.impl;

import com.mobile.core.http.IHttpCallBack;
import com.mobile.core.http.util.JsonUtil;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs blocking requests with a new client each time. Subclasses supply the callback that prepares
 * each request.
 */
abstract class HttpService {

	private static final int TIMEOUT_CONNECTION = 5000;// 超时时间
	private static final int TIMEOUT_SOCKET = 15000;

	/**
	 * Returns the response body only for a 200. Any other status gives an empty string, and
	 * network errors are thrown to the caller.
	 */
	public String sendPost(String urlApi, Map<String, Object> params)
			throws Exception {

		// 实例化HttpPost对象
		HttpPost httpPost = new HttpPost(urlApi);

		this.getHttpHeadeCallBack().prepareHttpGet(httpPost);
		// 如果传递参数个数比较多的话可以对传递的参数进行封装
		JSONObject body = JsonUtil.fromMap(params);
		// 去掉数组两侧多出的引号：JsonUtil 写成文本的数组参数换回数组，其他值原样
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (param.getValue() != null && param.getValue().getClass().isArray()) {
				body.put(param.getKey(), new JSONArray(body.getString(param.getKey())));
			}
		}
		String json = body.toString();
		StringEntity strEntity = new StringEntity(json, "UTF-8");

		// 设置参数实体
		httpPost.setEntity(strEntity);
		// 设置超时时间
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);

		DefaultHttpClient dhc = new DefaultHttpClient(httpParameters);
		try {
		// 发出HTTP请求
		HttpResponse httpResponse = dhc.execute(httpPost);

		// 判断是否请求成功
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			// 获得响应信息
			String pString = EntityUtils.toString(httpResponse.getEntity());
			// 返回完成 设置返回字符串
			return pString;

		}
		/**
		 * 请求不成功 设置请求失败
		 */

		return "";
		} finally {
			dhc.getConnectionManager().shutdown();
		}

	}

	/**
	 * Keys are appended as they are, and only values are URL-encoded. A null value throws, and the
	 * catch turns that into an empty result.
	 */
	public String getString(final String uri, final Map<String, Object> params) {
		try {
			StringBuffer urlSB = new StringBuffer(uri);
			if (params != null) {
				Iterator<String> it = params.keySet().iterator();
				boolean hasparam = it.hasNext();
				if (hasparam) {
					// Uses "&" when the URI already has a query string, and "?" otherwise.
					if (!uri.contains("?")) {
						urlSB.append("?");
					} else {
						urlSB.append("&");
					}
				}
				while (hasparam) {
					String key = it.next();
					urlSB.append(key + "=" + URLEncoder.encode(params.get(key).toString() ,"UTF-8") );
					hasparam = it.hasNext();
					if (hasparam) {
						urlSB.append("&");
					}
				}

			}
			String url = urlSB.toString();
			// 实例化HttpGet对象
			HttpGet httpRequest = new HttpGet(url);

			this.getHttpHeadeCallBack().prepareHttpGet(httpRequest);
			// 设置超时时间
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					TIMEOUT_CONNECTION);
			HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);

			/**
			 * HttpGet连接对象
			 */
			DefaultHttpClient dhc = new DefaultHttpClient(httpParameters);
			try {
			// 发出HTTP请求
			HttpResponse httpResponse = dhc.execute(httpRequest);
			// 判断是否请求成功
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 获得响应信息
				String pString = EntityUtils
						.toString(httpResponse.getEntity());
				// 返回完成 设置返回字符串

				return pString;
			}
			} finally {
				dhc.getConnectionManager().shutdown();
			}
			/**
			 * 请求不成功 设置请求失败
			 */
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the empty string is returned, the same as for a non-200 status, so
			// callers cannot tell the two apart.
			return "";
		}
		return "";
	}

	public abstract IHttpCallBack getHttpHeadeCallBack();
}
