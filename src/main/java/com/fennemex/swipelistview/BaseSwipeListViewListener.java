package com.fennemex.swipelistview;

/**
 * SwipeListView的回调，默认什么都不做，按需覆盖
 */
public class BaseSwipeListViewListener {

	/** 点击了某一行的前景 */
	public void onClickFrontView(int position) {
	}

	/** 某些行被删除（位置由大到小） */
	public void onDismiss(int[] reverseSortedPositions) {
	}
}
