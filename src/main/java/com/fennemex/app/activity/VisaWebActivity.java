package com.fennemex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.util.WebViewUtil;

/**
 * 网页页面: 标题取 titleName, 地址取 WebUrl, 返回键先回退网页历史
 */
public class VisaWebActivity extends BaseForGAActivity {

	protected WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.web_screen);
		((TextView) findViewById(R.id.middleTitle)).setText(getIntent().getStringExtra("titleName"));
		findViewById(R.id.left_btn).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.web_screen_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUserAgentString(Config.FORMAT_USER_AGENT);
		webView.setWebViewClient(new WebViewClient());
		loadContent(getIntent().getStringExtra("WebUrl"));
	}

	protected void loadContent(String url) {
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_btn) {
			goBack();
		} else {
			super.onClick(v);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		WebViewUtil.destroy(webView);
		webView = null;
		super.onDestroy();
	}
}
