/*
 * Shows the About screen: the app version read through PhoneInfoUtil, a fixed description text and
 * a title, with a visible left button that closes the screen. Back and the left button both simply
 * finish the activity.
 */
package com.fennemex.app.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.util.PhoneInfoUtil;

/****
 * Title: 关于
 */
public class SystemAboutActivity extends BaseForGAActivity implements View.OnClickListener {
	private Context mContext = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String from = getIntent().getStringExtra("from");
		super.onCreate(savedInstanceState, from, null);
		setContentView(R.layout.system_about);
		initView();
	}

	private void initView() {
		TitelHelper.setRightBtnGoHome(this);
		
		TextView titleTextView = (TextView) findViewById(R.id.middleTitle);
		TextView aboutText = (TextView) findViewById(R.id.system_about_text);
		TextView aboutVersion = (TextView) findViewById(R.id.about_version);
		aboutVersion.setText(PhoneInfoUtil.getInstance().getVersion(mContext));
		aboutText.setText(getString(R.string.system_about));
		// 加载字体（未应用到控件）
		Typeface.createFromAsset(getAssets(),"fonts/DroidSans.ttf");
		titleTextView.setText(R.string.system_more_list6);
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and reports the key as handled; every other key returns false
		// without reaching super, so this screen adds no handling for it.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		}
		return flag;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mContext = null;
	}

	@Override
	public void onClick(View v) {
		// Only the left button registers this listener, so any click here closes the screen.
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
