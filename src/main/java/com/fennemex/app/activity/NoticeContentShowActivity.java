/*
 * Shows one notice from the "title" and "content" extras that LatestNoticeActivity puts into the
 * intent, under a fixed header text. The left button closes the screen.
 */
package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;

public class NoticeContentShowActivity extends BaseForNormalActivity implements View.OnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setContentView(R.layout.notice_content_show);
		Button leftBotton=(Button)findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);
		TextView title = (TextView)findViewById(R.id.textview_title);
		title.setText(intent.getStringExtra("title"));
		TextView txtDetail = (TextView)findViewById(R.id.textview_details);
		txtDetail.setText(intent.getStringExtra("content"));
		TextView middletext=(TextView)findViewById(R.id.middleTitle);
		middletext.setText(getString(R.string.notice_text));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		// Finishes for any click; in this class only the left button registers this listener.
		finish();
	}
}
