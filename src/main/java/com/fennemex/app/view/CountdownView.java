package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SKELETON */
public class CountdownView extends View {
	public CountdownView(Context context) {
		super(context);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnCountdownEndListener { void onEnd(CountdownView cv); }
}
