package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * 下拉刷新 + 底部加载更多的ListView
 */
public class PullToRefreshListView_Both extends PullToRefreshListView {
	private OnRefreshListener headListener;
	private OnRefreshListener footListener;
	private boolean autoLoadMore;
	private boolean loadingMore = false;
	private boolean hasMore = true;
	private TextView footView;

	public PullToRefreshListView_Both(Context context) {
		super(context);
		initFoot(context);
	}

	public PullToRefreshListView_Both(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFoot(context);
	}

	private void initFoot(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		footView = new TextView(context);
		footView.setGravity(Gravity.CENTER);
		footView.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
		footView.setText("点击加载更多");
		footView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footView, null, false);
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && autoLoadMore
						&& getLastVisiblePosition() >= getCount() - 1) {
					loadMore();
				}
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (scrollListener != null) {
					scrollListener.onScroll(view, first, visible, total);
				}
			}
		});
	}

	private OnScrollListener scrollListener;

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	/**
	 * @param headListener 下拉刷新
	 * @param footListener 加载更多
	 * @param autoLoadMore 滑到底部时是否自动加载
	 */
	public void setOnRefreshListener(OnRefreshListener headListener, OnRefreshListener footListener, boolean autoLoadMore) {
		this.headListener = headListener;
		this.footListener = footListener;
		this.autoLoadMore = autoLoadMore;
	}

	public void setOnRefreshListener(OnRefreshListener footListener) {
		this.footListener = footListener;
	}

	/** 已有条数少于总数时显示“加载更多” */
	public void setIsRefreshable(int total) {
		setIsRefreshable(getCount() - getHeaderViewsCount() - getFooterViewsCount(), total);
	}

	public void setIsRefreshable(int size, int total) {
		hasMore = size < total;
		loadingMore = false;
		footView.setText(hasMore ? "点击加载更多" : "已经全部加载完毕");
		footView.setVisibility(size > 0 ? VISIBLE : GONE);
	}

	public void removeFooter() {
		removeFooterView(footView);
	}

	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
		loadingMore = false;
		if (hasMore) {
			footView.setText("点击加载更多");
		}
	}

	@Override
	protected void onHeadRefresh() {
		if (headListener != null) {
			headListener.onRefresh();
		}
	}

	private void loadMore() {
		if (loadingMore || !hasMore || footListener == null) {
			return;
		}
		loadingMore = true;
		footView.setText("正在加载...");
		footListener.onRefresh();
	}
}
