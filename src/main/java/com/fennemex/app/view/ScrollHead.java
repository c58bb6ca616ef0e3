package com.fennemex.app.view;

/**
 * StickyHeadScrollView滚过顶部区域 / 回到顶部时的回调
 */
public interface ScrollHead {
	/** 内容已滚过顶部区域，头部固定为悬浮样式 */
	void stickstophead();

	/** 回到顶部区域，头部恢复初始样式 */
	void stickstarthead();
}
