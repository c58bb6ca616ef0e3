package com.brilavia.ui.qvga;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.brilavia.ui.bankcard2.BankCardLayout;

/**
 * 240x320 屏的持卡人信息页，沿用 BankCardLayout 的布局
 */
public class CreditCardPayPage extends BankCardLayout {

	public RelativeLayout createView(Activity activity) {
		return buildLayout(activity);
	}
}
