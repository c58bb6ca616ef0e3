package com.fennemex.app.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距: 列与列、行与行之间留白; includeEdge 为 true 时外沿也留
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

	private final int horizontal;
	private final int vertical;
	private boolean includeEdge = false;

	public GridSpaceDecoration(Context context, int horizontal, int vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	public void setIncludeEdge(boolean includeEdge) {
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
				? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
		int column = position % spanCount;
		if (includeEdge) {
			outRect.left = horizontal - column * horizontal / spanCount;
			outRect.right = (column + 1) * horizontal / spanCount;
			outRect.top = position < spanCount ? vertical : 0;
			outRect.bottom = vertical;
		} else {
			outRect.left = column * horizontal / spanCount;
			outRect.right = horizontal - (column + 1) * horizontal / spanCount;
			outRect.top = position >= spanCount ? vertical : 0;
		}
	}
}
