/*
 * Shows a web page in a WebView and turns selected in-page navigations into native actions: login,
 * contact picking, product pages, sharing, phone calls and payment. Pages load through loadPage,
 * whose worker thread hands the URL to uiHandler, and uiHandler loads it on the UI thread into
 * loadingWebView while driving the progress dialog. Payment runs in order: parseUrlParams fills
 * the order fields, openPayDialog collects a channel, onActivityResult either pays from a cached
 * config or calls requestPayConfig, and responseCallback starts the payment SDK. Results come back
 * through payHandler or onActivityResult, so payType and the order fields must stay unchanged
 * until a reply arrives.
 */
package com.fennemex.app.activity.webOrPay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.albetor.sdk.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseForGAActivity;
import com.fennemex.app.activity.OrderDetailNewActivity;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.pay.PayResult;
import com.fennemex.app.pay.PayTask;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.record.call.CallLogHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.domain.receive.OrderPayConfigZhifubaoReceive;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoNewDTO;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.PayManager;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.WebViewUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 私人定制
 */
@Instrumented
@NBSInstrumented
public class PrivateGroupActivity extends BaseForGAActivity implements View.OnClickListener {
	TextView titleView;
	/**
	 * The activity itself, kept as a field so anonymous listeners and handlers can build intents
	 * and toasts without qualifying this.
	 */
	Context activityContext = this;
	private WebView sharedWebView;
	private Dialog progressDialog; // 进度对话框
	/**
	 * Holds the value returned by PayManager.aliPay for the latest Alipay attempt.
	 */
	private PayTask payTask;
	/**
	 * 当前 URL
	 */
	String currentUrl;
	/**
	 * Passed as the session argument to every WebCookieHelper.buildSignedUrl call in this class.
	 */
	String sessionId;

	/**
	 * 返回的页面
	 */
	private String backTarget;
	/**
	 * Prefix of the "from" extra given to the order list, extended with "->" and a resource
	 * string.
	 */
	private String fromPage;
	private AlertDialog alertDialog;
	/**
	 * Handoff between loadPage's worker thread, which writes it, and uiHandler message 0, which
	 * loads the URL into it.
	 */
	private WebView loadingWebView;
	private final int defaultCount = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The "from" extra carries the navigation trail, which later screens extend with "->" plus
		// a page label.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.private_group);
		// This start URL is also the host reference MyWebViewDownLoadListener compares download
		// URLs against.
		currentUrl = getIntent().getStringExtra("ActivityUrl");
		initViews();
		// Appended before the first load so the very first request already carries the app tag.
		appendUserAgent();
		loadPage(sharedWebView, currentUrl);
	}

	/**
	 * 初始化界面组件
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.middleTitle);
		((TextView) findViewById(R.id.middleTitle)).setText(getResources().getString(R.string.private_group_title));
		((Button) findViewById(R.id.left_btn)).setOnClickListener(this);
		sharedWebView = (WebView) findViewById(R.id.shared_webview);
		// Clearing the cache and using LOAD_NO_CACHE means every page is fetched from the network,
		// never from disk.
		sharedWebView.clearCache(true);
		sharedWebView.getSettings().setJavaScriptEnabled(true);
		sharedWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		sharedWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		sharedWebView.getSettings().setSupportZoom(true);
		sharedWebView.getSettings().setUseWideViewPort(true);
		sharedWebView.getSettings().setLoadWithOverviewMode(true);
		sharedWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		sharedWebView.setDownloadListener(new MyWebViewDownLoadListener());
		// The client is installed through NBSWebLoadInstrument rather than setWebViewClient
		// directly, so page loads pass through that instrumentation.
		NBSWebLoadInstrument.setWebViewClient(sharedWebView, webViewClient);
		sharedWebView.setWebChromeClient(webChromeClient);
		// Created once and made non-cancelable; uiHandler shows it for messages 0 and 3 and hides
		// it for message 1.
		progressDialog = ToastUtil.showProgressDialog(this);
		progressDialog.setCancelable(false);

		new TitleBarHelper(this).init(this);
	}

	/**
	 * Routes downloads by host. When the download URL's host differs from the start URL's host, it
	 * opens externally; when the hosts match, AppUpgradeService downloads it. Example: start page
	 * on a.com and a download from a.com go to the service, while b.com goes to ACTION_VIEW.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("ActivityUrl")).getHost())) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					// With no app able to open the link, the failure is only logged and the
					// download is dropped.
					e.printStackTrace();
				}
				return;
			}
			Intent intent = new Intent(activityContext, AppUpgradeService.class);
			intent.putExtra("downloadUrl", url);
			PrivateGroupActivity.this.startService(intent);
		}

	}

	/**
	 * WebViewClient
	 */
	private WebViewClient webViewClient = new NBSWebViewClient() {

		// Works in two passes and always returns true, so the WebView never navigates by itself.
		// The first pass reads the raw URL for side effects such as contacts, going back or login.
		// The URL is then signed, and the second pass decides whether to intercept it or reload it
		// through loadPage.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.contains("/PhoneList?sid")) {
				// Keeps the text after the last '='; ".../PhoneList?sid=abc" gives "abc". The
				// contact-picker result later sends it back to the page.
				phoneSid = url.substring(url.lastIndexOf("=") + 1);

				RxPermissions rxPermissions = new RxPermissions(mthis);

				// Both contact permissions are requested together and the callback gets a single
				// boolean. The picker opens with request code 3 only when that boolean is true.
				rxPermissions.request(
						Manifest.permission.READ_CONTACTS,
						Manifest.permission.WRITE_CONTACTS
				).subscribe((Boolean aBoolean) -> {
					if (aBoolean) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_PICK);
						intent.setData(ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(intent, 3);
					} else {
						ToastUtil.showToast(mthis, "请同意我们的权限，才能提供服务");
					}
				});
			} else if (url.contains("touch_three") && url.contains("source=android")) {
				// Goes back in history instead of loading this URL; with no history, the URL falls
				// through to the second pass.
				if (view.canGoBack()) {
					view.goBack();
					return true;
				}
			} else if (url.contains("loginflag=true") && url.contains("?loginSucceedUrl=")) {
				loginSucceed = true;
				// Takes everything after the marker, including any later parameters.
				// "h/AppLogin?loginSucceedUrl=h/p&a=1" gives "h/p&a=1", which onActivityResult
				// (request 0) loads after a successful login.
				int index = url.indexOf("?loginSucceedUrl=") + "?loginSucceedUrl=".length();
				loginSucceedUrl = url.substring(index);
				gotoLogin();
			} else if (url.contains("/AppLogin") && url.contains("?loginSucceedUrl=")) {
				loginSucceed = true;
				if (url.contains("?loginSucceedUrl=")) {
					int index = url.indexOf("?loginSucceedUrl=") + "?loginSucceedUrl=".length();
					loginSucceedUrl = url.substring(index);
				}
				gotoLogin();
			}

			// The user agent is reapplied and the URL signed before any second-pass check, so
			// every URL loaded below is the signed one.
			appendUserAgent();
			url = WebCookieHelper.buildSignedUrl(url, activityContext, sessionId);
			LogUtil.d(this, url);
			// These order-flow branches do not return, so the same URL still goes through the
			// chain below.
			if (url.contains("new_mobile_four?type=yi")) {
				gotoOrderList();
			} else if (url.contains("new_mobile_four?type=zheng")) {
				// Must run before tracking and the pay dialog, since productName, orderId and
				// isUtour come only from this URL's query.
				parseUrlParams(url);
				ScreenUtil.getInstance().trackEvent("order-4", "payType", "payType");
				paraMap.put("orderID", orderId);
				paraMap.put("productName", productName);
				com.ptmind.sdk.PtAgent.trackEvent(activityContext, "预订流程-4/选择支付方式/选择支付方式", paraMap);
				openPayDialog(isUtour);
			} else if (url.contains("mobile_four/close")) {
				finish();
			}
			if (url.contains("/AppDetail/")) {
				// 11 is the length of "/AppDetail/". ".../AppDetail/12345/4x" gives
				// ["12345","4x"], whose first character "4" is above 3, so the product is labelled
				// 自助游; 3 or less gives 跟团游. Both labels open the same screen with ProductID 12345.
				String spurl = url.substring(url.indexOf("/AppDetail/") + 11);
				String[] spa = spurl.split("/");
				try {
				spa[1] = spa[1].substring(0, 1);
				Intent intent = new Intent();
				if (Integer.parseInt(spa[1]) > 3) {
					intent.setClass(activityContext, ProductDetailUi540.class);
					intent.putExtra("UzaiTravelClass", "自助游");
					intent.putExtra("from", getIntent().getStringExtra("from") + "->自由产品页");
				} else {
					intent.setClass(activityContext, ProductDetailUi540.class);
					intent.putExtra("UzaiTravelClass", "跟团游");
					intent.putExtra("from", getIntent().getStringExtra("from") + "->跟团产品页");
				}
				intent.putExtra("ProductID", Long.parseLong(spa[0]));
				startActivity(intent);
				} catch (RuntimeException e) {
					loadPage(view, url);
				}
			} else if (url.contains("loginflag=true") && url.contains("?loginSucceedUrl=")) {

			} else if (url.contains("loginflag=true")) {
				gotoLogin();
			} else if (url.contains("/AppLogin") && url.contains("?loginSucceedUrl=")) {

			} else if (url.contains("/AppLogin")) {
				gotoLogin();
			} else if (url.contains("/PhoneList?sid")) {

			} else if (url.contains("loginflag=false")) {
				loadPage(view, url);
			} else if (url.contains("tel:")) {
				// Confirming this dialog runs callClickListener; cancelling does nothing.
				ToastUtil.showConfirmDialog(null, activityContext, getString(R.string.prompt), getString(R.string.call_text_tip) + AppConfig.servicePhone, getString(R.string.call), getString(R.string.cancel), callClickListener);
			} else if (url.contains("tpye=share")) {
				// Matches the query key exactly as spelled, "tpye". The content value is
				// URL-decoded and trimmed, and stays raw if decoding throws. It is saved with the
				// page title as "content URL 快来看看" before ShareEntryActivity opens.
				HashMap<String, String> pamp = WebCookieHelper.parseQueryToMap(url);

				LogUtil.i(activityContext, pamp.get("content"));
				LogUtil.i(activityContext, pamp.get("picture"));
				LogUtil.i(activityContext, pamp.get("URL"));

				String s = pamp.get("content");
				try {
					LogUtil.i(activityContext, "解码后:" + URLDecoder.decode(s));
					s = URLDecoder.decode(s).trim();
				} catch (Exception e) {
					e.printStackTrace();
				}
				WebCookieHelper.saveShareData(PrivateGroupActivity.this, 2, currentUrl, pamp.get("picture"), titleView.getText().toString().trim(), pamp.get("URL"), s + " " + pamp.get("URL") + " 快来看看");
				Intent intent = new Intent();
				intent.setClass(activityContext, ShareEntryActivity.class);
				intent.putExtra("from", "分享界面");
				startActivity(intent);
			} else if (url.contains("new_mobile_four?type=zheng")) {

			} else if (url.contains("AppAutoLogin") && url.contains("&userid=0")) {

			} else {
				// Any URL not matched above is reloaded in the WebView in its signed form.
				loadPage(view, url);
			}
			return true;
		}
	};

	/**
	 * Set when a login link carries a return URL; onActivityResult clears it after using
	 * loginSucceedUrl once.
	 */
	boolean loginSucceed = false;

	String loginSucceedUrl;

	/**
	 * 跳转到登录
	 */
	final void gotoLogin() {
		// Clears the application's ifRutrnMyUzaiPage flag before handing off to
		// UserInfoCheckUtil.checkLogin, with "->登录页" appended to the origin trail.
		mBaseApplicate.ifRutrnMyUzaiPage = false;
		UserInfoCheckUtil.checkLogin((Activity) this, (CommonResponseField) null, 0, (Dialog) null, getIntent().getStringExtra("from") + "->登录页");
	}

	String phoneSid = "";

	/**
	 * 跳转到我的订单
	 */
	final void gotoOrderList() {
		// Finishing after opening the list keeps Back from returning to the order flow.
		ToastUtil.showToast(activityContext, getString(R.string.tip_create_order_success));
		Intent intent = new Intent(activityContext, OrderListNewActivity.class);
		intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
		intent.putExtra("TravelType", 100);
		startActivity(intent);
		finish();
	}

	/**
	 * Cached pay configs; onActivityResult pays straight from them when present and only requests
	 * a new config when absent or empty, and failures reset them to null.
	 */
	private OrderPayConfigZhifubaoReceive zhifubaoConfig;
	private OrderPayConfigYinlianReceive yinlianConfig;
	private OrderWeiXinConfigInfoNewDTO weixinConfig;

	// 1：微信 2：支付宝 3：银联
	private int payType = 0;
	/**
	 * Filled by parseUrlParams from IsSSL; requestPayConfig receives it as useHttps.
	 */
	private int isSsl = 0; // 查询支付接口配置适用 1：使用https 0：使用http

	/**
	 * WebChromeClient
	 */
	private WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Only the final progress value hides the dialog, through uiHandler message 1.
			if (newProgress == 100) { // 页面加载完成，关闭对话框
				uiHandler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			LogUtil.d(this, "onJsAlert");
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			LogUtil.d(this, "onJsConfirm");
			// Replaces the default JS confirm. The dialog cannot be cancelled, so result always
			// gets exactly one confirm() or cancel(), and returning true tells the WebView the
			// prompt is handled here.
			AlertDialog.Builder b = new AlertDialog.Builder(PrivateGroupActivity.this).setTitle(R.string.prompt).setMessage(message).setPositiveButton(getString(R.string.confirm),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					result.cancel();
				}
			});
			b.setCancelable(false);
			b.create();
			b.show();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			LogUtil.d(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

	};

	/**
	 * 使用 Handler 来实现与 UI 线程交互
	 */
	Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message codes are 0 to show progress and load msg.obj into loadingWebView, 1 to hide
			// progress, 2 to show an exception from msg.obj, and 3 to show progress only. Any
			// other code is ignored.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
					case 0: {
						if (progressDialog != null && !isFinishing()) {
							progressDialog.show();
						}
						// WebView loading has to happen here on the UI thread; loadPage's worker
						// thread only posts the URL.
						WebviewInstrumentation.loadUrl(loadingWebView, msg.obj.toString());
					}
					break;
					case 1: {
						if (null != progressDialog && progressDialog.isShowing() && activityContext != null && !isFinishing()) {
							// hide() keeps the dialog for reuse on the next load; dismissal
							// happens in onPause and onDestroy.
							progressDialog.hide();
						}
					}
					break;
					case 2: {
						if (msg.obj != null) {
							// 发生异常
							alertDialog = ExceptionUtil.handleException((Exception) msg.obj, activityContext, progressDialog);
						}
					}
					break;
					case 3: {
						if (progressDialog != null) {
							progressDialog.show();
						}
					}
					break;

				}
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_btn: {
				// Mirrors the hardware Back key: WebView history is used first, and handleBack
				// runs only when no history is left.
				if (sharedWebView.canGoBack()) {
					sharedWebView.goBack();
				} else {
					handleBack();
				}
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	String productName;
	private String nums;
	private String prepayment;
	String orderId;
	private String orderCode;
	int isUtour;

	/**
	 * Decodes the whole URL, takes the text after the first '?', splits on '&', and strips each
	 * key prefix with replace. "?pname=Tour&nums=2&orderid=88&IsUtour=1&IsSSL=0" gives productName
	 * "Tour", orderId "88", isUtour 1 and isSsl 0. Keys absent from the URL keep their earlier
	 * values, and a non-numeric IsUtour or IsSSL throws NumberFormatException.
	 */
	private void parseUrlParams(String url) {
		url = URLDecoder.decode(url);
		String pa = url.substring(url.indexOf("?") + 1);
		String[] urls = pa.split("&");
		for (int i = 0; i < urls.length; i++) {
			if (urls[i].contains("pname")) {
				productName = urls[i].replace("pname=", "");
			}
			if (urls[i].contains("nums")) {
				nums = urls[i].replace("nums=", "");
			}
			if (urls[i].contains("prepayment")) {
				prepayment = urls[i].replace("prepayment=", "");
			}
			if (urls[i].contains("orderid")) {
				orderId = urls[i].replace("orderid=", "");
			}
			if (urls[i].contains("ordercode")) {
				orderCode = urls[i].replace("ordercode=", "");
			}
			if (urls[i].contains("IsUtour")) {
				isUtour = Integer.valueOf(urls[i].replace("IsUtour=", ""));
			}
			if (urls[i].contains("IsSSL")) {
				isSsl = Integer.valueOf(urls[i].replace("IsSSL=", ""));
			}
		}
	}

	/**
	 * The chosen channel comes back in onActivityResult under request code 2 as the "PayTypeStr"
	 * extra.
	 */
	protected void openPayDialog(int isUtour) {
		Intent intent = new Intent(this, PayDialogActivity.class);
		intent.putExtra("PayType", isUtour);
		startActivityForResult(intent, 2);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissed on pause so no dialog is left attached when the activity leaves the
		// foreground.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first; with none left it always consumes the key and
		// runs handleBack.
		if (keyCode == KeyEvent.KEYCODE_BACK && sharedWebView.canGoBack()) {
			sharedWebView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 处理返回逻辑
	 */
	public void handleBack() {
		// 检测是否有目标页返回
		if (!TextUtils.isEmpty(backTarget)) {
			// Opens SplashScreenActivity when a back target is set, the application's context
			// activity is not in AppManager's stack, and at most one activity remains, so
			// finishing does not leave the app with no screen.
			if (!AppManager.getInstance().containsActivity((Activity) mBaseApplicate.context) && AppManager.getInstance().activityStack.size() <= 1) {
				// 返回到目标页
				Intent intent = new Intent(activityContext, SplashScreenActivity.class);
				startActivity(intent);
			}
		}
		if (AppManager.getInstance().backFlag) {
			AppManager.getInstance().backFlag = false;
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Dialogs are dismissed before the WebView is destroyed; alertDialog is then nulled so
		// later code sees no stale dialog.
		WebViewUtil.destroy(sharedWebView);
		alertDialog = null;
	}

	/**
	 * 加载页面 URL
	 *
	 * @param webView
	 * @param url
	 */
	public void loadPage(final WebView webView, final String url) {
		// Without a network it only shows a toast and loads nothing. With a network, the thread
		// only passes the URL to uiHandler as message 0, because the WebView must be driven on the
		// UI thread.
		if (NetworkUtil.isNetworkAvailable(activityContext)) {
			new Thread() {
				public void run() {
					LogUtil.d(this, "Load Url==>>>" + url);
					loadingWebView = webView;
					Message msg = new Message();
					msg.what = 0;
					msg.obj = url;
					uiHandler.sendMessage(msg);
				}
			}.start();
		} else {
			ToastUtil.showToast(activityContext, getString(R.string.tip_network_invalidate));
		}
	}

	/**
	 * DialogInterface.OnClickListener
	 */
	DialogInterface.OnClickListener callClickListener = (dialog, whichButton) -> {

		// Both phone permissions are requested together; the call starts and CallLogHelper records
		// it only when the single combined result is true.
		RxPermissions rxPermissions = new RxPermissions(PrivateGroupActivity.this);

		rxPermissions.request(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE)
				.subscribe((Boolean aBoolean) -> {
					if (aBoolean) {
						startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567")));
						CallLogHelper c = new CallLogHelper();
						try {
							c.record(activityContext);
						} catch (Exception e1) {
							// A failure while recording the call is only logged; the call itself
							// has already started.
							e1.printStackTrace();
						}
					} else {
						ToastUtil.showToast(activityContext, "请同意我们的权限，才能提供服务");
					}
				});
	};

	/**
	 * Receives payment SDK results as message 1 with a result string. A failed signature check
	 * (checkSign returns 1) shows an alert. Otherwise status "9000" means success, "8000" means
	 * the result is still being confirmed, and anything else is failure. If parsing throws, the
	 * raw string is shown instead.
	 */
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				String msgStr = (String) msg.obj;
				LogUtil.d(this, msgStr);
				switch (msg.what) {
					case 1: {
						try {
							PayResult payResult = new PayResult((String) msg.obj);
							String resultStatus = payResult.getResultStatus();
							int check = new ResultChecker(msgStr).checkSign();
							if (check == 1) // 验签失败
							{
								BaseHelper.showDialog(PrivateGroupActivity.this, "提示", getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert, null);
							} else {
								LogUtil.d(activityContext, "交易状态码：" + resultStatus);
								// resultStatus 为“9000”代表支付成功
								if (resultStatus.equals("9000")) {
									BaseHelper.showDialog(PrivateGroupActivity.this, "提示", "支付成功。", R.drawable.infoicon, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface p1, int p2) {
											// On success, pressing OK sets payFlag to true, then
											// either reloads the special-ticket orders page in the
											// WebView or opens the order list and finishes.
											mBaseApplicate.payFlag = true;
											if (specialTicketFlow) {
												appendUserAgent();
												currentUrl = WebCookieHelper.buildSignedUrl("https://m.trip.example/mobile/SpecialTicketOrders", activityContext, sessionId);
												loadPage(sharedWebView, currentUrl);
											} else {
												Intent intent = new Intent(activityContext, OrderListNewActivity.class);
												intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
												intent.putExtra("TravelType", 100);
												startActivity(intent);
												finish();
											}
										}
									});

								} else if (TextUtils.equals(resultStatus, "8000")) {
									// “8000”代表支付结果确认中
									ToastUtil.showToast(PrivateGroupActivity.this, "支付结果确认中");

								} else {
									// 其他值判断为支付失败
									BaseHelper.showDialog(PrivateGroupActivity.this, "提示", "支付失败。", R.drawable.infoicon, new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface p1, int p2) {
											// On failure, the same navigation happens as on
											// success, with payFlag set to false.
											mBaseApplicate.payFlag = false;
											if (specialTicketFlow) {
												appendUserAgent();
												currentUrl = WebCookieHelper.buildSignedUrl("https://m.trip.example/mobile/SpecialTicketOrders", activityContext, sessionId);
												loadPage(sharedWebView, currentUrl);
											} else {
												Intent intent = new Intent(activityContext, OrderListNewActivity.class);
												intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
												intent.putExtra("TravelType", 100);
												startActivity(intent);
												finish();
											}
										}
									});

								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
							BaseHelper.showDialog(PrivateGroupActivity.this, "提示", msgStr, R.drawable.infoicon, null);
						}
					}
					break;
					default:
						break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 请求返回
	 */
	IDataEvent<String> responseCallback = new IDataEvent() {
		@Override
		public void onProcessFinish(int taskKey, Object result) {
			// The payload is cast to String, so this callback expects a string reply.
			handleResponse(taskKey, (String) result);
		}

		/**
		 * 处理返回
		 *
		 * @param taskKey
		 * @param result
		 */
		public void handleResponse(int taskKey, String result) {
			try {

				// Progress is hidden first so it closes on every path, including the catch block.
				uiHandler.sendEmptyMessage(1);
				if (result != null && result.length() > 0) {
					// The reply is DES-decrypted and its branch is chosen by the current payType,
					// which must still hold the value set before requestPayConfig.
					String jsonString = DesCipher.desDecryptFixedKey(result);
					LogUtil.d(this, "RECEIVE JSONSting =>>" + jsonString);
					// WeChat and UnionPay share the OrderPayConfigYinlianReceive envelope, where
					// respCode "0000" means success and getData() carries the channel payload.
					switch (payType) {
						case 1://微信
						case 3://银联
						{
							yinlianConfig = JSON.parseObject(jsonString, OrderPayConfigYinlianReceive.class);
							if (yinlianConfig == null || !yinlianConfig.getRespCode().equals("0000")) {
								if (yinlianConfig != null) {
									String msg = "" + yinlianConfig.getMessage();
									ToastUtil.showToast(activityContext, msg);
								} else {
									ToastUtil.showToast(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
								}
								yinlianConfig = null;
								break;
							}
							if (TextUtils.isEmpty(yinlianConfig.getData())) {
								yinlianConfig = null;
								ToastUtil.showToast(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
								break;
							}

							switch (payType) {
								case 1://微信
								{
									String data = yinlianConfig.getData();
									// Backslashes are stripped before the payload is parsed;
									// "{\"a\":1}" becomes {"a":1}.
									data = data.replace("\\", "");
									weixinConfig = JSON.parseObject(data, OrderWeiXinConfigInfoNewDTO.class);
									// yinlianConfig is cleared after a WeChat reply so a later
									// UnionPay choice does not reuse WeChat data; only
									// weixinConfig stays cached.
									yinlianConfig = null;
									if (weixinConfig != null) {
										PayManager.getInstance().weixinPay(PrivateGroupActivity.this, productName, prepayment, orderId, "", orderCode, payHandler, false, weixinConfig);
									} else {
										weixinConfig = null;
										ToastUtil.showToast(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
									}
								}
								break;
								case 3://银联
								{
									// For UnionPay the payload is passed as the transaction number
									// with mode "00", and yinlianConfig stays cached for a retry.
									startUnionPay(PrivateGroupActivity.this, yinlianConfig.getData(), "00");
								}
								break;
							}
						}
						break;
						case 2://支付宝
						{
							zhifubaoConfig = JSON.parseObject(jsonString, OrderPayConfigZhifubaoReceive.class);
							if (zhifubaoConfig == null || !zhifubaoConfig.getRespCode().equals("0000")) {
								if (zhifubaoConfig != null) {
									String msg = "" + zhifubaoConfig.getMessage();
									ToastUtil.showToast(activityContext, msg);
								} else {
									ToastUtil.showToast(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
								}
								zhifubaoConfig = null;
								break;
							}
							if (TextUtils.isEmpty(zhifubaoConfig.getData())) {
								zhifubaoConfig = null;
								ToastUtil.showToast(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
								break;
							}
							String data = zhifubaoConfig.getData();
							data = data.replace("\\", "");
							// The Alipay result later arrives in payHandler as message 1.
							payTask = PayManager.getInstance().aliPay(mthis, data, payHandler);
						}
						break;
					}
				} else {
					// An empty or null reply resets the matching cached config, so the next choice
					// requests it again.
					switch (payType) {
						case 1:
						case 3: {
							yinlianConfig = null;
							ToastUtil.showToast(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
						}
						break;
						case 2: {
							zhifubaoConfig = null;
							ToastUtil.showToast(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
						}
						break;
					}
				}
			} catch (Exception e) {
				// Any exception hides progress and posts message 2 so uiHandler shows the
				// exception dialog.
				uiHandler.sendEmptyMessage(1);
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				uiHandler.sendMessage(msg);
				LogUtil.d(activityContext, e.toString());
			}
		}
	};

	/**
	 * 启动银联支付
	 */
	public void startUnionPay(Activity activity, String tn, String mode) {
		// onActivityResult handles request code 10 by reading a "pay_result" extra of success,
		// fail or cancel.
		UPPayAssistEx.startPayByJAR(activity,
				PayActivity.class, null, null, tn, mode);
	}

	/**
	 * requestPayConfig
	 *
	 * @param isUtour
	 * @param useHttps
	 */
	private void requestPayConfig(int isUtour, int useHttps, boolean isCommonOrder, long orderId) {
		if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
			// 进度效果
			uiHandler.sendEmptyMessage(3);
			PayConfigYinlianRequest request = new PayConfigYinlianRequest();
			CommonRequestField commonField = CommonRequestUtil.buildCommonRequestField(mthis);
			request.setClientSource(commonField.getClientSource());
			request.setPhoneID(commonField.getPhoneID());
			request.setPhoneType(commonField.getPhoneType());
			request.setPhoneVersion(commonField.getPhoneVersion());
			request.setStartCity(commonField.getStartCity());
			request.setPayType(payType);
			request.setIsUtour(isUtour != 0);

			Date curDate = new Date(System.currentTimeMillis());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			String timeStr = formatter.format(curDate);
			String code = "";
			// The out-order code is a two-character prefix plus the order ID: "02" for common
			// orders, "01" otherwise. Order 88 with isCommonOrder false gives "0188".
			if (isCommonOrder) {
				code = "02" + orderId;
			} else {
				code = "01" + orderId;
			}
			request.setOutOrderCode(code);

			// The token source joins the timestamp, the common fields, payType, the isUtour
			// boolean and the order code in this fixed order. The timestamp is also sent
			// separately through setTimestamp.
			String sourceToken = timeStr + commonField.getClientSource() + commonField.getPhoneID() + "" + commonField.getPhoneType() + commonField.getPhoneVersion()
					+ commonField.getStartCity() + payType + (isUtour != 0) + code;
			request.setTimestamp(timeStr);
			// Created up front so the catch block can post it as message 2.
			Message msg = new Message();

			String destToken;
			try {
				destToken = DesCipher.desEncrypt(sourceToken.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER");
				request.setToken(destToken);
				Gson gson = new Gson();
				String json = null;
				if (!(gson instanceof Gson)) {
					json = gson.toJson(request);
				} else {
					json = NBSGsonInstrumentation.toJson(gson, request);
				}
				// 加密请求参数
				String param = DesCipher.desEncrypt(json.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER");
				Plugin.getPayConfigIsNoSSLHttp(mthis, useHttps == 1).getPayConfig(responseCallback, param);
			} catch (Exception e) {
				uiHandler.sendEmptyMessage(1);
				msg.obj = e;
				msg.what = 2;
				uiHandler.sendMessage(msg);
			}
		} else {
			ToastUtil.showToast(this, getResources().getString(R.string.check_net));
		}
	}

	/**
	 * 转义拼入 JavaScript 字符串的内容
	 */
	private String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are escaped first so the backslashes added for quotes and newlines are not
		// doubled; a"b becomes a\"b. A null input returns null.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch is on resultCode first: RESULT_OK branches by request code, 20 always opens the
		// order list, and every other result code is ignored.
		switch (resultCode) {
			case Activity.RESULT_OK:
				if (requestCode == 0) {
					// After a login started with a return URL, that URL replaces currentUrl once;
					// otherwise the current page is just reloaded.
					if (loginSucceed) {
						loginSucceed = false;
						appendUserAgent();
						currentUrl = WebCookieHelper.buildSignedUrl(loginSucceedUrl, activityContext, sessionId);
					}
					loadPage(sharedWebView, currentUrl);
				} else if (requestCode == 3) {
					if (null != data) {//获取联系人电话，这里是获取了联系人的姓名和电话。
						Uri contactData = data.getData();
						Cursor cursor = null;
						String num = "";
						String name = "";
						try {
							cursor = getContentResolver().query(contactData, null, null, null, null);
							if (cursor != null) {
								cursor.moveToFirst();
								// getContactInfo returns "number&name"; "123&Ann" gives num "123"
								// and name "Ann". A query failure leaves both empty, and the
								// finally block always closes the cursor.
								String temp = PayManager.getInstance().getContactInfo(cursor, this);
								if (!TextUtils.isEmpty(temp)) {
									num = temp.split("&")[0];
									name = temp.split("&")[1];
								}
							}
						} catch (Exception e) {
						} finally {
							if (cursor != null) {
								cursor.close();
							}
						}
						// Calls the page's setPhoneList with the phoneSid captured from the
						// PhoneList link, escaping each value so it cannot break out of its JS
						// string literal.
						String url = "javascript:setPhoneList(\"" + escapeJs(phoneSid) + "\",\"" + escapeJs(name) + "\",\"" + escapeJs(num) + "\")";
						WebviewInstrumentation.loadUrl(sharedWebView, url);
					}
				} else if (requestCode == 2) {
					// Channels with a cached config pay straight away. Otherwise payType is set
					// before requestPayConfig so responseCallback can parse the reply.
					// Long.valueOf throws if orderId is not numeric.
					String PayTypeStr = data.getStringExtra("PayTypeStr");
					if ("bt_upay".equals(PayTypeStr)) {
						PayManager.getInstance().uPay(this, orderId, prepayment, false);
					} else if ("bt_union_pay".equals(PayTypeStr)) {
						if (yinlianConfig == null || yinlianConfig.getData() == null || yinlianConfig.getData().length() <= 0) {
							payType = 3;
							requestPayConfig(isUtour, isSsl, false, Long.valueOf(orderId));
						} else {
							startUnionPay(this, yinlianConfig.getData(), "00");
						}
					} else if ("bt_alipay".equals(PayTypeStr)) {
						if (zhifubaoConfig == null || TextUtils.isEmpty(zhifubaoConfig.getData())) {
							payType = 2;
							requestPayConfig(isUtour, isSsl, false, Long.valueOf(orderId));
						} else {
							String payData = zhifubaoConfig.getData();
							payData = payData.replace("\\", "");
							payTask = PayManager.getInstance().aliPay(mthis, payData, payHandler);
						}
					} else if ("bt_credit_card_pay".equals(PayTypeStr)) {
						PayManager.getInstance().creditCardPay(this, orderId, false);
					} else if ("bt_ccb_pay".equals(PayTypeStr)) {
						PayManager.getInstance().ccbPay(this, orderId, false);
					} else if ("bt_cashpay".equals(PayTypeStr)) {
						PayManager.getInstance().cashPay(this, orderId, false);
					} else if ("bt_weixinpay".equals(PayTypeStr)) {
						if (weixinConfig != null) {
							PayManager.getInstance().weixinPay(this, productName, prepayment, orderId, "", orderCode, payHandler, false, weixinConfig);
						} else {
							payType = 1;
							requestPayConfig(isUtour, isSsl, false, Long.valueOf(orderId));
						}
					} else if ("bt_zhaohangpay".equals(PayTypeStr)) {
						PayManager.getInstance().bankPay(this, isUtour, false, Long.valueOf(orderId), 5);
					} else if ("bt_zhonghangpay".equals(PayTypeStr)) {
						PayManager.getInstance().bankPay(this, isUtour, false, Long.valueOf(orderId), 6);
					}
				} else if ((requestCode == 4) || (requestCode == 1) || (requestCode == 5)) {
					mBaseApplicate.payFlag = true;
					OrderListNewActivity.needReload = true;
					startActivity(new Intent(activityContext, OrderDetailNewActivity.class));
					finish();
				} else if (requestCode == 10) {
					// payFlag starts false and becomes true only for "success"; an unrecognised
					// pay_result leaves the message empty.
					mBaseApplicate.payFlag = false;
					String str = "";
					if (data == null) {
						str = "支付失败！";
					} else {
						String msg = data.getExtras().getString("pay_result");
						if (msg.equalsIgnoreCase("success")) {
							str = "支付成功！";
							mBaseApplicate.payFlag = true;
						} else if (msg.equalsIgnoreCase("fail")) {
							str = "支付失败！";
						} else if (msg.equalsIgnoreCase("cancel")) {
							str = "用户取消了支付";
						}
					}
					BaseHelper.showDialog(this, "提示", str, R.drawable.infoicon, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface p1, int p2) {
							if (specialTicketFlow) {
								appendUserAgent();
								currentUrl = WebCookieHelper.buildSignedUrl("https://m.trip.example/mobile/SpecialTicketOrders", activityContext, sessionId);
								loadPage(sharedWebView, currentUrl);
							} else {
								Intent intent = new Intent(activityContext, OrderListNewActivity.class);
								intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
								intent.putExtra("TravelType", 100);
								startActivity(intent);
								finish();
							}
						}
					});
				}
				break;
			case 20:
				// Result code 20 opens the order list whatever the request code, with payFlag
				// cleared.
				mBaseApplicate.payFlag = false;
				Intent intent = new Intent(activityContext, OrderListNewActivity.class);
				intent.putExtra("orderListType", 0);
				intent.putExtra("TravelType", 100);
				startActivity(intent);
				finish();
				break;
		}
	}

	/**
	 * When true, the payment-result dialogs reload the special-ticket orders page in the WebView
	 * instead of opening the native order list.
	 */
	private boolean specialTicketFlow = false;

	/**
	 * 为WebView添加Android标识
	 */
	public void appendUserAgent() {
		WebSettings settings = sharedWebView.getSettings();
		String ua = settings.getUserAgentString();
		String addUa = " tripapp/" + ScreenUtil.getInstance().getVersionName(activityContext) + "(android; extension txt; extension txt)";
		// The contains check keeps repeated calls from appending the tag again, so the user agent
		// ends up with exactly one " tripapp/<version>(android; ...)" suffix.
		if (!ua.contains(addUa)) {
			ua += addUa;
		}
		settings.setUserAgentString(ua);
	}

}
