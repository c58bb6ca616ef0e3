package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.util.ToastUtil;

/**
 * 二维码扫描页(竖屏). 没有摄像头时只能手输扫描结果: 为结果启动时以 Code 返回, 否则自行打开产品或网页
 */
public class CaptureActivityPortraitActivity extends BaseForGAActivity {

	private EditText codeInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.capture_portrait);
		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.capture_title));
		findViewById(R.id.left_btn).setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.capture_code_input);
		findViewById(R.id.capture_code_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.capture_code_confirm) {
			String code = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showToast(this, getString(R.string.capture_code_hint));
				return;
			}
			if (getCallingActivity() != null) {
				Intent data = new Intent();
				data.putExtra("Code", code);
				setResult(RESULT_OK, data);
			} else {
				openCode(code);
			}
			finish();
		} else {
			super.onClick(v);
		}
	}

	/** P_产品ID 打开产品详情, 网址打开网页, 其它内容提示出来 */
	private void openCode(String code) {
		if (code.toUpperCase().startsWith("P_")) {
			try {
				detailTypeUtil.toProductDetail(Long.parseLong(code.substring(2)), 0, 0, gaPtahString);
			} catch (NumberFormatException e) {
				ToastUtil.showToast(this, getString(R.string.zbar_error_tip));
			}
		} else if (code.startsWith("http://") || code.startsWith("https://")) {
			Intent intent = new Intent(this, IndexWebActivityNew.class);
			intent.putExtra("ActivityUrl", code);
			intent.putExtra("from", gaPtahString);
			startActivity(intent);
		} else {
			ToastUtil.showToast(this, getString(R.string.saomiao_result_tip_text) + code);
		}
	}
}
