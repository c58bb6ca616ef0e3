package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付页底部的服务方说明
 */
public class FooterLayout {

	public LinearLayout create(Activity activity) {
		LinearLayout footer = new LinearLayout(activity);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 6, 0, 6);
		TextView text = new TextView(activity);
		text.setText("快钱支付提供银行卡支付服务");
		text.setTextSize(12);
		text.setTextColor(Color.LTGRAY);
		footer.addView(text);
		return footer;
	}
}
