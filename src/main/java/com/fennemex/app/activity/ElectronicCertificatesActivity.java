package com.fennemex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 电子凭证: 订单号及凭证发送到的手机和邮箱
 */
public class ElectronicCertificatesActivity extends BaseForGAActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
		setContentView(R.layout.electronic_certificates);
		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.certificates_title));
		findViewById(R.id.left_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.certificates_order_id))
				.setText(getString(R.string.certificates_order_id, orEmpty(getIntent().getStringExtra("OrderId"))));
		((TextView) findViewById(R.id.certificates_phone))
				.setText(getString(R.string.certificates_phone, orEmpty(getIntent().getStringExtra("TelephoneNumber"))));
		((TextView) findViewById(R.id.certificates_email))
				.setText(getString(R.string.certificates_email, orEmpty(getIntent().getStringExtra("Email"))));
	}

	private String orEmpty(String value) {
		return TextUtils.isEmpty(value) ? "-" : value;
	}
}
