/*
 * Hosts a payment web page in a WebView, starting from the "URL" intent extra after CookieUtil
 * converts it and sets cookies for it. Links the page follows are intercepted in
 * shouldOverrideUrlLoading. Success markers end the activity with RESULT_OK, "WinClose" steps back
 * in history, and every other URL is reloaded through loadUrl. loadUrl and the progress callback
 * drive the shared loading dialog through handler messages 0 (show) and 1 (hide). The back key and
 * the title back button both go through confirmExit, which acts on the "PayType" extra.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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

public class PayForWebActivity extends BaseForGAActivity implements
		View.OnClickListener {
	private final String TAG = "PayForWebActivity";
	private Context context = this;
	private WebView orderWebView;
	private String urlMain;
	private String mUrl;
	/**
	 * Set when a "WinClose" URL triggers goBack and cleared in onPageStarted, so it only
	 * suppresses the load of a URL intercepted between that goBack and the next page start.
	 */
	private boolean goBackFlag = false;
	private Dialog dialog;

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				// Message 0 is sent by loadUrl before each load, and 1 by the chrome client at
				// 100% progress; other codes are ignored.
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
				default:
					break;
				}
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, TAG, null);
		setContentView(R.layout.uzai_shared);
		urlMain = CookieUtil.getWebviewUrl(getIntent().getStringExtra("URL"),
				context, "normal");
		CookieUtil.setCookie(urlMain, context, false);
		initView(urlMain);
		loadUrl(orderWebView, urlMain);
	}

	/**
	 * 初始化页面控件
	 */
	public void initView(String url) {
		((TextView) findViewById(R.id.middleTitle)).setText(getIntent()
				.getStringExtra("TitleName"));
		Button backBtn = ((Button) findViewById(R.id.left_btn));
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		orderWebView = (WebView) findViewById(R.id.shared_webview);
		orderWebView.clearCache(true); 
		orderWebView.getSettings().setJavaScriptEnabled(true);
		orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		orderWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格
		orderWebView.setWebViewClient(webViewClient);
		orderWebView.setWebChromeClient(webChromeClient);
		// The dialog must exist before the first loadUrl, because message 0 shows it only when it
		// is non-null.
		dialog = DialogUtil.buildDialogRecover(this);
	}

	WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			goBackFlag = false;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.i(this, url);
			mUrl = CookieUtil.getWebviewUrl(url, context,
					"normal");
			// Matching is a substring test on the converted URL, so ".../quickPaySuccess?id=1"
			// also closes the screen with RESULT_OK for the caller.
			if (mUrl.contains("quickPaySuccess")) {
				setResult(RESULT_OK);
				finish();
			}
			else if(mUrl.contains("AppUCenter")){
				setResult(RESULT_OK);
				finish();
			} else if (mUrl.contains("frontNotify_CCB_Mobile")) {
				setResult(RESULT_OK);
				finish();
			} else if (mUrl.contains("WinClose")) {
				if (orderWebView.canGoBack()) {
					goBackFlag = true;
					orderWebView.goBack();
				}
			} else {
				if (!goBackFlag) {
					 loadUrl(view, mUrl);
				}
				goBackFlag = false;
			}
			// Returning true stops the WebView from loading the URL itself, so every followed link
			// goes through loadUrl and its network check.
			return true;
		}
	};

	WebChromeClient webChromeClient = new WebChromeClient() {
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			LogUtil.i(this, "onJsAlert");
			// The JsResult is resolved only from the dialog's buttons, so the page's alert or
			// confirm call waits until the user presses one.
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
				String defaultValue, JsPromptResult result) {
			LogUtil.i(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			if (progress == 100) {
				handler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, progress);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches the WebView history; it is consumed even when confirmExit
		// does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void showJSDialog(String message,
			final JsResult result) {
		AlertDialog.Builder builderConfirm = new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.confirm),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						})
				.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.cancel();
							}
						});

		// Non-cancelable, so the dialog closes only through a button, which guarantees confirm or
		// cancel is called on the result.
		builderConfirm.setCancelable(false);
		builderConfirm.create();
		builderConfirm.show();
	}

	public void confirmExit() {
		// "CreditCard" or "Cash" asks the user to confirm leaving; "CCB" closes at once with
		// RESULT_OK; any other or missing PayType leaves the screen open.
		if ("CreditCard".equals(getIntent().getStringExtra(
				"PayType"))
				|| "Cash".equals(getIntent().getStringExtra(
						"PayType")))
			showDialog();
		else if ("CCB".equals(getIntent().getStringExtra("PayType"))) {
			setResult(RESULT_OK);
			finish();
		}

	}

	private void showDialog() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.prompt));
		ad.setMessage(getString(R.string.pay_exit_tip));
		ad.setCancelable(false);
		// Confirming finishes without setting a result; the negative button only closes the
		// dialog.
		ad.setPositiveButton(getString(R.string.login_sure),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						finish();
					}
				});

		ad.setNegativeButton(getString(R.string.login_cancle),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {

					}
				});
		ad.show();
	}

	public void loadUrl(WebView view, String url) {
		// Without a network the URL is not loaded and the loading dialog is not raised; only a
		// toast appears.
		if (NetworkManageUtil.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(0);
			view.loadUrl(url);
		} else {
			DialogUtil.toastForLong(context,
					getString(R.string.tip_network_invalidate));
		}

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left_btn:
			confirmExit();
			break;
		default:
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
		// Dismissed here so the dialog's window does not outlive the activity.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
