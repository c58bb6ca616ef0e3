/*
 * Fetches an OAuth authorization URL on a background thread, then loads it in a WebView so the
 * user can sign in and authorize. When a page start carries an oauth_verifier, that URL is stored
 * and handed back to the caller as the activity result. The runnable started in onCreate posts a
 * Message whose "value" is 0 plus the URL on success, or a string resource ID on failure. The
 * handler then either builds the view or toasts and finishes. MyWebViewClient shows and hides the
 * progress dialog and watches page starts for the callback.
 */
package com.fennemex.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.weibo.OAuth;
import com.fennemex.app.weibo.utils.WeiboShareConfigUtil;

public class UzaiSharedActivity extends BaseForGAActivity implements
		View.OnClickListener {
	WebView sharedWebView;

	private MyWebViewClient myWebViewClient;
	private ProgressDialog progress;

	/**
	 * Read by MyWebViewClient's network check and set to null in onDestroy.
	 */
	private Context context = this;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uzai_shared);
		progress = new ProgressDialog(this);
		progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progress.setMessage("Loading...");
		// initView needs the URL, so it runs only after the runnable reports back through handler.
		new Thread(runnable).start();
	}

	/**
	 * Created as a field while the activity is built, so handleMessage runs on the UI thread,
	 * where initView can touch views. A nonzero value is a string resource ID to show before
	 * finishing.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			int value = b.getInt("value");
			if (value == 0) {
				initView(b.getString("url"));
			} else {
				DialogUtil.toastForLong(UzaiSharedActivity.this, getString(value));
				UzaiSharedActivity.this.finish();
			}
		}
	};

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Stays 0 unless getAuthorizUrl throws; then it becomes the failure string ID and url
			// stays "".
			int returnValue = 0;
			String url = "";
			OAuth oauth = OAuth.getInstance();
			// Resets the shared OAuth singleton before this run sets its key and secret.
			oauth.clear();

			String key = WeiboShareConfigUtil.getInstance().getAppKey();
			String secert = WeiboShareConfigUtil.getInstance().getAppSecret();
			oauth.setKeyAndSecret(key, secert);
			try {
				url = oauth.getAuthorizUrl();
			} catch (Exception e) {
				returnValue = R.string.weibo_bind_init_faile;
			}

			// 发送消息
			Message m = new Message();
			Bundle b = new Bundle();
			b.putInt("value", returnValue);
			b.putString("url", url);
			m.setData(b);
			handler.sendMessage(m);
		}
	};

	public void initView(String url) {
		TextView tv = (TextView) findViewById(R.id.middleTitle);

		// The title depends only on the QQWeiBoLogin extra, which defaults to false.
		boolean isQQweibo = getIntent().getBooleanExtra("QQWeiBoLogin", false);

		if (isQQweibo) {
			tv.setText(this.getString(R.string.text_login_qqweibo));
		} else {
			tv.setText(this.getString(R.string.weibo_share));
		}

		sharedWebView = (WebView) findViewById(R.id.shared_webview);
		// Passing true also drops cached files on disk, not just in memory.
		sharedWebView.clearCache(true);

		WebSettings s = sharedWebView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setBuiltInZoomControls(true);
		s.setSupportZoom(true);

		myWebViewClient = new MyWebViewClient();
		sharedWebView.setWebViewClient(myWebViewClient);
		// The client is set before loading, so the first page start already goes through
		// MyWebViewClient's callback check.
		sharedWebView.loadUrl(url);

		Button btn_back = (Button) findViewById(R.id.left_btn);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (sharedWebView != null) {
			sharedWebView.stopLoading();
			// Swapping in a plain WebViewClient keeps MyWebViewClient's callbacks, which may call
			// setResult and finish, from running after destroy.
			sharedWebView.setWebViewClient(new WebViewClient());
		}
		context = null;
		progress = null;

	};

	// 监听手机 返回按钮
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// Back first walks the WebView's history. Only when there is none does it stop loading,
		// dismiss the dialog and finish.
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			if (sharedWebView != null && sharedWebView.canGoBack()) {
				sharedWebView.goBack();
				return true;
			} else {
				if (sharedWebView != null)
					sharedWebView.stopLoading();
				if (progress != null)
					progress.dismiss();

				finish();
			}
		}
		return false;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}

	};

	@Override
	protected void onStop() {
		super.onStop();
		if (progress != null)
			progress.dismiss();
	}

	class MyWebViewClient extends WebViewClient {
		/**
		 * Goes from 0 to 1 on the first verifier URL, so the result is set and finish called at
		 * most once.
		 */
		private int index = 0;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (NetworkManageUtil.isNetworkAvailable(context))
				view.loadUrl(url);
			else
				DialogUtil
						.toastForLong(UzaiSharedActivity.this,
								getString(R.string.tip_network_invalidate));

			// Returning true in both branches means the WebView never follows a link by itself. A
			// link loads only through loadUrl when a network is available; otherwise a toast is
			// shown and the page stays.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			if (progress != null)
				progress.hide();
			if (!url.contains(WeiboShareConfigUtil.callBackUrl))
				super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			if (progress != null)
				progress.show();
			// Example: the first page start whose URL contains "&oauth_verifier=" saves it in
			// ApplicationValue, returns it as the "URL" extra with RESULT_OK, and finishes. After
			// that, index is 1, so URLs containing callBackUrl skip this whole block, including
			// the super call.
			if (!url.contains(WeiboShareConfigUtil.callBackUrl) || index == 0) {
				if (url.contains("&oauth_verifier=") && index == 0) {
					index++;
					ApplicationValue.getInstance().weiboValidateUrl = url;
					Intent intent = new Intent();
					intent.putExtra("URL", url);
					setResult(RESULT_OK, intent);
					finish();

					myWebViewClient = null;
				}
				super.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			progress.hide();
			// Cancelling aborts the load of any page with a certificate error.
			handler.cancel();
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// super is skipped for resources matching the callback URL, "android-weberror", or the
			// fixed authorize URL.
			if (!url.contains(WeiboShareConfigUtil.callBackUrl)) {
				if (!url.contains("android-weberror")) {
					if (!"http://api.t.sina.com.cn/oauth/authorize"
							.equals(url)) {
						super.onLoadResource(view, url);
					}
				}

			}

		}
	}

}
