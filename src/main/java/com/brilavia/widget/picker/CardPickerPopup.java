package com.brilavia.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 选卡弹框的内容：卡片列表（300005）与确定按钮（300002）
 */
public class CardPickerPopup {

	public static View createView(Activity activity) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);

		Button confirm = new Button(activity);
		confirm.setId(300002);
		confirm.setText("确定");
		layout.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		CardPickerView picker = new CardPickerView(activity);
		picker.setId(300005);
		layout.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}
}
