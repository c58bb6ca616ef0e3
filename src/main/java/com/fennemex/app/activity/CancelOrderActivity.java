package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.DialogUtil;

/**
 * 取消订单: 选择取消原因, 以 cancle_cause(原因编号) 返回
 */
public class CancelOrderActivity extends BaseForGAActivity {

	private RadioGroup reasonGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.cancel_order);
		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.cancel_order_reason));
		findViewById(R.id.left_btn).setOnClickListener(this);
		reasonGroup = (RadioGroup) findViewById(R.id.cancel_order_reasons);
		for (int i = 0; i < Const.CANCEL_ORDER_REASON.length; i++) {
			RadioButton button = new RadioButton(this);
			button.setId(i + 1);
			button.setText(Const.CANCEL_ORDER_REASON[i]);
			reasonGroup.addView(button);
		}
		findViewById(R.id.cancel_order_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel_order_confirm) {
			int index = reasonGroup.getCheckedRadioButtonId() - 1;
			if (index < 0) {
				DialogUtil.toastForShort(this, getString(R.string.cancel_order_choose));
				return;
			}
			Intent data = new Intent();
			data.putExtra("cancle_cause", Const.CANCEL_ORDER_REASON_SIGN[index]);
			setResult(RESULT_OK, data);
			finish();
		} else {
			super.onClick(v);
		}
	}
}
