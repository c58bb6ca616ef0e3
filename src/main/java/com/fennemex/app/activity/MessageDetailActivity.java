package com.fennemex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 消息详情: 标题 msgTitle, 内容 WebUrl 为网址时打开网页, 否则按 HTML 正文显示
 */
public class MessageDetailActivity extends VisaWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String msgTitle = getIntent().getStringExtra("msgTitle");
		if (!TextUtils.isEmpty(msgTitle)) {
			TextView header = (TextView) findViewById(R.id.web_screen_header);
			header.setText(msgTitle);
			header.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void loadContent(String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		String trimmed = content.trim();
		if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
			webView.loadUrl(trimmed);
		} else {
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		}
	}
}
