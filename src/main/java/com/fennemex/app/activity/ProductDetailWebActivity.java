/*
 * Shows a tour product page in a WebView and drives the booking and payment flow from the URLs
 * that the page navigates to. onCreate builds the product URL, writes cookies that carry the login
 * state, and queues the load through loadUrl. loadUrl's handler shows a progress dialog until
 * onProgressChanged reports 100. shouldOverrideUrlLoading inspects each navigation to set the
 * title, start login, open the contact picker, or parse order parameters and open
 * PayDialogActivity. onActivityResult then routes the chosen payment type to one of the pay
 * methods, which all read the order fields that interceptedStrPro filled.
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.brilavia.third.InitInfo;
import com.brilavia.ui.MyMainActivity;
import com.fennemex.app.R;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.net.URLDecoder;
import java.util.Calendar;

/**
 * 产品详情
 */
public class ProductDetailWebActivity extends BaseForGAActivity implements
		View.OnClickListener {
	private final String TAG = ProductDetailWebActivity.class.getSimpleName();
	private Context context = this;
	/**
	 * Set only in initView for a manager touch_three URL. After a payment result it sends the user
	 * to OrderDetailActivity instead of BookListActivity.
	 */
	private boolean orderDetailsJumpFlag = false;
	/**
	 * When true, the next back key or left-button press clears it and goes straight to
	 * confirmExit, ahead of the pushFlag route.
	 */
	private boolean backFlag = false;
	private WebView orderWebView;
	/**
	 * The view the handler loads the queued URL into; loadUrl assigns it just before posting the
	 * message.
	 */
	private WebView targetWebView;
	private Button rightButton;
	private TextView titleTextView;
	private AlertDialog alertDialog;
	/**
	 * Non-cancelable progress dialog, shown on each queued load and hidden when progress reaches
	 * 100.
	 */
	private Dialog dialog;
	private AlixPay alixPay;

	/**
	 * These five order fields are filled from the payment URL by interceptedStrPro and read by the
	 * pay methods; they stay null until such a URL has been seen.
	 */
	private String productName;// 产品名称
	private String number;// 数量
	private String prepayMent;// 支付金额
	private String orderID;// 订单ID
	private String orderCode;// 订单编号
	/**
	 * Request codes used in this activity: 0 credit card page, 1 CCB page, 2 pay-type dialog, 3
	 * contact picker.
	 */
	private final int REQUEST_CONTACT = 3;
	long productID;
	/**
	 * Phone number and display name of the last picked contact, passed to the page's setPhoneList.
	 */
	String moblie = "";
	String username = "";
	/**
	 * Text after the last '=' of a sid URL, handed back to the page along with the picked contact.
	 */
	String sid = "";
	/**
	 * requestStr is built by setCookie and reused by setLoginCookie, so setCookie has to run
	 * first.
	 */
	String token, requestStr;
	String loginCookie;
	/**
	 * True when opened from a push message; back then opens MainActivity instead of walking the
	 * WebView history.
	 */
	private boolean pushFlag = false;
	String url;

	/**
	 * Dismisses both dialogs so neither stays attached to the window while the activity is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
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
		rightButton = null;
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Re-reads login state each time the activity comes back, so the right button shows the
	 * personal center label after a login done in another screen. Its width is a quarter of the
	 * screen minus 14 pixels; for example, 1080 pixels wide gives 256.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (UserInfoCheckUtil.ifLogin(context)) {
			rightButton.setText(getString(R.string.btn_personal_center_text));
			rightButton
					.getLayoutParams().width = PhoneInfoUtil.getInstance()
							.getDisplayMetrics(this).widthPixels
					/ 4 - 14;
		} else {
			rightButton.setText(getString(R.string.login_username));
		}
	}

	private WebViewClient webViewClient = new WebViewClient() {
		// Always returns true, so the WebView never navigates on its own. The first if-chain sets
		// the title or starts login or the contact picker. The second chain decides whether the
		// URL ends the order, opens payment, closes the screen, or is loaded through loadUrl.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.e(TAG, url);

			// appUser cookies are rewritten only for the app's own hosts and only while logged in.
			if (UserInfoCheckUtil.ifLogin(ProductDetailWebActivity.this)
					&& isAppHost(url)) {
				setLoginCookie(url);
			}

			// Login URLs start the native login flow and are never loaded in the WebView, because
			// the final else branch skips them.
			if (url.contains("/AppLogin")) {
				BaseForGAActivity.isfinish = false;
				UserInfoCheckUtil.checkLogin(ProductDetailWebActivity.this,
						null, 0, null, TAG);

			} else if (url.contains("touch_two")) {

				ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP",
						"按键统计", "订购流程2_填写游客信息", -1);

				titleTextView
						.setText(getString(R.string.title_complete_info_text));

			} else if (url.contains("touch_three")) {

				ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP",
						"按键统计", "订购流程3_核对订单", -1);

				titleTextView.setText(getString(R.string.title_order_pay_text));
			} else if (url.contains("touch_one")) {

				titleTextView
						.setText(getString(R.string.title_create_order_text));
			} else if (url.contains("tourCostHelp")) {

				titleTextView.setText(getString(R.string.title_costs_desc));
			} else if (url.contains("tourImprotant")) {

				titleTextView.setText(getString(R.string.title_tour_important));
			} else if (url.contains("visa/appvisa")) {

				titleTextView.setText(getString(R.string.title_visa_appvisa));
			} else if (url.contains("tourJouney")) {

				titleTextView.setText(getString(R.string.title_tour_jouney));
			} else if (url.contains("tourComment")) {

				titleTextView.setText(getString(R.string.title_tour_comment));
			} else if (url.contains("sid")) {
				sid = url.substring(url.lastIndexOf("=") + 1);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, REQUEST_CONTACT);
			}
			// type=yi ends the order flow. type=zheng parses the order fields and opens the pay
			// dialog with 2 when paytype=2 is present, and with 1 otherwise.
			if (url.contains("new_mobile_four?type=yi")) {

				orderCompleteJump();
			} else if (url.contains("new_mobile_four?type=zheng")
					&& !url.contains("paytype=2")) {// 信用卡

				interceptedStrPro(url);

				paySelectDialog(1);

			} else if (url.contains("new_mobile_four?type=zheng")
					&& url.contains("paytype=2")) {// 建行快捷

				interceptedStrPro(url);

				paySelectDialog(2);

			} else if (url.contains("mobile_four/close")) {

				finish();
			}
			// 带sid的地址已在上面打开通讯录，不再加载
			else if (url.contains("sid")) {

			} else {
				// 点击电话号码时提示拨打客服电话
				if (url.contains("tel:")) {
					// tel: links are not dialed directly; the user is asked first, and
					// callOnClickListener places the call.
					DialogUtil.showBuilders(null, context, getString(R.string.prompt),
							getString(R.string.call_text_tip),
							getString(R.string.call),
							getString(R.string.cancel), callOnClickListener);
				} else {
					if (!url.contains("/AppLogin")) {
						loadUrl(view, url);
					}
				}
			}

			return true;
		}
	};

	/**
	 * On confirm, places the call and then records it in the background through AddCallRecordData.
	 */
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:02100000000")));

			// 添加电话拨号记录
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}
	};

	/**
	 * Runs AddCallRecordLoader off the main thread; any exception is printed and the task still
	 * returns null, so a failed record has no effect on the call.
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return null;
		}
	}

	private AddCallRecordData addCallRecordData;

	private WebChromeClient webChromeClient = new WebChromeClient() {
		// Only full progress posts message 1, which hides the dialog that loadUrl's message 0
		// showed.
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				handler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			LogUtil.i(this, "onJsAlert");
			return super.onJsAlert(view, url, message, result);

		}

		// Replaces the default confirm box with a non-cancelable dialog, so the page's JsResult is
		// settled only by its confirm or cancel button. Returning true tells the WebView the
		// prompt is handled.
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			LogUtil.i(this, "onJsConfirm");
			AlertDialog.Builder builderConfirm = new AlertDialog.Builder(
					ProductDetailWebActivity.this)
					.setTitle(R.string.prompt)
					.setMessage(message)
					.setPositiveButton(getString(R.string.confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							})
					.setNegativeButton(getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.cancel();
								}
							});
			builderConfirm.setCancelable(false);
			builderConfirm.create();
			builderConfirm.show();

			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			LogUtil.i(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	};

	/**
	 * Order matters here: initView creates orderWebView and the dialog the handler uses, and
	 * setCookie writes the cookies before the first request goes out. A missing ProductID reads as
	 * 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,
				getIntent().getStringExtra("PageName"), null);

		setContentView(R.layout.product_detail_web);
		Bundle bundle = getIntent().getExtras();
		productID = bundle.getLong("ProductID");

		pushFlag = bundle.getBoolean("PushMsg", false);

		// For example, ProductID 123 gives a path ending "waptour-123.html?source=android".
		url = "http://sh.travelapp.example/waptour-" + productID + ".html?source=android";
		LogUtil.i(this, "URL:" + url);

		initView(url);
		setCookie(url);

		loadUrl(orderWebView, url);
	}

	/**
	 * Builds requestStr from the LoginStatus preferences, writes it as the appUser cookie together
	 * with the source cookie, and syncs so the WebView's next request carries them. Logged in, it
	 * has the form "userId=5&token=abc&phoneVersion=..."; logged out, userId is 0 and the token is
	 * empty. parseLong throws on a non-numeric uzaiId.
	 */
	private void setCookie(String url) {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		loginCookie = cookieManager.getCookie(url);

		if (UserInfoCheckUtil.ifLogin(this)) {
			SharedPreferences settings = this.getSharedPreferences(
					"LoginStatus", 0);
			long userid = Long.parseLong(settings.getString("uzaiId", "0"));

			token = settings.getString("token", "");

			requestStr = "userId=" + userid + "&token=" + token + "&phoneVersion="
					+ ApplicationValue.getInstance().versionName;
		} else {
			// 0 []为未登陆状态
			requestStr = "userId=0&token=&phoneVersion="
					+ ApplicationValue.getInstance().versionName;

		}
		cookieManager.setCookie(url, "domain=.travelapp.example");
		cookieManager.setCookie(url, "appUser=" + requestStr);
		cookieManager.setCookie(url, "uzmSource=android");
		CookieSyncManager.getInstance().sync();

		LogUtil.e(TAG, "cookie:>>>>>>>" + url);
	}

	/**
	 * Accepts the bare domain or any of its subdomains, case-insensitively. URLs without a host,
	 * such as tel: links, return false.
	 */
	private boolean isAppHost(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase();
		return host.equals("travelapp.example")
				|| host.endsWith(".travelapp.example");
	}

	/**
	 * Writes the same cookies as setCookie but without rebuilding requestStr, so it uses whatever
	 * the last setCookie computed.
	 */
	private void setLoginCookie(String url) {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		loginCookie = cookieManager.getCookie(url);

		cookieManager.setCookie(url, "domain=.travelapp.example");
		cookieManager.setCookie(url, "appUser=" + requestStr);
		cookieManager.setCookie(url, "uzmSource=android");
		CookieSyncManager.getInstance().sync();

		LogUtil.e(TAG, "setLoginCookie:>>>>>>>" + url);
	}

	/**
	 * 初始化视图
	 */
	public void initView(String url) {
		titleTextView = (TextView) findViewById(R.id.middleTitle);

		// The title follows the URL step. A manager touch_three URL also sets
		// orderDetailsJumpFlag, so payment results lead to order details.
		if (url.contains("type=manager") && url.contains("touch_two")) {
			titleTextView.setText(getString(R.string.title_complete_info_text));
		} else if (url.contains("type=manager") && url.contains("touch_three")) {
			titleTextView.setText(getString(R.string.title_order_pay_text));
			orderDetailsJumpFlag = true;
		} else {
			titleTextView.setText(getString(R.string.detail_title));
		}

		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);
		if (UserInfoCheckUtil.ifLogin(context)) {
			rightButton.setText(getString(R.string.btn_personal_center_text));
			rightButton
					.getLayoutParams().width = PhoneInfoUtil.getInstance()
							.getDisplayMetrics(this).widthPixels
					/ 4 - 14;
		} else {
			rightButton.setText(getString(R.string.login_username));
		}

		// onCreate reads pushFlag before calling initView, so the left button can take the
		// return-to-main-page look here.
		if (pushFlag) {
			Button leftBotton = (Button) findViewById(R.id.left_btn);
			leftBotton.setText("");
			leftBotton
					.setBackgroundResource(R.drawable.btn_right_return_main_page_selector);
		}

		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		orderWebView = (WebView) findViewById(R.id.shared_webview);
		orderWebView.getSettings().setJavaScriptEnabled(true);
		orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		orderWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		orderWebView.setWebViewClient(webViewClient);

		orderWebView.setWebChromeClient(webChromeClient);

		dialog = DialogUtil.buildDialogRecover(this);
		dialog.setCancelable(false);
	}

	/**
	 * 订单完成跳转页面
	 */
	private void orderCompleteJump() {
		// Shows the success toast, opens BookListActivity and finishes, so back does not return
		// into the completed order flow.
		DialogUtil.toastForLong(context,
				getString(R.string.tip_create_order_success));
		startActivity(new Intent(context, BookListActivity.class));
		finish();
	}

	/**
	 * 窃取从服务端返回的Url订单参数
	 */
	private void interceptedStrPro(String urlStr) {
		// Decodes the whole URL before splitting the query on '&'. For example,
		// "?pname=Tour&nums=2&prepayment=500&orderid=77&ordercode=X1" gives productName "Tour",
		// number "2", prepayMent "500", orderID "77" and orderCode "X1". Keys are matched with
		// contains, and a key that is absent leaves its field unchanged.
		urlStr = URLDecoder.decode(urlStr);
		String params = urlStr.substring(urlStr.indexOf("?") + 1);
		String[] keyValue = params.split("&");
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
		}
	}

	/**
	 * 转到webView的上一页，如果没有上一页就跳转到提交订单前的产品详情页
	 */
	public String confirmExit() {
		// Reads the previous history entry's URL before goBack, because the title must describe
		// the page being returned to. With no history the activity finishes. The method always
		// returns an empty string.
		String currentUrl = orderWebView.getUrl();
		if (orderWebView.canGoBack()) {
			WebBackForwardList history = orderWebView.copyBackForwardList();
			currentUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
			orderWebView.goBack();
			// When no further history remains after going back, the title falls back to the detail
			// title.
			if (!orderWebView.canGoBack()) {
				titleTextView.setText(getString(R.string.detail_title));
			} else {
				if (currentUrl.contains("touch_two")) {
					titleTextView
							.setText(getString(R.string.title_complete_info_text));
				} else if (currentUrl.contains("touch_three")) {
					titleTextView
							.setText(getString(R.string.title_order_pay_text));
				} else if (currentUrl.contains("touch_one")) {
					titleTextView
							.setText(getString(R.string.title_create_order_text));
				} else if (currentUrl.contains("visa/appvisadetail")) {
					titleTextView
							.setText(getString(R.string.title_visa_appvisa));
				} else if (currentUrl.contains("/picPhone")) {
					titleTextView
							.setText(getString(R.string.title_tour_comment));
				} else {
					titleTextView.setText(getString(R.string.detail_title));
				}
			}
		} else {
			finish();
		}
		return "";
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 shows the dialog and loads msg.obj into targetWebView; message 1 hides the
			// dialog.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					if (dialog != null) {
						dialog.show();
					}
					targetWebView.loadUrl(msg.obj.toString());
					break;
				case 1:
					if (dialog != null) {
						dialog.hide();
					}
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Web self-defined loading function
	 */
	public void loadUrl(WebView view, String url) {
		LogUtil.i(this, "Load Url==>>>" + url);
		// Stores the target view and posts the URL, so the load and the dialog happen later on the
		// handler rather than inside the caller.
		targetWebView = view;
		Message msg = new Message();
		msg.what = 0;
		msg.obj = url;
		handler.sendMessage(msg);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (backFlag) {
			backFlag = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				confirmExit();
				return true;
			}
		}

		// Back opens MainActivity and finishes when pushFlag is set; otherwise it walks the
		// history through confirmExit. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pushFlag) {
				startActivity(new Intent(context, MainActivity.class));
				finish();
			} else {
				confirmExit();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 左上角返回按钮
		case R.id.left_btn:
			if (pushFlag) {
				startActivity(new Intent(context, MainActivity.class));
				finish();
			} else if (backFlag) {
				backFlag = false;

				confirmExit();
			} else
				confirmExit();
			break;

		// "登录/注册"按钮
		case R.id.right_btn:
			// Logged in, it opens MyUzaiProActivity with a flag and page name; otherwise it starts
			// the login flow.
			if (UserInfoCheckUtil.ifLogin(context)) {
				Intent intent = new Intent();
				intent.setClass(context, MyUzaiProActivity.class);
				intent.putExtra("ProductDetailsLoginFlag", true);
				intent.putExtra("PageName", "产品页_我的旅途");
				startActivity(intent);
			} else {
				UserInfoCheckUtil.checkLogin(ProductDetailWebActivity.this, null, 0, null, TAG);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Web支付
	 */
	public void orderPayForWeb() {
		// Builds "QuickPayBank/<orderID>-<uzaiId>?source=android"; for example, orderID 77 and
		// uzaiId 5 give "77-5?source=android". An OK result for request 0 rebuilds the cookies.
		Intent intent = new Intent(context, PayForWebActivity.class);
		String url = "http://wap.travelapp.example/QuickPayBank";
		url = url + "/" + orderID;
		SharedPreferences settings = this.getSharedPreferences(
				"LoginStatus", 0);
		String uzaiID = String.valueOf(Long.parseLong(settings.getString("uzaiId", "0")));
		url = url + "-" + uzaiID + "?source=android";
		LogUtil.i(this, url);
		intent.putExtra("URL", url);
		intent.putExtra("PayType", "CreditCard");
		intent.putExtra("TitleName", getString(R.string.pay_for_credit_card));
		startActivityForResult(intent, 0);
	}

	/**
	 * 建行快捷，浏览器跳转
	 */
	public void orderCCBPayForWeb() {
		// Same URL scheme with the CcbPayBank path, started as request 1.
		Intent intent = new Intent(context, PayForWebActivity.class);
		String url = "http://wap.travelapp.example/CcbPayBank";
		url = url + "/" + orderID;
		SharedPreferences settings = this.getSharedPreferences(
				"LoginStatus", 0);
		String uzaiID = String.valueOf(Long.parseLong(settings.getString("uzaiId", "0")));
		url = url + "-" + uzaiID + "?source=android";
		LogUtil.i(this, url);
		intent.putExtra("URL", url);
		intent.putExtra("PayType", "CCB");
		intent.putExtra("TitleName", getString(R.string.pay_for_ccb));
		startActivityForResult(intent, 1);
	}

	/**
	 * 显示更多支付途径、
	 * 
	 * @param i
	 *            1：信用卡跳转过来的Dialog；2：建行快捷跳转过来的Dialog
	 */
	protected void paySelectDialog(int i) {
		// PayDialogActivity receives i as PayType and answers with PayTypeStr under request 2.
		Intent intentForPay = new Intent(this, PayDialogActivity.class);

		intentForPay.putExtra("PayType", i);

		startActivityForResult(intentForPay, 2);
	}

	/**
	 * 快钱支付
	 */
	public void billPay() {
		Calendar cal = Calendar.getInstance();// 获得当前时间
		cal.setTimeInMillis(System.currentTimeMillis());
		// Builds a yyyymmdd string with zero padding; for example, month index 2 becomes 3 and
		// then "03", while day 12 stays "12".
		String year = cal.get(Calendar.YEAR) + "";// 获取年
		String month = ((cal.get(Calendar.MONTH) + 1) + "").length() > 1 ? ""
				+ (cal.get(Calendar.MONTH) + 1) : "0"
				+ (cal.get(Calendar.MONTH) + 1);// 获取月份，0表示1月份
		String day = (cal.get(Calendar.DAY_OF_MONTH) + "").length() > 1 ? ""
				+ cal.get(Calendar.DAY_OF_MONTH) : "0"
				+ cal.get(Calendar.DAY_OF_MONTH);// 获取日

		// 初始化对象
		InitInfo initInfo = new InitInfo(getString(R.string.company_name), productName, "0",
				number, prepayMent, year + month + day, "01" + orderID + "_"
						+ orderCode);

		// 调用记录支付数据方法
		SharedPreferences sp = getSharedPreferences("PayResult", MODE_PRIVATE);
		// 获取SharedPreferences对象的编辑器
		android.content.SharedPreferences.Editor edit = sp.edit();
		// Stores orderSonID 0 and the total under PayResult before the payment screen starts.
		edit.putInt("orderSonID", 0);
		edit.putString("totalPay", prepayMent);
		edit.commit();

		new MyMainActivity(this, OrderDetailActivity.class,
				mBaseApplicate.bt_billpay, initInfo,
				"YOUR_MERCHANT_ID",
				"https://mobile.99bill.com/payment",
				443,
				MyMainActivity.PRODUCT);
	}

	/**
	 * 支付宝支付
	 */
	private void payForAlipay() {
		// The result comes back to mHandler as a message with what 1.
		alixPay = new AlixPay(context);
		alixPay.payForAlipay(productName, productName, prepayMent, orderID, "",
				orderCode, mHandler);
	}

	/**
	 * U币支付
	 */
	private void payForUCurrency() {
		Intent intentForPay = new Intent(context, OrderPayActivity.class);
		Bundle bundle = new Bundle();
		// orderID and prepayMent must be numeric here, or the parse calls throw.
		bundle.putLong("OrderID", Long.parseLong(orderID));
		bundle.putDouble("Subtotal", Double.parseDouble(prepayMent));
		intentForPay.putExtras(bundle);

		startActivity(intentForPay);
		finish();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are acted on.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode == 0) { // 信用卡
				setCookie(url);
			} else if (requestCode == REQUEST_CONTACT) {
				if (data != null) {
					// 得到联系人URI
					Uri result = data.getData();
					// Moves to the picked contact's row, reads the number through getContactPhone,
					// and passes sid, number and name to setPhoneList, each escaped.
					Cursor c = managedQuery(result, null, null, null, null);
					c.moveToFirst();
					moblie = getContactPhone(c);
					orderWebView.loadUrl("javascript:setPhoneList(\"" + escapeJs(sid)
							+ "\",\"" + escapeJs(moblie) + "\",\"" + escapeJs(username) + "\")");
				}
			} else if (requestCode == 2) {
				// PayTypeStr picks the pay method; an unknown value does nothing.
				String payTypeStr = data.getStringExtra("PayTypeStr");
				if ("bt_upay".equals(payTypeStr)) {// U币支付
					payForUCurrency();
				} else if ("bt_alipay".equals(payTypeStr)) {// 支付宝支付
					payForAlipay();
				} else if ("bt_credit_card_pay".equals(payTypeStr)) {// 信用卡支付
					orderPayForWeb();
				} else if ("bt_billpay".equals(payTypeStr)) {// 快钱支付
					billPay();
				} else if ("bt_ccb_pay".equals(payTypeStr)) {// 建行快捷支付
					orderCCBPayForWeb();
				}
			}
			break;
		}
	}

	/**
	 * 转义后放入JS双引号字符串
	 */
	private String escapeJs(String value) {
		// A null value passes through unchanged.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so a"b\ becomes a\"b\\. In the other
		// order, the backslash added before each quote would be doubled too.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 从联系人程序回调
	 * 
	 * @param cursor
	 * @return
	 */
	private String getContactPhone(Cursor cursor) {
		int phoneColumn = cursor
				.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
		// A HAS_PHONE_NUMBER of 0 returns "" without querying phone rows.
		int phoneNum = cursor.getInt(phoneColumn);
		String result = "";
		if (phoneNum > 0) {
			// 获得联系人的ID号
			int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
			String contactId = cursor.getString(idColumn);
			// 获得联系人电话的cursor
			Cursor phone = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
							+ contactId, null, null);
			if (phone.moveToFirst()) {
				// Walks every phone row, so the last number and its display name win. Spaces and
				// dashes are stripped; for example, "12-34 56" becomes "123456".
				for (; !phone.isAfterLast(); phone.moveToNext()) {
					int index = phone
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
					int nameIndex = phone
							.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
					String nameStr = phone.getString(nameIndex);
					username = nameStr;
					String phoneNumber = phone.getString(index);
					if (phoneNumber == null || phoneNumber.length() <= 0) {
						phoneNumber = "";
					}
					result = phoneNumber;
					result = result.replaceAll(" ", "");
					result = result.replaceAll("-", "");
				}
			}
			if (!phone.isClosed())
				phone.close();
		}
		// Any result containing "null" is replaced by an empty string.
		if (result == null || result.contains("null")) {
			result = "";
		}
		return result;
	}

	/**
	 * Handles payment results posted with what 1, with msg.obj holding the raw result string.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				LogUtil.i(this, strRet);
				switch (msg.what) {
				case 1: {
					alixPay.closeProgress();
					try {
						String tradeStatus = "resultStatus={";

						// Takes the text between "resultStatus={" and "};memo="; for example,
						// "resultStatus={9000};memo={}" gives "9000".
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);

						ResultChecker resultChecker = new ResultChecker(strRet);
						int retVal = resultChecker.checkSign();

						// 验签失败
						if (retVal == 1) {
							BaseHelper.showDialog(ProductDetailWebActivity.this, "提示",
									getResources().getString(R.string.check_sign_failed),
											android.R.drawable.ic_dialog_alert,
									null);
						} else {
							// Status 9000 gets the success dialog and any other status the failure
							// dialog. Both navigate the same way on OK: orderDetailsJumpFlag picks
							// OrderDetailActivity and sets payFlag, otherwise BookListActivity;
							// then the activity finishes.
							if (tradeStatus.equals("9000")) {
								BaseHelper.showDialog(ProductDetailWebActivity.this,
										"提示",
										"支付成功。交易状态码：" + tradeStatus,
										R.drawable.infoicon,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

												if (!orderDetailsJumpFlag) {
													startActivity(new Intent(
															ProductDetailWebActivity.this,
															BookListActivity.class));
												} else{
													startActivity(new Intent(
															ProductDetailWebActivity.this,
															OrderDetailActivity.class));
													mBaseApplicate.payFlag = true;
												}
												
												finish();
												
											}
										});
							} else {

								BaseHelper.showDialog(ProductDetailWebActivity.this,
										"提示",
										"支付失败。交易状态码:" + tradeStatus,
										R.drawable.infoicon,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												if (!orderDetailsJumpFlag) {
													startActivity(new Intent(
															ProductDetailWebActivity.this,
															BookListActivity.class));
												} else{
													startActivity(new Intent(
															ProductDetailWebActivity.this,
															OrderDetailActivity.class));
													mBaseApplicate.payFlag = true;
												}
												finish();
											}
										});
							}
						}
					} catch (Exception e) {
						// A malformed result string lands here and is shown raw.
						e.printStackTrace();
						BaseHelper.showDialog(ProductDetailWebActivity.this, "提示",
								strRet, R.drawable.infoicon, null);
					}
				}
					break;
				}

				super.handleMessage(msg);
			} catch (Exception e) {
				// Any other exception in handling is printed and swallowed.
				e.printStackTrace();
			}
		}
	};

}
