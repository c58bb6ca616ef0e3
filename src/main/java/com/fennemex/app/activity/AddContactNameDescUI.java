package com.fennemex.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 常用联系人: 姓名填写说明
 */
public class AddContactNameDescUI extends BaseForGAActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.add_contact_name_desc);
		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.contact_name_desc_title));
		findViewById(R.id.left_btn).setOnClickListener(this);
	}
}
