package com.fennemex.app.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动布局里的列表: setScrollEnabled(false) 后竖直方向不自行滚动
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
	private boolean scrollEnabled = true;

	public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public boolean canScrollVertically() {
		return scrollEnabled && super.canScrollVertically();
	}
}
