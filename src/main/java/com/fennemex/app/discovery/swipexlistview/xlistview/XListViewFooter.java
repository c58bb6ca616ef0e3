package com.fennemex.app.discovery.swipexlistview.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 自定义底部布局：提示文字 + 加载进度
 */
public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private TextView hintView;
	private ProgressBar progressBar;
	private String normalText = "查看更多";
	private String readyText = "松开载入更多";
	private boolean showDirect = true;
	private int bottomMargin = 0;

	public XListViewFooter(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(0, pad, 0, pad);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(GONE);
		addView(progressBar);
		hintView = new TextView(context);
		hintView.setPadding(pad / 2, 0, 0, 0);
		addView(hintView);
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
		if (state == STATE_READY) {
			hintView.setText(showDirect ? "\u2191 " + readyText : readyText);
		} else if (state == STATE_LOADING) {
			hintView.setText("正在加载...");
		} else {
			hintView.setText(showDirect ? "\u2191 " + normalText : normalText);
		}
	}

	/** 是否在提示文字前显示方向箭头 */
	public void setShowDirect(boolean showDirect) {
		this.showDirect = showDirect;
		setState(STATE_NORMAL);
	}

	public void setNormalText(String text) {
		normalText = text;
		setState(STATE_NORMAL);
	}

	public void setReadyText(String text) {
		readyText = text;
	}

	public void setHintText(String text) {
		progressBar.setVisibility(GONE);
		hintView.setText(text);
	}

	/** 上拉时底部留白的高度 */
	public void setBottomMargin(int height) {
		bottomMargin = Math.max(0, height);
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingTop() + bottomMargin);
	}

	public int getBottomMargin() {
		return bottomMargin;
	}
}
