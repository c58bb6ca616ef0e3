package com.fennemex.app.view.coolrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** SKELETON */
public class CoolRefreshView extends FrameLayout {
	public CoolRefreshView(Context context) {
		super(context);
	}

	public CoolRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
