/*
 * Shows a bank payment page inside a bridge web view by turning a JSON string from the launching
 * intent into an auto-submitting HTML form and posting it to a payment endpoint. onCreate picks
 * the endpoint, queues a loading dialog through the handler, then initViews builds the web view
 * and reads the JSON before submitPayForm posts the form. The page reports its pay and sign status
 * through the "initCmbSignNetPay" bridge handler, which fills payData. Back navigation and the
 * status dialog read payData to finish with RESULT_OK, finish with result code 20, or stay, while
 * titleHistory keeps page titles as a stack so going back restores the previous one.
 */
package com.fennemex.app.activity.webOrPay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.albetor.sdk.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseForGAActivity;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.domain.receive.CMBpayDataReceive;
import com.fennemex.app.hybrid.bridge.core.BridgeCallback;
import com.fennemex.app.hybrid.bridge.core.BridgeDefaultHandler;
import com.fennemex.app.hybrid.bridge.core.BridgeHandler;
import com.fennemex.app.hybrid.bridge.core.BridgeWebView;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.tinker.app.AppHolder;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.WebViewUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
@Instrumented
@NBSInstrumented
public class PayCmbBankWebActivity extends BaseForGAActivity implements View.OnClickListener {
	/**
	 * Refers to the activity itself; used wherever a Context is needed, including inside anonymous
	 * classes.
	 */
	private final Context context = this;
	private BaseApplication app;
	/**
	 * Only read by message 0 of the handler; while true, that message opens a fresh loading dialog
	 * before loading a URL.
	 */
	private boolean showLoading = true;
	private Dialog progressDialog;
	private TextView titleView;
	private Button homeButton;
	private LinearLayout rootLayout;
	private BridgeWebView webView;
	private BridgeWebView loadWebView;
	private String pushFlag;
	/**
	 * Filled by initViews from the intent extra, so initViews must run before submitPayForm parses
	 * it.
	 */
	private String payJsonRequest;
	private String payUrl;
	private String fromSource;
	private AlertDialog errorDialog;
	/**
	 * One entry per title the page reports; the last entry is the visible title, and handleBack
	 * pops one entry per history step.
	 */
	private List<String> titleHistory = new ArrayList<String>();

	/**
	 * Stays null until the page calls the bridge handler; each call replaces the whole object, so
	 * the latest report wins.
	 */
	private CMBpayDataReceive payData;

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// gaPtahString is read right after this call and copied into fromSource.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "招行银行支付页面");
		fromSource = gaPtahString;
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		rootLayout = (LinearLayout) inflater.inflate(R.layout.uzai_webpay, null);
		setContentView(rootLayout);
		app = AppHolder.instance;
		SharedPreferences settings;
		String payDomain;
		// The domain comes from the application field first, then the saved "PayRequestUrl"
		// preference, then a built-in default.
		if (!TextUtils.isEmpty(app.payRequestUrl)) {
			payDomain = app.payRequestUrl;
		} else {
			settings = context.getSharedPreferences("pay", Context.MODE_PRIVATE);
			payDomain = settings.getString("PayRequestUrl", "https://mpay.example");
		}
		payUrl = payDomain + "/payCMB";
		Bundle bundle = getIntent().getExtras();
		// Only the path differs by pay type: 6 gives domain + "/PayBOC", while 5 or any other
		// value keeps domain + "/payCMB".
		switch (bundle.getInt("payType")) {
		case 5:// 招行银行支付

			payUrl = payDomain + "/payCMB";
			break;
		case 6:// 中国银行支付

			payUrl = payDomain + "/PayBOC";
			break;
		default:
			break;
		}
		// The handler belongs to the main thread, so this message is only handled after onCreate
		// returns, and the loading dialog appears while the form is already loading.
		handler.sendEmptyMessage(3);
		// initViews must come before submitPayForm, because it creates webView and sets
		// payJsonRequest.
		initViews();
		submitPayForm();
	}

	/**
	 * Message codes: 0 reopens the loading dialog and loads the URL in msg.obj into loadWebView, 1
	 * closes the dialog once a page has loaded, 2 shows an error dialog for the Exception in
	 * msg.obj, and 3 shows the loading dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					if (showLoading) {
						progressDialog = ToastUtil.showLoadingDialog(PayCmbBankWebActivity.this);
					}
					if (msg.obj != null) {
						if (loadWebView != null) {
							BridgeWebView m = loadWebView;
							String obj = msg.obj.toString();
							if (m instanceof WebView) {
								WebviewInstrumentation.loadUrl((WebView) m, obj);
							} else {
								m.loadUrl(obj);
							}

						}
					}
					break;
				case 1:
					// Closes the dialog only while it is showing and the activity is not
					// finishing, so a dialog is not closed against a window being torn down.
					if (progressDialog != null && progressDialog.isShowing()) {
						if (context != null) {
							if (!PayCmbBankWebActivity.this.isFinishing())
								progressDialog.dismiss();
						}
					}
					break;
				case 2:
					if (msg.obj != null) {
						// msg.obj must be an Exception; the returned dialog is kept in
						// errorDialog.
						errorDialog = ExceptionUtil.handleException((Exception) msg.obj, context, progressDialog);
					}
					break;
				case 3:
					// The old dialog is closed first so only one loading dialog is tracked in
					// progressDialog.
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = ToastUtil.showLoadingDialog(PayCmbBankWebActivity.this);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Clears all WebView cookies so the bank page starts without earlier session cookies; any
	 * failure while clearing is ignored and the form is still posted.
	 */
	private void submitPayForm() {
		try {
			CookieSyncManager.createInstance(this.getApplicationContext());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {

		}
		Map<String, Object> map = null;
		try {
			map = parseJsonToMap(payJsonRequest);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Each JSON key/value pair becomes one hidden form field.
		Collection<Entry<String, Object>> c = (Collection<Entry<String, Object>>) map.entrySet();
		loadPostForm(webView, payUrl, c);
	}

	/**
	 * Every value goes through getString, so numbers, booleans and nested objects all become
	 * strings: {"amount":12,"x":{"a":1}} gives amount to "12" and x to "{\"a\":1}". Throws
	 * JSONException when content is not a JSON object.
	 */
	public Map<String, Object> parseJsonToMap(String content) throws JSONException {
		JSONObject obj = NBSJSONObjectInstrumentation.init(content);
		Map<String, Object> map = new HashMap<String, Object>();
		@SuppressWarnings("rawtypes")
		Iterator it = obj.keys();
		while (it.hasNext()) {
			String key = (String) it.next();
			String vlaue = obj.getString(key);
			map.put(key, vlaue);
		}
		return map;
	}

	/**
	 * form post
	 * 
	 * @param webView
	 * @param url
	 * @param c
	 */
	public void loadPostForm(WebView webView, String url, Collection<Entry<String, Object>> c) {
		// Builds a page whose body onload submits form1 right away, so loading it posts the fields
		// to url as if a browser form were sent.
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("<html><head></head>"));
		sb.append(String.format("<body onload='form1.submit()'>"));
		// htmlEncode escapes quotes and angle brackets, so the URL and field values stay inside
		// the single-quoted attributes.
		sb.append(String.format("<form id='form1' action='%s' method='%s'>", TextUtils.htmlEncode(url), "post"));
		for (Entry<String, Object> en : c) {
			sb.append(String.format("<input name='%s' type='hidden' value='%s' />", TextUtils.htmlEncode(en.getKey()),
					TextUtils.htmlEncode(String.valueOf(en.getValue()))));
		}
		// UserId is always added after the JSON fields, taken from the "LoginStatus" preference
		// "uzaiId" with "0" when no value is stored.
		sb.append(String.format("<input name='%s' type='hidden' value='%s' />", "UserId", TextUtils.htmlEncode(
				context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).getString("uzaiId", "0"))));
		sb.append("</form></body></html>");
		LogUtil.i(context, "REQUEST CmbBank FromSting =>>" + sb.toString());
		// Base64 with NO_WRAP gives one line with no characters that loadData would need escaped;
		// the UTF-8 bytes match the charset declared in the MIME type.
		String dom = Base64.encodeToString(sb.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
		if (webView instanceof WebView) {
			WebviewInstrumentation.loadData(webView, dom, "text/html; charset=utf-8", "base64");
		} else {
			webView.loadData(dom, "text/html; charset=utf-8", "base64");
		}

	}

	@SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		// The extra key is spelled as it stands; the sender must use exactly this key.
		payJsonRequest = bundle.getString("payJsonRequsetString");

		titleView = (TextView) findViewById(R.id.middleTitle);
		homeButton = (Button) findViewById(R.id.right_home_btn);
		// 添加推送进入标示
		pushFlag = getIntent().getStringExtra("push_flag");
		// When the screen is opened from a push, both right-side title buttons are hidden;
		// otherwise the helper sets up the right button.
		if (!TextUtils.isEmpty(pushFlag)) {
			findViewById(R.id.right_btn).setVisibility(View.GONE);
			homeButton.setVisibility(View.GONE);
		} else {
			TitleBarHelper.setupRightButton(mthis);
		}
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		// The web view is created in code and added below the inflated layout, filling the rest of
		// rootLayout.
		webView = new BridgeWebView(context);
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(para);
		rootLayout.addView(webView);
		webView.setDefaultHandler(new BridgeDefaultHandler());
		webView.setWebChromeClient(chromeClient);
		// The page calls this handler with a JSON string holding its pay and sign status; empty
		// data leaves payData unchanged, and the callback is never answered.
		webView.registerHandler("initCmbSignNetPay", new BridgeHandler() {

			@Override
			public void handle(String data, BridgeCallback callback) {
				if (!TextUtils.isEmpty(data)) {
					// 格式化JSON为实体类对象
					Gson gson = new Gson();
					payData = NBSGsonInstrumentation.fromJson(gson, data, CMBpayDataReceive.class);
				}
			}
		});

		TitleBarHelper ah = new TitleBarHelper(PayCmbBankWebActivity.this);
		ah.init(PayCmbBankWebActivity.this);

	}

	private WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Only full progress closes the loading dialog, through message 1.
			if (newProgress == 100) {
				handler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {

			LogUtil.i(this, "onJsAlert");

			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {

			LogUtil.i(this, "onJsConfirm");

			// The dialog cannot be cancelled, so the JavaScript result is always answered by one
			// of the two buttons; returning true tells the WebView the app shows the confirm
			// itself.
			AlertDialog.Builder dialog = new AlertDialog.Builder(PayCmbBankWebActivity.this)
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
			dialog.setCancelable(false);
			dialog.create();
			dialog.show();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
				android.webkit.JsPromptResult result) {
			LogUtil.i(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onRequestFocus(WebView view) {
			super.onRequestFocus(view);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);

			// Only the part before the first underscore is kept: " Order_Bank " becomes "Order". A
			// title longer than 13 characters keeps its first 13 plus "...", and an empty one
			// becomes a placeholder that updateTitle shows as blank.
			title = title.trim().split("_")[0];
			// 此处加入合同展示页处理逻辑，将其设置生成合同
			if (title.contains("合同模板展示页")) {
				title = "旅游合同";
			}
			if (!TextUtils.isEmpty(title)) {
				// 长度控制在13，超出显示省略号
				if (title.length() > 13) {
					title = title.substring(0, 13) + "...";
				}
			} else {
				title = "空标题";
			}
			titleHistory.add(title);
			updateTitle();
		}

	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false, so the activity itself never consumes touches; the web view still handles
		// its own.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch (keyCode) {
		// The back key is always consumed here, so the system never finishes the activity by
		// itself.
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			res = true;
			break;

		default:
			res = super.onKeyDown(keyCode, event);
			break;
		}
		return res;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.left_btn:

			handleBack();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 处理返回操作
	 */
	private void handleBack() {
		// While the web view has history, a pay status of "2" finishes with RESULT_OK and "1"
		// finishes with code 20; any other status just steps back one page.
		if (webView.canGoBack()) {
			if (payData != null && !TextUtils.isEmpty(payData.getPay_status())) {
				if (payData.getPay_status().equals("2")) {
					// 支付成功
					setResult(RESULT_OK);
					this.finish();
					return;
				} else if (payData.getPay_status().equals("1")) {
					// 未支付，直接退出
					setResult(20);
					this.finish();
					return;
				}
			}
			// Each step back also drops the newest title, so the title shown matches the previous
			// page.
			webView.goBack();
			if (titleHistory.size() > 0) {
				titleHistory.remove(titleHistory.size() - 1);
				updateTitle();
			}
		} else {
			// With no history left, the reported status decides whether to ask, finish or stay.
			showPayStatusDialog();
		}
	}

	/**
	 * 弹出支付对话框
	 */

	private void showPayStatusDialog() {
		// Status "0" asks with confirm and cancel, "1" asks with confirm only, and "2" finishes
		// with RESULT_OK; other numbers do nothing, and every confirm finishes with code 20.
		if (payData != null) {
			if (!TextUtils.isEmpty(payData.getPay_status())) {
				switch (Integer.valueOf(payData.getPay_status())) {
				case 0:// 未知
					String cancelOrderTip3 = getString(R.string.order_cancel_tip_3);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(getString(R.string.prompt));
					builder.setMessage(cancelOrderTip3);
					builder.setCancelable(false);
					builder.setPositiveButton(getString(R.string.login_sure), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							setResult(20);
							finish();
						}
					});
					builder.setNegativeButton(getString(R.string.login_cancle),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}

							});
					builder.show();
					break;
				case 1:// 未支付
					// 询问是否放弃支付
					String cancelOrderTip4 = getString(R.string.order_cancel_tip_4);
					AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
					builder2.setTitle(getString(R.string.prompt));
					builder2.setMessage(cancelOrderTip4);
					builder2.setCancelable(false);
					builder2.setPositiveButton(getString(R.string.login_sure), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							setResult(20);
							finish();
						}
					});
					builder2.show();
					break;
				case 2:// 支付成功
					setResult(RESULT_OK);
					this.finish();
					break;
				}
			} else if (!TextUtils.isEmpty(payData.getSign_status())) {
				String cancelOrderTip3 = getString(R.string.order_cancel_tip_3);
				AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
				builder3.setTitle(getString(R.string.prompt));
				builder3.setMessage(cancelOrderTip3);
				builder3.setCancelable(false);
				builder3.setPositiveButton(getString(R.string.login_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setResult(20);
						finish();
					}
				});
				builder3.setNegativeButton(getString(R.string.login_cancle), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}

				});
				builder3.show();
			}
		} else {
			// When the page never reported anything, the activity finishes without setting a
			// result.
			this.finish();
		}
	}

	/**
	 * 处理页面标题
	 */

	private void updateTitle() {
		// Shows the newest title, turning the placeholder back into blank text; an empty history
		// also gives a blank title.
		if (titleHistory.size() > 0) {
			String title = titleHistory.get(titleHistory.size() - 1);
			if (title.equals("空标题")) {
				title = "";
			}
			titleView.setText(title);
		} else {
			titleView.setText("");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the loading dialog when leaving the screen so it does not stay attached to a
		// paused window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Releases the web view created in initViews once the activity is gone.
		WebViewUtil.destroy(webView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {

		}
	}
}
