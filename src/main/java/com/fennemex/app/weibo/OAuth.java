package com.fennemex.app.weibo;

import android.util.Base64;

import com.fennemex.app.weibo.utils.WeiboShareConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 新浪微博 OAuth 1.0a 网页授权：先取 request token，再拼出让用户登录授权的页面地址
 */
public class OAuth {

	private static final String REQUEST_TOKEN_URL = "http://api.t.sina.com.cn/oauth/request_token";
	private static final String AUTHORIZE_URL = "http://api.t.sina.com.cn/oauth/authorize";
	private static final OAuth INSTANCE = new OAuth();

	private String consumerKey;
	private String consumerSecret;
	private String requestToken;
	private String requestTokenSecret;

	public static OAuth getInstance() {
		return INSTANCE;
	}

	public synchronized void clear() {
		requestToken = null;
		requestTokenSecret = null;
	}

	public synchronized void setKeyAndSecret(String key, String secret) {
		this.consumerKey = key;
		this.consumerSecret = secret;
	}

	public synchronized String getAuthorizUrl() throws Exception {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("oauth_callback", WeiboShareConfigUtil.callBackUrl);
		params.put("oauth_consumer_key", consumerKey);
		params.put("oauth_nonce", Long.toHexString(new SecureRandom().nextLong()));
		params.put("oauth_signature_method", "HMAC-SHA1");
		params.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		params.put("oauth_version", "1.0");
		params.put("oauth_signature", sign("POST", REQUEST_TOKEN_URL, params));

		StringBuilder header = new StringBuilder("OAuth ");
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (header.length() > 6) {
				header.append(", ");
			}
			header.append(param.getKey()).append("=\"").append(encode(param.getValue())).append('"');
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(REQUEST_TOKEN_URL).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Authorization", header.toString());
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("request_token: HTTP " + connection.getResponseCode());
			}
			for (String pair : read(connection.getInputStream()).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2 && kv[0].equals("oauth_token")) {
					requestToken = kv[1];
				} else if (kv.length == 2 && kv[0].equals("oauth_token_secret")) {
					requestTokenSecret = kv[1];
				}
			}
		} finally {
			connection.disconnect();
		}
		if (requestToken == null || requestTokenSecret == null) {
			throw new Exception("request_token: no token in response");
		}
		return AUTHORIZE_URL + "?oauth_token=" + requestToken + "&oauth_callback="
				+ encode(WeiboShareConfigUtil.callBackUrl) + "&display=mobile";
	}

	private String sign(String method, String url, Map<String, String> params) throws Exception {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(encode(param.getKey())).append('=').append(encode(param.getValue()));
		}
		String base = method + "&" + encode(url) + "&" + encode(query.toString());
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec((encode(consumerSecret) + "&").getBytes("UTF-8"), "HmacSHA1"));
		return Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	private static String encode(String value) throws Exception {
		return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
