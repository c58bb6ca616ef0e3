package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 年份选择: 列出 yearData 中的年份(如 "2016年"), 选中后以 year 返回
 */
public class YearSelectActivity extends BaseForGAActivity {

	private String[] yearData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.year_select);
		yearData = getIntent().getStringArrayExtra("yearData");
		if (yearData == null) {
			yearData = new String[0];
		}
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.year_select_title));
		Button leftBtn = (Button) findViewById(R.id.left_btn);
		leftBtn.setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.year_select_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, yearData));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("year", yearData[position]);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
