package com.fennemex.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 要出发详情的一个页签(购买须知/详情介绍/交通指南): 显示 showMessage 文本或 HTML,
 * 显示出来后把内容高度告诉宿主, 内容较短时宿主把吸顶的页签栏放回原处
 */
public class YaochufaTabItemFragment extends Fragment {

	public interface OnTabContentScrollListener {
		void onFragmentScrolled(int scrolledHeight);
	}

	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.yaochufa_tab_item, container, false);
		TextView messageView = (TextView) contentView.findViewById(R.id.tab_item_message);
		String message = getArguments() == null ? null : getArguments().getString("showMessage");
		if (message == null) {
			message = "";
		}
		// 带换行的纯文本原样显示, 其余按 HTML 解析
		if (message.contains("\n") && !message.contains("<div")) {
			messageView.setText(message);
		} else {
			messageView.setText(Html.fromHtml(message));
		}
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				notifyContentHeight();
			}
		});
		return contentView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			notifyContentHeight();
		}
	}

	private void notifyContentHeight() {
		if (contentView != null && getActivity() instanceof OnTabContentScrollListener) {
			((OnTabContentScrollListener) getActivity()).onFragmentScrolled(contentView.getHeight());
		}
	}
}
