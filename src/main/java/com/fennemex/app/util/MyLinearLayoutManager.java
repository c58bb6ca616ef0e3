package com.fennemex.app.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动布局里的列表: 竖直方向不自行滚动
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

	public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
