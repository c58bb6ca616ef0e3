/*
 * Counts down on a button: while running it disables the button and shows the seconds left, and
 * when finished it re-enables the button with a retry label and larger text. The caller supplies
 * the total time and tick interval and starts the timer.
 */
package com.fennemex.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.fennemex.app.R;
import com.fennemex.app.util.PhoneInfoUtil;

/**
* 自定义的CountDownTimer
*/
class TimeCount extends CountDownTimer {
	private Button checkCodeBtn;
	private Context context;

	public TimeCount(long millisInFuture, long countDownInterval,
			Button checkCodeBtn, Context context) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.checkCodeBtn = checkCodeBtn;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		this.checkCodeBtn.setText("重新获取");
		this.checkCodeBtn.setBackgroundResource(R.drawable.btn_pressed);
		this.checkCodeBtn.setTextColor(Color.WHITE);
		this.checkCodeBtn.setClickable(true);
		// The size is passed to setTextSize in sp, so it follows the device's
		// text scale.
		this.checkCodeBtn.setTextSize(22.0F);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		this.checkCodeBtn.setClickable(false);
		// Integer division drops the fraction, so 9,800 ms left shows as 9 seconds.
		this.checkCodeBtn.setText(millisUntilFinished / 1000 + "秒后再次获取");
		this.checkCodeBtn.setTextSize(16.0F);
	}
}
