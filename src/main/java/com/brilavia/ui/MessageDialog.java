/*
 * Builds a non-cancelable alert dialog with a centred message over an asset background and one
 * confirm button that dismisses it. Margins and button size come from the screen dimensions in
 * AppConfig, with fixed pixel fallbacks when either dimension is zero. Call buildDialog before
 * setMessage: the message view exists only after buildDialog, and setMessage does nothing until
 * then.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.brilavia.common.AppConfig;

public class MessageDialog {
	private Button confirmButton;
	private Context context;
	private TextView messageView;

	public MessageDialog(Context context) {
		this.context = context;
	}

	public void setMessage(String msg) {
		if (messageView != null)
			messageView.setText(msg);
	}

	/**
	 * The dialog is already showing when this returns, because AlertDialog.Builder.show() creates
	 * and displays it before the custom content replaces its layout.
	 */
	public AlertDialog buildDialog() {
		final RelativeLayout buyRelativeLayout = new RelativeLayout(context);

		Drawable drawable = AssetImageLoader.getDrawable(context,
				AppConfig.resourcePrefix + "a00000tck");
		buyRelativeLayout.setBackgroundDrawable(drawable);

		messageView = new TextView(context);
		messageView.setId(109001);

		messageView.setTextSize(16);
		messageView.setTextColor(0xff000000);
		messageView.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each margin is 5% of screen height, rounded to the nearest pixel by adding 0.5 before
		// truncating. A height of 854 gives 42.7 + 0.5 = 43.2, so 43.
		rParams.bottomMargin = (int) (AppConfig.screenHeight * 0.05F + 0.5F);
		rParams.topMargin = (int) (AppConfig.screenHeight * 0.05F + 0.5F);
		rParams.leftMargin = (int) (AppConfig.screenHeight * 0.05F + 0.5F);
		rParams.rightMargin = (int) (AppConfig.screenHeight * 0.05F + 0.5F);

		// A zero width or height would make every proportional size zero, so fixed pixel margins
		// take over.
		if ((AppConfig.screenWidth == 0) || (AppConfig.screenHeight == 0)) {
			rParams.leftMargin = 40;
			rParams.rightMargin = 40;
			rParams.bottomMargin = 20;
			rParams.topMargin = 20;
		}

		buyRelativeLayout.addView(messageView, rParams);

		confirmButton = new Button(context);
		confirmButton.setId(109000);

		confirmButton.setText("确    定");

		confirmButton.setTextColor(0xffffffff);
		confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
		confirmButton.setTextSize(22);

		StateListDrawable style = ButtonStyles.createBackground(context,
				AssetImageLoader.getDrawable(context, AppConfig.resourcePrefix
						+ "a00000bottom"),
				AssetImageLoader.getDrawable(context, AppConfig.resourcePrefix
						+ "a00000bottom"), null, AssetImageLoader.getDrawable(
						context, AppConfig.resourcePrefix + "a00000bottom_grey"));

		confirmButton.setBackgroundDrawable(style);
		RelativeLayout.LayoutParams buyBParams = new RelativeLayout.LayoutParams(
				(int) (AppConfig.screenWidth * 0.4F + 0.5F),
				(int) (AppConfig.screenHeight * 0.07F + 0.5F));
		// The tests use || and the first match wins. A 240x400 screen takes the first branch
		// through its width, 320x480 falls to the second, and 480x800 gets a 192-pixel-wide button
		// with wrapping height. Screens matching none keep the 40% by 7% size built above.
		if ((AppConfig.screenWidth == 240) || (AppConfig.screenHeight == 320)) {
			confirmButton.setTextSize(16);
			buyBParams = new RelativeLayout.LayoutParams(
					(int) (AppConfig.screenWidth * 0.4F + 0.5F), 36);
		} else if ((AppConfig.screenWidth == 320) || (AppConfig.screenHeight == 480)) {
			confirmButton.setTextSize(18);
			buyBParams = new RelativeLayout.LayoutParams(
					(int) (AppConfig.screenWidth * 0.4F + 0.5F), 40);
		} else if ((AppConfig.screenWidth >= 480) || (AppConfig.screenHeight >= 800)) {
			confirmButton.setTextSize(22);
			buyBParams = new RelativeLayout.LayoutParams(
					(int) (AppConfig.screenWidth * 0.4F + 0.5F),
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		buyBParams.bottomMargin = (int) (AppConfig.screenHeight * 0.05F + 0.5F);
		buyBParams.topMargin = (int) (AppConfig.screenHeight * 0.05F + 0.5F);
		// This replaces the params object built above, so the fallback button is 200 pixels wide.
		// The centring and bottom-alignment rules are added afterwards and so still apply.
		if ((AppConfig.screenWidth == 0) || (AppConfig.screenHeight == 0)) {
			buyBParams = new RelativeLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
			buyBParams.bottomMargin = 30;
			buyBParams.topMargin = 30;
		}
		buyBParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		buyBParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		buyRelativeLayout.addView(confirmButton, buyBParams);

		RelativeLayout.LayoutParams buyParams = new RelativeLayout.LayoutParams(
				(int) (AppConfig.screenWidth * 0.8F + 0.5F),
				(int) (AppConfig.screenHeight * 0.3F + 0.5F));

		if ((AppConfig.screenWidth == 0) || (AppConfig.screenHeight == 0)) {
			buyParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 360);
		}

		final AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setContentView(buyRelativeLayout, buyParams);
		dialog.setCanceledOnTouchOutside(false);
		// With both back-key cancel and outside touches disabled, the listener set on the confirm
		// button below is what dismisses the dialog.
		dialog.setCancelable(false);
		// The lookup by id finds the button added to the layout above, now inside the dialog; the
		// local name hides the field of the same name.
		Button confirmButton = (Button) dialog.findViewById(109000);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
				dialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
			}
		});

		return dialog;
	}
}
