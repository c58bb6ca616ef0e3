/*
 * Shows a cash-account page in a WebView and routes every link the page opens through this
 * activity instead of letting the WebView follow it. Each load goes through loadUrl, which checks
 * the network, shows the loading dialog through the handler and pushes the URL onto the front of
 * urls. onProgressChanged hides the dialog again at 100 percent. Back presses and the left button
 * pop urls and call WebView.goBack until one entry is left, then the activity finishes.
 * Product-detail links open a native product screen, and a login link starts the login check.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.util.ArrayList;
import java.util.List;

/** 现金账户 **/
public class CashAccountForWebActivity extends BaseForGAActivity implements
		View.OnClickListener {
	private WebView orderWebView;
	private Context context = this;
	private String urlMain; // 账户明细列表的url
	/**
	 * Only moneyuser links read or set this: the first one loads the page and sets it to true, and
	 * any later one finishes the activity with RESULT_OK.
	 */
	private boolean isFirst = false; // 是否第一次进入moneyuser页面
	private String mUrl;
	/**
	 * Stack of loaded URLs, newest at index 0. confirmExit uses its size to choose between going
	 * back and finishing.
	 */
	private List<String> urls = new ArrayList<String>();
	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
				null);
		setContentView(R.layout.uzai_shared);
		urlMain = CookieUtil.getWebviewUrl(getIntent().getStringExtra("URL"),
				this, "normal");
		// The cookie is set before initView and the first load so the first request already
		// carries it.
		CookieUtil.setCookie(urlMain, context, true);
		initView(urlMain);
		// isAdd is true, so a successful first load leaves exactly one entry in urls.
		loadUrl(orderWebView, urlMain, true);
	}

	public void initView(String url) {
		TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
		middleTitle.setText(getIntent().getStringExtra("TitleName"));

		Button left_btn = (Button) findViewById(R.id.left_btn);
		left_btn.setVisibility(View.VISIBLE);
		left_btn.setOnClickListener(this);
		// 首页按钮
		Button right_home_btn = (Button) findViewById(R.id.right_home_btn);
		right_home_btn.setVisibility(View.GONE);
		orderWebView = (WebView) findViewById(R.id.shared_webview);
		// 清除缓存
		orderWebView.clearCache(true);
		orderWebView.getSettings().setJavaScriptEnabled(true);
		orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		orderWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		orderWebView.setWebViewClient(webViewClient);
		orderWebView.setWebChromeClient(webChromeClient);
		// Built here, before any load, because loadUrl and the handler use it to show and hide the
		// loading indicator.
		dialog = DialogUtil.buildDialogRecover(this);
	}

	/*** WebViewClient ***/
	private WebViewClient webViewClient = new WebViewClient() {
		// Always returns true, so the WebView never navigates on its own. Every allowed link is
		// loaded again through loadUrl, which records it in urls.
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.i(this, url);
			// Computed before branching because both the catch block and the fallback branches
			// load this rewritten URL, not the raw one.
			mUrl = CookieUtil.getWebviewUrl(url, context,
					"normal");
			// 设置session
			if (UserInfoCheckUtil.ifLogin(CashAccountForWebActivity.this)) {
				CookieUtil.setCookie(url, CashAccountForWebActivity.this, false);
			}
			if (url.contains("/AppLogin")) {
				mBaseApplicate.ifRutrnMyUzaiPage = false;
				UserInfoCheckUtil.checkLogin(
						CashAccountForWebActivity.this,
						null,
						0, null, "CashAccountForWebActivity");
			} else if (url.contains("/AppDetail/")) {
				// 跳转到商品详情页
				int start = url.indexOf("/AppDetail/") + 11;
				// 11 is the length of "/AppDetail/". For ".../AppDetail/12345/7abc" this gives
				// ["12345", "7abc"], and product[1] is cut to "7".
				String[] product = url.substring(start).split("/");
				// A link with fewer than two segments, or with a non-numeric class digit or ID,
				// throws a RuntimeException. The catch then loads the link as a normal page
				// instead.
				try {
				product[1] = product[1].substring(0, 1);

				Intent intent = new Intent();
				// Both branches open the same screen and differ only in the travel-class label and
				// the "from" suffix. A first digit of 7 takes this branch; 1 to 3 take the other.
				if (Integer.parseInt(product[1]) > 3) {
					intent.setClass(context, ProductDetailUI530.class);
					intent.putExtra(
							"UzaiTravelClass",
							"\u81ea\u52a9\u6e38");
					// 设置from 增加自助游_产品页
					intent.putExtra("from", getIntent().getStringExtra("from")
							+ "\u81ea\u52a9\u6e38_\u4ea7\u54c1\u9875");
				} else {
					intent.setClass(context, ProductDetailUI530.class);
					intent.putExtra(
							"UzaiTravelClass",
							"\u8ddf\u56e2\u6e38");
					intent.putExtra("from", getIntent().getStringExtra("from")
							+ "\u8ddf\u56e2\u6e38_\u4ea7\u54c1\u9875");
				}
				intent.putExtra("ProductID",
						Long.parseLong(product[0]));
				startActivity(intent);
				} catch (RuntimeException e) {
					loadUrl(view, mUrl, true);
				}
			} else {
				if (mUrl.contains("moneyuser")) {
					if (isFirst) {
						setResult(RESULT_OK);
						finish();
					} else {
						loadUrl(view, mUrl, true);
						isFirst = true;
					}
				} else {
					loadUrl(view, mUrl, true);
				}
			}

			return true;
		}
	};

	/*** WebChromeClient ***/
	private WebChromeClient webChromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				// Message 1 hides the loading dialog that loadUrl showed with message 0.
				handler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, newProgress);
		}

		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			LogUtil.i(this, "onJsAlert");
			// Returning true tells the WebView the dialog is handled here, so showJSDialog must
			// call confirm or cancel on result.
			showJSDialog(message, result);
			return true;
		}

		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			LogUtil.i(this, "onJsConfirm");
			showJSDialog(message, result);
			return true;
		}

		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, final JsPromptResult result) {
			LogUtil.i(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish never runs and navigation is
		// left to confirmExit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only two message codes are used: 0 shows the loading dialog, 1 hides it. Any other
			// value is ignored.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					if (dialog != null) {
						dialog.show();
					}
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

	/*** 自定义JSDialog ***/
	private void showJSDialog(String message, final JsResult result) {
		AlertDialog.Builder builderConfirm = new AlertDialog.Builder(
				CashAccountForWebActivity.this)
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
		// Not cancelable, so the user must press a button, and the JsResult is always resolved by
		// either confirm or cancel.
		builderConfirm.setCancelable(false);
		builderConfirm.create();
		builderConfirm.show();
	}

	/*** 返回上一页，只剩一页时关闭页面 ***/
	public void confirmExit() {
		// With exactly one recorded page the activity closes. If no load ever succeeded, urls is
		// empty and this does nothing.
		if (urls.size() == 1) {
			setResult(RESULT_OK);
			finish();
		} else if (urls.size() > 1) {
			if (orderWebView.canGoBack()) {
				// The entry is removed only when the WebView can go back. goBack itself goes
				// through neither shouldOverrideUrlLoading nor loadUrl, so nothing is pushed
				// again.
				urls.remove(0);
				orderWebView.goBack();
			}
		}
	}

	/**
	 * Asks for confirmation. The positive button finishes the activity and the negative button
	 * only closes the dialog.
	 */
	private void showDialog() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.prompt));
		ad.setMessage(getString(R.string.pay_exit_tip));
		ad.setPositiveButton(getString(R.string.login_sure),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {

						CashAccountForWebActivity.this.finish();
					}
				});
		ad.setNegativeButton(getString(R.string.login_cancle),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
					}
				});
		ad.show();
	}

	// 加载url
	public void loadUrl(WebView web, String url, boolean isAdd) {
		// Without a network the user only sees a toast, and the URL is neither loaded nor recorded
		// in urls.
		if (NetworkManageUtil.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(0);
			web.loadUrl(url);
			if (isAdd) {
				// Added only after loadUrl has been called, so urls holds only URLs that were
				// actually requested.
				urls.add(0, url);
			}
		} else {
			DialogUtil.toastForLong(context,
					getString(R.string.tip_network_invalidate));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			confirmExit();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the loading dialog does not outlive the activity window.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
