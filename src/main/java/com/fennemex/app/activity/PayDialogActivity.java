/*
 * A full-width chooser for the payment method, anchored at the bottom, whose choice goes back to
 * the caller through setResult. The "PayType" extra decides which buttons respond. With 0, all six
 * payment buttons are wired. With 1, the other five payment buttons and their separator lines are
 * hidden and only bt_weixinpay is wired. With any other value, including the -1 default when the
 * extra is absent, only cancel works. Each payment click records analytics, puts a "PayTypeStr"
 * string into a RESULT_OK intent and finishes.
 */
package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.util.ScreenUtil;

@NBSInstrumented
public class PayDialogActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.payfordialog);
		int from = getIntent().getIntExtra("PayType", -1);
		// Cancel is wired for every PayType value.
		findViewById(R.id.bt_cancelpay).setOnClickListener(this);
		switch (from) {
			case 0:
				findViewById(R.id.bt_union_pay).setOnClickListener(this);// 银联支付
				findViewById(R.id.bt_alipay).setOnClickListener(this);
				findViewById(R.id.bt_weixinpay).setOnClickListener(this);
				findViewById(R.id.bt_zhaohang).setOnClickListener(this);
				findViewById(R.id.bt_zhonghang).setOnClickListener(this);
				findViewById(R.id.bt_upay).setOnClickListener(this);
				break;
			case 1:
				findViewById(R.id.bt_union_pay).setVisibility(View.GONE);// 银联支付
				findViewById(R.id.bt_union_pay_line).setVisibility(View.GONE);
				findViewById(R.id.bt_upay).setVisibility(View.GONE);
				findViewById(R.id.bt_upay_line).setVisibility(View.GONE);
				findViewById(R.id.bt_alipay).setVisibility(View.GONE);
				findViewById(R.id.bt_alipay_line).setVisibility(View.GONE);
				findViewById(R.id.bt_zhaohang).setVisibility(View.GONE);
				findViewById(R.id.bt_zhaohang_line).setVisibility(View.GONE);
				findViewById(R.id.bt_zhonghang).setVisibility(View.GONE);
				findViewById(R.id.bt_zhonghang_line).setVisibility(View.GONE);
				findViewById(R.id.bt_weixinpay).setOnClickListener(this);
				break;
			default:
				break;
		}
	}

	/**
	 * 设置对话框宽度 与屏幕一样宽
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Display width is in pixels; the factor 1.0 keeps the full width, while 0.9 on a
		// 1080-pixel screen would give 972.
		p.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕的1.0
		getWindow().setAttributes(p); // 设置生效
		// Bottom gravity with full width makes the dialog sit along the lower edge of the screen.
		getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onClick(View v) {
		// The enter call pairs with onClickEventExit at the end; no case returns early, so the
		// exit runs for every view id.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.bt_weixinpay:
				ScreenUtil.getInstance().trackEvent("order-4", "payType", "");
				com.ptmind.sdk.PtAgent.trackEvent(this, "", null);
				Intent resultIntent = new Intent();
				// Callers match these exact strings; bt_zhaohang and bt_zhonghang send
				// "bt_zhaohangpay" and "bt_zhonghangpay", not their view ids.
				resultIntent.putExtra("PayTypeStr", "bt_weixinpay");
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
			case R.id.bt_alipay:
				ScreenUtil.getInstance().trackEvent("order-4", "payType", "");
				com.ptmind.sdk.PtAgent.trackEvent(this, "", null);
				resultIntent = new Intent();
				resultIntent.putExtra("PayTypeStr", "bt_alipay");
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
			case R.id.bt_union_pay:
				ScreenUtil.getInstance().trackEvent("order-4", "payType", "");
				com.ptmind.sdk.PtAgent.trackEvent(this, "", null);
				resultIntent = new Intent();
				resultIntent.putExtra("PayTypeStr", "bt_union_pay");
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
			case R.id.bt_zhaohang:
				// Only this case and bt_zhonghang pass a non-empty label to trackEvent.
				ScreenUtil.getInstance().trackEvent("order-4", "payType", "一网通银行卡支付");
				com.ptmind.sdk.PtAgent.trackEvent(this, "", null);
				resultIntent = new Intent();
				resultIntent.putExtra("PayTypeStr", "bt_zhaohangpay");
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
			case R.id.bt_zhonghang:
				ScreenUtil.getInstance().trackEvent("order-4", "payType", "中行快捷支付");
				com.ptmind.sdk.PtAgent.trackEvent(this, "", null);
				resultIntent = new Intent();
				resultIntent.putExtra("PayTypeStr", "bt_zhonghangpay");
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
			case R.id.bt_upay:
				ScreenUtil.getInstance().trackEvent("order-4", "payType", "");
				com.ptmind.sdk.PtAgent.trackEvent(this, "", null);
				resultIntent = new Intent();
				resultIntent.putExtra("PayTypeStr", "bt_upay");
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
			case R.id.bt_cancelpay:
				// Cancel never calls setResult, so the caller receives the default RESULT_CANCELED
				// with no data.
				ScreenUtil.getInstance().trackEvent("order-4", "payType", "cancel");
				com.ptmind.sdk.PtAgent.trackEvent(this, "", null);
				finish();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
