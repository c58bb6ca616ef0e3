package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** SKELETON */
public class PinnedSectionListView extends ListView {
	public PinnedSectionListView(Context context) {
		super(context);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface PinnedSectionListAdapter extends android.widget.ListAdapter { boolean isItemViewTypePinned(int viewType); }
}
