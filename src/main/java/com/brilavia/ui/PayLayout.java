package com.brilavia.ui;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 短信验证码页：提示(160003)、验证码(160005)、重发(160006)、确认支付(160007)
 */
public class PayLayout extends PageLayout {

	@Override
	public RelativeLayout createView(Activity activity) {
		this.activity = activity;
		RelativeLayout root = new RelativeLayout(activity);
		LinearLayout content = createFrame(root, 160001);
		content.addView(label(160003, "", 15, 0xff404040));

		LinearLayout codeRow = new LinearLayout(activity);
		codeRow.setOrientation(LinearLayout.HORIZONTAL);
		EditText code = new EditText(activity);
		code.setId(160005);
		code.setHint("短信验证码");
		code.setSingleLine(true);
		code.setInputType(InputType.TYPE_CLASS_NUMBER);
		code.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		codeRow.addView(code, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		codeRow.addView(button(160006, "重新获取验证码"), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		content.addView(codeRow, rowParams());

		content.addView(button(160007, "确认支付"), rowParams());
		return root;
	}
}
