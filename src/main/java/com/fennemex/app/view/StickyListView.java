package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.mvp.module.home.temai.fragment.TeMaiHuiMainFragment;

/**
 * 特卖会列表：滚动时把位置交给头部（慢滑动头部），滑到底部时加载更多
 */
public class StickyListView extends ListView implements AbsListView.OnScrollListener {
	private TeMaiHuiMainFragment.ScrollCallback scrollCallBack;
	private OnLoadMoreListener onLoadMoreListener;
	private boolean loading = false;
	private boolean end = false;
	private TextView footerView;

	public StickyListView(Context context) {
		this(context, null);
	}

	public StickyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		footerView.setPadding(0, padding, 0, padding);
		footerView.setText("正在加载...");
		footerView.setVisibility(GONE);
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
	}

	public void setScrollCallBack(TeMaiHuiMainFragment.ScrollCallback scrollCallBack) {
		this.scrollCallBack = scrollCallBack;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	/** 本次加载结束 */
	public void onLoadMoreComplete() {
		loading = false;
		footerView.setVisibility(GONE);
	}

	/** 没有更多数据了，不再触发加载 */
	public void onLoadMoreEnd() {
		end = true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !loading && !end && onLoadMoreListener != null
				&& getLastVisiblePosition() >= getCount() - 1) {
			loading = true;
			footerView.setVisibility(VISIBLE);
			onLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollCallBack != null) {
			scrollCallBack.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
