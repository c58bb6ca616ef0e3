package com.fennemex.app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.HomeActivity;

/**
 * 标题栏(top_bar): 标题文字、返回键、回首页键
 */
public class TitleBarHelper {

	private final Activity activity;

	public TitleBarHelper(Activity activity) {
		this.activity = activity;
	}

	/** 左右按钮的点击交给 listener (右键已有自己的点击, 如分享, 则保留) */
	public void init(View.OnClickListener listener) {
		View left = activity.findViewById(R.id.left_btn);
		if (left != null) {
			left.setVisibility(View.VISIBLE);
			left.setOnClickListener(listener);
		}
		View right = activity.findViewById(R.id.right_btn);
		if (right != null && !right.hasOnClickListeners()) {
			right.setOnClickListener(listener);
		}
	}

	/** 显示标题, 返回键关闭页面 */
	public static void initTitle(final Activity activity, String title, String gaPage) {
		TextView titleView = (TextView) activity.findViewById(R.id.middleTitle);
		if (titleView != null && title != null) {
			titleView.setText(title);
		}
		View left = activity.findViewById(R.id.left_btn);
		if (left != null) {
			left.setVisibility(View.VISIBLE);
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
		if (gaPage != null) {
			ScreenUtil.getInstance().trackEvent("page", "view", gaPage);
		}
	}

	/** 回首页键: 显示并回到首页 */
	public static void setupRightButton(final Activity activity) {
		View home = activity.findViewById(R.id.right_home_btn);
		if (home == null) {
			home = activity.findViewById(R.id.right_btn);
		}
		if (home == null) {
			return;
		}
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			}
		});
	}
}
