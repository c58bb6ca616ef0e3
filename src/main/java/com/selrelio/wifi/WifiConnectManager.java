/*
 * Logs in to and out of a web login portal over HTTP, and checks reachability with ping.
 * redirectCMCC_EDU_free_service fetches the portal page, stores its form action in
 * WifiService.URL_HEAD, keeps its other inputs and adds the saved USER and PWD, then hands them to
 * postData_confirm_free_CMCC_EDU. That method reads a '|'-separated status from the reply's first
 * HTML comment and saves the reply's inputs in WifiService.DISCONNECT_PARAMS. getDisconnectUrl
 * posts those saved inputs back to URL_HEAD to log out, and sends nothing until both statics are
 * set. The public static fields hold the last login status and remaining time for other code to
 * read.
 */
package com.selrelio.wifi;

import android.content.Context;

import com.fennemex.app.util.LogUtil;
import com.fennemex.entity.LoginInfo;
import com.fennemex.service.WifiService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Instances keep no fields of their own; results pass through the statics below, the WifiService
 * statics and the returned LoginInfo.
 */
public class WifiConnectManager {

	/**
	 * Minutes left, from the last login reply with status "0"; it keeps its earlier value when the
	 * time text fails to parse.
	 */
	public static long time_Remaining = 0;
	/**
	 * Third '|' field of the login reply's status comment, where "0" means success;
	 * loginStateMessage is this value, a space, then the fourth field.
	 */
	public static String loginState = "";	
	public static String loginStateMessage = "";
	
	/**
	 * Because isRedirectRequested is false, the client hands 3xx responses back unchanged, so
	 * getDisconnectUrl can read their Location header itself.
	 */
	public class DummyRedirectHandler implements RedirectHandler {

		public boolean isRedirectRequested(HttpResponse response,HttpContext context){
			return false;
		}
		public URI getLocationURI(HttpResponse response, HttpContext context)
				throws ProtocolException {

			return null;			
		}
	}
	
	/**
	 * Same header set as the two helpers below, but for the commons-httpclient 3 HttpMethod type.
	 */
	private void setHttpMethod_Headers(HttpMethod method) {
		method.setRequestHeader("User-Agent", "G3WLAN");
		method.setRequestHeader("Accept", "text/html,application/xhtml+xml,application/xml;");
		method.setRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("User-Agent", "Mozilla/5.0 (Windows; U; " +
				"Windows NT 5.1; zh-CN; rv:1.9.0.3) Gecko/2008092417 Firefox/3.0.3");
		method.setRequestHeader("Accept-Charset", "UTF-8");
		method.setRequestHeader("Keep-Alive", "300");
		method.setRequestHeader("Connection", "Keep-Alive");
		method.setRequestHeader("Cache-Control", "no-cache");
		method.setRequestHeader("Content-Type",
				"application/x-www-form-urlencoded");
	}
	private void setHttpPost_Headers(HttpPost method) {
		method.setHeader("User-Agent", "G3WLAN");
		method.setHeader("Accept", "text/html,application/xhtml+xml,application/xml;");
		method.setHeader("Accept-Language", "zh-cn");
		// setHeader replaces an existing header of the same name, so this User-Agent is the one
		// sent rather than the one above.
		method.setHeader("User-Agent", "Mozilla/5.0 (Windows; U; " +
				"Windows NT 5.1; zh-CN; rv:1.9.0.3) Gecko/2008092417 Firefox/3.0.3");
		method.setHeader("Accept-Charset", "UTF-8");
		method.setHeader("Keep-Alive", "300");
		method.setHeader("Connection", "Keep-Alive");
		method.setHeader("Cache-Control", "no-cache");
		method.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
	}
	private void setHttpGet_Headers(HttpGet method) {
		method.setHeader("User-Agent", "G3WLAN");
		method.setHeader("Accept", "text/html,application/xhtml+xml,application/xml;");
		method.setHeader("Accept-Language", "zh-cn");
		method.setHeader("User-Agent", "Mozilla/5.0 (Windows; U; " +
				"Windows NT 5.1; zh-CN; rv:1.9.0.3) Gecko/2008092417 Firefox/3.0.3");
		method.setHeader("Accept-Charset", "UTF-8");
		method.setHeader("Keep-Alive", "300");
		method.setHeader("Connection", "Keep-Alive");
		method.setHeader("Cache-Control", "no-cache");
		method.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
	}
	/**
	 * Returns state 0 or 1 from the confirm step, or 2 when no form inputs were collected; every
	 * path calls bridge.putData() before returning.
	 */
	public LoginInfo redirectCMCC_EDU_free_service(Context context,String url, Bridge bridge) {
		LoginInfo kloginfo = new LoginInfo();
		String strResult = "";
		List<NameValuePair> nvpspost = new ArrayList<NameValuePair>();
		// Always true here, since strResult was just set to an empty string.
		if ((strResult.length() <= 0)) {
			int i = 0;
			// Repeats while no page body was kept: i goes 1, 2, 3, 4 and the check 4 <= 3 ends it,
			// so at most four POSTs.
			do {
				i++;
				strResult = "";
				String destUrl = url;
				// A new client for each attempt; the finally block shuts its connection manager
				// down.
				HttpClient http = new DefaultHttpClient();
				HttpParams httphParams = http.getParams();
				HttpPost postmethod = new HttpPost(destUrl);
				try {
					ConnManagerParams.setTimeout(httphParams, 1000);
					HttpConnectionParams.setConnectionTimeout(httphParams, 5000);
					HttpConnectionParams.setSoTimeout(httphParams, 5000);
					setHttpPost_Headers(postmethod);							
					HttpResponse response = http.execute(postmethod);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						strResult = EntityUtils.toString(response.getEntity());
						
						// A reply holding this fixed URL is not treated as the portal page;
						// strResult is emptied so the loop tries again.
						if (!strResult.contains("http://www.baidu.com")) {
							// A page with no <body> tag throws ArrayIndexOutOfBoundsException
							// here, which is logged, and the loop retries.
							strResult = strResult
									.split("<body>")[1]
									.split("</body>")[0];
							// Removing the comment markers lets Jsoup parse form markup that sits
							// inside HTML comments.
							strResult = strResult.replace("<!--", "");
							strResult = strResult.replace("-->", "");
							Document doc = Jsoup.parse(strResult);
							Elements links1 = doc
									.select("form");
							for (Element link1 : links1) {
								// With several forms, the last one's action wins.
								WifiService.URL_HEAD = link1
										.attr("action");
							}
							Elements links = doc.select("input");
							for (Element link : links) {
								// User and password fields are left out here and appended from
								// stored values after the loop; the non-short-circuit | evaluates
								// both tests.
								if (link.attr("name").contains("USER") | 
										link.attr("name").contains("PWD")) {
									continue;
								}
								nvpspost.add(new BasicNameValuePair(link.attr("name"), link
										.attr("value")));
							}
						} else {
							strResult = "";
						}
					}
				} catch (UnsupportedEncodingException e1) {
					LogUtil.e("重定向cmcc", e1.getLocalizedMessage());
				} catch (ConnectTimeoutException e1) {
					LogUtil.e("重定向cmcc", "超时ConnectTimeoutException");
				} catch (SocketTimeoutException e) {
					LogUtil.e("重定向cmcc", "超时SocketTimeoutException");
				} catch (SocketException e) {
					LogUtil.e("重定向cmcc", "SocketException");
				} catch (ClientProtocolException e) {
					LogUtil.e("重定向cmcc", e.getLocalizedMessage());
				} catch (ArrayIndexOutOfBoundsException e) {
					LogUtil.e("重定向cmcc", "页面格式不符");
				} catch (IOException e) {
					LogUtil.e("重定向cmcc", e.getLocalizedMessage());
				} finally {
					http.getConnectionManager().shutdown();
				}
			} while (strResult.length() <= 0 & i <= 3);
		}	
		
		// Stored values default to empty strings, so a missing card number or password is posted
		// as an empty value.
		WifiInfo wifiInfo = WifiInfoKeeper.readWifiInfo(context);
		if (nvpspost != null && nvpspost.size() > 0) {
			nvpspost.add(new BasicNameValuePair("USER", wifiInfo.getCardNo()));
			nvpspost.add(new BasicNameValuePair("PWD", wifiInfo.getCardPwd()));	
			try {
				kloginfo = postData_confirm_free_CMCC_EDU(context, nvpspost, kloginfo);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
				
		} else {
			// Reached when every attempt failed or the page had no inputs.
			kloginfo.setLoginState(2);
			kloginfo.setLoginStateMessage("重定向失败");	
		}
		bridge.putData();
		return kloginfo;
	}
	
	/**
	 * Posts the form fields to URL_HEAD; state 0 on status "0", state 1 on another status or a
	 * non-200 reply, and on an exception kloginfo keeps whatever was already set on it.
	 */
	private LoginInfo postData_confirm_free_CMCC_EDU(Context context,List<NameValuePair> params, 
			LoginInfo kloginfo) throws UnsupportedEncodingException {           
		String destUrl = WifiService.URL_HEAD;
		HttpClient http = new DefaultHttpClient();
		HttpParams httphParams = http.getParams();
		HttpPost postmethod = new HttpPost(destUrl);
		try {
			ConnManagerParams.setTimeout(httphParams, 1000);
			HttpConnectionParams
					.setConnectionTimeout(httphParams, 5000);
			HttpConnectionParams.setSoTimeout(
					httphParams, 5000);
			HttpEntity entity = new UrlEncodedFormEntity(
					params, "UTF-8");
			postmethod.setEntity(entity);
			setHttpPost_Headers(postmethod);
			HttpResponse response = http.execute(postmethod);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(response.getEntity());
				// Example: a reply starting "<!--a|b|0|ok|t-->" gives resultHead "a|b|0|ok|t", so
				// loginState is "0" and loginStateMessage is "0 ok".
				String resultHead = strResult.split("<!--")[1].split("-->")[0];
				loginState = resultHead.split("\\|")[2];
				loginStateMessage = loginState + " " + resultHead.split("\\|")[3];
				kloginfo.setLoginStateMessage(loginStateMessage);
				LogUtil.d("cmcc登录成功或失败的状态 ", loginState);
				if (loginState.equals("0")) {
					kloginfo.setLoginState(0);
					// A missing fifth field throws here after state 0 is already set, so time and
					// disconnect params are left unset.
					String timeText = resultHead.split("\\|")[4];
					if (timeText != null && timeText.length() > 0) {
						if (timeText.contains("小时套餐")) {
							try {
							// Keeps the text after the full-width colon, in the form
							// "<days>天<hours>小时<minutes>分钟".
							timeText = timeText.split("：")[1];
							if (timeText != null && timeText.length() > 0) {

								int day = Integer.valueOf(timeText.split("天")[0]
										.trim());
								int hour = Integer.valueOf(timeText.split("天")[1]
										.split("小时")[0].trim());
								int min = Integer.valueOf(timeText.split("小时")[1]
										.split("分钟")[0].trim());
								// Example: "2天3小时15分钟" gives 2*24*60 + 3*60 + 15 = 3075 minutes.
								time_Remaining = day * 24 * 60 + hour
										* 60 + min;
								LogUtil.d("cmcc剩余时间 ", "" + time_Remaining);
							}
							} catch (NumberFormatException e) {
								LogUtil.e("连接CMCC", "剩余时间格式不符");
							} catch (ArrayIndexOutOfBoundsException e) {
								LogUtil.e("连接CMCC", "剩余时间格式不符");
							}
						} else {
							// Time text without the hour-package marker gets a fixed 12000
							// minutes.
							time_Remaining = 12000;
							LogUtil.d("cmcc剩余时间 ", "" + time_Remaining);
						}
					}
					
					kloginfo.setTime_Remaining(time_Remaining);
					List<NameValuePair> params1 = new ArrayList<NameValuePair>();
					// Every input in the success page is kept, comment markers removed as in the
					// redirect step, to be posted back later when logging out.
					String strResults = strResult.split("<body>")[1].split("</body>")[0];
					strResults = strResults.replace("<!--", "");
					strResults = strResults.replace("-->", "");
					Document doc1 = Jsoup.parse(strResults);
					Elements links11 = doc1.select("input");
					for (Element link1 : links11) {
							params1.add(new BasicNameValuePair(link1.attr("name"), link1
									.attr("value")));
					}
					WifiService.DISCONNECT_PARAMS = params1;
					} else {
						// A failed login drops any earlier logout fields, so getDisconnectUrl
						// skips its request.
						WifiService.DISCONNECT_PARAMS = null;
						kloginfo.setLoginState(1);
					}
				} else {
					kloginfo.setLoginState(1);
				}
		} catch (UnsupportedEncodingException e1) {
			LogUtil.e("连接CMCC", e1.getLocalizedMessage());
		} catch (ConnectTimeoutException e1) {
			LogUtil.e("连接CMCC", "超时ConnectTimeoutException");
		} catch (SocketTimeoutException e) {
			LogUtil.e("连接CMCC", "超时SocketTimeoutException");
		} catch (SocketException e) {
			LogUtil.e("连接CMCC", "SocketException");
		} catch (ClientProtocolException e) {
			LogUtil.e("连接CMCC", e.getLocalizedMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			LogUtil.e("连接CMCC", "返回页面格式不符");
		} catch (IOException e) {
			LogUtil.e("连接CMCC", e.getLocalizedMessage());
		} finally {
			http.getConnectionManager().shutdown();
		}			
		return kloginfo;
	}
	
	/**
	 * Returns true once the portal confirms logout; false when URL_HEAD is empty, no login fields
	 * are stored or four attempts fail.
	 */
	public Boolean getDisconnectUrl(Context context, Bridge bridge) {
		Boolean StopingRemaining = false;
		String returnCode = "";
		if(WifiService.URL_HEAD != null && !WifiService.URL_HEAD.equals("")){
		if(WifiService.DISCONNECT_PARAMS != null) {
			int i = 0;
			do {
				i++;
				DefaultHttpClient defaultHttpClient = null;
				defaultHttpClient = new DefaultHttpClient();
				// Redirects are not followed, so a 3xx reply carrying the result code in its
				// Location is seen below.
				defaultHttpClient.setRedirectHandler(
						new DummyRedirectHandler());
				HttpClient http = defaultHttpClient;
				HttpParams httphParams = http.getParams();
				HttpPost postmethod = new HttpPost(WifiService.URL_HEAD);
				try {
					ConnManagerParams.setTimeout(httphParams, 1000);
					HttpConnectionParams
							.setConnectionTimeout(httphParams, 5000);
					HttpConnectionParams.setSoTimeout(
							httphParams, 5000);
					HttpEntity entity = new UrlEncodedFormEntity(
							WifiService.DISCONNECT_PARAMS, "UTF-8");
					postmethod.setEntity(entity);
					setHttpPost_Headers(postmethod);
					HttpResponse response_dis = http.execute(
							postmethod);
					int data = response_dis.getStatusLine().getStatusCode();
					// A 301, 302, 303 or 307 carries the outcome in the Location query string
					// instead of a page body.
					if (data == HttpStatus.SC_MOVED_PERMANENTLY
							| data == HttpStatus.SC_MOVED_TEMPORARILY
							| data == HttpStatus.SC_SEE_OTHER
							| data == HttpStatus.SC_TEMPORARY_REDIRECT) {
						String newuri = response_dis.containsHeader("Location")
								? response_dis.getLastHeader("Location").getValue() : "";

						String ur = newuri.indexOf('?') >= 0
								? newuri.substring(newuri.indexOf('?') + 1) : "";
						String[] ur1 = ur.split("&");
						for (int m = 0; m < ur1.length; m++) {
							if (ur1[m].contains("op_returnCode")) {
								returnCode = ur1[m].split("=")[1];
								break;
							}
						}
						// Success clears DISCONNECT_PARAMS so a second logout sends nothing.
						if (!returnCode.equals("") && returnCode.equals("0")) {
							WifiService.DISCONNECT_PARAMS = null;
							StopingRemaining = true;
							LogUtil.d("cmcc下线操作", "下线成功");
							
						} else {
							StopingRemaining = false;
							LogUtil.d("cmcc下线操作", "下线失败");
						}
					}
					// A 200 reply is read like a login reply: the third '|' field of the first
					// comment, "0" meaning success.
					if (response_dis.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String strResult =EntityUtils.toString(response_dis.getEntity());

						String resultHead = strResult.split("<!--")[1].split("-->")[0];
						String ret = resultHead.split("\\|")[2];
						if (ret.equals("0")) {
							WifiService.DISCONNECT_PARAMS = null;
							StopingRemaining = true;
							LogUtil.d("cmcc下线操作", "下线成功");
							
						} else {
							StopingRemaining = false;
							LogUtil.d("cmcc下线操作", "下线失败");
						}
					}
				} catch (UnsupportedEncodingException e1) {
					LogUtil.e("cmcc下线操作", e1.getLocalizedMessage());
				} catch (ConnectTimeoutException e1) {
					LogUtil.e("cmcc下线操作", "超时ConnectTimeoutException");
				} catch (SocketTimeoutException e) {
					LogUtil.e("cmcc下线操作", "超时SocketTimeoutException");
				} catch (SocketException e) {
					LogUtil.e("cmcc下线操作", "SocketException");
				} catch (ClientProtocolException e) {
					LogUtil.e("cmcc下线操作", e.getMessage().toString());
				} catch (ArrayIndexOutOfBoundsException e) {
					LogUtil.e("cmcc下线操作", "返回页面格式不符");
				} catch (IOException e) {
					LogUtil.e("cmcc下线操作", e.getLocalizedMessage());
				}
			} while (StopingRemaining == false & i <= 3);
		} 
	}
		// Runs even when no request was sent.
		bridge.putData();
		return StopingRemaining;	
	}
	/**
	 * Sends one ping to a fixed IP address and reports true only when ping exits with status 0.
	 */
	public Boolean judgeNetworking() {
		Boolean connected = false;
		Process proc = null;
		try {
			Runtime runtime = Runtime.getRuntime();
			String HostName = "42.120.11.20";
			// -c 1 sends one packet, -i 0.2 sets the interval and -W 1 waits at most one second
			// for a reply, which bounds how long waitFor blocks.
			proc = runtime.exec("ping -c 1 -i 0.2 -W 1 "+ HostName);
			int status = proc.waitFor();
			if (status == 0) {
				connected = true;
				LogUtil.d("connected", "ping连接成功");
			} else {
				connected = false;
				LogUtil.d("connected", "ping测试失败");
			}
		} catch (ConnectException e) { 
				connected = false;

		} catch (SocketTimeoutException e) {
			LogUtil.e("connected","SocketTimeoutException");
			connected = false;
		} catch (SocketException e) {
			LogUtil.e("connected","SocketException");
			connected = false;
		} catch (InterruptedException e) {
				connected = false;
		} catch (IOException e) {
			connected = false;
		} finally {
			// The process is destroyed on every path, including after an interrupt.
			if (proc != null) {
				proc.destroy();
			}
		}

		return connected;
	}

}
