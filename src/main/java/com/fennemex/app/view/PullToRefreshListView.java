package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** SKELETON */
public class PullToRefreshListView extends ListView {
	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnRefreshListener { void onRefresh(); }
}
