package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** SKELETON */
public class StickyListView extends ListView {
	public StickyListView(Context context) {
		super(context);
	}

	public StickyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnLoadMoreListener { void onLoadMore(); }
}
