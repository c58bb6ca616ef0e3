package com.fennemex.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 雷达匹配帮助: 说明如何用 4 位房间号与同伴匹配
 */
public class LeidaHelpUI extends BaseForGAActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.leida_help);
		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.leida_help_title));
		findViewById(R.id.left_btn).setOnClickListener(this);
	}
}
