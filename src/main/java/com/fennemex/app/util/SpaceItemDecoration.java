package com.fennemex.app.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距: 每项四周留白, 沿排列方向的末项默认不留尾部间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int orientation;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private boolean drawLastItem;

	public SpaceItemDecoration(Context context, int orientation) {
		this(context, orientation, 0);
	}

	/** @param space 相邻两项之间的间距(px) */
	public SpaceItemDecoration(Context context, int orientation, int space) {
		this.orientation = orientation;
		if (orientation == LinearLayoutManager.HORIZONTAL) {
			right = space;
		} else {
			bottom = space;
		}
	}

	public void setSpace(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/** 末项是否也留出尾部间距 */
	public void setDrawLastItem(boolean drawLastItem) {
		this.drawLastItem = drawLastItem;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
		boolean last = position == count - 1;
		outRect.set(left, top, right, bottom);
		if (last && !drawLastItem) {
			if (orientation == LinearLayoutManager.HORIZONTAL) {
				outRect.right = 0;
			} else {
				outRect.bottom = 0;
			}
		}
	}
}
