package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** SKELETON */
public class PullToRefreshListView_Both extends ListView {
	public PullToRefreshListView_Both(Context context) {
		super(context);
	}

	public PullToRefreshListView_Both(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnRefreshListener { void onRefresh(); }
}
