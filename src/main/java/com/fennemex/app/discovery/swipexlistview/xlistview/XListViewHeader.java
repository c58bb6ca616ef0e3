/*
 * Pull-to-refresh header that inflates R.layout.head_xlistview, measures it once and hides it with
 * a top padding of minus its measured height. Its layout height starts at 0 and changes through
 * setVisiableHeight. setState moves between three integer states: 0 (pull down), 1 (release to
 * refresh) and 2 (refreshing). Each move swaps the arrow and progress images, the tip text and the
 * padding. Only state 2 shows the header at zero padding and starts the frame animation.
 */
package com.fennemex.app.discovery.swipexlistview.xlistview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.LogUtil;

/**
 * 自定义头部布局
 */
public class XListViewHeader extends LinearLayout {
	// 当前下拉布局的显示状态
	private int currentState = 0;
	// 顶部布局
	private LinearLayout headerLayout;
	// 头部显示的文本信息
	private TextView tipsText;
	// 显示头部有关更新时间的信息
	private TextView lastUpdatedText;
	// 显示图片资源
	private ImageView arrowImage;
	// 进度条
	private ImageView progressBar;
	// 显示动画效果
	private AnimationDrawable progressDrawable;
	// 向下动画效果
	private Animation arrowAnimation;
	// 记录高度
	private int measuredHeight;
	// 记录宽度
	private int measuredWidth;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context){
		// Height 0 keeps the header collapsed until setVisiableHeight gives it room.
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.head_xlistview, null);
		addView(headerLayout, layoutParams);
		setGravity(Gravity.BOTTOM);
		arrowImage = (ImageView)headerLayout.findViewById(R.id.head_arrowImageView);
		progressBar = (ImageView) headerLayout.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerLayout.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView)headerLayout.findViewById(R.id.head_lastUpdatedTextView);
		// Measured by hand before it is laid out, because getMeasuredHeight would still be 0 and
		// the hiding padding below would do nothing.
		measureView(headerLayout);
		//记录headerLayout的高度，宽度（gravity为底部对齐，headerLayout只有底部滑动才能看见）
		measuredHeight = headerLayout.getMeasuredHeight();
		measuredWidth = headerLayout.getMeasuredWidth();
		//向上偏移一个高度，隐藏头部
		headerLayout.setPadding(0,-1*measuredHeight,0,0);
		headerLayout.invalidate();
		//显示动画图
		progressDrawable = (AnimationDrawable) progressBar.getBackground();
	}

	/**
	 * Repeating the current state returns at once. The if/else then sets image visibility for any
	 * state, and the switch adjusts text and padding by the old and new state. An unknown state
	 * gets only the visibility swap and is still stored.
	 */
	public void setState(int state) {
		if (state == currentState) {
			return;
		}
		if (state == 2) {
			arrowImage.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
		switch (state) {
		// 下拉刷新状态中
		case 0:
			// Back from release (1) to pull (0): the arrow and the pull-down tip return.
			if (currentState == 1) {
				progressBar.setVisibility(View.GONE);
				arrowImage.setVisibility(View.VISIBLE);
				tipsText.setVisibility(View.VISIBLE);
				lastUpdatedText.setVisibility(View.VISIBLE);
				tipsText.setText(R.string.refresh_down);
				LogUtil.i(this, "当前状态，下拉刷新");
			}
			// Back from refreshing (2) to pull (0), when a refresh has finished: the header is
			// hidden again.
			if (currentState == 2) {
				//重新向上偏移一个高度，隐藏头部
				headerLayout.setPadding(0, -1 * measuredHeight, 0, 0);
				progressBar.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setImageResource(R.drawable.circle);
				tipsText.setText(R.string.refresh_down);
				lastUpdatedText.setVisibility(View.VISIBLE);
				LogUtil.i(this, "当前状态，done");
			}
			break;
			// 松开刷新状态中
		case 1:
			if (currentState != 1) {
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				tipsText.setVisibility(View.VISIBLE);
				lastUpdatedText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				// The arrow animation is reloaded and attached each time state 1 is entered.
				arrowAnimation = AnimationUtils.loadAnimation(getContext(),
						R.anim.up_to_down);
				arrowImage.setAnimation(arrowAnimation);
				tipsText.setText(R.string.refresh_list);
				LogUtil.i(this, "当前状态，松开刷新");
			}
			break;
			// 刷新中
		case 2:
			// Zero top padding undoes the negative offset, so the whole header shows while
			// refreshing.
			headerLayout.setPadding(0, 0, 0, 0);
			//显示刷新框中内容
			progressBar.setVisibility(View.VISIBLE);
			progressDrawable.start();
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText(R.string.refresh_ing);
			lastUpdatedText.setVisibility(View.VISIBLE);
			LogUtil.i(this, "当前状态,正在刷新...");
			break;
		default:
		}
		currentState = state;
	}

	/**
	 * Negative heights are clamped to 0. The new height goes into the existing LinearLayout
	 * params, and setLayoutParams then triggers a new layout.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0){
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}

	/**
	 * Returns the laid-out height, which stays 0 until the first layout pass.
	 */
	public int getVisiableHeight() {
		return headerLayout.getHeight();
	}

	/**
	 * The header was added with height 0, so p.height is not positive and the height spec is
	 * UNSPECIFIED. The view then measures to its natural content height. An unspecified parent
	 * spec of 0 leaves the width unconstrained too.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
