/*
 * Hosts the group-tour booking pages in a WebView and connects them to native screens, login, the
 * contact picker, phone calls, sharing and several payment channels. Every link the page follows
 * goes through the WebViewClient, which sets the title from the URL, reacts to special URLs and,
 * if none applies, reloads the rewritten URL through loadUrl and the UI handler. A payment page's
 * URL fills the order fields, then PayDialogActivity returns a channel in onActivityResult.
 * Channels without cached configuration fetch it with an encrypted request whose reply lands in
 * event or eventYinlian. Results then lead to the order list or order details.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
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
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Activity for the tour booking flow; back navigation from both the key and the title button goes
 * through confirmExit, and all page loads go through loadUrl.
 */
public class GroupTouristWebActivity extends BaseForGAActivity implements View.OnClickListener{

	private final String TAG = "ProductDetailWebActivity";
	/**
	 * url地址
	 */
	String url;
	/**
	 * 携带COOKIE头
	 */
	String loginCookie;
	/**
	 * Held as the activity itself so that anonymous listeners and handlers can start intents and
	 * show toasts without qualifying this.
	 */
	private Context context = this;
	/**
	 * 网页视图
	 */
	private WebView orderWebView, targetWebView;
	private TextView titleTextView;
	/**
	 * Cached pay configuration from the last successful fetch; it is reused by later pay clicks
	 * and set back to null on any failed reply, so the next click fetches again.
	 */
	private OrderPayConfigReceive orderPayConfigEncrypt;
	/**
	 * Cached UnionPay reply; its non-empty data is the transaction number handed to the plugin,
	 * and it is cleared on failure like the field above.
	 */
	private OrderPayConfigYinlianReceive orderPayConfigYinlianEncrypt;
	private Dialog dialog;// 加载数据dialog

	/**
	 * Set in initView when the first URL is a managed third step; after payment, true leads to
	 * OrderDetailActivity and false to the order list.
	 */
	private boolean orderDetailsJumpFlag = false;// 订单详情跳转标记位 true有订单付款点击标记位

	private boolean backFlag = false;// 按下返回按钮标记

	/**
	 * Request code for the contact picker started from a PhoneList URL; onActivityResult answers
	 * it by calling the page's setPhoneList.
	 */
	private final int REQUEST_CONTACT = 3;
	long productID;//产品ID
	/**
	 * Id taken from the PhoneList URL and passed back to the page unchanged, so the page can match
	 * the chosen contact to its field.
	 */
	String sid = "";//发送联系人Sid
	
	String comeFrom;//来源标记
	private String currentGAPath;

	private AlixPay alixPay;
	private int isUtour;// 0是非utour产品 1是utour产品
	private String productName;// 产品名称
	private String number;// 电子凭证号码
	private String prepayMent;// 预付款金额
	private String orderID;// 订单ID
	private String orderCode;// 订单编号
	/**
	 * Read by event after the config fetch returns, so it must be set before asynLoadData runs; 0
	 * starts the bt_alipay path and 1 the bt_weixinpay path.
	 */
	private int payType = 0;// 0,为支付宝支付方式 1,为微信支付
	private AlertDialog alertDialog;
	String requestStr;
	String token;
	/**
	 * Parsed from the payment URL's IsSSL pair; a value of 1 makes Plugin use its SSL channel when
	 * pay data is fetched.
	 */
	private int isSSL = 0;// 是否是sslhttp通道 0为不是 1是
	private String pushFlag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// When the caller's path already holds the order-first-step marker, no page name is passed
		// to the base class, so that step is not added to the path twice.
		if(getIntent().getStringExtra("from").contains("订单第一步"))
			super.onCreate(savedInstanceState,getIntent().getStringExtra("from"), null);
		else
			super.onCreate(savedInstanceState,getIntent().getStringExtra("from"), getString(R.string.ga_group_tourist_page));
		setContentView(R.layout.product_detail_web);
		// Removes the first-step marker from the inherited path so targets opened from here, such
		// as the order list, get a path without it.
		currentGAPath=gaPtahString.replace("->订单第一步", "");
		productID = this.getIntent().getExtras().getLong("ProductID");
		url = this.getIntent().getExtras().getString("url");
		comeFrom=this.getIntent().getStringExtra("ComeFrom");
		if(TextUtils.isEmpty(comeFrom)){
			comeFrom="normal";
		}
		// The source marker is removed first and the URL is then rewritten for this comeFrom
		// value; comeFrom falls back to "normal" so the rewrite always gets a value.
		url=CookieUtil.getWebviewUrl(CookieUtil.setUrlNoSource(url), this, comeFrom);
		// Order matters: initView creates orderWebView and the loading dialog, which loadUrl and
		// the handler use, and setCookie must run before the first request so the page gets the
		// app cookies.
		initView(url);
		setCookie(url);
		loadUrl(orderWebView, url);

	}
	
	private void setCookie(String url) {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true); // 允许接受cookie
		// Reads the cookie already held for this URL before the app cookies below are written.
		loginCookie = cookieManager.getCookie(url);
		if (UserInfoCheckUtil.ifLogin(this)) {
			SharedPreferences settings = getSharedPreferences("LoginStatus", MODE_PRIVATE);
			// The user id is stored as a string and parsed here; the "0" default gives userId 0
			// when logged in without a stored id.
			long userid = Long.parseLong(settings.getString("uzaiId", "0"));
			token = settings.getString("token", "");// 登录状态token值
			requestStr="userId=" + userid + "&token=" + token +"&phoneVersion="
					+ PhoneInfoUtil.getInstance().getVersion(context);
		} else {
			requestStr="userId=" + 0 + "&token="+ "" +"&phoneVersion="
					+ PhoneInfoUtil.getInstance().getVersion(context);
		}
		// The value carries user, token and app version as one query-like string, for example
		// "userId=0&token=&phoneVersion=V" when logged out.
		cookieManager.setCookie(url, "appUser="+requestStr+"; domain=.travel.example");
		cookieManager.setCookie(url, "uzmSource=android");
		// Sync pushes the new cookies to storage before the WebView makes its first request.
		CookieSyncManager.getInstance().sync();
		LogUtil.e(TAG, "cookie:>>>>>>> set");
	}

	/**
	 * 初始化view
	 */
	public void initView(String url) {
		LogUtil.i(this, "URL:" + url);
		pushFlag = this.getIntent().getStringExtra("push_flag");
		titleTextView = (TextView) this.findViewById(R.id.middleTitle);
		// The title depends on which step the entry URL names; only the managed third step also
		// sets orderDetailsJumpFlag.
		if (url.contains("type=manager") && url.contains("touch_two")) {
			titleTextView.setText(this.getString(R.string.title_complete_info_text));
		} else if (url.contains("type=manager") && url.contains("touch_three")) {
			titleTextView.setText(this.getString(R.string.title_order_pay_text));
			// 标记从预订通道跳转
			orderDetailsJumpFlag = true;
		} else if (url.contains("touch_cookie") && url.contains("touch_one")) {
			titleTextView.setText(this.getString(R.string.title_create_order_text));
		} else {
				titleTextView.setText(this.getString(R.string.detail_title));
		}
		// A non-empty push_flag means the screen was opened from a notification; the same flag
		// makes confirmExit go back to the splash screen when needed.
		if (!TextUtils.isEmpty(pushFlag)) {
			// 通知进来不需要显示首页按钮
			this.findViewById(R.id.right_btn).setVisibility(View.GONE);
		} else {
			// 设置首页按钮

			TitelHelper.setRightBtnGoHome(mthis);

		}
		// 设置返回按钮
		Button leftButton = (Button) this.findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		// 首页按钮
		Button rightBtn = (Button) findViewById(R.id.right_home_btn);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);

		// JavaScript is enabled because the pages call back through URLs and the setPhoneList
		// function; both clients set here route every navigation and progress event through this
		// class.
		orderWebView = (WebView) findViewById(R.id.shared_webview);
		orderWebView.getSettings().setJavaScriptEnabled(true);
		orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		orderWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		orderWebView.setWebViewClient(webViewClient);
		orderWebView.setWebChromeClient(webChromeClient);
		// Not cancelable, so it stays up until the handler hides it when a page reaches full
		// progress or an error is reported.
		dialog = DialogUtil.buildDialogRecover(this);
		dialog.setCancelable(false);
	}

	/**
	 * 订单创建完成，跳转订单列表
	 */
	private void orderCompleteJump() {
		// TravelType 100 is passed to the order list here, the same value used after payment;
		// confirmExit passes 1 instead.
		DialogUtil.toastForLong(context, this.getString(R.string.tip_create_order_success));
		Intent intent = new Intent(context, ProductOrderListActivity.class);
		intent.putExtra("from", currentGAPath+"->"+getResources().getString(R.string.ga_my_uzai_qbdd));
		intent.putExtra("TravelType", 100);
		startActivity(intent);
		this.finish();
	}

	/**
	 * 解析URL字符串
	 * 
	 * @param url
	 *            utf8字符串
	 */
	private void interceptedStrPro(String url) {
		// The whole URL is decoded before it is split, so the stored values are plain text, for
		// example "pname=Tour" gives productName "Tour".
		String decodeUrl = URLDecoder.decode(url);

		// Everything after the first "?" is split on "&"; if there is no "?", indexOf gives -1 and
		// the whole string is split.
		String[] keyValue = decodeUrl.substring(decodeUrl.indexOf("?") + 1).split("&");

		// Keys are matched by substring and each match overwrites the field, so a later pair with
		// the same key wins; fields with no pair keep their earlier values.
		for (int i = 0; i < keyValue.length; i++) {
			if (keyValue[i].contains("pname")) {
				productName = keyValue[i].replace("pname=", "");
			}
			if (keyValue[i].contains("nums")) {
				number = keyValue[i].replace("nums=", "");
			}
			if (keyValue[i].contains("prepayment")) {
				prepayMent = keyValue[i].replace("prepayment=", "");
			}
			if (keyValue[i].contains("orderid")) {
				orderID = keyValue[i].replace("orderid=", "");
			}
			if (keyValue[i].contains("ordercode")) {
				orderCode = keyValue[i].replace("ordercode=", "");
			}
			// IsUtour and IsSSL are parsed as integers, for example "IsSSL=1" sets isSSL to 1.
			if (keyValue[i].contains("IsUtour")) {
				isUtour = Integer.valueOf(keyValue[i].replace("IsUtour=", ""));
			}
			if (keyValue[i].contains("IsSSL")) {
				isSSL = Integer.valueOf(keyValue[i].replace("IsSSL=", ""));
			}
		}
	}

	public void confirmExit() {
		if (!TextUtils.isEmpty(pushFlag)) {
			// When the activity recorded in the application is no longer in the activity stack,
			// the splash screen is started so closing this page does not leave the app with
			// nothing open.
			if (!ApplicationValue.getInstance().containsActivity((Activity) mBaseApplicate.context)) {
				this.startActivity(new Intent(context, SplashScreenActivity.class));
			}
			finish();
		} else {
			// The current URL decides the exit: the first step closes at once, the second and
			// third steps ask for confirmation, and other pages step back in history.
			String currentUrl = orderWebView.getUrl();
			if (currentUrl != null) {
				if (currentUrl.contains("touch_one")) {
					finish();
				} else if (currentUrl.contains("touch_two") || currentUrl.contains("touch_three")) {
					// 提示用户 返回操作只能跳转该表单的第一步
					String order_cancel_tip = "";
					if (currentUrl.contains("touch_two")) {
						order_cancel_tip = this.getString(R.string.order_cancel_tip_2);
					} else if (currentUrl.contains("touch_three")) {
						order_cancel_tip = this.getString(R.string.order_cancel_tip_3);
					}
					AlertDialog.Builder ad = new AlertDialog.Builder(this);
					ad.setTitle(this.getString(R.string.prompt));
					ad.setMessage(order_cancel_tip);
					ad.setCancelable(false);
					// Confirming leaves the booking flow for the order list with TravelType 1; the
					// negative button does nothing, so the user stays on the page.
					ad.setPositiveButton(this.getString(R.string.login_sure), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int i) {
							Intent intent = new Intent(context, ProductOrderListActivity.class);
							intent.putExtra("from", currentGAPath+"->"+getResources().getString(R.string.ga_my_uzai_qbdd));
							intent.putExtra("TravelType", 1);
							startActivity(intent);
							finish();
						}
					});
					ad.setNegativeButton(this.getString(R.string.login_cancle), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int i) {
						}
					});
					ad.show();
					return;
				}
			}

			// The title is chosen from the page being left, not the one gone back to; for example,
			// leaving a touch_two page shows the create-order title of step one.
			if (orderWebView.canGoBack()) {
				orderWebView.goBack();
				// currentUrl is not null here, because a null URL never leads to a WebView with
				// history.
				if (currentUrl.contains("touch_two")) {
					titleTextView.setText(this.getString(R.string.title_create_order_text));
				} else if (currentUrl.contains("touch_three") || currentUrl.contains("touch_contract")) {
					titleTextView.setText(this.getString(R.string.title_complete_info_text));
				} else if (currentUrl.contains("touch_one")) {
					titleTextView.setText(this.getString(R.string.detail_title));
				} else if (currentUrl.contains("visa/appvisadetail")) {
					// 申请签证填写信息界面
					titleTextView.setText(this.getString(R.string.title_visa_appvisa));
				} else if (currentUrl.contains("/picPhone")) {
					// 评论界面
					titleTextView.setText(this.getString(R.string.title_tour_comment));
				} else {
					titleTextView.setText(this.getString(R.string.detail_title));
				}

			} else {
				finish();
			}
		}
	}

	/**
	 * Returns true for every URL, so the WebView never loads a link itself; pages load only when
	 * the last branch below calls loadUrl.
	 */
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.e("ProductDetailWebActivity", url);
			// A third-step link marked source=android is treated as a back step when there is
			// history, and nothing else in this method runs.
			if(url.contains("touch_three")&&url.contains("source=android")&&view.canGoBack()){
				view.goBack();
			}else{
				// PhoneList URLs keep their form so that the sid can be read from the end; every
				// other URL is rewritten as in onCreate before it is checked.
				if(!url.contains("PhoneList?sid")){
					url=CookieUtil.getWebviewUrl(url, context,comeFrom);
				}
				// The first chain sets the title and tracking; the first match wins, so touch_two
				// is tested before touch_three and touch_one.
				if (url.contains("/AppLogin")) {
					mBaseApplicate.ifRutrnMyUzaiPage = false;
					UserInfoCheckUtil.checkLogin(GroupTouristWebActivity.this, null, 0, null,"ProductDetailWebActivity");
				} else if (url.contains("touch_two")) {
					// 订单第二步
					gaForProject(currentGAPath, "订单第一步->订单第二步");
					titleTextView.setText(GroupTouristWebActivity.this.getString(R.string.title_complete_info_text));
				} else if (url.contains("touch_three")) {
					// 订单第三步
					gaForProject(currentGAPath, "订单第一步->订单第二步->订单第三步");
					titleTextView.setText(GroupTouristWebActivity.this.getString(R.string.title_order_pay_text));
				} else if (url.contains("touch_one")) {
					if(!getIntent().getStringExtra("from").contains("订单第一步"))
						gaForProject(currentGAPath, "订单第一步");
					titleTextView.setText(GroupTouristWebActivity.this.getString(R.string.title_create_order_text));
				} else if (url.contains("tourCostHelp")) {
					// 费用帮助
					titleTextView.setText(GroupTouristWebActivity.this.getString(R.string.title_costs_desc));
				} else if (url.contains("tourImprotant")) {
					// 出游注意事项
					titleTextView.setText(GroupTouristWebActivity.this.getString(R.string.title_tour_important));
				} else if (url.contains("visa/appvisa")) {
					// 申请签证填写信息界面
					titleTextView.setText(GroupTouristWebActivity.this.getString(R.string.title_visa_appvisa));
				} else if (url.contains("tourJouney")) {
					// 旅途分享
					titleTextView.setText(GroupTouristWebActivity.this.getString(R.string.title_tour_jouney));
				} else if (url.contains("tourComment")) {
					// 评论界面
					titleTextView.setText(GroupTouristWebActivity.this.getString(R.string.title_tour_comment));
				}else if(url.contains("/PhoneList?sid")){
					// The sid is everything after the last "=", for example "/PhoneList?sid=7"
					// gives "7".
					sid = url.substring(url.lastIndexOf("=") + 1);
					Intent i = new Intent();
					i.setAction(Intent.ACTION_PICK);
					i.setData(ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(i, REQUEST_CONTACT);
				}
				// The second chain runs apart from the first, so a step URL both sets the title
				// above and is loaded by the final branch here.
				if(url.contains("new_mobile_four?type=yi")){
					orderCompleteJump();
				}else if (url.contains("new_mobile_four?type=zheng")) {
					// 跳转支付页面
					interceptedStrPro(url);
					paySelectDialog(1);

				} else if (url.contains("mobile_four/close")) {
					finish();
				}else if(url.contains("tpye=share")){
					HashMap<String, String> map = CookieUtil.ParseTokenString(url);
					LogUtil.e(context, map.get("content"));
					LogUtil.e(context, map.get("picture"));
					LogUtil.e(context, map.get("URL"));
					String content = map.get("content");
					try {
						LogUtil.e(context, "解码后："+URLDecoder.decode(content));
						content = URLDecoder.decode(content).trim();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The shared text is the content, a space, the link and a fixed suffix; the
					// link is passed both as the target and as a separate field.
					CookieUtil.setShareData(GroupTouristWebActivity.this,3, map.get("URL"), map.get("picture"), content, map.get("URL"), content + " "+map.get("URL")+" 快来看看");
					Intent intent = new Intent();
					intent.setClass(context, ShareChannelActivity.class);
					intent.putExtra("from", "分享界面");
					startActivity(intent);
				} else if (!url.contains("/PhoneList?sid")) {
					if(url.contains("tel:")){
						DialogUtil.showBuilders(null, context, getString(R.string.prompt),getString(R.string.call_text_tip),getString(R.string.call),getString(R.string.cancel), callOnClickListener);
					}else if(!url.contains("/AppLogin")){
						loadUrl(view, url);
					}
				}
			}
			return true;
		}
	};

	/**
	 * Used by the tel: dialog; confirming places the call and sends a call record in the
	 * background.
	 */
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			// ACTION_CALL dials without further user confirmation; the AsyncTask is created afresh
			// for each call because an AsyncTask can be executed only once.
			GroupTouristWebActivity.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}
	};

	private WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// 加载完成后隐藏dialog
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
			// Shows page confirm() prompts as a native dialog that cannot be cancelled, so the
			// page always gets exactly one of confirm or cancel.
			AlertDialog.Builder builderConfirm = new AlertDialog.Builder(GroupTouristWebActivity.this)
					.setTitle(R.string.prompt).setMessage(message)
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
			// Returning true tells the WebView that this client handles the result and it must not
			// show its own dialog.
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			LogUtil.i(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	};

	/**
	 * Sends the call record off the UI thread; errors are only printed, so a failed record never
	 * affects the call.
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	};

	/**
	 * Reset in onDestroy; it is reassigned for each call, as an AsyncTask instance runs only once.
	 */
	private AddCallRecordData addCallRecordData;

	@Override
	public void onPause() {
		super.onPause();
		// Both dialogs are dismissed when the activity is paused so they are not left attached to
		// a window that may go away.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
		}
		// 销毁webveiw
		if (orderWebView != null) {
			// Child views are removed before destroy; once destroy has run the WebView must not be
			// used again.
			orderWebView.removeAllViews();
			orderWebView.destroy();
		}
		if (targetWebView != null) {
			targetWebView.removeAllViews();
		}
		addCallRecordData = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * dialog显示
	 */
	private Handler handler = new Handler() {
		// Every UI change from loads, fetches and callbacks goes through here: 0 shows the dialog
		// and loads msg.obj into targetWebView, 1 hides the dialog, 2 reports an exception, and 3
		// only shows the dialog.
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					// The dialog is skipped when ifRutrnMyUzaiPage is set or the activity is
					// finishing, but the URL is still loaded.
					if (dialog != null && !mBaseApplicate.ifRutrnMyUzaiPage&& !isFinishing()) {
						dialog.show();
					}
					// targetWebView must have been set by loadUrl before this message was sent.
					targetWebView.loadUrl(msg.obj.toString());
					break;
				case 1:
					// hide keeps the dialog for reuse, so the next message 0 or 3 can show it
					// again.
					if (dialog != null && dialog.isShowing() && context!=null && !isFinishing()) {
						dialog.hide();
					}
					break;
				case 2:
					if (msg.obj != null) {
						// The returned dialog is stored so onPause can dismiss it.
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
	 * 加载网页
	 * 
	 * @param view
	 * @param url
	 */
	public void loadUrl(WebView view, String url) {
		// With no network the URL is dropped and only a toast is shown, so the page stays where it
		// was.
		if (NetworkManageUtil.isNetworkAvailable(context)) {
			LogUtil.i(this,"Load Url==>>>"+ url);
			// The view is stored because the message carries only the URL; the handler loads into
			// the last view stored here.
			targetWebView = view;
			Message msg = new Message();
			msg.what = 0;
			msg.obj = url;
			handler.sendMessage(msg);
		} else {
			DialogUtil.toastForLong(context, getString(R.string.tip_network_invalidate));
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both branches end in confirmExit for the back key; the flag is only reset on the way.
		if (backFlag) {
			backFlag = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				confirmExit();
				return true;
			}
		}
		// Back always goes to confirmExit, which may finish, step back in history or ask first,
		// instead of closing the activity at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// Like onKeyDown, the title back button resets backFlag and always ends in
			// confirmExit.
			if(backFlag){
				backFlag =false;
				confirmExit();
			}else{
				confirmExit();
			}

			break;
		case R.id.right_home_btn:
    		// The home button closes the activities held by ApplicationValue instead of starting a
    		// new screen.
    		ApplicationValue.getInstance().removeActivitys();
			break;
		default:
			break;
		}
	}

	/**
	 * 支付选择
	 * 
	 * @param type
	 *            支付类型
	 */
	protected void paySelectDialog(int type) {
		// Request code 2 brings the chosen channel back to onActivityResult as the PayTypeStr
		// extra.
		Intent intent = new Intent(this, PayDialogActivity.class);
		intent.putExtra("PayType", type);
		startActivityForResult(intent, 2);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; the request code then picks the source, and any other result
		// code is ignored.
		switch (resultCode) {
		case RESULT_OK:
			// Request code 0 rewrites the app cookies, so the page sees the current login state.
			if (requestCode == 0) {
				setCookie(url);
			}else if (requestCode == REQUEST_CONTACT) {
				if (data != null) {
					Uri result = data.getData();
					// The picked contact is read from the first row; getContactPhone returns
					// "name&mobile", for example "A&123" gives username "A" and mobile "123".
					Cursor cursor = managedQuery(result, null, null, null, null);
					cursor.moveToFirst();
					String phoneInfo = PayPublicUtil.getInstance().getContactPhone(cursor,GroupTouristWebActivity.this);
					String moblie = "";
					String username = "";
					// An empty result leaves both values empty, and the page is still called so
					// that it gets an answer.
					if(!TextUtils.isEmpty(phoneInfo)){
						username = phoneInfo.split("&")[0];
						moblie = phoneInfo.split("&")[1];
					}
					// Each value is made into a quoted JavaScript string by toJsString before it
					// is placed in the script, so a value cannot end the string or the call.
					orderWebView.loadUrl("javascript:setPhoneList(" + toJsString(sid) + "," + toJsString(moblie) + "," + toJsString(username) + ")");
				}
			}else if (requestCode == 2) {
				// wap支付
				String payTypeStr = data.getStringExtra("PayTypeStr");
				// Each channel either pays at once with cached configuration and the order fields
				// from interceptedStrPro, or fetches configuration first and pays in the callback.
				if ("bt_upay".equals(payTypeStr)) {
					// U币支付
					PayPublicUtil.getInstance().payForUCurrency(GroupTouristWebActivity.this, orderID, prepayMent,false);
				} else if ("bt_union_pay".equals(payTypeStr)) {
					// 银联支付
					if (orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getData() != null && orderPayConfigYinlianEncrypt.getData().length() > 0) {
						doStartUnionPayPlugin(this,orderPayConfigYinlianEncrypt.getData(),"00");
					} else {
						asynLoadYinlianPayData(isUtour, isSSL, false, Long.valueOf(orderID));
					}

				} else if ("bt_alipay".equals(payTypeStr)) {
					// The cached configuration is reused only when its bt_alipay part exists;
					// otherwise payType 0 is set first so the callback starts that channel.
					if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getConfigs() != null && orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo() != null) {
						alixPay=PayPublicUtil.getInstance().payForAlipay(this, productName,prepayMent, orderID, "", orderCode, mHandler,false, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
					} else {
						payType = 0;// 实例化支付通道0为支付宝支付方式
						asynLoadData(isUtour, isSSL);
					}
				} else if ("bt_credit_card_pay".equals(payTypeStr)) {
					// 信用卡支付
					PayPublicUtil.getInstance().orderPayForWeb(GroupTouristWebActivity.this, orderID,false);
				}else if("bt_billpay".equals(payTypeStr)){
					//账单分期支付
					PayPublicUtil.getInstance().payForBill(this, productName, number, prepayMent, orderID, orderCode, mBaseApplicate.bt_billpay, false);
				}else if("bt_ccb_pay".equals(payTypeStr)){
					//建行支付
					PayPublicUtil.getInstance().orderCCBPayForWeb(GroupTouristWebActivity.this, orderID,false);
				}else if("bt_cashpay".equals(payTypeStr)){
					//现金支付
					PayPublicUtil.getInstance().orderCashPayForWeb(this, orderID, false);
				}else if("bt_weixinpay".equals(payTypeStr)){
					if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getConfigs() != null && orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo() != null) {
						PayPublicUtil.getInstance().payForWeiXinPay(this, productName, prepayMent, orderID, "", orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
					}else{
						// As above: payType 1 must be set before asynLoadData so event picks the
						// bt_weixinpay path when the reply arrives.
						payType = 1;// 实例化支付通道1为微信支付方式
						asynLoadData(isUtour, isSSL);
					}
				}
			} else if (requestCode == 4 || requestCode == 1 || requestCode == 5) {
				// Codes 4, 1 and 5 all mark payment done and open the order details, then close
				// this page.
				mBaseApplicate.payFlag = true;
				Intent intent = new Intent(context, OrderDetailActivity.class);
				startActivity(intent);
				this.finish();
			} else if (requestCode == 10) {
				mBaseApplicate.payFlag = false;
				String msg = "";
				// Code 10 reads pay_result: "success" sets payFlag, "fail" and "cancel" get their
				// own messages, and a missing intent counts as failure.
				if (data == null) {
					msg = "支付失败！";
				} else {
					String str = data.getExtras().getString("pay_result");
					if (str.equalsIgnoreCase("success")) {
						msg = "支付成功！";
						mBaseApplicate.payFlag = true;
					} else if (str.equalsIgnoreCase("fail")) {
						msg = "支付失败！";
					} else if (str.equalsIgnoreCase("cancel")) {
						msg = "用户取消了支付";
					}
				}
				BaseHelper.showDialog(GroupTouristWebActivity.this, "提示", msg, R.drawable.infoicon,new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The flag chooses the target after the dialog is closed, and this page
						// closes in both cases.
						if (!orderDetailsJumpFlag) {//不是从预订流程点击支付进入  跳转到订单列表  并刷新数据
							Intent intent = new Intent(context, ProductOrderListActivity.class);
							intent.putExtra("from", currentGAPath+"->"+getResources().getString(R.string.ga_my_uzai_qbdd));
							intent.putExtra("TravelType", 100);
							startActivity(intent);
						} else {//从预订流程点击支付进入  跳转到详情页并刷新数据
							mBaseApplicate.payFlag = true;
							startActivity(new Intent(GroupTouristWebActivity.this, OrderDetailActivity.class));
						}
						GroupTouristWebActivity.this.finish();
					}
				});
			}
			break;
		}
	}

	/**
	 * 异步加载获取支付宝还是微信
	 */
	private void asynLoadData(int isUtour, int isSSL) {
		// The dialog is shown first and hidden by event, or by the catch below if sending fails.
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(3);
			//获取网络数据
			PayConfigRequest request = new PayConfigRequest();

			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());
			// Pay type 0 is used for this request and also placed in the token; the UnionPay
			// request uses 3.
			request.setPayType(0);
			request.setIsUtour(isUtour != 0);

			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String timestamp = formatter.format(curDate);
			// The token joins the timestamp (14 digits, yyyyMMddHHmmss), the common fields, the
			// pay type and the Utour flag as text; isUtour 1 appends "true". The server can then
			// check them against the request body.
			String token = new StringBuilder().append(timestamp)
					.append(commonRequestField.getClientSource())
					.append(commonRequestField.getPhoneID()).append("")
					.append(commonRequestField.getPhoneType())
					.append(commonRequestField.getPhoneVersion())
					.append(commonRequestField.getStartCity()).append(0)
					.append(isUtour != 0).toString();
			request.setTimestamp(timestamp);
			Message msg = new Message();
			try {
				// Both the token and the whole JSON request are encrypted with des3EncodeCBC
				// before sending; any error here or in the send is caught below.
				request.setToken(DESUtil.des3EncodeCBC(
						token.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
				String jsonStr = JSONHelper.toJSON(request);
				// isSSL 1 picks the SSL channel; the reply arrives in event and not as a return
				// value.
				Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL==1).getPayConfig(
						event, DESUtil.des3EncodeCBC(
								jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				// On failure the dialog is hidden first and the exception is then passed to
				// message 2, which shows the error.
				handler.sendEmptyMessage(1);
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		} else {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}
	}

	/**
	 * 异步加载获取银联支付接口
	 */
	private void asynLoadYinlianPayData(int isUtour, int isSSL, boolean hostOrder, long orderId) {
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(3);
			//获取网络数据
			PayConfigYinlianRequest request = new PayConfigYinlianRequest();

			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());
			request.setPayType(3);
			request.setIsUtour(isUtour != 0);

			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String timestamp = formatter.format(curDate);
			String outOrderCode;
			// The order code prefixes the id with "02" for a host order or "01" otherwise, so
			// order 42 from onActivityResult, which passes false, gives "0142".
			if (hostOrder) {
				outOrderCode = "02" + orderId;
			} else {
				outOrderCode = "01" + orderId;
			}
			request.setOutOrderCode(outOrderCode);
			// The same token layout as asynLoadData, with pay type 3 and the order code added at
			// the end.
			String token = new StringBuilder().append(timestamp)
					.append(commonRequestField.getClientSource())
					.append(commonRequestField.getPhoneID()).append("")
					.append(commonRequestField.getPhoneType())
					.append(commonRequestField.getPhoneVersion())
					.append(commonRequestField.getStartCity()).append(3)
					.append(isUtour != 0).append(outOrderCode).toString();
			request.setTimestamp(timestamp);
			Message msg = new Message();
			try {
				request.setToken(DESUtil.des3EncodeCBC(
						token.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
				String jsonStr = JSONHelper.toJSON(request);
				Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL==1).getAppPayData(
						eventYinlian, DESUtil.des3EncodeCBC(
								jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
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

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// msg.obj is the result string from the payment started by payForAlipay; only what
				// 1 is handled.
				String strRet = (String) msg.obj;
				LogUtil.i(this, strRet);
				switch (msg.what) {
				case 1:
					alixPay.closeProgress();
					try {
						// 获得交易状态码，直接将远程报文中的Result解析可得
						String tradeStatus = "resultStatus={";
						// The status is the text between "resultStatus={" and "};memo=", for
						// example "resultStatus={9000};memo={}" gives "9000".
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);
						// 先验签通知
						ResultChecker resultChecker = new ResultChecker(strRet);
						// The signature is checked against the cached bt_alipay configuration; 1
						// means it failed and no status dialog is shown.
						int retVal = resultChecker.checkSign(orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
						// 验签失败
						if (retVal == 1) {
							BaseHelper.showDialog(GroupTouristWebActivity.this, "提示",getResources().getString(R.string.check_sign_failed),android.R.drawable.ic_dialog_alert, null);
						} else {
							LogUtil.i(context, "交易状态码：" + tradeStatus);
							// Only "9000" counts as success and sets payFlag; any other status
							// shows failure. Both dialogs then route by orderDetailsJumpFlag.
							if (tradeStatus.equals("9000")) {
								// 支付成功
								BaseHelper.showDialog(GroupTouristWebActivity.this, "提示", "支付成功。",R.drawable.infoicon, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,int which) {
										mBaseApplicate.payFlag = true;
										if (!orderDetailsJumpFlag) {//不是从预订流程点击支付进入  跳转到订单列表  并刷新数据
											Intent intent = new Intent(context,ProductOrderListActivity.class);
											intent.putExtra("from", currentGAPath+"->"+getResources().getString(R.string.ga_my_uzai_qbdd));
											intent.putExtra("TravelType", 100);
											startActivity(intent);
										} else {//从预订流程点击支付进入  跳转到详情页并刷新数据
											mBaseApplicate.payFlag = true;
											startActivity(new Intent(GroupTouristWebActivity.this,OrderDetailActivity.class));
										}
										GroupTouristWebActivity.this.finish();
									}
								});
							} else {
								// 判断resultStatus 为非“9000”则代表可能支付失败
								BaseHelper.showDialog(GroupTouristWebActivity.this, "提示", "支付失败。",R.drawable.infoicon, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,int which) {
										mBaseApplicate.payFlag = false;
										if (!orderDetailsJumpFlag) {//不是从预订流程点击支付进入  跳转到订单列表  并刷新数据
											Intent intent = new Intent(context,ProductOrderListActivity.class);
											intent.putExtra("from", currentGAPath+"->"+getResources().getString(R.string.ga_my_uzai_qbdd));
											intent.putExtra("TravelType", 100);
											startActivity(intent);
										} else {//从预订流程点击支付进入  跳转到详情页并刷新数据
											mBaseApplicate.payFlag = true;
											startActivity(new Intent(GroupTouristWebActivity.this,OrderDetailActivity.class));
										}
										GroupTouristWebActivity.this.finish();
									}
								});

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// If parsing or checking throws, for example when a marker is missing, the
						// raw result text is shown as is.
						BaseHelper.showDialog(GroupTouristWebActivity.this, "提示", strRet, R.drawable.infoicon, null);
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
	 * 回调事件
	 */
	private IDataEvent<String> event = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int arg0, String arg1) {
			try {
				// The dialog is hidden before the reply is checked, so it closes on success and
				// failure alike.
				handler.sendEmptyMessage(1);
				if (arg1 != null && arg1.length() > 0) {
					// The reply is decrypted with desPayDecodeCBC and parsed as JSON; it is
					// accepted only with respCode "0000" and a non-null configuration.
					String data = DESUtil.desPayDecodeCBC(arg1);
					orderPayConfigEncrypt = JSON.parseObject(data, OrderPayConfigReceive.class);
					// The payType set before the fetch decides which channel starts with the
					// configuration just received.
					if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getRespCode().equals("0000")) {
						if (orderPayConfigEncrypt.getConfigs() != null) {
							if (payType == 0) {
								// 支付宝支付方式
								alixPay = PayPublicUtil.getInstance().payForAlipay(GroupTouristWebActivity.this,productName, prepayMent,orderID, "", orderCode, mHandler,false, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
							} else if (payType == 1) {
								// 微信支付方式
								PayPublicUtil.getInstance().payForWeiXinPay(GroupTouristWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, false,orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
							}
						} else {
							// On any rejected or empty reply the cache is set to null, so the next
							// pay click fetches again.
							orderPayConfigEncrypt = null;
							DialogUtil.toastForShort(GroupTouristWebActivity.this,"获取支付信息失败，请重试！");
						}
					} else {
						if(orderPayConfigEncrypt!=null){
							String message = orderPayConfigEncrypt.getMessage() + "";
							DialogUtil.toastForShort(context, message);
						}else{
							DialogUtil.toastForShort(GroupTouristWebActivity.this,"获取支付信息失败，请重试！");
						}
						// The server message is shown when the reply could be parsed; otherwise a
						// generic toast is shown.
						orderPayConfigEncrypt = null;
					}

				} else {
					orderPayConfigEncrypt = null;
					DialogUtil.toastForShort(GroupTouristWebActivity.this,"获取支付信息失败，请重试！");
				}
			} catch (Exception e) {
				handler.sendEmptyMessage(1);
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
				LogUtil.i(context, e.toString());
			}
		}
	};

	private IDataEvent<String> eventYinlian = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int arg0, String arg1) {
			try {
				// Same flow as event, but success needs non-empty data, which goes straight to the
				// UnionPay plugin.
				handler.sendEmptyMessage(1);
				if (arg1 != null && arg1.length() > 0) {
					String data = DESUtil.desPayDecodeCBC(arg1);
					LogUtil.i(this,"RECEIVE JSONSting =>>" + data);
					orderPayConfigYinlianEncrypt = JSON.parseObject(data,OrderPayConfigYinlianReceive.class);
					if (orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getRespCode().equals("0000")) {
						//银联支付方式
						if (orderPayConfigYinlianEncrypt.getData() != null &&orderPayConfigYinlianEncrypt.getData().length() > 0) {
							doStartUnionPayPlugin(GroupTouristWebActivity.this, orderPayConfigYinlianEncrypt.getData(),"00");
						} else {
							orderPayConfigYinlianEncrypt = null;
							DialogUtil.toastForShort(GroupTouristWebActivity.this,"获取支付信息失败，请重试！");
						}
					} else {
						if(orderPayConfigYinlianEncrypt!=null){
							String message = orderPayConfigYinlianEncrypt.getMessage() + "";
							DialogUtil.toastForShort(context, message);
						}else{
							DialogUtil.toastForShort(GroupTouristWebActivity.this,"获取支付信息失败，请重试！");
						}
						orderPayConfigYinlianEncrypt = null;
					}

				} else {
					orderPayConfigYinlianEncrypt = null;
					DialogUtil.toastForShort(GroupTouristWebActivity.this,"获取支付信息失败，请重试！");
				}
			} catch (Exception e) {
				handler.sendEmptyMessage(1);
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
				LogUtil.i(context, e.toString());
			}
		}
	};

	/**
	 * 银联支付接口
	 * 
	 * @param activity
	 *            Activity实例
	 * @param tn
	 *            商户订单信息
	 * @param mode
	 *            环境参数
	 */
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		// The mode string is handed to UPPayAssistEx unchanged; both callers here pass "00".
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
	}

	/**
	 * 生成JavaScript字符串字面量
	 */
	private static String toJsString(String value) {
		// A null value becomes the text "null" and so a string, not JavaScript null.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder("\"");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Letters and digits, including non-ASCII ones, are copied as they are; everything
			// else becomes an escape, so quotes, backslashes and line breaks can never end the
			// literal.
			if (Character.isLetterOrDigit(c)) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.append('"').toString();
	}
}
