package com.fennemex.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的Gallery：start开始、stop停止；length为真实的图片数
 */
public class AutoGallery extends ProductGallery {
	private static final long DELAY = 3000;
	private int length;
	private boolean slideEnabled = true;
	private boolean running = false;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable task = new Runnable() {
		@Override
		public void run() {
			if (running && length > 1) {
				showNext();
				handler.postDelayed(this, DELAY);
			}
		}
	};

	public AutoGallery(Context context) {
		super(context);
	}

	public AutoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLength(int length) {
		this.length = length;
	}

	/** 是否允许手指滑动 */
	public void setSildeStaus(boolean enabled) {
		this.slideEnabled = enabled;
	}

	public void start() {
		handler.removeCallbacks(task);
		running = true;
		handler.postDelayed(task, DELAY);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(task);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!slideEnabled) {
			return false;
		}
		// 手指按下时暂停轮播，抬起后继续
		if (running) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				handler.removeCallbacks(task);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				handler.removeCallbacks(task);
				handler.postDelayed(task, DELAY);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(task);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (running) {
			handler.removeCallbacks(task);
			handler.postDelayed(task, DELAY);
		}
	}
}
