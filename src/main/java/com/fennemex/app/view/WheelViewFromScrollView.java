package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** SKELETON */
public class WheelViewFromScrollView extends ScrollView {
	public WheelViewFromScrollView(Context context) {
		super(context);
	}

	public WheelViewFromScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnWheelViewListener { void onSelected(int selectedIndex, String item); }
}
