/*
 * Builds a Toast whose view is inflated from a custom layout, with the given text put into its
 * textView1, and wraps it so callers can show it or set its gravity; makeText is a static shortcut
 * to the constructor.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fennemex.app.R;
import com.fennemex.app.util.ScreenUtil;

public class MyToast553 {
	private Toast mToast;
	private int screenWidth;
	private int screenHeight;

	public MyToast553(Context context, CharSequence text, int duration) {
		screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
		screenHeight = ScreenUtil.getInstance().getScreenHeight(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View mLayout;
		// Inflated with a null parent, so the layout root gets no parent layout params; the Toast
		// then hosts it through setView.
		mLayout = inflater.inflate(R.layout.custom_toast, null);

		TextView mTextView = (TextView) mLayout.findViewById(R.id.textView1);
		mTextView.setText(text);
		mToast = new Toast(context);
		mToast.setDuration(duration);
		mToast.setView(mLayout);

	}

	public static MyToast553 makeText(Context context, CharSequence text,
			int duration) {
		return new MyToast553(context, text, duration);
	}

	public void show() {
		if (mToast != null) {
			mToast.show();
		}
	}

	/**
	 * Returns the wrapped Toast after applying the gravity so callers can keep configuring it;
	 * returns null only when mToast is null.
	 */
	public Toast setGravity(int gravity, int xOffset, int yOffset) {

		if (mToast != null) {
			mToast.setGravity(gravity, xOffset, yOffset);
			return mToast;
		} else {
			return null;
		}

	}

}
