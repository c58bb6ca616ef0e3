/*
 * A header view for the PtrFrameLayout pull-to-refresh library that shows an arrow, a
 * frame-animated progress image and a hint text, switching between them as the frame reports
 * reset, refresh start and pull position. mImageIsUp records whether the pull has passed the
 * refresh offset, so the arrow animation and the text change only when that threshold is crossed,
 * not on every position update.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullToRefreshHead extends LinearLayout implements PtrUIHandler {
	private ImageView mLeftProgress, mLeftImage;
	private TextView mTitle;

	private boolean mImageIsUp;// 箭头是否向上

	private AnimationDrawable animationDrawable;

	public PullToRefreshHead(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this constructor inflates the header layout and binds the views, which every callback
	 * below dereferences.
	 */
	public PullToRefreshHead(Context context) {
		this(context, null);

		LayoutInflater.from(context).inflate(R.layout.xscrollview_header, this);

		mLeftProgress = (ImageView) this.findViewById(R.id.xscrollview_header_progressbar);
		mLeftImage = (ImageView) this.findViewById(R.id.xscrollview_header_arrow);
		mTitle = (TextView) this.findViewById(R.id.xscrollview_header_hint_textview);
		// The progress image's background must be an AnimationDrawable, or this cast throws.
		animationDrawable = (AnimationDrawable) mLeftProgress.getBackground();
	}

	/**
	 * 重置视图
	 */
	@Override
	public void onUIReset(PtrFrameLayout frame) {
		mImageIsUp = false;
		mLeftImage.setVisibility(View.VISIBLE);
		mLeftProgress.setVisibility(View.GONE);
		mTitle.setText("下拉刷新");

	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {

	}

	/**
	 * 开始刷新
	 */
	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		// Clearing the flag means the first pull after this refresh starts from the pull-down
		// state.
		mImageIsUp = false;
		mLeftProgress.setVisibility(View.VISIBLE);
		animationDrawable.start();
		mTitle.setText("加载中");
		mLeftImage.clearAnimation();

		mLeftImage.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {

	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
			byte status, PtrIndicator ptrIndicator) {

		if (ptrIndicator.isOverOffsetToRefresh()) {// 此方法用于判断视图是否处于刷新的位置
			// Plays the arrow animation and swaps the hint once, when the pull first passes the
			// refresh offset; the else branch reverses this once when the pull drops back below
			// it.
			if (!mImageIsUp) {
				mLeftImage.clearAnimation();
				Animation upAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.up_to_down);
				mLeftImage.setAnimation(upAnimation);
				mImageIsUp = true;
				mTitle.setText("松开刷新");
			}
		} else {
			if (mImageIsUp) {
				mLeftImage.clearAnimation();
				Animation downAnimatioin = AnimationUtils.loadAnimation(getContext(), R.anim.dwon_to_up);
				mLeftImage.setAnimation(downAnimatioin);
				mImageIsUp = false;
				mTitle.setText("下拉刷新");
			}
		}
	}

}
