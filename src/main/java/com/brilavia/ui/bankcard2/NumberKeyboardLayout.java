/*
 * Builds a hidden four-row numeric keypad as a vertical LinearLayout of horizontal rows. Each row
 * is one tenth of the display height and is split into three equal keys. The first three rows and
 * the middle of the fourth row hold Button keys; the outer two keys of the fourth row are
 * ImageButtons that show bitmaps loaded from assets. Every key gets the same normal and pressed
 * background images, and all text keys share one text ColorStateList. This method sets no labels
 * or click listeners, so the keys are told apart only by the NUMBER IDs. BankCardLayout adds the
 * returned panel at the bottom of its root.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.common.AppConfig;
import com.brilavia.ui.AssetImageLoader;
import com.brilavia.ui.ButtonStyles;

public class NumberKeyboardLayout {
	/**
	 * Display.getHeight is deprecated, and the annotation silences that warning. The height is in
	 * pixels and is read once per call, so a later rotation does not resize rows that were already
	 * built.
	 */
	@SuppressWarnings("deprecation")
	public LinearLayout buildKeyboard(Activity activity){	
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenHeight = display.getHeight();
		LinearLayout l = new LinearLayout(activity);
		l.setId(KEYBOARD);
		l.setOrientation(LinearLayout.VERTICAL);
		// Starts GONE, so its parent lays out as if the panel were absent until it is made
		// visible.
		l.setVisibility(View.GONE);
		// One instance is shared by all ten Button keys. The two ImageButtons have no text and do
		// not use it.
		ColorStateList csl = ButtonStyles.createTextColors(Color.WHITE, Color.RED, Color.WHITE, 0xFFA6A6A6);
		
		//panel 1
		LinearLayout l1 = new LinearLayout(activity);
		// Each row is screenHeight/10 pixels high, using integer division. On a 1280-pixel display
		// that is 128 per row and 512 for all four rows.
		l.addView(l1, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/10));
		
		Button b = new Button(activity);
		b.setId(NUMBER1);
		b.setTextSize(14);
		b.setTextColor(csl);
		// Each key fetches its own pair of drawables instead of reusing dw2 and dw3. A Drawable's
		// bounds and state belong to the view it is set on, so sharing one could make keys show
		// each other's pressed state.
		Drawable dw2=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw3=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		// The createBackground call gets no third or fourth drawable, so the keys have only the
		// normal and pressed backgrounds.
		b.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw2,dw3,null,null));
		// A width of 0 with weight 1 splits the row width equally among its three keys. For
		// example, a 720-pixel row gives 240 pixels per key.
		LinearLayout.LayoutParams ll_p = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT); 
		ll_p.weight = 1;
		l1.addView(b,ll_p);

		Button b2 = new Button(activity);
		b2.setId(NUMBER2);
		b2.setTextSize(14);
		b2.setTextColor(csl);
		Drawable dw4=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw5=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b2.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw4,dw5,null,null));
		LinearLayout.LayoutParams ll_p2 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p2.weight = 1;
		l1.addView(b2,ll_p2);

		Button b3 = new Button(activity);
		b3.setId(NUMBER3);
		b3.setTextSize(14);
		b3.setTextColor(csl);
		Drawable dw6=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw7=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b3.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw6,dw7,null,null));
		LinearLayout.LayoutParams ll_p3 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p3.weight = 1;
		l1.addView(b3,ll_p3);

		//panel 2
		LinearLayout l2 = new LinearLayout(activity);
		l.addView(l2, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/10));

		Button b4 = new Button(activity);
		b4.setId(NUMBER4);
		b4.setTextSize(14);
		b4.setTextColor(csl);
		Drawable dw8=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw9=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b4.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw8,dw9,null,null));
		LinearLayout.LayoutParams ll_p4 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p4.weight = 1;
		l2.addView(b4,ll_p4);

		Button b5 = new Button(activity);
		b5.setId(NUMBER5);
		b5.setTextSize(14);
		b5.setTextColor(csl);
		Drawable dw10=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw11=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b5.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw10,dw11,null,null));
		LinearLayout.LayoutParams ll_p5 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p5.weight = 1;
		l2.addView(b5,ll_p5);

		Button b6 = new Button(activity);
		b6.setId(NUMBER6);
		b6.setTextSize(14);
		b6.setTextColor(csl);
		Drawable dw12=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw13=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b6.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw12,dw13,null,null));
		LinearLayout.LayoutParams ll_p6 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p6.weight = 1;
		l2.addView(b6,ll_p6);

		//panel 3
		LinearLayout l3 = new LinearLayout(activity);
		l.addView(l3, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/10));

		Button b7 = new Button(activity);
		b7.setId(NUMBER7);
		b7.setTextSize(14);
		b7.setTextColor(csl);
		Drawable dw14=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw15=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b7.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw14,dw15,null,null));
		LinearLayout.LayoutParams ll_p7 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p7.weight = 1;
		l3.addView(b7,ll_p7);

		Button b8 = new Button(activity);
		b8.setId(NUMBER8);
		b8.setTextSize(14);
		b8.setTextColor(csl);
		Drawable dw16=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw17=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b8.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw16,dw17,null,null));
		LinearLayout.LayoutParams ll_p8 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p8.weight = 1;
		l3.addView(b8,ll_p8);

		Button b9 = new Button(activity);
		b9.setId(NUMBER9);
		b9.setTextSize(14);
		b9.setTextColor(csl);
		Drawable dw18=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw19=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b9.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw18,dw19,null,null));
		LinearLayout.LayoutParams ll_p9 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p9.weight = 1;
		l3.addView(b9,ll_p9);

		//panel 4
		LinearLayout l4 = new LinearLayout(activity);
		l.addView(l4, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/10));

		// First key of the bottom row. It is an ImageButton, so it shows a bitmap instead of text
		// and gets neither a text size nor the shared colours.
		ImageButton b10 = new ImageButton(activity);
		b10.setId(NUMBER10);
		
		Drawable dw21=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw22=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b10.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw21,dw22,null,null));
		// The bitmap becomes the button's foreground image. The key backgrounds set above stay
		// behind it.
		Bitmap bm = AssetImageLoader.getBitmap(activity,AppConfig.resourcePrefix+"a00000keyboard_down_btn_icon");
		b10.setImageBitmap(bm);
		LinearLayout.LayoutParams ll_p10 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p10.weight = 1;
		l4.addView(b10,ll_p10);

		// The only text key in the bottom row, placed between the two image keys.
		Button b11 = new Button(activity);
		b11.setId(NUMBER11);
		b11.setTextSize(14);
		b11.setTextColor(csl);
		Drawable dw23=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw24=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b11.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw23,dw24,null,null));
		LinearLayout.LayoutParams ll_p11 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p11.weight = 1;
		l4.addView(b11,ll_p11);

		ImageButton b12 = new ImageButton(activity);
		b12.setId(NUMBER12);
		Drawable dw25=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img");
		Drawable dw26=AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press");
		b12.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw25,dw26,null,null));
		// The second image key loads its icon the same way as NUMBER10, from a different asset.
		Bitmap bm2 = AssetImageLoader.getBitmap(activity,AppConfig.resourcePrefix+"a00000keyboard_delete_btn_icon");
		b12.setImageBitmap(bm2);
		LinearLayout.LayoutParams ll_p12 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		ll_p12.weight = 1;
		l4.addView(b12,ll_p12);
		return l;
	}
	
	/**
	 * The IDs run from 73 to 85. KEYBOARD is the outer panel, and NUMBER1 to NUMBER12 follow the
	 * keys in reading order: left to right, then top to bottom.
	 */
	public static final int
     KEYBOARD = 73,
     NUMBER1 = 74,
     NUMBER2 = 75,
     NUMBER3 = 76,
     NUMBER4 = 77,
     NUMBER5 = 78,
     NUMBER6 = 79,
     NUMBER7 = 80,
     NUMBER8 = 81,
     NUMBER9 = 82,
     NUMBER10 = 83,
     NUMBER11 = 84,
     NUMBER12 = 85;
}
