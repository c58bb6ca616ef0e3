/*
 * Shows the static promise page with its title and passes the caller's "from" extra on as the
 * tracking path; the back button only finishes the activity.
 */
package com.fennemex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 
 * 承诺说明页面
 */
public class UzaiPromiseActivity extends BaseForGAActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.uzai_promise);
		initView();
	}

	private void initView() {
		TextView titleTv=(TextView)findViewById(R.id.middleTitle);
		titleTv.setText(getResources().getString(R.string.uzai_promise_title));
		Button backBtn=(Button)findViewById(R.id.left_btn);

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
