/*
 * Runs a booking and payment flow inside a WebView and hands payment off to native channels. Every
 * link the page follows goes through shouldOverrideUrlLoading, which picks one action: request
 * contacts, go to login, open the pay page, open the order list, show the pay-method chooser,
 * close, or load the URL through uiHandler. The chooser's reply in onActivityResult either starts
 * a channel directly or calls requestPayConfig. requestPayConfig stores payType, and
 * payConfigCallback reads it back when the server answers, so it can start the channel that asked.
 * Results come back through payHandler or onActivityResult, and both send the user to the order
 * list, the order detail screen or the parent screen of a sub-order.
 */
package com.fennemex.app.activity.webOrPay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.fennemex.app.R;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.pay.PayResult;
import com.fennemex.app.pay.PayTask;
import com.fennemex.app.activity.BaseForGAActivity;
import com.fennemex.app.activity.OrderDetailNewActivity;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.activity.SubOrderPayActivity;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.domain.receive.OrderPayConfigZhifubaoReceive;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoNewDTO;
import com.fennemex.app.hybrid.core.Cookie;
import com.fennemex.app.mvp.module.hybrid.activity.PayWebActivity550;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.PayManager;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.WebViewUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Instrumented
@NBSInstrumented
public class OrderForWebActivity extends BaseForGAActivity implements
		View.OnClickListener {
	/*产品名称*/
	String productName ;
	/**
	 * Parsed from the IsUtour URL parameter. A nonzero value marks the pay-config request as
	 * IsUtour, and the value is also passed to the pay-method chooser and to bankPay.
	 */
	int isUtour;
	/**
	 * Set only when setupWebView sees a pay-step URL. After payment, payHandler sends the user to
	 * the order detail screen when this is true and to the order list when it is false.
	 */
	private boolean travelFlag = false;
	/**
	 * Last URL handed to parseUrlParams, so the same URL is not parsed twice in a row.
	 */
	private String lastUrl = "";
	/*子订单*/
	boolean isSonOrder;
	/**
	 * Parsed from IsSSL. Only the value 1 makes requestPayConfig ask Plugin for the HTTPS variant.
	 */
	private int sslFlag;
	/**
	 * Channel whose config is being fetched: 1 WeChat, 2 Alipay, 3 UnionPay. requestPayConfig
	 * sends it, and payConfigCallback switches on it when the reply arrives, so it must not change
	 * while a request is in flight.
	 */
	private int payType;

	/**
	 * Nulled in onDestroy, so callbacks that run after destruction must not rely on it.
	 */
	Context context = this;
	// 微信
	private OrderWeiXinConfigInfoNewDTO weixinConfig;
	// 银联
	private OrderPayConfigYinlianReceive yinlianConfig;
	// 支付宝
	private OrderPayConfigZhifubaoReceive zhifubaoConfig;
	// 页面功能类型
	String pageType = "touch_one";

	private String ticketNums;
	private String url;
	/**
	 * Set only for sub-orders, from the third underscore-separated part of orderid. When
	 * isSonOrder is true, it is the number sent to the pay-config and bank-pay calls.
	 */
	private String subOrderId;
	/**
	 * Holds the whole orderid value for a normal order, and only the middle underscore-separated
	 * part for a sub-order.
	 */
	String orderId;
	private String orderCode;
	private String prepayment;
	private int position;
	TextView titleView;
	/**
	 * When true, the next back press first tries WebView history, and the flag is cleared as soon
	 * as it is read.
	 */
	private boolean backPressed = false;

	/**
	 * Contact-request id taken from the text after the last '=' in a PhoneList?sid URL. It is
	 * passed back to the page's setPhoneList after a contact is picked.
	 */
	String sid = "";
	private WebView sharedWebView;
	// 初始化标题与WebView
	public void setupWebView(final String url) {
		// Checks run in order, and the first substring that matches sets the title. A URL
		// containing People or Room gets the room title even if it also names a later step. The
		// cruise steps two and three match only when type=zheng is also present.
		titleView = (TextView) findViewById(R.id.middleTitle);
		// 设置标题
		if (url.contains("People") || url.contains("Room")) {
			titleView.setText(getString(R.string.title_room_desc));
		} else if (url.contains("type=zheng")
				&& url.contains("m_cruise_two")) {
			pageType = "m_cruise_two";
			titleView.setText(getString(R.string.title_complete_info_text));
		} else if (url.contains("type=zheng") && url.contains("m_cruise_three")) {
			pageType = "m_cruise_three";
			titleView.setText(getString(R.string.title_order_pay_text));
			// Steps three (touch and cruise) are the pay pages, so travelFlag is set here and
			// payment results are routed to the order detail screen.
			travelFlag = true;
		} else if (url.contains("m_cruise_one")) {
			titleView.setText(getString(R.string.title_create_order_text));
		} else if (url.contains("touch_two") || url.contains("proc_two")) {
			pageType = "touch_two";
			titleView.setText(getString(R.string.title_complete_info_text));
		} else if (url.contains("touch_three") || url.contains("proc_three")) {
			titleView.setText(getString(R.string.title_order_pay_text));
			pageType = "touch_three";
			travelFlag = true;
		} else if (url.contains("touch_one") || url.contains("wapproc_one")) {
			titleView.setText(getString(R.string.title_create_order_text));
		} else {
			titleView.setText(getString(R.string.title_create_order_text));
		}
		// 初始化绑定头部按钮
		Button backBtn = (Button) this.findViewById(R.id.left_btn);
		backBtn.setVisibility(View.VISIBLE);
		// The title-bar back button goes to onClick, which shares its back logic with onKeyDown.
		backBtn.setOnClickListener(this);
		// 使用webView布局的webView
		sharedWebView = (WebView) findViewById(R.id.shared_webview);
		// 启用JavaScript
		sharedWebView.getSettings().setJavaScriptEnabled(true);
		// Lets page script open windows without a user gesture, which the booking pages may need
		// to show pop-ups.
		sharedWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		sharedWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		if(sharedWebView instanceof WebView){
			// Installs webViewClient through the instrumentation wrapper so page loads are timed.
			// The else branch installs it directly.
			NBSWebLoadInstrument.setWebViewClient(sharedWebView, webViewClient);
		}else{
			sharedWebView.setWebViewClient(webViewClient);
		}
		sharedWebView.setWebChromeClient(chromeClient);
		// Title-bar setup runs after the views above are bound.
		new TitleBarHelper(this).init(this);
	}

	/**
	 * Stack of page titles in the order onReceivedTitle delivers them. The last entry is the one
	 * shown, and a back navigation pops one entry.
	 */
	private List<String> titleList = new ArrayList<String>();

	private void refreshTitle() {
		// Shows the top of titleList. The placeholder "空标题" stands for an empty page title and is
		// shown as blank. An empty list also blanks the title.
		if (titleList.size() > 0) {
			String title = titleList.get(titleList.size() - 1);
			if (title.equals("空标题")) {
				title = "";
			}
			if (titleView != null) {
				titleView.setText(title);
			}
		} else {
			if (titleView != null) {
				titleView.setText("");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passes the caller's "from" extra to the base class, which uses it as the analytics page
		// path.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),null);

		setContentView(R.layout.uzai_shared);
		isSonOrder = getIntent().getBooleanExtra("isSonOrder", false);
		url = getIntent().getStringExtra("URL");
		// The URL is signed before the booking-city parameters are appended, so those parameters
		// sit after the signed part.
		url = WebCookieHelper.buildSignedUrl(url,this,"normal");
		// The first booking step needs the booking city from the stored cookie. bookingcityid is
		// always sent as 0. Each parameter is joined with '&' if the URL already has a '?', and
		// with '?' otherwise; for example, .../trip/wapproc_oneNew becomes
		// ...?bookingcityname=X&bookingcityid=0.
		if (url.contains("trip/wapproc_oneNew")) {
			Cookie mCookie = new Cookie(context);
			if (url.indexOf("?") > -1) {
				url += "&bookingcityname=" + VersionUtil.encode(mCookie.getCookie("bookingcityname"));
			} else {
				url += "?bookingcityname=" + VersionUtil.encode(mCookie.getCookie("bookingcityname"));
			}
			if (url.indexOf("?") > -1) {
				// The '?' test is repeated because the previous append has just added one, so this
				// parameter is joined with '&'.
				url += "&bookingcityid=" + 0;
			} else {
				url += "?bookingcityid=" + 0;
			}
		}
		if (url.contains("http://www.shop.example/trip")) {
			url = url.replaceFirst("^http://", "https://");
		}
		position = getIntent().getIntExtra("position", 0);
		// Order matters here. setupWebView binds sharedWebView, which appendUserAgent reads. Login
		// cookies must be synced before loadUrl requests the page.
		setupWebView(url);
		appendUserAgent();
		WebCookieHelper.syncLoginCookies(url, context,false);
		loadUrl(sharedWebView, url);
	}

	// 历史js记录回退方式
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While backPressed is set, a back key press walks WebView history and pops the matching
		// title. Without that, or with no history left, it falls through and asks whether to
		// abandon the order.
		if (backPressed) {
			backPressed = false;
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				if (sharedWebView.canGoBack()) {
					sharedWebView.goBack();
					// 回退时去除标题;
					if (titleList.size() > 0) {
						titleList.remove(titleList.size() - 1);
						refreshTitle();
					}
					return true;
				}
			}
		}
		/**
		 * 键盘的返回键
		 */
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// A back key press never closes the activity directly. It always shows the confirm
			// dialog, and that dialog's positive button decides where to go.
			showCancelDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 页面取消回退
	public void showCancelDialog() {
		// 设置提示信息
		String cancelStr = "";
		// The message depends on the booking step. A pageType that matches none of these branches
		// leaves the message empty, but the dialog is still shown.
		if (pageType.equals("touch_one")||pageType.equals("m_cruise_one")) {
			// 第一页
			cancelStr = getString(R.string.order_cancel_tip_1);
		} else if (pageType.equals("touch_two")||pageType.equals("m_cruise_two")) {
			cancelStr = getString(R.string.order_cancel_tip_2);
		} else if (pageType.equals("touch_three")||pageType.equals("m_cruise_three")) {
			// 支付页面
			cancelStr = getString(R.string.order_cancel_tip_3);
		}
		// 提示对话框
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.prompt));
		alertDialogBuilder.setMessage(cancelStr);
		// Not cancelable, so the dialog can only be closed with one of its two buttons. The
		// negative button only dismisses it.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(getString(R.string.login_sure),
				new CancelListener());
		alertDialogBuilder.setNegativeButton(getString(R.string.login_cancle),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		alertDialogBuilder.show();
	}

	// 取消订单提示窗监听
	class CancelListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			// A caller that opened this screen to complete traveller info only gets RESULT_OK
			// back. Steps two and three, where an unpaid order may already exist, first open the
			// unpaid order list. In every case the activity then finishes.
			if (getIntent().getBooleanExtra("CompleteInfoFlag", false)) {
				mBaseApplicate.payFlag = false;
				setResult(Activity.RESULT_OK);
			} else if (pageType.equals("touch_two")||pageType.equals("m_cruise_two")
					||pageType.equals("touch_three")||pageType.equals("m_cruise_three")) {
				// 填写游玩人、支付页面,回退到全部订单列表-->未付款列表页
				Intent intent = new Intent(
						context,
						OrderListNewActivity.class);
				// List type 1 is the unpaid tab, as the comment above states. gotoOrderList and
				// the payment paths use 0 instead.
				intent.putExtra("orderListType", 1);
				intent.putExtra("from", BaseForGAActivity.gaPagePath+ "->"+getResources().getString(R.string.ga_order_dfk_list_page));
				intent.putExtra("TravelType", 1);
 				startActivity(intent);
				submitGAData();
			}
			// Runs on every branch, so confirming always leaves this screen.
			finish();
		}
	}

	// 支付配置回调
	IDataEvent<String> payConfigCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int statusCode, String iResult) {
			try {
				// 关闭加载框
				uiHandler.sendEmptyMessage(1);
				// An empty or null reply falls to the else branch below, which clears the cached
				// config for the current payType so the next tap fetches it again.
				if (iResult != null && iResult.length() > 0) {
					// Replies are DES-encrypted JSON. The decrypt happens inside the try, so a
					// decrypt or parse failure reaches the catch and shows the error dialog.
					String mJSONString = DesCipher.desDecryptFixedKey(iResult);
					LogUtil.d(this, "RECEIVE JSONSting =>>" + mJSONString);
					// payType was stored by requestPayConfig before the request, so the reply is
					// read as the config of the channel that asked.
					switch (payType) {
					case 2:
						zhifubaoConfig = JSON
								.parseObject(mJSONString,
										OrderPayConfigZhifubaoReceive.class);
						if (zhifubaoConfig != null) {
							// "0000" marks success. Any other code shows the server message and
							// clears the config so it is fetched again.
							if (zhifubaoConfig.getRespCode().equals("0000")) {
								if (!TextUtils.isEmpty(zhifubaoConfig
										.getData())) {
									// Backslashes are removed from the order string before it goes
									// to the Alipay SDK. The result comes back to payHandler.
									payTask = PayManager
											.getInstance()
											.aliPay(mthis,
													zhifubaoConfig
															.getData().replace(
																	"\\", ""),
													payHandler);
								} else {
									zhifubaoConfig = null;
									ToastUtil.showToast(
											OrderForWebActivity.this,
											"获取支付信息失败，请重试！");
								}
							} else {
								if (zhifubaoConfig != null) {
									String msg = ""
											+ zhifubaoConfig
													.getMessage();
									ToastUtil.showToast(context, msg);
								} else {
									ToastUtil.showToast(
											OrderForWebActivity.this,
											"获取支付信息失败，请重试！");
								}

								zhifubaoConfig = null;
							}
						} else {
							zhifubaoConfig = null;
							ToastUtil
									.showToast(OrderForWebActivity.this,
											"获取支付信息失败，请重试！");
						}
						break;
					case 1:
					case 3:
					     // WeChat (1) and UnionPay (3) share one response shape. Only how the data
					     // field is used differs, and the inner switch handles that.
					     yinlianConfig = JSON
						.parseObject(mJSONString,
						OrderPayConfigYinlianReceive.class);
						if (yinlianConfig != null) {
							if (yinlianConfig.getRespCode().equals("0000")) {
								if (!TextUtils.isEmpty(yinlianConfig.getData())) {
									// Both cases are already inside the non-empty-data branch. For
									// WeChat the data is a second JSON document holding the WeChat
									// parameters. For UnionPay it is the transaction number passed
									// to the UnionPay plug-in.
									switch (payType) {
									case 1:
										weixinConfig = JSON
												.parseObject(yinlianConfig
														.getData()
														.replace(
																"\\",
																""),
														OrderWeiXinConfigInfoNewDTO.class);
										// After WeChat parsing, yinlianConfig is dropped. A later
										// UnionPay choice therefore refetches instead of reusing
										// WeChat data as a transaction number.
										yinlianConfig = null;
										if (weixinConfig != null) {
                                             PayManager.getInstance().weixinPay(OrderForWebActivity.this.mthis, productName, prepayment,orderId,"",orderCode,payHandler,isSonOrder, weixinConfig);
										} else {
											weixinConfig = null;
											ToastUtil
													.showToast(OrderForWebActivity.this,
															"获取支付信息失败，请重试！");
										}
										break;
									case 3:
										// "00" is the server mode passed to the UnionPay plug-in.
										// Its result returns to onActivityResult with request code
										// 10.
										startUnionPay(OrderForWebActivity.this,yinlianConfig.getData(),"00");
										break;
									default:
										break;
									}
								} else {
									yinlianConfig = null;
									ToastUtil
											.showToast(OrderForWebActivity.this,
													"获取支付信息失败，请重试！");
								}
							} else {
								if (yinlianConfig != null) {
									String msg = ""
											+ yinlianConfig
													.getMessage();
									ToastUtil.showToast(context, msg);
								} else {
									ToastUtil
											.showToast(OrderForWebActivity.this,
													"获取支付信息失败，请重试！");
								}
								yinlianConfig = null;
							}
						} else {
							yinlianConfig = null;
							ToastUtil.showToast(
									OrderForWebActivity.this,
									"获取支付信息失败，请重试！");
						}

						break;
					default:
						break;
					}
				} else {
					switch (payType) {
					case 2:
						zhifubaoConfig = null;
						ToastUtil.showToast(OrderForWebActivity.this,
								"获取支付信息失败，请重试！");
						break;
					case 1:
					case 3:
						 yinlianConfig = null;
						ToastUtil.showToast(OrderForWebActivity.this,
								"获取支付信息失败，请重试！");
						break;
					default:
						 break;
					}
				}

			} catch (Exception e) {
				// Order matters: the loading dialog is closed first, then the exception goes to
				// uiHandler message 2, which shows an error dialog.
				uiHandler.sendEmptyMessage(1);
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				uiHandler.sendMessage(msg);
				LogUtil.d(OrderForWebActivity.this.context,e.toString());
			}

		}
	};

	private final int retryLimit = 3;

	// 加载url
	public void loadUrl(WebView webView, String pUrl) {
		// 判断网络连接
		if (NetworkUtil.isNetworkAvailable(context)) {
			LogUtil.d(this,"Load Url==>>>"+pUrl);
			// The target view is stored in a field and read when the message is handled, so a
			// second call before then changes which view loads.
			loadWebView = webView;
			Message msg = new Message();
			msg.what = 0;
			msg.obj = pUrl;
			// Loading goes through uiHandler message 0, so it runs on the main thread together
			// with the loading dialog.
			uiHandler.sendMessage(msg);
		} else {
			ToastUtil.showToast(context, getString(R.string.check_net));
		}

	}

	private WebView loadWebView;
	private Dialog loadingDialog;
	private AlertDialog errorDialog;
	private Dialog tipDialog;

	/**
	 * ui操作
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 0 loads msg.obj as a URL behind a loading dialog, 1 closes the
			// loading dialog, 2 shows msg.obj as an exception, and 3 shows a loading dialog
			// without loading anything.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					// 加载网页
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					// Any dialog still showing is closed first, so at most one loading dialog is
					// tracked. chromeClient closes it at 100% progress.
					loadingDialog = ToastUtil.showLoadingDialog(OrderForWebActivity.this);
					WebView mLoadWebView = loadWebView;
					String s = (String) msg.obj;
					// URLs pass through formatUrl before loading, including ones built in
					// shouldOverrideUrlLoading and onPageStarted.
					s = ScreenUtil.getInstance().formatUrl(s);
					if(!(mLoadWebView instanceof  WebView)){
						mLoadWebView.loadUrl(s);
					}else {
						// Loads through the instrumentation wrapper. The branch above calls
						// WebView.loadUrl directly.
						WebviewInstrumentation.loadUrl(mLoadWebView,s);
					}
					break;
				case 1:
					// 加载完毕
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					break;
				case 2:
					// 错误信息
					if (msg.obj != null) {
						Exception e = (Exception) msg.obj;
						// ExceptionUtil gets the loading dialog and returns the dialog it shows,
						// which is kept so onDestroy can dismiss it.
						errorDialog = ExceptionUtil.handleException(e, context,
								loadingDialog);
					}
					break;
				case 3:
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					// Used by requestPayConfig while the config request is running. Message 1 from
					// payConfigCallback closes it.
					loadingDialog = ToastUtil.showLoadingDialog(OrderForWebActivity.this);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	// 其它按钮点击
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// Same rule as onKeyDown: history back is tried only when backPressed is set, and the
			// cancel dialog is shown otherwise.
			if(backPressed){
				backPressed = false;
				if (sharedWebView.canGoBack()) {
					sharedWebView.goBack();
					if (titleList.size() > 0) {
						titleList.remove(titleList.size() - 1);
						refreshTitle();
					}
				}else{
					showCancelDialog();
				}
			}
			else{
				showCancelDialog();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 支付方式对话框
	 */
	protected void openPayDialog(int pIsUtour) {
		// isFastClick guards against double taps opening two choosers. The choice returns to
		// onActivityResult with request code 2.
		if (!ClickUtil.isFastClick()) {
			Intent intent = new Intent(this, PayDialogActivity.class);
			intent.putExtra("PayType",pIsUtour);
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * 解析参数
	 */
	final void parseUrlParams(String pUrl) {
		// Parses each distinct URL only once. Fields keep their old values when a parameter is
		// missing.
		if (!lastUrl.equals(pUrl)){
			lastUrl  = pUrl;
			// The URL is decoded before splitting, so an encoded '&' inside a value also splits
			// it.
			String decodedUrl = URLDecoder.decode(pUrl);
			// Takes the text after the first '?'. With no '?', indexOf returns -1, so the whole
			// URL is parsed as the query.
			String[] params = decodedUrl.substring(decodedUrl.indexOf("?") + 1).split("&");
			for (String parm : params) {
				if (parm.contains("pname")) {
					productName = parm.replace("pname=", "").replace("<", "").replace(">", "");
				}

				if (parm.contains("nums")) {
					ticketNums = parm.replace("nums=", "");
				}
				if (parm.contains("prepayment")) {
					prepayment = parm.replace("prepayment=", "");
				}
				if (parm.contains("orderid")) {
					orderId = parm.replace("orderid=", "");
					if (isSonOrder) {
						// Sub-order ids are expected to have at least three underscore-separated
						// parts. For example, x_10_20 gives orderId "10" and subOrderId "20";
						// fewer parts throw ArrayIndexOutOfBoundsException.
						String[] subOrderIds = orderId.split("_");
						orderId = subOrderIds[1];
						subOrderId = subOrderIds[2];
					}
				}
				if (parm.contains("ordercode")) {
					orderCode = parm.replace("ordercode=", "");
				}
				if (parm.contains("IsUtour")) {
					// Integer.valueOf throws NumberFormatException if the value is not numeric.
					// Matching uses contains, so any parameter whose text includes IsUtour is read
					// this way.
					isUtour = Integer.valueOf(parm.replace("IsUtour=", ""));
				}
				if (parm.contains("IsSSL")) {
					sslFlag = Integer.valueOf(parm.replace("IsSSL=", ""));
				}
			}
		}
	}

	/**
	 * 跳转订单列表
	 */
	final void gotoOrderList() {
		ToastUtil.showToast(context,getString(R.string.tip_create_order_success));
		Intent intent = new Intent(context,OrderListNewActivity.class);
		// List type 0 with TravelType 100 is the list opened after a successful booking or
		// payment, and the payment paths below use the same extras.
		intent.putExtra("orderListType", 0);
		intent.putExtra("TravelType", 100);
		startActivity(intent);
		finish();
	}

	/**
	 * 支付回调
	 */
	private Handler payHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			try {
				// msg.obj is the raw SDK result string. It is kept so the outer catch can show it
				// if parsing fails.
				String strRet =(String)msg.obj;
				LogUtil.d(this,strRet);
				switch (msg.what) {
				case 1: {
					try {
						String resultInfo = (String) msg.obj;
						PayResult payResult = new PayResult(resultInfo);
						String resultStatus = payResult.getResultStatus();
						LogUtil.d(OrderForWebActivity.this.context,"交易状态码：" + resultStatus);
						// "9000" is Alipay's success status and "8000" means the result is still
						// being confirmed. Every other status is treated as failure.
						if (resultStatus.equals("9000")) {
							BaseHelper.showDialog(
									OrderForWebActivity.this,
									"提示",
									"支付成功。",
									R.drawable.infoicon,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
											mBaseApplicate.payFlag = true;
											OrderListNewActivity.needReload = true;
											// Routing after the dialog: a sub-order returns
											// RESULT_OK with its list position to the caller, a
											// booking not on a pay page opens the order list, and
											// a pay-page booking opens order detail. All three
											// then finish.
											if (isSonOrder) {
												Intent intent = new Intent(
														OrderForWebActivity.this.context,
														SubOrderPayActivity.class);
												Bundle bundle = new Bundle();
												bundle.putInt(
														"position",
														position);
												intent.putExtras(bundle);
												OrderForWebActivity.this.setResult(
														Activity.RESULT_OK,
														intent);
											} else if (!travelFlag) {
												Intent intent = new Intent(
														OrderForWebActivity.this.context,
														OrderListNewActivity.class);
												OrderListNewActivity.needReload = true;
												intent.putExtra("orderListType", 0);
												intent.putExtra("TravelType", 100);
												startActivity(intent);
											} else {
												mBaseApplicate.payFlag = true;
												OrderListNewActivity.needReload = true;
												Intent localIntent = new Intent(
														OrderForWebActivity.this,
														OrderDetailNewActivity.class);
												startActivity(localIntent);
											}
											finish();
										}
									});
						} else if (TextUtils.equals(resultStatus, "8000")) {
							// A pending result only shows a toast and stays on this screen, so the
							// user can wait or retry.
							ToastUtil.showToast(OrderForWebActivity.this.context,
									"支付结果确认中");
						} else {
							BaseHelper.showDialog(OrderForWebActivity.this,
									"提示", "支付失败。",
									R.drawable.infoicon,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
											mBaseApplicate.payFlag = false;
											if (isSonOrder) {
												Intent intent = new Intent(
														OrderForWebActivity.this.context,
														SubOrderPayActivity.class);
												Bundle bundle = new Bundle();
												bundle.putInt(
														"position",
														position);
												intent.putExtras(bundle);
												OrderForWebActivity.this.setResult(
														Activity.RESULT_OK,
														intent);
											} else if (!travelFlag) {
												Intent intent = new Intent(
														OrderForWebActivity.this.context,
														OrderListNewActivity.class);
												intent.putExtra("TravelType", 100);
												startActivity(intent);
											} else {
												mBaseApplicate.payFlag = true;
												OrderListNewActivity.needReload = true;
												Intent localIntent = new Intent(
														OrderForWebActivity.this,
														OrderDetailNewActivity.class);
												startActivity(localIntent);
											}
											finish();
										}
									});
						}
					} catch (Exception e) {
						// If the result cannot be parsed, the raw result string is shown in a
						// dialog with no follow-up action.
						e.printStackTrace();
						BaseHelper.showDialog(OrderForWebActivity.this, "提示", strRet,
								R.drawable.infoicon, null);
					}
					break;
				}
				default:
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}

		};
	};

	@Override
	protected void onActivityResult(int requestCode, int rsltCode, Intent data) {

		// Branches on the result code first. RESULT_OK is split by request code, and result code
		// 20 is handled on its own below.
		switch (rsltCode) {
		case Activity.RESULT_OK:
			// Request code 0 reloads the order page with fresh login cookies after a successful
			// login. Code 0 never reaches the next branch, so only code 1 does.
			if (requestCode == 0) {
				WebCookieHelper.syncLoginCookies(url, context, false);
				loadUrl(sharedWebView, url);
			} else if (requestCode == 0 || requestCode == 1) {
				mBaseApplicate.payFlag = true;
				OrderListNewActivity.needReload = true;
				if (isSonOrder) {
					Intent intent = new Intent(context,SubOrderPayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					intent.putExtras(bundle);
					this.setResult(Activity.RESULT_OK, intent);
				} else {
					// 跳转经典订单成功页面
					startActivity(new Intent(context,OrderDetailNewActivity.class));
				}
				finish();
			} else if (requestCode == 3) {
				// 选择本手机联系人
				if (data == null) {
					return;
				}
				// 查询联系人
				Uri uri = data.getData();
				// Request code 3 is the contact picker started from webViewClient. The chosen row
				// is read and sent back to the page.
				Cursor cursor = null;
				String pName = "";
				String pPhone = "";
				try {
					cursor = getContentResolver().query(uri, null, null, null,
							null);
					if (cursor != null) {
						cursor.moveToFirst();
						// getContactInfo returns "name&phone". A value without '&' throws on index
						// 1, which the catch below handles by returning without calling the page.
						String strNames = PayManager.getInstance().getContactInfo(cursor,this);
						if (!TextUtils.isEmpty(strNames)) {
							pName = strNames.split("&")[0];
							pPhone = strNames.split("&")[1];
						}
					}

				} catch (Exception e) {
					LogUtil.d(this, e.toString());
					return;
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				LogUtil.d("xyz", "xyz:sid:" + sid);

				WebView mWebView = sharedWebView;
				// Passes sid, phone and name to the page's setPhoneList. escapeJs keeps quotes or
				// backslashes in contact data from ending the string literals.
				String loadUrl = "javascript:setPhoneList(\"" + escapeJs(sid) + "\",\"" + escapeJs(pPhone) + "\",\"" + escapeJs(pName) + "\")";
				if (!(mWebView instanceof WebView)) {
					mWebView.loadUrl(loadUrl);
				}else {
					WebviewInstrumentation.loadUrl(mWebView,loadUrl);
				}

			} else if (requestCode == 2) {
				// Request code 2 is the pay-method chooser. Each tag starts one channel; WeChat,
				// Alipay and UnionPay first need a server config, and a cached one is reused.
				String mTag = data.getStringExtra("PayTypeStr");
				if ("bt_upay".equals(mTag)) {
					// 钱包支付
					PayManager.getInstance().uPay(this,orderId, prepayment,isSonOrder);
				} else if ("bt_union_pay".equals(mTag)) {
					// A config with no data counts as missing. payType is set before the request
					// so payConfigCallback knows which channel asked.
					if (yinlianConfig == null || TextUtils.isEmpty(yinlianConfig.getData())) {
						payType = 3;
						// Sub-orders send subOrderId, and other orders send orderId. Long.valueOf
						// throws if the chosen id is not numeric.
						requestPayConfig(isUtour,sslFlag,isSonOrder,isSonOrder? Long.valueOf(subOrderId):Long.valueOf(orderId));
					} else {
						startUnionPay(OrderForWebActivity.this,yinlianConfig.getData(),"00");
					}
				} else if ("bt_alipay".equals(mTag)) {
						if (zhifubaoConfig == null || TextUtils.isEmpty(zhifubaoConfig.getData())) {
							payType = 2;
							requestPayConfig(isUtour,sslFlag,isSonOrder,isSonOrder? Long.valueOf(subOrderId):Long.valueOf(orderId));
						}else{
							payTask = PayManager.getInstance().aliPay(mthis,zhifubaoConfig.getData().replace("\\", ""), payHandler);
						}
				} else if ("bt_credit_card_pay"
						.equals(mTag)) {
					// 信用卡支付
					PayManager.getInstance().creditCardPay(this,orderId,isSonOrder);
				} else if ("bt_ccb_pay"
						.equals(mTag)) {
					// 建行支付
					PayManager.getInstance().ccbPay(this,orderId,isSonOrder);
				} else if ("bt_cashpay"
						.equals(mTag)) {
					// 现金支付
					PayManager.getInstance().cashPay(this,orderId,isSonOrder);
				} else if ("bt_weixinpay"
						.equals(mTag)) {
					// 微信支付
					if (weixinConfig != null) {
						// Reuses the WeChat config from an earlier fetch. Otherwise it fetches
						// with payType 1, and payConfigCallback starts the payment.
						PayManager.getInstance().weixinPay(this,productName, prepayment,orderId,"",orderCode,payHandler,isSonOrder, weixinConfig);
					} else {
						payType = 1;
						requestPayConfig(isUtour, sslFlag, isSonOrder, isSonOrder ? Long.valueOf(subOrderId) : Long.valueOf(orderId));
					}
				} else if ("bt_zhaohangpay"
						.equals(mTag)) {
					// 招行支付
					PayManager.getInstance().bankPay(this,isUtour,isSonOrder,isSonOrder? Long.valueOf(subOrderId):Long.valueOf(orderId),5);
				} else if ("bt_zhonghangpay"
						.equals(mTag)) {
					// 中行支付
					PayManager.getInstance().bankPay(this,isUtour,isSonOrder,isSonOrder? Long.valueOf(subOrderId):Long.valueOf(orderId),6);
				}

			} else if (requestCode == 4 || requestCode == 1||requestCode == 5) {
				// Request codes 4 and 5 come from the other pay flows. Success marks the order
				// paid and goes to the order list, or back to the parent screen for a sub-order.
				mBaseApplicate.payFlag = true;
				OrderListNewActivity.needReload = true;
				if (isSonOrder) {
					Intent intent = new Intent(context,SubOrderPayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					intent.putExtras(bundle);
					this.setResult(Activity.RESULT_OK, intent);
				} else {
					Intent intent = new Intent(context,OrderListNewActivity.class);
					intent.putExtra("orderListType", 0);
					intent.putExtra("TravelType", 100);
					startActivity(intent);
				}
				finish();
			} else if (requestCode == 10) {
				// Request code 10 is the UnionPay plug-in. payFlag starts false and becomes true
				// only when the plug-in reports "success".
				mBaseApplicate.payFlag = false;
				// 银联支付
				String msg = "";
				if (data == null) {
					msg = "支付失败！";
				} else {
					Bundle bundle = data.getExtras();
					String str = bundle.getString("pay_result");

					// The result string is compared case-insensitively. A value other than
					// success, fail or cancel leaves msg empty, and the dialog still shows with no
					// text.
					if (str.equalsIgnoreCase("success")) {
						// 结果result_data为成功
						msg = "支付成功！";
						mBaseApplicate.payFlag = true;
						OrderListNewActivity.needReload = true;
					} else if (str.equalsIgnoreCase("fail")) {
						msg = "支付失败！";
					} else if (str.equalsIgnoreCase("cancel")) {
						msg = "用户取消了支付";
					}
				}
				BaseHelper.showDialog(OrderForWebActivity.this, "提示", msg,
						R.drawable.infoicon, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								if (isSonOrder) {
									Intent intent = new Intent(
											OrderForWebActivity.this.context,
											SubOrderPayActivity.class);
									Bundle bundle = new Bundle();
									bundle.putInt("position", position);
									intent.putExtras(bundle);
									OrderForWebActivity.this.setResult(
											Activity.RESULT_OK, intent);
								} else {
									Intent intent=new Intent(OrderForWebActivity.this.context,OrderListNewActivity.class);
									intent.putExtra("orderListType", 0);
									intent.putExtra("TravelType", 100);
									startActivity(intent);
								}
								finish();
							}
						});
			}
			break;
		case 20:
			// Result code 20 marks the order as unpaid, then routes like a success: a sub-order
			// returns its position to the caller, and any other order opens the order list.
			mBaseApplicate.payFlag = false;
			if (isSonOrder) {
				Intent intent = new Intent(context, SubOrderPayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				intent.putExtras(bundle);
				this.setResult(Activity.RESULT_OK, intent);
			} else {
				Intent intent = new Intent(context, OrderListNewActivity.class);
				intent.putExtra("orderListType", 0);
				intent.putExtra("TravelType", 100);
				startActivity(intent);
			}
			finish();
			break;
		// 默认
		default:
			break;

		}
		super.onActivityResult(requestCode, rsltCode, data);
	}

	// 转义JS字符串中的反斜杠和双引号
	private static String escapeJs(String value) {
		// Backslashes are escaped before quotes. If the order were reversed, the backslashes added
		// for quotes would be doubled again. For example, a"b becomes a\"b, and a null value
		// becomes an empty string.
		return value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	// 判断资源回收
	@Override
	protected void onDestroy() {
	    // The WebView is torn down first, before the dialogs it may have opened are dismissed.
	    WebViewUtil.destroy(sharedWebView);
		titleView = null;
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (errorDialog != null) {
			errorDialog.dismiss();
			errorDialog = null;
		}
		if (tipDialog != null) {
			if (tipDialog.isShowing()) {
				tipDialog.dismiss();
			}
		}
		tipDialog = null;
		productName = null;
		prepayment = null;
		orderId = null;
		orderCode = null;
		ticketNums = null;
		payTask = null;
		// Clearing context means callbacks that run after destroy must not use it.
		context = null;
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	private PayTask payTask;

	/**
	 * 联网获取支付配置
	 */
	private void requestPayConfig(final int pIsUtour, final int pSslFlag,
			boolean pIsSonOrder,final long pOrderNo) {

		boolean ifHttps = false;
		// True when neither Wi-Fi nor mobile data is connected, in which case only a toast is
		// shown and nothing is sent.
		boolean isAvaiable =	(!NetworkUtil.isWifiConnected(this)&&!NetworkUtil.isMobileConnected(this));

		if (isAvaiable) {
			ToastUtil.showToast(this,getResources().getString(R.string.check_net));
		} else {
			// Shows the loading dialog. Both payConfigCallback and the catch below close it with
			// message 1.
			uiHandler.sendEmptyMessage(3);
			PayConfigYinlianRequest mPayConfigRequest = new PayConfigYinlianRequest();
			SharedPreferences		CookiesInfo =context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

			CommonRequestField mComm = CommonRequestUtil.buildCommonRequestField(mthis);
			mPayConfigRequest.setClientSource(mComm.getClientSource());
			mPayConfigRequest.setPhoneID(mComm.getPhoneID());
			mPayConfigRequest.setPhoneType(mComm.getPhoneType());
			mPayConfigRequest.setPhoneVersion(mComm.getPhoneVersion());
			mPayConfigRequest.setStartCity(mComm.getStartCity());
			// The request carries the current payType. The server reply is decoded against the
			// same field in payConfigCallback.
			mPayConfigRequest.setPayType(payType);

			if (pIsUtour!=0){
				mPayConfigRequest.setIsUtour(true);
			} else {
				mPayConfigRequest.setIsUtour(false);
			}
			//登录值
			String uzaiId = CookiesInfo.getString("uzaiId", "0");
			// Uses the stored login id, or "0" when none has been saved.
			mPayConfigRequest.setUserId(uzaiId + "");
			// The timestamp uses 14-digit yyyyMMddHHmmss format. The same string is sent in the
			// request and placed at the start of the token, so both must match.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String time = sdf.format(new Date(System.currentTimeMillis()));
			// The outer order code is "02" plus the number for a sub-order and "01" plus the
			// number otherwise. For example, sub-order 12345 gives "0212345".
			String orderCode = pIsSonOrder?"02" + pOrderNo+"":"01" + pOrderNo+"";
			mPayConfigRequest.setOutOrderCode(orderCode);
			// The token is the timestamp followed by the request fields in a fixed order, then
			// encrypted. Changing the order or any field breaks the match with the request body.
			String beforeToken = time + mComm.getClientSource() + mComm.getPhoneID() + "" + mComm.getPhoneType() + mComm.getPhoneVersion() + mComm.getStartCity()+payType
					+ (pIsUtour!=0) + uzaiId + orderCode;
			mPayConfigRequest.setTimestamp(time);
			Message msg = new Message();
			try {
				// The token is encrypted with DES over the UTF-8 bytes. Below, the whole JSON body
				// is encrypted with the same key before sending.
				mPayConfigRequest.setToken(DesCipher.desEncrypt(beforeToken.getBytes("UTF-8"),"CHANGEME"));

				//转化为JSONString
				Gson gson = new Gson();
				String mJSONString = NBSGsonInstrumentation.toJson(gson, mPayConfigRequest);
				LogUtil.d(this, "REQUEST YINLIAN JSONSting =>>" + mJSONString);
				// An IsSSL value of 1 selects HTTPS, and any other value passes ifHttps, which is
				// false. The reply is delivered to payConfigCallback.
				Plugin.getPayConfigIsNoSSLHttp(mthis, pSslFlag == 1 ? true : ifHttps).getPayConfig(payConfigCallback, DesCipher.desEncrypt(mJSONString.getBytes("UTF-8"), "CHANGEME"));
			} catch (Exception e) {
				uiHandler.sendEmptyMessage(1);
				msg.obj = e;
				msg.what = 2;
				uiHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 银联支付正式
	 */
	public void startUnionPay(Activity activity, String tn, String serverMode) {
		// Launches the UnionPay plug-in with the transaction number. Its result arrives in
		// onActivityResult with request code 10.
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,tn, serverMode);
	}

	/**
	 * 在原ua上拼接应用标识
	 */
	public void appendUserAgent() {
		WebSettings webSetting = sharedWebView.getSettings();
		String ua = webSetting.getUserAgentString();
		// Adds an app tag and version to the user agent so pages can tell they run in the app.
		String androidUA = " tripapp/"+ ScreenUtil.getInstance().getVersionName(context) + "(android; extension txt; extension txt)";
		// The contains check keeps repeated calls, one on each intercepted link, from appending
		// the tag more than once.
		if (!ua.contains(androidUA)) {
			ua += androidUA;
		}
		webSetting.setUserAgentString(ua);
	}

	/**
	 * 上报标题路径
	 */
	private void reportTitlePath(List<String> pList) {
		StringBuilder path = new StringBuilder();
		// Index 0 is skipped and the rest are joined with "->". For example, [A, B, C] gives
		// "B->C". A list of one title gives an empty path, which is not reported.
		for (int i = 0; i < pList.size(); i++) {
			if (i > 0) {
				if (i != 1) {
					path.append("->");
				}
				path.append(pList.get(i));
			}
		}
		if (!TextUtils.isEmpty(path.toString())) {
			// Reported with the caller's "from" extra as the source page.
			gaForProject(getIntent().getStringExtra("from"), path.toString());
		}
	}

	private WebViewClient webViewClient = new NBSWebViewClient() {

		// Called with the permission result. Only a grant opens the contact picker, whose result
		// returns with request code 3.
		void onContactsPermission(Boolean isGranted) {
			if (isGranted) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, 3);
			} else {
				ToastUtil.showToast(mthis, "请同意我们的权限，才能提供服务");
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.d("xyz", "xyz:shouldoverideurl:"+url);

			// Cookies are re-synced for each intercepted URL only when logged in.
			if (UserInfoCheckUtil.ifLogin(OrderForWebActivity.this)) {
				WebCookieHelper.syncLoginCookies(url, OrderForWebActivity.this,false);
			}

			// Contact requests are handled natively and the URL is never loaded. The sid is taken
			// from the text after the last '='.
			if (url.contains("PhoneList?sid")) {
				sid = url.substring(url.lastIndexOf("=") + 1);
				// 检测权限申请
				RxPermissions rxPermissions = new RxPermissions(mthis);
				// Both contacts permissions are requested together, and the combined grant result
				// goes to onContactsPermission.
				rxPermissions.request("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
						.subscribe(aBoolean -> onContactsPermission(aBoolean));
			} else {
				// Every other URL is signed before matching. The branches are tried in order and
				// only the first match acts.
				appendUserAgent();
				url = WebCookieHelper.buildSignedUrl(url,OrderForWebActivity.this,"normal");
				// The login page opens the native login check. Its result returns with request
				// code 0, which reloads the booking page with the new cookies.
				if (url.contains("/AppLogin")) {
					// 登录
					mBaseApplicate.ifRutrnMyUzaiPage = false;
					UserInfoCheckUtil.checkLogin(OrderForWebActivity.this, null, 0, null,getIntent().getStringExtra("from")+"->"+"登录页");
				} else if (url.contains("mpay.shop.example/pay/index.html")) {
					// 跳转支付页面
					Intent intent = new Intent(OrderForWebActivity.this,
							PayWebActivity550.class);
					// The pay page moves to its own activity with a device-type parameter, and
					// this screen finishes.
					intent.putExtra("PayUrl", url+"&devicetype=android");
					intent.putExtra("isSonOrder", isSonOrder);
					startActivity(intent);
					finish();
				} else if (url.contains("new_mobile_four?type=yi")) {
					// 跳转订单列表
					gotoOrderList();
				} else if (url.contains("new_mobile_four?type=zheng")) {
					// 解析参数并选择支付方式
					parseUrlParams(url);
					// A pay-step URL is not loaded. Its parameters fill the order fields before
					// the chooser opens, and the early return skips the title update below.
					ScreenUtil.getInstance().trackEvent( "order-4", "payType", "payType");
					paraMap.put("productName", productName);
					paraMap.put("orderID", orderId);
					com.ptmind.sdk.PtAgent.trackEvent(context,"预订流程-4/选择支付方式/选择支付方式",paraMap);

					openPayDialog(isUtour);
					return true;
				} else if (url.contains("mobile_four/close")){
					finish();
				} else if (!url.contains("tel:")) {
					// tel: 链接不加载
					loadUrl(view, url);
				}
				// The title and pageType follow the intercepted URL, even when that URL was not
				// loaded here, such as the order-list and close links. Unlike setupWebView, these
				// checks do not set travelFlag.
				if (url.contains("touch_two") || url.contains("proc_two")) {
					pageType = "touch_two";
					titleView.setText(getString(R.string.title_complete_info_text));
				} else if (url.contains("touch_three") || url.contains("proc_three")) {
					titleView.setText(getString(R.string.title_order_pay_text));
					pageType = "touch_three";
				} else if (url.contains("touch_one") || url.contains("wapproc_one")) {
					titleView.setText(getString(R.string.title_create_order_text));
				} else if (url.contains("m_cruise_two")) {
					//填写邮轮入住人信息
					pageType = "m_cruise_two";
					titleView.setText(getString(R.string.title_complete_info_text));
				} else if (url.contains("m_cruise_three")) {
					//邮轮预定支付页面
					pageType = "m_cruise_three";
					titleView.setText(getString(R.string.title_order_pay_text));
				} else if (url.contains("m_cruise_one")) {
					//邮轮点击立即预定
					titleView.setText(getString(R.string.title_create_order_text));
				}
			}
			// Returning true in every path means the WebView never navigates on its own. Loading
			// happens only through loadUrl, so the loading dialog and URL formatting apply.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		    LogUtil.d("OrderForWebActivity__onPageFinished",url);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
			// Entering step one on the shop host stores booking cookies from the URL.
			if (url.contains("buy.shop.example/touch_one")) {
				WebCookieHelper.setBookingCookies(context, url);
			}

			// A first-step page started without the city parameters is stopped and reloaded with
			// them. The bookingcityname check stops the reloaded URL from repeating this.
			if(url.contains("trip/wapproc_oneNew") && !url.contains("bookingcityname=")){
				Cookie mCookie = new Cookie(context);
				if(url.indexOf("?")>-1){
					url +="&bookingcityname="+VersionUtil.encode(mCookie.getCookie("bookingcityname"));
				} else {
					url +="?bookingcityname="+VersionUtil.encode(mCookie.getCookie("bookingcityname"));
				}
				if(url.indexOf("?")>-1){
					url +="&bookingcityid="+0;
				} else {
					url +="?bookingcityid="+0;
				}
				// Stops the current load so only the reloaded URL, with the city parameters, is
				// shown.
				view.stopLoading();
				loadUrl(view, url);
			}
		}
	};

	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Full progress closes the loading dialog that uiHandler opened for the load.
			if (newProgress == 100) {
				uiHandler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, newProgress);
		}

		// 监听javascript alert
		public boolean onJsAlert(WebView view, String url, String message,
								 JsResult result) {
			LogUtil.d(this, "onJsAlert");
			return super.onJsAlert(view, url, message, result);
		}

		// 监听javascript confirm
		public boolean onJsConfirm(WebView view, String url, String message,
								   final JsResult result) {
			LogUtil.d(this, "onJsConfirm");
			// Shows a native confirm dialog. Each button resolves the JsResult, so page script
			// waiting on confirm() continues.
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(OrderForWebActivity.this)
					.setTitle(R.string.prompt)
					.setMessage(message)
					.setPositiveButton(getString(R.string.confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface paramDialogInterface,
													int paramInt) {
									result.confirm();
								}
							}).setNegativeButton(getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface paramDialogInterface,
													int paramInt) {
									result.cancel();
								}
							});
			// Because the dialog cannot be cancelled, the JsResult is always resolved by one of
			// the two buttons.
			localBuilder.setCancelable(false);
			localBuilder.create();
			localBuilder.show();
			// Returning true tells the WebView the confirm is handled here, so it shows no default
			// dialog.
			return true;
		}

		// 监听javascript prompt
		public boolean onJsPrompt(WebView view, String url, String message,
								  String defaultValue, JsPromptResult result) {
			LogUtil.d(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		// 设置网页标题
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Uses the part of the trimmed title before the first underscore. The
			// contract-template page gets a fixed name.
			String strTitle = title.trim().split("_")[0];
			if(strTitle.contains("合同模板展示页")){
				strTitle="旅游合同";
			}
			if(!TextUtils.isEmpty(strTitle)){
				// Titles longer than 13 characters are cut to 13 and end in "...". For example,
				// "ABCDEFGHIJKLMNOP" becomes "ABCDEFGHIJKLM...". An empty title is stored as the
				// placeholder that refreshTitle shows as blank.
				if(strTitle.length()>13){
					strTitle = strTitle.substring(0,13)+"...";
				}
			}else{
				strTitle = "空标题";
			}

			// A title is pushed for each title the page reports, and onKeyDown and onClick pop one
			// on each history back.
			titleList.add(strTitle);
			refreshTitle();
			// After each new title the whole path is reported again, so the analytics path grows
			// with the navigation.
			reportTitlePath(titleList);
		}
	};
}
