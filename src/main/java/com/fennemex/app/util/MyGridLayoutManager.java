package com.fennemex.app.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格: 自身不竖直滚动, 由外层滚动
 */
public class MyGridLayoutManager extends GridLayoutManager {

	public MyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
