package com.fennemex.app.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 滚动超过一定距离时通知头部切换样式的ScrollView
 */
public class StickyHeadScrollView extends NestedScrollView {
	private ScrollHead scrollHead;
	private int stickDistance;
	private boolean sticked = false;

	public StickyHeadScrollView(Context context) {
		this(context, null);
	}

	public StickyHeadScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		stickDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
	}

	public void setScrollHead(ScrollHead scrollHead) {
		this.scrollHead = scrollHead;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollHead == null) {
			return;
		}
		if (!sticked && t >= stickDistance) {
			sticked = true;
			scrollHead.stickstophead();
		} else if (sticked && t < stickDistance) {
			sticked = false;
			scrollHead.stickstarthead();
		}
	}
}
