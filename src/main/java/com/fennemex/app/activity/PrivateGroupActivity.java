/*
 * Shows a web page in a WebView, starting from the "ActivityUrl" extra, and turns chosen
 * navigations into native actions: picking a contact, logging in, opening product details,
 * sharing, calling and paying for an order. shouldOverrideUrlLoading checks each URL twice, first
 * as received and then after CookieUtil.getWebviewUrl rewrites it. Pages that should display go
 * through loadUrl, which posts message 0 to handler so the progress dialog shows before the load;
 * message 1 hides it once progress reaches 100. A "type=zheng" URL fills the order fields and
 * opens PayDialogActivity, and onActivityResult acts on the chosen method. Alipay, WeChat and
 * UnionPay payments first fetch an encrypted pay config whose callbacks cache it and continue the
 * payment; an Alipay result comes back through mHandler.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.mobile.core.http.event.IDataEvent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.R;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.PayConfigRequest;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.OrderPayConfigReceive;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PayPublicUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The order fields below are filled only by interceptedStrPro and read later by the payment calls,
 * so they keep their defaults (null or 0) until a "type=zheng" URL has been handled.
 */
public class PrivateGroupActivity extends BaseForGAActivity implements View.OnClickListener {
	private Context context = this;
	private String url;
	private WebView orderWebView;
	/**
	 * Taken from the IsUtour parameter; any nonzero value is sent to the server as true.
	 */
	private int isUtour;
	/**
	 * Taken from the IsSSL parameter; only the value 1 passes true to
	 * Plugin.getPayConfigIsNoSSLHttp.
	 */
	private int isSSL;
	/**
	 * Set just before asynLoadData: 0 makes event continue with payForAlipay, 1 with
	 * payForWeiXinPay.
	 */
	private int payType;
	/**
	 * Decrypted pay config cached by event; a later click reuses it and skips the request. It is
	 * set back to null on any failed reply, so the next click fetches it again. mHandler also
	 * reads it to check the Alipay signature.
	 */
	private OrderPayConfigReceive orderPayConfigEncrypt;
	/**
	 * UnionPay config cached by eventYinlian; a non-empty getData() is reused as the plugin's
	 * transaction number.
	 */
	private OrderPayConfigYinlianReceive orderPayConfigYinlianEncrypt;
	/**
	 * WebView from the latest loadUrl call, written on the worker thread before message 0 is
	 * posted; handler loads the URL into it.
	 */
	private WebView targetWebView;
	private String productName;
	private String orderID;
	TextView titleTextView;
	private String number;
	private String prepayMent;
	private String orderCode;
	private String pushFlag;
	/**
	 * Everything after "?loginSucceedUrl=" in a login URL; onActivityResult reloads it after login
	 * only while hasThirdLoginUrl is true.
	 */
	private String planeTicketUrl;
	private AlixPay alixPay;
	private Dialog dialog;
	private AlertDialog alertDialog;
	private boolean hasThirdLoginUrl = false;
	long userID;
	private String currentGAPath;// 当前的GA路径
	/**
	 * When true, payment result dialogs reload the ticket order page in the WebView instead of
	 * opening the order list.
	 */
	private boolean isPlaneTicket = false;
	boolean islogin;
	String comeFrom;
	/**
	 * Starts as "" so escapeJsString always gets a value; it holds the text after the last '=' of
	 * a "/PhoneList?sid" URL and goes back to the page as setPhoneList's first argument.
	 */
	String sid = "";
	private AddCallRecordData addCallRecordData;
	/**
	 * Request code for the contact picker; onActivityResult tells it apart from 0, 1, 2, 4, 5 and
	 * 10.
	 */
	private final int REQUEST_CONTACT = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.private_group);
		url = getIntent().getStringExtra("ActivityUrl");
		initView();
		// The first page also goes through loadUrl, so without a network only a toast appears and
		// the WebView stays blank.
		loadUrl(orderWebView, url);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		TextView titleTv = (TextView) findViewById(R.id.middleTitle);
		titleTv.setText(getResources().getString(R.string.private_group_title));
		titleTextView = titleTv;
		Button backBtn = (Button) findViewById(R.id.left_btn);
		backBtn.setOnClickListener(this);

		orderWebView = (WebView) findViewById(R.id.shared_webview);
		// The cache is cleared and LOAD_NO_CACHE is set, so each load fetches from the network.
		orderWebView.clearCache(true);
		// JavaScript has to stay on for onJsConfirm and for the javascript:setPhoneList call made
		// after a contact is picked.
		orderWebView.getSettings().setJavaScriptEnabled(true);
		orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		orderWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		orderWebView.getSettings().setSupportZoom(true);
		orderWebView.getSettings().setUseWideViewPort(true);
		orderWebView.getSettings().setLoadWithOverviewMode(true);
		orderWebView.setScrollBarStyle(0);
		// 网页中本页站点的下载交给升级服务处理，别的站点的交给系统
		orderWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Compares the download host with the host of the starting URL. For example, a
				// file on the same host as ActivityUrl goes to AppUpgradeService as "downloadUrl",
				// and a file on another host goes to ACTION_VIEW. TextUtils.equals counts two null
				// hosts as equal.
				if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("ActivityUrl")).getHost())) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					return;
				}
				Intent updateIntent = new Intent(context, AppUpgradeService.class);
				updateIntent.putExtra("downloadUrl", url);
				startService(updateIntent);

			}
		});
		orderWebView.setWebViewClient(webViewClient);
		orderWebView.setWebChromeClient(webChromeClient);
		dialog = DialogUtil.buildDialogRecover(this);
		// The progress dialog cannot be cancelled, so it stays until handler message 1, onPause or
		// onDestroy removes it.
		dialog.setCancelable(false);
	}
	
	/**
	 * Every path returns true, so the WebView never follows a link by itself. URLs meant to
	 * display are loaded again through loadUrl, which adds the network check and the progress
	 * dialog.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// This first chain works on the URL as received and only causes side effects; control
			// then falls through to the second chain, which works on the rewritten URL.
			if (url.contains("/PhoneList?sid")) {
				// lastIndexOf plus one takes the text after the final '='. For example,
				// ".../PhoneList?sid=ab12" gives "ab12"; with no '=' the index becomes 0 and the
				// whole URL is kept.
				int length = url.lastIndexOf("=") + 1;
				sid = url.substring(length);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, REQUEST_CONTACT);
			} else if (url.contains("touch_three") && url.contains("source=android")) {
				if (view.canGoBack()) {
					view.goBack();
					return true;
				}
			} else if (url.contains("loginflag=true") && url.contains("?loginSucceedUrl=")) { // webView中的未登录
				hasThirdLoginUrl = true;
				// The index points just past the marker, so "...?loginSucceedUrl=/orders&x=1"
				// gives "/orders&x=1", keeping any later parameters.
				int index = url.indexOf("?loginSucceedUrl=") + "?loginSucceedUrl=".length();
				planeTicketUrl = url.substring(index);
				toThirdLogin();
			} else if (url.contains("/AppLogin") && url.contains("?loginSucceedUrl=")) { // 三方绑定过程中未登录
				hasThirdLoginUrl = true;
				if (url.contains("?loginSucceedUrl=")) {
					int index = url.indexOf("?loginSucceedUrl=") + "?loginSucceedUrl=".length();
					planeTicketUrl = url.substring(index);
				}
				toThirdLogin();
			}
			String webviewUrl = CookieUtil.getWebviewUrl(url, context, comeFrom);
			LogUtil.i(this, webviewUrl);
			// These three checks run before the second chain. For "type=zheng", an empty branch
			// further down stops the payment URL from being loaded.
			if (webviewUrl.contains("new_mobile_four?type=yi")) {
				orderCompleteJump();
			}else if(webviewUrl.contains("new_mobile_four?type=zheng")) {
				// Order fields have to be parsed before the pay dialog opens, because its result
				// in onActivityResult uses them.
				interceptedStrPro(webviewUrl);
				paySelectDialog(1);
			}else if (webviewUrl.contains("mobile_four/close")){
				PrivateGroupActivity.this.finish();
			}
			/**
			 * url拦截，接受所有跳转链接的地址，如果满足下面条件则跳转到二级页面，否则加载到webview
			 */
			if (webviewUrl.contains("/AppDetail")) {
				// The path after "/AppDetail/" is split on '/': the first part is the product id,
				// and the first character of the second part is a type digit. For example,
				// ".../AppDetail/12345/4x" gives id 12345 and type 4, which is above 3 and selects
				// the 自助游 labels; 1 to 3 select 跟团游. Both open ProductDetailUI530, and only the
				// extras differ.
				int index = webviewUrl.indexOf("/AppDetail/") + "/AppDetail/".length();
				String[] params = webviewUrl.substring(index).split("/");
				params[1] = params[1].substring(0, 1);

				Intent intent = new Intent();
				if (Integer.parseInt(params[1]) > 3) {// 如果为自由行
					intent.setClass(context, ProductDetailUI530.class);
					intent.putExtra("UzaiTravelClass", "自助游");
					intent.putExtra("from", getIntent().getStringExtra("from") + "自助游_产品页");
				} else {
					intent.setClass(context, ProductDetailUI530.class);
					intent.putExtra("UzaiTravelClass", "跟团游");
					intent.putExtra("from", getIntent().getStringExtra("from") + "跟团游_产品页");
				}
				intent.putExtra("ProductID", Long.parseLong(params[0]));
				startActivity(intent);
			} 
			else if (webviewUrl.contains("loginflag=true") && webviewUrl.contains("?loginSucceedUrl=")) { // webView中的未登录
				// 已在上方处理
			} else if (webviewUrl.contains("loginflag=true")) {
				toThirdLogin();
			} else if (webviewUrl.contains("/AppLogin") && webviewUrl.contains("?loginSucceedUrl=")) { // 三方绑定过程中未登录
				// 已在上方处理
			} else if (webviewUrl.contains("/AppLogin")) {
				toThirdLogin();
			} else if (webviewUrl.contains("/PhoneList?sid")) {
				// 已在上方处理
			} else if (webviewUrl.contains("loginflag=false")) {
				loadUrl(view, webviewUrl);
			} else if (webviewUrl.contains("tel:")) {
				// Confirming runs callOnClickListener, which dials the app's own fixed number, not
				// the number in the URL.
				DialogUtil.showBuilders(null, context, getString(R.string.prompt), getString(R.string.call_text_tip), getString(R.string.call), getString(R.string.cancel), callOnClickListener);
			} else if (webviewUrl.contains("tpye=share")) {
				HashMap<String, String> data = CookieUtil.ParseTokenString(webviewUrl);
				LogUtil.e(context, data.get("content"));
				LogUtil.e(context, data.get("picture"));
				LogUtil.e(context, data.get("URL"));
				String content = data.get("content");
				try {
					LogUtil.e(context, "解码后:" + URLDecoder.decode(content));
					// If decoding throws, content keeps its raw value and sharing continues.
					content = URLDecoder.decode(content).trim();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The share text is the decoded content, a space, the link, then " 快来看看". The page
				// title becomes the share title.
				CookieUtil.setShareData(PrivateGroupActivity.this, 2, PrivateGroupActivity.this.url, data.get("picture"), titleTextView.getText().toString().trim(), data.get("URL"), content + " " + data.get("URL") + " 快来看看");
				Intent intent = new Intent();
				intent.setClass(context, ShareChannelActivity.class);
				intent.putExtra("from", "分享界面");
				startActivity(intent);
			} else if (webviewUrl.contains("new_mobile_four?type=zheng")) {
			}else if (webviewUrl.contains("AppAutoLogin") && webviewUrl.contains("&userid=0")) {
				// 自动登陆，不加载地址到webview
			} else {
				loadUrl(view, webviewUrl);
			}
			return true;
		}

	};
	/**
	 * 跳第三登录
	 */

	private void toThirdLogin() {
		// The return from login is handled in onActivityResult under request code 0, which reloads
		// either url or planeTicketUrl.
		mBaseApplicate.ifRutrnMyUzaiPage = false;
		UserInfoCheckUtil.checkLogin(this, null, 0, null, "ProductDetailWebActivity");
	}
	
	
	/**
	 * 跳转到订单完成页
	 */
	private void orderCompleteJump() {

		DialogUtil.toastForLong(context, getString(R.string.tip_create_order_success));
		// Opens the full order list (TravelType 100) and closes this screen, so going back does
		// not return to the finished order page.
		Intent intent = new Intent(context, ProductOrderListActivity.class);
		intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
		intent.putExtra("TravelType", 100);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Decodes the whole URL first, then splits the text after the first '?' on '&' (with no '?',
	 * the index becomes 0 and the whole string is used). Each piece is matched with contains, not
	 * by exact key. For example, "pname=Tour&nums=2&orderid=88&IsUtour=1" sets productName "Tour",
	 * number "2", orderID "88" and isUtour 1. Keys that are missing keep their earlier values.
	 */
	private void interceptedStrPro(String url){
		String result = URLDecoder.decode(url);
		int pos = result.indexOf("?");
		String orderUrl = result.substring(pos+1);
		String[] finalStr = orderUrl.split("&");
		int flag = finalStr.length;
		for(int i = 0;i < flag; i++){
			if(finalStr[i].contains("pname")){
				productName = finalStr[i].replace("pname=", "");
			}
			if(finalStr[i].contains("nums")){
				number = finalStr[i].replace("nums=", "");
			}
			if(finalStr[i].contains("prepayment")){
				prepayMent = finalStr[i].replace("prepayment=", "");
			}
			if(finalStr[i].contains("orderid")){
				orderID = finalStr[i].replace("orderid=", "");
			}
			if(finalStr[i].contains("ordercode")){
				orderCode = finalStr[i].replace("ordercode=", "");
			}
			if(finalStr[i].contains("IsUtour")){
				isUtour = Integer.valueOf(finalStr[i].replace("IsUtour=", ""));
			}
			if(finalStr[i].contains("IsSSL")){
				isSSL = Integer.valueOf(finalStr[i].replace("IsSSL=", ""));
			}
		}
	}
	
	/**
	 * 跳转支付页面
	 */
	protected void paySelectDialog(int payType){
		// Request code 2 brings the chosen method back as the "PayTypeStr" extra in
		// onActivityResult.
		Intent intent = new Intent(this,PayDialogActivity.class);
		intent.putExtra("PayType", payType);
		startActivityForResult(intent, 2);
	}

	private WebChromeClient webChromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int progress) {
			// Reaching 100 sends message 1, which hides the progress dialog shown by message 0.
			if (progress == 100) {
				handler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, progress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			LogUtil.i(this, "onJsAlert");
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			LogUtil.i(this, "onJsConfirm");
			// Shows the page's confirm() as a native dialog that cannot be cancelled, so the
			// script gets exactly one of confirm or cancel. Returning true tells the WebView that
			// the dialog is handled here.
			AlertDialog.Builder builderConfirm = new AlertDialog.Builder(PrivateGroupActivity.this).setTitle(R.string.prompt).setMessage(message)
					.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});
			builderConfirm.setCancelable(false);
			builderConfirm.create();
			builderConfirm.show();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			LogUtil.i(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

	};

	/**
	 * Back first steps back in WebView history and only calls confirmExit when there is none; back
	 * always returns true, and other keys go to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && orderWebView.canGoBack() == true) {
			orderWebView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		}else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	public void confirmExit() {
		// If pushFlag is set and the activity in mBaseApplicate.context is not registered with
		// ApplicationValue, SplashScreenActivity starts before this screen finishes.
		if (!TextUtils.isEmpty(pushFlag) && !ApplicationValue.getInstance().containsActivity((Activity) mBaseApplicate.context)) {
			Intent homePage = new Intent(context, SplashScreenActivity.class);
			startActivity(homePage);
		}
		if (ApplicationValue.getInstance().visaHandleFlag) {
			ApplicationValue.getInstance().visaHandleFlag = false;
		}
		finish();
	}

	/**
	 * 访问URL
	 * 
	 * @param view
	 * @param url
	 */
	public void loadUrl(final WebView view, final String url) {
		// Only connectivity is checked here. The worker thread just posts message 0 with the URL,
		// so the WebView load itself runs on the main thread inside handler.
		if (NetworkManageUtil.isNetworkAvailable(context)) {
			new Thread() {
				public void run() {
					LogUtil.i(this, "Load Url==>>>" + url);
					targetWebView = view;
					Message msg = new Message();
					msg.what = 0;
					msg.obj = url;
					handler.sendMessage(msg);
				}
			}.start();
		} else {
			DialogUtil.toastForLong(context, getString(R.string.tip_network_invalidate));
		}

	}

	/**
	 * Message codes: 0 shows the progress dialog and loads msg.obj into targetWebView, 1 hides the
	 * dialog, 2 turns an exception into an AlertDialog kept for onPause and onDestroy, and 3 shows
	 * the dialog while a pay config request runs.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					// The isFinishing check keeps a dialog from being shown for an activity that
					// is closing; the page still loads.
					if (dialog != null && !PrivateGroupActivity.this.isFinishing()) {
						dialog.show();
					}
					targetWebView.loadUrl(msg.obj.toString());
					break;
				case 1:
					if (dialog != null && dialog.isShowing() && context != null && !PrivateGroupActivity.this.isFinishing()) {
						dialog.hide();
					}
					break;
				case 2:
					if (msg.obj != null) {
						alertDialog = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
					}
					break;
				case 3:
					if (dialog != null) {
						dialog.show();
					}
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		// The title bar's back button behaves like the hardware back key.
		switch (v.getId()) {
		case R.id.left_btn:
			if (orderWebView.canGoBack()) {
				orderWebView.goBack();
			} else {
				confirmExit();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * onPause方法是 Activity 失去焦点，不能与用户进行交互，马上开始调用一下个Activity中的onResume方法
	 * 同 onCreate,onStart ,onResume之间的方法一样，官方最好快一点 onPause方法返回前，该Activity一直是活跃的，可以见的
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Both dialogs are dismissed when leaving the screen; the progress dialog comes back on
		// the next message 0 or 3.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}

	}

	/**
	 * 当Activity重新启动的时候会执行这个方法，从Actitvity被onStop静止到被重新启动需要调用此方法，简而言之，就是重新启动应用程序时执行
	 */
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 当Activity要被系统销毁的时候，onDestroy就会被调用，一般有如下两个原因
	 * 1：因为该Activity确实完成了任务，所以被销毁
	 * 2：系统因为某种原因把该Activity销毁
	 */
	protected void onDestroy() {
		super.onDestroy();

		// Dialogs are dismissed so they don't outlive the activity. The AsyncTask reference is
		// dropped, but a running task is not cancelled.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		if(orderWebView!=null){
			orderWebView.removeAllViews();
		}
		if(targetWebView!=null){
			targetWebView.removeAllViews();
		}
		addCallRecordData = null;
		alertDialog = null;
	}

	/**
	 * 转义后放入JS字符串字面量
	 */
	private static String escapeJsString(String value) {
		// Backslashes are doubled before quotes are escaped; the other order would double the
		// backslash just added for each quote. For example, a"b\c becomes a\"b\\c, and null
		// becomes "".
		return value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 响应返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Only RESULT_OK is handled, so a cancelled login, picker or payment does nothing. The
		// request code then chooses the branch.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 0) { // 从第三方登录返回
				if (hasThirdLoginUrl) {
					hasThirdLoginUrl = false;
					// After login, the saved target URL is rewritten by getWebviewUrl and becomes
					// url, so later reloads use it too.
					url = CookieUtil.getWebviewUrl(planeTicketUrl, context, comeFrom);
				}
				loadUrl(orderWebView, url);
			}else if (requestCode == REQUEST_CONTACT) {
				if (data != null) {
					Uri result = data.getData();
					// 获取调转到联系人
					Cursor cursor = managedQuery(result, null, null, null, null);
					cursor.moveToFirst();
					String phoneInfo = PayPublicUtil.getInstance().getContactPhone(cursor, this);
					String moblie = "";
					String username = "";
					if(!TextUtils.isEmpty(phoneInfo)){
						username = phoneInfo.split("&")[0];
						moblie = phoneInfo.split("&")[1];
					}
					// Passes sid, mobile and name to the page's setPhoneList function, each
					// escaped for a double-quoted JavaScript string.
					orderWebView.loadUrl("javascript:setPhoneList(\"" + escapeJsString(sid) + "\",\"" + escapeJsString(moblie) + "\",\"" + escapeJsString(username) + "\")");
				}
			}else if (requestCode == 2) { 
				String payTypeStr = data.getStringExtra("PayTypeStr");
				if("bt_upay".equals(payTypeStr)){ // 悠币支付
					PayPublicUtil.getInstance().payForUCurrency(this,orderID,prepayMent,false);					
				}else if("bt_union_pay".equals(payTypeStr)){ //银联支付					
					// With no cached transaction data, it requests the data with hostOrder false,
					// so the order code sent is "01" followed by orderID. With cached data, the
					// plugin starts at once in mode "00".
					if (orderPayConfigYinlianEncrypt == null || orderPayConfigYinlianEncrypt.getData() == null || orderPayConfigYinlianEncrypt.getData().length() <= 0) {
						asynLoadYinlianPayData(isUtour,isSSL,false,Long.valueOf(orderID));
					}else{							
						doStartUnionPayPlugin(this, orderPayConfigYinlianEncrypt.getData(),  "00");
					}
				}else if("bt_alipay".equals(payTypeStr)){ //支付宝支付
					if (orderPayConfigEncrypt == null || orderPayConfigEncrypt.getConfigs() == null || orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo() == null) {
						// payType has to be set before the request, because event reads it when
						// the reply arrives to choose the payment call.
						payType = 0;
						asynLoadData(isUtour,isSSL);
					}else{
						alixPay = PayPublicUtil.getInstance().payForAlipay(this, productName, prepayMent, orderID, "", orderCode, mHandler, false,orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
					}
				}else if("bt_credit_card_pay".equals(payTypeStr)){ // 信用卡支付
					PayPublicUtil.getInstance().orderPayForWeb(this,orderID,false);
				}else if("bt_billpay".equals(payTypeStr)){
					PayPublicUtil.getInstance().payForBill(this, productName, number, prepayMent, orderID, orderCode, mBaseApplicate.bt_billpay, false);
				}else if("bt_ccb_pay".equals(payTypeStr)){ //建行网银支付
					PayPublicUtil.getInstance().orderCCBPayForWeb(this,orderID,false);
				}else if("bt_cashpay".equals(payTypeStr)){ //线下支付
					PayPublicUtil.getInstance().orderCashPayForWeb(this,orderID,false);
				}else if("bt_weixinpay".equals(payTypeStr)){ //微信支付
					if (orderPayConfigEncrypt == null || orderPayConfigEncrypt.getConfigs() == null || orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo() == null) {
						// Value 1 makes event call payForWeiXinPay once the config has arrived.
						payType = 1;
						asynLoadData(isUtour,isSSL);
					}else{
						PayPublicUtil.getInstance().payForWeiXinPay(this, productName, prepayMent, orderID, "", orderCode, mHandler, false,orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
					}
				}
			}else if (requestCode == 4||requestCode == 1) {
				// Codes 1, 4 and 5 all mark the payment as done and open OrderDetailActivity in
				// place of this screen.
				mBaseApplicate.payFlag = true;
				Intent intent = new Intent(context, OrderDetailActivity.class);
				startActivity(intent);
				finish();
			} else if (requestCode == 5) {
				mBaseApplicate.payFlag = true;

				Intent intent = new Intent(context, OrderDetailActivity.class);
				startActivity(intent);
				finish();
			} else if (requestCode == 10) {
				// payFlag becomes true only for "success". Missing data counts as failure, and an
				// unknown value leaves the message empty.
				mBaseApplicate.payFlag = false;
				String msg = "";
				// 支付控件返回字符串:success、fail、cancel
				// 分别代表支付成功，支付失败，支付取消
				if (data == null) {
					msg = "支付失败！";
				} else {
					String payResult = data.getExtras().getString("pay_result");
					if (payResult.equalsIgnoreCase("success")) {
						msg = "支付成功！";
						mBaseApplicate.payFlag = true;
					} else if (payResult.equalsIgnoreCase("fail")) {
						msg = "支付失败！";
					} else if (payResult.equalsIgnoreCase("cancel")) {
						msg = "用户取消了支付";
					}
				}

				// Closing the result dialog either reloads the ticket order page in the WebView or
				// opens the order list and finishes.
				BaseHelper.showDialog(PrivateGroupActivity.this, "提示", msg, R.drawable.infoicon, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (isPlaneTicket) {
							url = CookieUtil.getWebviewUrl("http://u.tour-portal.example/mobile/SpecialTicketOrders", context, comeFrom);
							loadUrl(orderWebView, url);
						} else {
							Intent intent = new Intent(context, ProductOrderListActivity.class);
							intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
							intent.putExtra("TravelType", 100);
							startActivity(intent);
							finish();
						}
					}
				});

			} 
			break;
		default:
			break;
		}
	}
	
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			// Places the call directly with ACTION_CALL, then logs it on a background thread
			// through AddCallRecordData.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
			
			// 添加通话记录
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}
	};
	/**
	 * 本地异步类，用于添加通话
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the main thread. Any failure is only printed, and the call itself is not
			// affected.
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	
	
	/**
	 * 异步加载数据
	 */
	private void asynLoadData(int isUtour,int isSSL) {
		// Either Wi-Fi or any active network allows the request; otherwise a toast appears and
		// nothing is sent. Message 3 shows the progress dialog until event or the catch block
		// sends message 1.
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(3);
			PayConfigRequest request = new PayConfigRequest();

			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());

			request.setPayType(0);
			request.setIsUtour(isUtour==0?false:true);

			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());
			// One timestamp is used both as a request field and as the start of the token, so the
			// server can rebuild the same token.
			String timestamp = formatter.format(curDate);

			// The token joins timestamp, client source, phone id, phone type, phone version, start
			// city, pay type 0 and the isUtour boolean. For example, isUtour 2 makes it end in
			// "0true". It is encrypted with triple-DES CBC, and the whole JSON request is
			// encrypted again before sending.
			String token = new StringBuilder().append(timestamp).append(commonRequestField.getClientSource()).append(commonRequestField.getPhoneID()).append("").append(commonRequestField.getPhoneType()).append(commonRequestField.getPhoneVersion()).append(commonRequestField.getStartCity()).append(0).append(isUtour==0?false:true).toString();

			request.setTimestamp(timestamp);

			Message msg = new Message();
			try {
				request.setToken(DESUtil.des3EncodeCBC(token.getBytes("UTF-8"),"DES_KEY_PLACEHOLDER"));
				String jsonStr = JSONHelper.toJSON(request);

				Plugin.getPayConfigIsNoSSLHttp(mthis, (isSSL == 1?true:false)).getPayConfig(event,DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				// On an encoding or send failure, the dialog is hidden and message 2 shows the
				// exception.
				handler.sendEmptyMessage(1);
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		} else {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}
	}
	
	/***
	 * 异步加载"银联"支付数据
	 */
	private void asynLoadYinlianPayData(int isUtour,int isSSL,boolean hostOrder,long orderId) {
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(3);
			PayConfigYinlianRequest request = new PayConfigYinlianRequest();

			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());
			request.setPayType(3);// 银联支付
			request.setIsUtour(isUtour==0?false:true);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());
			String timestamp = formatter.format(curDate);
			
			String outOrderCode = null;
			// The prefix shows where the order came from. For example, order 88 gives "0288" with
			// hostOrder true and "0188" with hostOrder false.
			if(hostOrder){
				outOrderCode = "02"+orderId;
			}else{
				outOrderCode = "01"+orderId;
			}
			request.setOutOrderCode(outOrderCode);

			// Same layout as the other token, but with pay type 3 and outOrderCode added at the
			// end; for example, isUtour 0 and order 88 end in "3false0188".
			String token = new StringBuilder().append(timestamp).append(commonRequestField.getClientSource()).append(commonRequestField.getPhoneID()).append("").append(commonRequestField.getPhoneType())
					.append(commonRequestField.getPhoneVersion()).append(commonRequestField.getStartCity()).append(3).append(isUtour==0?false:true).append(outOrderCode).toString();

			request.setTimestamp(timestamp);

			Message msg = new Message();
			try {
				request.setToken(DESUtil.des3EncodeCBC(token.getBytes("UTF-8"),"DES_KEY_PLACEHOLDER"));
				String jsonStr = JSONHelper.toJSON(request);
				
				Plugin.getPayConfigIsNoSSLHttp(mthis, (isSSL == 1?true:false)).getAppPayData(eventYinlian, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				handler.sendEmptyMessage(1);
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		} else {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}
	}
	
	
	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int code, String result) {
			// Sends message 1 first so the progress dialog is hidden on every path. Only respCode
			// "0000" with non-null configs continues the payment. Every other outcome clears the
			// cache and shows a toast, using the server's message when it was parsed.
			try {
				handler.sendEmptyMessage(1);
				if (result != null && result.length() > 0) {
					String data = DESUtil.desPayDecodeCBC(result);
					orderPayConfigEncrypt = JSON.parseObject(data, OrderPayConfigReceive.class);
					if (null != orderPayConfigEncrypt && orderPayConfigEncrypt.getRespCode().equals("0000")) {
						if(orderPayConfigEncrypt.getConfigs() != null){							
							if (payType == 0) {// 支付宝
								alixPay = PayPublicUtil.getInstance().payForAlipay(PrivateGroupActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, false,orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
							} else if (payType == 1) {// 微信支付
								PayPublicUtil.getInstance().payForWeiXinPay(PrivateGroupActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, false,orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
								
							}
						}else{
							
							orderPayConfigEncrypt = null;
							DialogUtil.toastForShort(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
						}
					} else {
						if (orderPayConfigEncrypt != null) {
							String message = "" + orderPayConfigEncrypt.getMessage();
							DialogUtil.toastForShort(context, message);
						} else {
							DialogUtil.toastForShort(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
						}
						orderPayConfigEncrypt = null;
					}
				} else {
					orderPayConfigEncrypt = null;
					DialogUtil.toastForShort(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
				}
			} catch (Exception ex) {
				handler.sendEmptyMessage(1);
				Message msg = new Message();
				msg.obj = ex;
				msg.what = 2;
				handler.sendMessage(msg);
				LogUtil.i(context, ex.toString());
			}
		}
	};
	
	IDataEvent<String> eventYinlian = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int code, String result) {
			// Decrypts and parses the UnionPay reply. The plugin starts only when respCode is
			// "0000" and the data is not empty; otherwise the cache is cleared so the next click
			// asks again.
			try {
				handler.sendEmptyMessage(1);
				if (result != null && result.length() > 0) {
					String data = DESUtil.desPayDecodeCBC(result);
					LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
					orderPayConfigYinlianEncrypt = JSON.parseObject(data, OrderPayConfigYinlianReceive.class);
					if (orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getRespCode().equals("0000")) {// "0000"获取三方数据成功
						if(orderPayConfigYinlianEncrypt.getData() != null && orderPayConfigYinlianEncrypt.getData().length() > 0){
							doStartUnionPayPlugin(PrivateGroupActivity.this, orderPayConfigYinlianEncrypt.getData(),  "00");
						}else{
							orderPayConfigYinlianEncrypt = null;
							DialogUtil.toastForShort(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
						}
					} else {
						if (orderPayConfigYinlianEncrypt != null) {
							String message = "" + orderPayConfigYinlianEncrypt.getMessage();
							DialogUtil.toastForShort(context, message);
						} else {
							DialogUtil.toastForShort(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
						}
						orderPayConfigYinlianEncrypt = null;
					}					
				} else {
					orderPayConfigYinlianEncrypt = null;
					DialogUtil.toastForShort(PrivateGroupActivity.this, "获取支付信息失败，请重试！");
				}
			} catch (Exception ex) {
				handler.sendEmptyMessage(1);
				Message msg = new Message();
				msg.obj = ex;
				msg.what = 2;
				handler.sendMessage(msg);
				LogUtil.i(context, ex.toString());
			}
		}
	};
	private Handler mHandler = new Handler() {
		// Handles message 1 from the Alipay flow; other codes only reach super. Any exception,
		// including a missing strRet, is caught and printed.
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				LogUtil.i(this, strRet);
				switch (msg.what) {
				case 1: {
					alixPay.closeProgress();
					try {

						// 获取交易状态码
						String tradeStatus = "resultStatus={";
						// Takes the status between "resultStatus={" and "};memo=". For example,
						// "resultStatus={9000};memo={}" gives "9000". If either marker is missing,
						// substring throws and the raw result string is shown instead.
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);

						// 先验签通知
						ResultChecker resultChecker = new ResultChecker(strRet);
						// Checks the signature with the cached Alipay config before trusting the
						// status; a return value of 1 means the check failed, and no navigation
						// follows.
						int retVal = resultChecker.checkSign(orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
						// 验签失败
						if (retVal == 1) {
							BaseHelper.showDialog(PrivateGroupActivity.this, "提示", getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert, null);
						} else {
							// 验签成功。验签成功后再判断交易状态码
							LogUtil.i(context, "交易状态码：" + tradeStatus);
							// Only "9000" counts as success. Both outcomes lead to the same screen
							// and differ only in the payFlag they set.
							if (tradeStatus.equals("9000"))// 支付成功
							{
								BaseHelper.showDialog(PrivateGroupActivity.this, "提示", "支付成功。", R.drawable.infoicon, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										mBaseApplicate.payFlag = true;
										if (isPlaneTicket) {
											url = CookieUtil.getWebviewUrl("http://u.tour-portal.example/mobile/SpecialTicketOrders", context, comeFrom);
											loadUrl(orderWebView, url);
										} else {
											Intent intent = new Intent(context, ProductOrderListActivity.class);
											intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
											intent.putExtra("TravelType", 100);
											startActivity(intent);
											finish();
										}
									}
								});
							} else {
								// 判断resultStatus 为非“9000”则代表可能支付失败
								BaseHelper.showDialog(PrivateGroupActivity.this, "提示", "支付失败。", R.drawable.infoicon, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										mBaseApplicate.payFlag = false;
										if (isPlaneTicket) {
											url = CookieUtil.getWebviewUrl("http://u.tour-portal.example/mobile/SpecialTicketOrders", context, comeFrom);
											loadUrl(orderWebView, url);
										} else {
											Intent intent = new Intent(context, ProductOrderListActivity.class);
											intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
											intent.putExtra("TravelType", 100);
											startActivity(intent);
											finish();
										}
									}
								});
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						BaseHelper.showDialog(PrivateGroupActivity.this, "提示", strRet, R.drawable.infoicon, null);
					}
				}
					break;
				}

				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Passes the transaction number and mode straight to UPPayAssistEx with PayActivity as the
	 * plugin screen; both other arguments are null.
	 */
	public void doStartUnionPayPlugin(Activity activity,String tn, String mode) {
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, (String)null, (String)null,	tn, mode);
	}
}
