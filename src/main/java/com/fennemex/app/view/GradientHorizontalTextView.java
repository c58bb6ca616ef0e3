package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字颜色从左到右渐变的标题
 */
public class GradientHorizontalTextView extends TextView {
	private int startColor = Color.parseColor("#ff5a5f");
	private int endColor = Color.parseColor("#ff9a44");

	public GradientHorizontalTextView(Context context) {
		super(context);
	}

	public GradientHorizontalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		float textWidth = getPaint().measureText(getText().toString());
		float start = getPaddingLeft();
		getPaint().setShader(new LinearGradient(start, 0, start + Math.max(1, textWidth), 0,
				startColor, endColor, Shader.TileMode.CLAMP));
	}
}
