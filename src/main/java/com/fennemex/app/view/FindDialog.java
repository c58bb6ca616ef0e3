package com.fennemex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 发现页首次进入时的半透明提示，点一下关闭
 */
public class FindDialog extends Dialog {

	public FindDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		TextView tip = new TextView(context);
		tip.setGravity(Gravity.CENTER);
		tip.setTextColor(Color.WHITE);
		tip.setTextSize(16);
		tip.setText("下拉刷新，上拉加载更多\n点击任意处继续");
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(tip);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
		}
	}
}
