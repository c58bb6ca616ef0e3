package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** SKELETON */
public class CountDownDigitalClock extends TextView {
	public CountDownDigitalClock(Context context) {
		super(context);
	}

	public CountDownDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface EndtimeListener { void onTimeEnd(); }
}
