package com.fennemex.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时自动翻页的轮播Gallery，页面销毁时调用destroy
 */
public class HomePageGallery extends ProductGallery {
	private static final long PERIOD = 4000;
	public Timer timer;
	private Handler handler = new Handler(Looper.getMainLooper());

	public HomePageGallery(Context context) {
		super(context);
		startTimer();
	}

	public HomePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		startTimer();
	}

	private void startTimer() {
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						showNext();
					}
				});
			}
		}, PERIOD, PERIOD);
	}

	public void destroy() {
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
	}
}
