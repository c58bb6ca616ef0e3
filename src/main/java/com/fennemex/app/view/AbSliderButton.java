package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SKELETON */
public class AbSliderButton extends View {
	public AbSliderButton(Context context) {
		super(context);
	}

	public AbSliderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnChangedListener { void OnChanged(boolean CheckState); }
}
