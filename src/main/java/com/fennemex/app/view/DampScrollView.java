package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 带阻尼回弹的ScrollView：在顶部继续下拉时内容跟随下移一半距离，松手后弹回
 */
public class DampScrollView extends ScrollView {
	private static final float DAMP = 0.5f;
	private float startY = -1;

	public DampScrollView(Context context) {
		super(context);
	}

	public DampScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View inner = getChildAt(0);
		if (inner == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (getScrollY() == 0) {
				if (startY < 0) {
					startY = ev.getY();
				}
				float pull = (ev.getY() - startY) * DAMP;
				if (pull > 0) {
					inner.setTranslationY(pull);
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (inner.getTranslationY() != 0) {
				inner.animate().translationY(0).setDuration(200);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
