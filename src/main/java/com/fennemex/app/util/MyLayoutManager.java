package com.fennemex.app.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表, 内容不足时不响应竖直滚动
 */
public class MyLayoutManager extends LinearLayoutManager {
	private boolean scrollEnabled = true;

	public MyLayoutManager(Context context) {
		super(context, VERTICAL, false);
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public boolean canScrollVertically() {
		return scrollEnabled && (findFirstCompletelyVisibleItemPosition() > 0 || findLastCompletelyVisibleItemPosition() < getItemCount() - 1) && super.canScrollVertically();
	}
}
