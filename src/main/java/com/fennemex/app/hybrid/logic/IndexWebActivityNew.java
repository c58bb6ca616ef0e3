package com.fennemex.app.hybrid.logic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.hybrid.NewBaseWebActivity;
import com.fennemex.app.util.WebCookieHelper;

/**
 * Hybrid 网页容器：标题取 TopicsName，地址取 ActivityUrl（或 url），isShare 为 1 时可分享
 */
public class IndexWebActivityNew extends NewBaseWebActivity implements View.OnClickListener {

	private WebView webView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uzai_shared);

		Intent intent = getIntent();
		url = intent.getStringExtra("ActivityUrl");
		if (TextUtils.isEmpty(url)) {
			url = intent.getStringExtra("url");
		}
		((TextView) findViewById(R.id.middleTitle)).setText(intent.getStringExtra("TopicsName"));
		findViewById(R.id.left_btn).setOnClickListener(this);
		findViewById(R.id.right_btn).setVisibility(View.GONE);
		findViewById(R.id.right_home_btn).setVisibility(View.GONE);
		View shareButton = findViewById(R.id.right_share_btn);
		shareButton.setVisibility(intent.getIntExtra("isShare", 0) == 1 ? View.VISIBLE : View.GONE);
		shareButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.shared_webview);
		initWebView(webView);
		if (!TextUtils.isEmpty(url)) {
			WebCookieHelper.syncLoginCookies(url, this, false);
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_btn) {
			goBack();
		} else if (v.getId() == R.id.right_share_btn) {
			String image = getIntent().getStringExtra("shareImage");
			String title = getIntent().getStringExtra("TopicsName");
			WebCookieHelper.saveShareData(this, 2, url, image, title, url, title + " " + url + " 快来看看");
			Intent intent = new Intent(this, ShareEntryActivity.class);
			intent.putExtra("from", "分享界面");
			startActivity(intent);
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
}
