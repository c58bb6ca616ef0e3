package com.fennemex.app.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时控件：start(剩余毫秒)后每秒刷新“天 时:分:秒”，结束时回调OnCountdownEndListener
 */
public class CountdownView extends TextView {
	private CountDownTimer timer;
	private boolean showDay = true;
	private OnCountdownEndListener onCountdownEndListener;

	public CountdownView(Context context) {
		super(context);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param millis  剩余毫秒数
	 * @param showDay 是否把整天单独显示为“X天”，否则小时累计显示
	 */
	public void start(long millis, boolean showDay) {
		this.showDay = showDay;
		stop();
		if (millis <= 0) {
			setText(format(0, showDay));
			return;
		}
		setText(format(millis, showDay));
		timer = new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				setText(format(millisUntilFinished, CountdownView.this.showDay));
			}

			@Override
			public void onFinish() {
				setText(format(0, CountdownView.this.showDay));
				timer = null;
				if (onCountdownEndListener != null) {
					onCountdownEndListener.onEnd(CountdownView.this);
				}
			}
		};
		timer.start();
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
		this.onCountdownEndListener = onCountdownEndListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stop();
	}

	/** 例如 90061000毫秒 -> “1天 01:01:01” */
	static String format(long millis, boolean showDay) {
		long seconds = Math.max(0, millis / 1000);
		long day = seconds / 86400;
		long hour = showDay ? (seconds % 86400) / 3600 : seconds / 3600;
		String time = String.format("%02d:%02d:%02d", hour, (seconds % 3600) / 60, seconds % 60);
		return showDay && day > 0 ? day + "天 " + time : time;
	}

	public interface OnCountdownEndListener {
		void onEnd(CountdownView cv);
	}
}
