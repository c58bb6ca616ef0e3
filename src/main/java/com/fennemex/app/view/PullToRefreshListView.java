package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新的ListView：列表顶部下拉超过头部高度后松开，回调OnRefreshListener
 */
public class PullToRefreshListView extends ListView {
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	private static final float RATIO = 2f;

	private LinearLayout headView;
	private TextView tipsTextview;
	private ProgressBar progressBar;
	private int headContentHeight;
	private int state = DONE;
	private float startY = -1;
	private OnRefreshListener refreshListener;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/** 是否带下拉刷新头部 */
	protected boolean hasRefreshHeader() {
		return true;
	}

	private void init(Context context) {
		if (!hasRefreshHeader()) {
			return;
		}
		float density = context.getResources().getDisplayMetrics().density;
		headContentHeight = (int) (50 * density);
		headView = new LinearLayout(context);
		headView.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(GONE);
		headView.addView(progressBar);
		tipsTextview = new TextView(context);
		tipsTextview.setPadding((int) (8 * density), 0, 0, 0);
		tipsTextview.setText("下拉刷新");
		headView.addView(tipsTextview);
		headView.setMinimumHeight(headContentHeight);
		headView.setPadding(0, -headContentHeight, 0, 0);
		addHeaderView(headView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** 刷新结束，收起头部 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeaderViewByState(0);
	}

	protected void onHeadRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void changeHeaderViewByState(int pull) {
		if (headView == null) {
			return;
		}
		switch (state) {
		case RELEASE_TO_REFRESH:
			progressBar.setVisibility(GONE);
			tipsTextview.setText("松开刷新");
			headView.setPadding(0, pull - headContentHeight, 0, 0);
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(GONE);
			tipsTextview.setText("下拉刷新");
			headView.setPadding(0, pull - headContentHeight, 0, 0);
			break;
		case REFRESHING:
			progressBar.setVisibility(VISIBLE);
			tipsTextview.setText("正在刷新...");
			headView.setPadding(0, 0, 0, 0);
			break;
		default:
			progressBar.setVisibility(GONE);
			tipsTextview.setText("下拉刷新");
			headView.setPadding(0, -headContentHeight, 0, 0);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (headView == null || state == REFRESHING) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY < 0 && getFirstVisiblePosition() == 0) {
				startY = event.getY();
			}
			if (startY >= 0) {
				int pull = (int) ((event.getY() - startY) / RATIO);
				if (pull > 0) {
					state = pull >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					changeHeaderViewByState(pull);
					setSelection(0);
				} else if (state != DONE) {
					state = DONE;
					changeHeaderViewByState(0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				changeHeaderViewByState(0);
				onHeadRefresh();
			} else if (state == PULL_TO_REFRESH) {
				state = DONE;
				changeHeaderViewByState(0);
			}
			startY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
