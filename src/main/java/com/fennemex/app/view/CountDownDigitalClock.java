package com.fennemex.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 抢购倒计时：开始前显示距开始的时间，开始后显示距结束的时间，结束时回调EndtimeListener
 */
public class CountDownDigitalClock extends TextView {
	private long beginTime;
	private long endTime;
	private EndtimeListener endtimeListener;
	private boolean ended = false;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable ticker = new Runnable() {
		@Override
		public void run() {
			if (refresh()) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public CountDownDigitalClock(Context context) {
		super(context);
	}

	public CountDownDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
		ended = false;
		handler.removeCallbacks(ticker);
		ticker.run();
	}

	public void setDeadtimeListener(EndtimeListener endtimeListener) {
		this.endtimeListener = endtimeListener;
		if (ended && endtimeListener != null) {
			endtimeListener.onTimeEnd();
		}
	}

	/** 刷新显示，返回是否还要继续计时 */
	private boolean refresh() {
		long now = System.currentTimeMillis();
		if (now < beginTime) {
			setText("距开始 " + CountdownView.format(beginTime - now, true));
			return true;
		}
		if (now < endTime) {
			setText("距结束 " + CountdownView.format(endTime - now, true));
			return true;
		}
		setText(CountdownView.format(0, true));
		ended = true;
		if (endtimeListener != null) {
			endtimeListener.onTimeEnd();
		}
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(ticker);
	}

	public interface EndtimeListener {
		void onTimeEnd();
	}
}
