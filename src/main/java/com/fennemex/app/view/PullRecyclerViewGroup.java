package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** SKELETON */
public class PullRecyclerViewGroup extends LinearLayout {
	public PullRecyclerViewGroup(Context context) {
		super(context);
	}

	public PullRecyclerViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface SetEvent { void toIntent(); }
}
