package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.fennemex.app.interfaces.OnViewChangeListener;

/**
 * 引导页的滑动Gallery，翻页时通知当前页
 */
public class MyGrally extends ProductGallery {
	private OnViewChangeListener onViewChangeListener;

	public MyGrally(Context context) {
		this(context, null);
	}

	public MyGrally(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (onViewChangeListener != null) {
					onViewChangeListener.OnViewChange(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		this.onViewChangeListener = listener;
	}
}
