package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 每次滑动只翻一页的Gallery
 */
public class ProductGallery extends Gallery {

	public ProductGallery(Context context) {
		super(context);
	}

	public ProductGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 != null && e2 != null && e2.getX() > e1.getX()) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}

	/** 翻到下一页，到最后一页时回到第一页 */
	protected void showNext() {
		int count = getCount();
		if (count <= 1) {
			return;
		}
		setSelection(getSelectedItemPosition() >= count - 1 ? 0 : getSelectedItemPosition() + 1);
	}
}
