package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** SKELETON */
public class XScrollView extends ScrollView {
	public XScrollView(Context context) {
		super(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface IXScrollViewListener { void onRefresh();
 void onLoadMore(); }
}
