package com.fennemex.app.activity.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 列表横向滑动手势: 向右滑回调 1, 向左滑回调 2
 */
public class ListGest extends GestureDetector.SimpleOnGestureListener {

	public static final int FLING_RIGHT = 1;
	public static final int FLING_LEFT = 2;
	/** 判定为滑动的最小水平距离(px) */
	private static final int MIN_DISTANCE = 120;

	public interface ListCallBack {
		void onFlingCallBack(int type);
	}

	private ListCallBack callBack;

	public ListGest(ListCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= MIN_DISTANCE) {
			if (callBack != null) {
				callBack.onFlingCallBack(dx > 0 ? FLING_RIGHT : FLING_LEFT);
			}
			return true;
		}
		return false;
	}
}
