/*
 * A PopupWindow created non-focusable that, on API level 24 only, positions its drop-downs itself
 * instead of using the platform's anchor logic.
 */
package com.fennemex.app.view;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindow7_0 extends PopupWindow{

	public PopupWindow7_0(View contentView, int width, int height) {
		super(contentView, width, height,false);
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if (Build.VERSION.SDK_INT == 24) {
			int[] location = new int[2];
			anchor.getLocationInWindow(location);
			// Places the window at the anchor's bottom edge in window coordinates: anchor top 200,
			// height 50 and yoff 10 give y 260; x is xoff from the window's left, not from the
			// anchor.
			showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
		} else {
			super.showAsDropDown(anchor, xoff, yoff);
		}
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		if (Build.VERSION.SDK_INT == 24) {
			int[] location = new int[2];
			anchor.getLocationInWindow(location);
			showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight() + 0);
		} else {
			super.showAsDropDown(anchor);
		}
	}
}
