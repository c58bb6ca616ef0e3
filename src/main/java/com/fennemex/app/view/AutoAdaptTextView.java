package com.fennemex.app.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行放不下时自动缩小字号的TextView（最小为原字号的一半）
 */
public class AutoAdaptTextView extends TextView {
	private float maxTextSize;

	public AutoAdaptTextView(Context context) {
		super(context);
		maxTextSize = getTextSize();
	}

	public AutoAdaptTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		if (width > 0 && getText() != null) {
			TextPaint paint = new TextPaint(getPaint());
			float size = maxTextSize;
			paint.setTextSize(size);
			while (size > maxTextSize / 2 && paint.measureText(getText().toString()) > width) {
				size -= 1;
				paint.setTextSize(size);
			}
			if (size != getTextSize()) {
				setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
