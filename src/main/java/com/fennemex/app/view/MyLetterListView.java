package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SKELETON */
public class MyLetterListView extends View {
	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnTouchingLetterChangedListener { void onTouchingLetterChanged(String s); }
}
