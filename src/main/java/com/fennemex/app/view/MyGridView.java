package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度撑开的GridView
 */
public class MyGridView extends NoScrollGridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
