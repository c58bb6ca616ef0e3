package com.fennemex.app.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表, 内容不足时不响应竖直滚动
 */
public class MyLayoutManager extends LinearLayoutManager {

	public MyLayoutManager(Context context) {
		super(context, VERTICAL, false);
	}

	@Override
	public boolean canScrollVertically() {
		return getItemCount() > getChildCount() && super.canScrollVertically();
	}
}
