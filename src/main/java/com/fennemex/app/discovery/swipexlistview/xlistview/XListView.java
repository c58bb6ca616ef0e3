package com.fennemex.app.discovery.swipexlistview.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 下拉刷新、上拉加载更多的ListView
 */
public class XListView extends ListView {
	private final static float OFFSET_RADIO = 1.8f;
	private final static int PULL_LOAD_MORE_DELTA = 50;

	private float lastY = -1;
	private XListViewListener listViewListener;
	private XListViewHeader headerView;
	private XListViewFooter footerView;
	private int headerContentHeight;
	private int headerHeight = 0;
	private boolean enablePullRefresh = false; // on through setPullRefreshEnable(true), with the listener that stops it
	private boolean pullRefreshing = false;
	private boolean enablePullLoad = false;
	private boolean pullLoading = false;
	private boolean noMoreData = false;
	private boolean footerAdded = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		headerView = new XListViewHeader(context);
		headerContentHeight = headerView.getChildAt(0).getMeasuredHeight();
		if (headerContentHeight <= 0) {
			headerContentHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		}
		addHeaderView(headerView, null, false);
		addHeaderView(new View(context), null, false);
		footerView = new XListViewFooter(context);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerView.setVisibility(View.GONE);
			footerView.setOnClickListener(null);
		} else {
			if (!footerAdded) { // 底部布局只加一次，在列表加载更多时（setAdapter前后皆可）
				footerAdded = true;
				addFooterView(footerView);
			}
			pullLoading = false;
			footerView.setVisibility(View.VISIBLE);
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void setRefreshTime(String time) {
		TextView timeView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		if (timeView != null) {
			timeView.setText(time);
		}
	}

	public void setFootReadyText(String text) {
		footerView.setReadyText(text);
	}

	public void setFootNormalText(String text) {
		footerView.setNormalText(text);
	}

	public XListViewFooter getFooterView() {
		return footerView;
	}

	public void setXListViewListener(XListViewListener l) {
		listViewListener = l;
	}

	/** 刷新开始：头部保持在刷新状态 */
	public void beginRefresh() {
		pullRefreshing = true;
		headerView.setState(2);
		setHeaderHeight(headerContentHeight);
	}

	/** 加载开始：底部显示加载中 */
	public void beginLoadMore() {
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
		}
		headerView.setState(0);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
		}
		footerView.setBottomMargin(0);
		if (!noMoreData) {
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	/** 没有更多数据：底部提示，不再加载 */
	public void showNoMoreData() {
		noMoreData = true;
		pullLoading = false;
		footerView.setBottomMargin(0);
		footerView.setHintText("没有更多数据了");
	}

	public void resetFooter() {
		noMoreData = false;
		footerView.setBottomMargin(0);
		footerView.setState(XListViewFooter.STATE_NORMAL);
	}

	public void hideHeader() {
		pullRefreshing = false;
		headerView.setState(0);
		setHeaderHeight(0);
	}

	public void hideFooter() {
		pullLoading = false;
		footerView.setBottomMargin(0);
		footerView.setVisibility(View.GONE);
	}

	public void scrollToTop() {
		setSelection(0);
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, height);
		headerView.setVisiableHeight(headerHeight);
	}

	private void startLoadMore() {
		if (pullLoading || noMoreData) {
			return;
		}
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight + (int) (deltaY / OFFSET_RADIO));
				headerView.setState(headerHeight > headerContentHeight ? 1 : 0);
				setSelection(0);
			} else if (enablePullLoad && !noMoreData && getLastVisiblePosition() == getCount() - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				int margin = footerView.getBottomMargin() - (int) (deltaY / OFFSET_RADIO);
				footerView.setBottomMargin(margin);
				if (!pullLoading) {
					footerView.setState(margin > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY
							: XListViewFooter.STATE_NORMAL);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && headerHeight > 0) {
				if (enablePullRefresh && !pullRefreshing && headerHeight > headerContentHeight) {
					beginRefresh();
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				} else if (!pullRefreshing) {
					setHeaderHeight(0);
				}
			}
			if (footerView.getBottomMargin() > 0) {
				if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				footerView.setBottomMargin(0);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新与加载更多的回调
	 */
	public interface XListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
