package com.fennemex.app.discovery.swipexlistview.swipe;

/**
 * 为每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
