package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 特卖班期: 显示产品与出发日期(goDate), 选中后以 banqi(yyyy-MM-dd) 返回
 */
public class SaleBuyCalendarShowUI extends BaseForGAActivity {

	private CheckedTextView dateView;
	private String goDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.sale_buy_calendar_show);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.sale_calendar_title));
		findViewById(R.id.left_btn).setOnClickListener(this);

		new GlideImageLoader(this).loadUrl((ImageView) findViewById(R.id.sale_calendar_img), intent.getStringExtra("imgUrl"));
		((TextView) findViewById(R.id.sale_calendar_name)).setText(intent.getStringExtra("name"));
		String type = intent.getStringExtra("type");
		String startCity = intent.getStringExtra("startCity");
		((TextView) findViewById(R.id.sale_calendar_info)).setText(getString(R.string.sale_calendar_info,
				TextUtils.isEmpty(type) ? "" : type, TextUtils.isEmpty(startCity) ? "" : startCity));

		goDate = DateUtil.dateFormat(intent.getStringExtra("goDate"));
		dateView = (CheckedTextView) findViewById(R.id.sale_calendar_date);
		Object price = intent.getExtras() == null ? null : intent.getExtras().get("price");
		dateView.setText(goDate + "  " + weekday(goDate) + (price == null ? "" : "  ¥" + price));
		dateView.setOnClickListener(this);
		findViewById(R.id.sale_calendar_confirm).setOnClickListener(this);
	}

	private String weekday(String date) {
		long millis = DateUtil.parseToMillis(date);
		if (millis == 0) {
			return "";
		}
		return new SimpleDateFormat("EEE").format(new Date(millis));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sale_calendar_date:
			dateView.setChecked(!dateView.isChecked());
			break;
		case R.id.sale_calendar_confirm:
			if (!dateView.isChecked() || TextUtils.isEmpty(goDate)) {
				DialogUtil.toastForShort(this, getString(R.string.sale_calendar_choose));
				return;
			}
			Intent data = new Intent();
			data.putExtra("banqi", goDate);
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			super.onClick(v);
			break;
		}
	}
}
