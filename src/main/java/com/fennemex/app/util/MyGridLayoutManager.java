package com.fennemex.app.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格: setScrollEnabled(false) 后自身不竖直滚动, 由外层滚动
 */
public class MyGridLayoutManager extends GridLayoutManager {
	private boolean scrollEnabled = true;

	public MyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public boolean canScrollVertically() {
		return scrollEnabled && super.canScrollVertically();
	}
}
