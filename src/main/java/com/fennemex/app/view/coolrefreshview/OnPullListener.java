package com.fennemex.app.view.coolrefreshview;

/**
 * CoolRefreshView下拉过程的回调
 */
public interface OnPullListener {
	/** 开始下拉 */
	void onPullBegin(CoolRefreshView refreshView);

	/**
	 * 头部位置变化
	 * @param currentPos 当前下拉距离
	 * @param lastPos    上一次的下拉距离
	 * @param refreshPos 松手即刷新的距离
	 * @param isTouch    是否手指拖动中
	 */
	void onPositionChange(CoolRefreshView refreshView, int currentPos, int lastPos, int refreshPos, boolean isTouch);

	/** 开始刷新 */
	void onRefreshing(CoolRefreshView refreshView);

	/** 头部收回 */
	void onReset(CoolRefreshView refreshView, boolean pullRelease);

	/** 刷新结束 */
	void onPullRefreshComplete(CoolRefreshView refreshView);

	/** intentFlag为true时拉得足够远松手，打开活动页 */
	void OnPullIntentActivity(CoolRefreshView refreshView);
}
