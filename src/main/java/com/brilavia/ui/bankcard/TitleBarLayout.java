package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.common.AppConfig;

/**
 * 支付页顶栏：左侧“返回”(150000) 与“取消”(150001) 由页面决定显示哪个，右侧“管理银行卡”(150002)
 */
public class TitleBarLayout {

	public RelativeLayout create(Activity activity) {
		RelativeLayout bar = new RelativeLayout(activity);
		bar.setBackgroundColor(0xff2b7fd0);
		int padding = AppConfig.screenWidth > 0 ? AppConfig.screenWidth / 40 : 10;
		bar.setPadding(padding, padding, padding, padding);

		TextView title = text(activity, "快捷支付", 20);
		RelativeLayout.LayoutParams params = wrap();
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		bar.addView(title, params);

		TextView back = text(activity, "返回", 16);
		back.setId(150000);
		back.setVisibility(View.GONE);
		params = wrap();
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		bar.addView(back, params);

		TextView cancel = text(activity, "取消", 16);
		cancel.setId(150001);
		params = wrap();
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		bar.addView(cancel, params);

		TextView manage = text(activity, "管理银行卡", 16);
		manage.setId(150002);
		params = wrap();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		bar.addView(manage, params);
		return bar;
	}

	private static TextView text(Activity activity, String text, int size) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	private static RelativeLayout.LayoutParams wrap() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
}
