package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度撑开的GridView
 */
public class CustomGridView extends NoScrollGridView {

	public CustomGridView(Context context) {
		super(context);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
