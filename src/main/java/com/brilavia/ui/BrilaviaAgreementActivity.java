package com.brilavia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brilavia.BaseActivity;

/**
 * 快捷支付服务协议
 */
public class BrilaviaAgreementActivity extends BaseActivity {

	private static final String AGREEMENT = "快捷支付服务协议\n\n"
			+ "1. 您同意在本次及以后的支付中，由支付服务方按您的指令从您绑定的银行卡扣款。\n"
			+ "2. 每笔支付均需短信验证码确认，请勿将验证码告知他人。\n"
			+ "3. 您填写的姓名、证件号、手机号仅用于向发卡行核验身份。\n"
			+ "4. 如对扣款有异议，可联系商户或发卡行处理。";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new PageLayout() {
			@Override
			public RelativeLayout createView(Activity activity) {
				this.activity = activity;
				RelativeLayout root = new RelativeLayout(activity);
				LinearLayout content = createFrame(root, 180000);
				content.addView(label(180001, AGREEMENT, 15, 0xff404040));
				return root;
			}
		}.createView(this));
		findViewById(150001).setVisibility(View.GONE);
		findViewById(150002).setVisibility(View.GONE);
		View back = findViewById(150000);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
