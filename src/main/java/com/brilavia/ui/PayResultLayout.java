package com.brilavia.ui;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 支付结果页：结果说明(170005)与完成按钮(170006)
 */
public class PayResultLayout extends PageLayout {

	@Override
	public RelativeLayout createView(Activity activity) {
		this.activity = activity;
		RelativeLayout root = new RelativeLayout(activity);
		LinearLayout content = createFrame(root, 170001);
		content.addView(label(0, "支付成功", 22, 0xff2e7d32));
		content.addView(label(170005, "", 16, 0xff404040), rowParams());
		content.addView(button(170006, "完成"), rowParams());
		return root;
	}
}
