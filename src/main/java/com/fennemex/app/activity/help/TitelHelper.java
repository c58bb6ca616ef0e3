/*
 * Sets up the top bar (R.id.top_bar) of an activity: the middle title, a left button that finishes
 * the activity, and the visibility of the right-hand buttons. Each method finds its views by id in
 * the activity's current layout. That layout must contain top_bar and the child ids used,
 * otherwise findViewById returns null and the next call throws.
 */
package com.fennemex.app.activity.help;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;

public class TitelHelper {

	/**
	 * 设置title
	 * 
	 * @param activity
	 * @param title
	 * @param butStr
	 * @param Rid
	 * @param onClickListion
	 */
	public static void setTitle(final BaseActivity activity, String title,
			String butStr, int Rid, View.OnClickListener onClickListion) {
		View view = activity.findViewById(R.id.top_bar);
		TextView topTitle = (TextView) view.findViewById(R.id.middleTitle);
		topTitle.setText(title);

		// The right button is configured only when a listener is given, and butStr and Rid are
		// applied only then. With a null listener, the button keeps whatever visibility and text
		// the layout already has.
		if (onClickListion != null) {
			Button titBut = (Button) view.findViewById(R.id.right_btn);
			titBut.setVisibility(View.VISIBLE);
			titBut.setText(butStr);
			// Rid is a drawable resource id used as the button background.
			titBut.setBackgroundResource(Rid);
			titBut.setOnClickListener(onClickListion);
		}
		Button leftBotton = (Button) view.findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
	}
	
	/**
	 * 隐藏回到首页图标
	 * @param activity
	 */
	public static void setRightBtnGoHome(Activity activity) {
		
		// Both right-side buttons are set to GONE, so they take no room in the bar.
		View view = activity.findViewById(R.id.top_bar);
		Button rightBtn = (Button) view.findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.GONE);
		
		Button goHomeBtn = (Button) view.findViewById(R.id.right_home_btn);
		goHomeBtn.setVisibility(View.GONE);
	}

	public static void setTitleLayout(final BaseActivity activity, String title,
			String GA) {
		View view = activity.findViewById(R.id.top_bar);
		TextView topTitle = (TextView) view.findViewById(R.id.middleTitle);
		topTitle.setText(title);

		Button leftBotton = (Button) view.findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		Button titBut = (Button) view.findViewById(R.id.right_btn);
		// INVISIBLE hides the right button but keeps its layout space, unlike the GONE used in
		// setRightBtnGoHome.
		titBut.setVisibility(View.INVISIBLE);
		
	}

}
