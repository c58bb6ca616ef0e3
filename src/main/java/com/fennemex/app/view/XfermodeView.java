package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头图：图片上叠一层透明度可调的黑色蒙层
 */
public class XfermodeView extends ImageView {
	private int a = 40;

	public XfermodeView(Context context) {
		super(context);
	}

	public XfermodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 蒙层透明度，0到255 */
	public void setA(int a) {
		this.a = Math.max(0, Math.min(255, a));
		invalidate();
	}

	public void setIMageBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	public void setImage(int resId) {
		setImageResource(resId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.argb(a, 0, 0, 0));
	}
}
