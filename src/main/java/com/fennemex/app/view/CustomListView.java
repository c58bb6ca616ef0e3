package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度撑开的ListView
 */
public class CustomListView extends NoScollListView {

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
