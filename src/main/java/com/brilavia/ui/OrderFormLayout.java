package com.brilavia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 填写卡号页：订单面板、选择银行(700006)、卡号输入(700007)、下一步(700010)
 */
public class OrderFormLayout extends PageLayout {

	@Override
	public RelativeLayout createView(Activity activity) {
		this.activity = activity;
		RelativeLayout root = new RelativeLayout(activity);
		LinearLayout content = createFrame(root, 700002);
		content.addView(createOrderPanel());

		RelativeLayout bankRow = new RelativeLayout(activity);
		bankRow.setId(700006);
		bankRow.setBackgroundColor(Color.WHITE);
		bankRow.setPadding(px(10), px(12), px(10), px(12));
		ImageView logo = new ImageView(activity);
		logo.setId(700011);
		bankRow.addView(logo, new RelativeLayout.LayoutParams(px(40), px(40)));
		TextView bankName = label(700009, "选择银行（可不选，按卡号识别）", 16, 0xff404040);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 700011);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		bankRow.addView(bankName, params);
		content.addView(bankRow, rowParams());

		content.addView(label(0, "银行卡号", 16, 0xff404040), rowParams());
		EditText cardNum = new EditText(activity);
		cardNum.setId(700007);
		cardNum.setHint("请输入银行卡号");
		cardNum.setSingleLine(true);
		cardNum.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
		content.addView(cardNum, rowParams());

		Button next = button(700010, "下一步");
		next.setEnabled(false);
		content.addView(next, rowParams());
		content.addView(keyboardSpace(700012));
		addKeyboard(root);
		return root;
	}
}
