package com.fennemex.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fennemex.app.R;
import com.fennemex.app.view.PullToRefreshListView_Both;

import java.util.HashSet;
import java.util.Set;

/**
 * 可左右滑动露出背面按钮的ListView。每行布局里前景id为front，背景id为back。
 */
public class SwipeListView extends PullToRefreshListView_Both {
	public final static int SWIPE_MODE_NONE = 0;
	public final static int SWIPE_MODE_BOTH = 1;
	public final static int SWIPE_MODE_RIGHT = 2;
	public final static int SWIPE_MODE_LEFT = 3;
	public final static int SWIPE_ACTION_REVEAL = 0;
	public final static int SWIPE_ACTION_DISMISS = 1;

	private BaseSwipeListViewListener swipeListViewListener;
	private int swipeMode = SWIPE_MODE_BOTH;
	private int swipeActionLeft = SWIPE_ACTION_REVEAL;
	private float offsetLeft = 0;
	private long animationTime = 0;
	private boolean openOnLongPress = true;
	private boolean closeAllWhenMoveList = true;
	private Set<Integer> opened = new HashSet<Integer>();

	private int touchSlop;
	private float downX, downY;
	private boolean swiping;
	private int downPosition = INVALID_POSITION;
	private View frontView;
	private float downTranslation;

	public SwipeListView(Context context) {
		super(context);
		init(context);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	protected boolean hasRefreshHeader() {
		return false;
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (opened.contains(position)) {
					closeAnimate(position);
				} else if (swipeListViewListener != null) {
					swipeListViewListener.onClickFrontView(position);
				}
			}
		});
		super.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (openOnLongPress && swipeMode != SWIPE_MODE_NONE && !opened.contains(position)) {
					openFront(position, swipeMode == SWIPE_MODE_RIGHT);
					return true;
				}
				return false;
			}
		});
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (closeAllWhenMoveList && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					closeOpenedItems();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.swipeListViewListener = listener;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	/** 左滑动作：0露出背面，1删除该行 */
	public void setSwipeActionLeft(int swipeActionLeft) {
		this.swipeActionLeft = swipeActionLeft;
	}

	/** 打开后前景仍露出的宽度 */
	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setAnimationTime(long animationTime) {
		this.animationTime = animationTime;
	}

	public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
		this.openOnLongPress = openOnLongPress;
	}

	public void setSwipeCloseAllItemsWhenMoveList(boolean closeAllWhenMoveList) {
		this.closeAllWhenMoveList = closeAllWhenMoveList;
	}

	private View frontAt(int position) {
		View row = getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(R.id.front);
	}

	private float openDistance() {
		return Math.max(0, getWidth() - offsetLeft);
	}

	private void moveFront(View front, float x) {
		if (front == null) {
			return;
		}
		if (animationTime > 0) {
			front.animate().translationX(x).setDuration(animationTime);
		} else {
			front.setTranslationX(x);
		}
	}

	private void openFront(int position, boolean toRight) {
		opened.add(position);
		moveFront(frontAt(position), toRight ? openDistance() : -openDistance());
	}

	public void closeAnimate(int position) {
		opened.remove(position);
		moveFront(frontAt(position), 0);
	}

	public void closeOpenedItems() {
		for (Integer position : new HashSet<Integer>(opened)) {
			closeAnimate(position);
		}
	}

	/** 删除某一行，交给监听者去删数据 */
	public void dismiss(int position) {
		opened.remove(position);
		Set<Integer> shifted = new HashSet<Integer>();
		for (Integer p : opened) {
			shifted.add(p > position ? p - 1 : p);
		}
		opened = shifted;
		if (swipeListViewListener != null) {
			swipeListViewListener.onDismiss(new int[] { position });
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeMode != SWIPE_MODE_NONE) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				swiping = false;
				downPosition = pointToPosition((int) downX, (int) downY);
				frontView = downPosition == INVALID_POSITION ? null : frontAt(downPosition);
				downTranslation = frontView == null ? 0 : frontView.getTranslationX();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				if (frontView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					swiping = true;
					return true;
				}
				break;
			default:
				break;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swiping || frontView == null) {
			return super.onTouchEvent(ev);
		}
		float x = downTranslation + ev.getX() - downX;
		if (swipeMode == SWIPE_MODE_LEFT) {
			x = Math.min(0, x);
		} else if (swipeMode == SWIPE_MODE_RIGHT) {
			x = Math.max(0, x);
		}
		x = Math.max(-openDistance(), Math.min(openDistance(), x));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			frontView.setTranslationX(x);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			if (Math.abs(x) > openDistance() / 2) {
				if (x < 0 && swipeActionLeft == SWIPE_ACTION_DISMISS) {
					dismiss(downPosition);
					frontView.setTranslationX(0);
					break;
				}
				openFront(downPosition, x > 0);
			} else {
				closeAnimate(downPosition);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
