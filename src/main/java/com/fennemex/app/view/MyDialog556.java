/*
 * A dialog whose dismiss plays a 300 ms exit animation: the content view slides down by its own
 * height while the background drawable fades out. The real dismiss runs when the animation reaches
 * its end. setAnimationView must be called before dismiss, and the background view's background
 * must be a ColorDrawable.
 */
package com.fennemex.app.view;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class MyDialog556 extends Dialog {
	private Context mContext;
	private View backgroud_view;//背景视图，待动画
	private View content_view;//内容视图

	public MyDialog556(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}


	/**
	 * 设置想要添加动画的view
	 *
	 * @param content_view 内容view
	 */
	public void setAnimationView(View backgroud_view, View content_view) {
		this.backgroud_view = backgroud_view;
		this.content_view = content_view;
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			// Nothing is animated if the dialog is not showing, so repeated dismiss calls on a
			// hidden dialog do nothing.
			ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					float percent = (Float) valueAnimator.getAnimatedValue();
					float widthMove = percent * ((content_view.getHeight()));
					content_view.setTranslationY(widthMove);
					((ColorDrawable) backgroud_view.getBackground()).setAlpha((int) (256 * (1 - percent)));
					// For example, at percent 0.5 the content is moved down by half its height and
					// the alpha is 128. At percent 1 the dialog is closed for real through
					// super.dismiss().
					if (percent == 1)
						dissMiss();
				}
			});
			animator.start();
		}
	}

	private void dissMiss() {
		super.dismiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
