package com.fennemex.app.view;

/**
 * 下拉刷新头部的各个状态
 */
public interface ILoadingLayout {
	void pullToRefresh();

	void releaseToRefresh();

	void refreshing();

	void normal();
}
