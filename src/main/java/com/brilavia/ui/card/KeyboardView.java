package com.brilavia.ui.card;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.common.AppConfig;
import com.brilavia.ui.AssetImageLoader;
import com.brilavia.ui.ButtonStyles;

/**
 * Builds a custom key panel in code instead of using the system keyboard.
 */
public class KeyboardView {

	public KeyboardView(){}
	
	/**
	 * Returns a vertical panel that starts out GONE. It holds four rows, each one tenth of the
	 * display height.
	 */
	public LinearLayout createKeyboard(Activity activity){
		// The height is read from the live display, not from AppConfig, so it can differ from the
		// height used in the card form. This uses the deprecated Display.getHeight.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		
		LinearLayout container = new LinearLayout(activity);
		container.setId(R.id.keyboard);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setVisibility(View.GONE);
		// One ColorStateList is shared by every text key. It shows red in the second state slot
		// and grey when a key is disabled.
		ColorStateList textColor = ButtonStyles.createTextColors(Color.WHITE, Color.RED, Color.WHITE, 0xffa6a6a6);
		
		LinearLayout linearLayout = new LinearLayout(activity);
		// For a 1280-pixel display, each row is 128 pixels and all four rows together are 512
		// pixels, or 40% of the screen.
		container.addView(linearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 10));
		
		// No text is set on the keys here, so their labels must be assigned through these ids
		// somewhere else. Each key needs its own id to be found later.
		Button button = new Button(activity);
		button.setId(R.id.q);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		// A width of 0 with weight 1 splits each row evenly between its keys. This holds even when
		// the rows have different key counts, so keys in different rows can differ in width.
		LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		button = new Button(activity);
		button.setId(R.id.w);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		button = new Button(activity);
		button.setId(R.id.e);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		linearLayout = new LinearLayout(activity);
		container.addView(linearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 10));
		
		button = new Button(activity);
		button.setId(R.id.r);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		button = new Button(activity);
		button.setId(R.id.t);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		button = new Button(activity);
		button.setId(R.id.y);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		linearLayout = new LinearLayout(activity);
		container.addView(linearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 10));
		
		button = new Button(activity);
		button.setId(R.id.i);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		button = new Button(activity);
		button.setId(R.id.o);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		button = new Button(activity);
		button.setId(R.id.p);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		linearLayout = new LinearLayout(activity);
		container.addView(linearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 10));
		
		ImageButton imgButton = new ImageButton(activity);
		// An image button fills the first slot of the last row and shows the icon named here.
		imgButton.setId(R.id.hide);
		imgButton.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		// Images are loaded from assets by name with the shared resourcePrefix, so renaming an
		// asset breaks the lookup silently at runtime.
		imgButton.setImageBitmap(AssetImageLoader.getBitmap(activity, AppConfig.resourcePrefix+"a00000keyboard_down_btn_icon"));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(imgButton,linLayoutParams);
		
		button = new Button(activity);
		button.setId(R.id.a);
		button.setTextSize(20);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(button,linLayoutParams);
		
		// The last slot is also an image button, with its own id and icon, rather than a text key.
		imgButton = new ImageButton(activity);
		imgButton.setId(R.id.z);
		imgButton.setBackgroundDrawable(ButtonStyles.createBackground(activity, 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img"), 
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000keyboard_btn_bg_img_press"), 
				null,null));
		imgButton.setImageBitmap(AssetImageLoader.getBitmap(activity, AppConfig.resourcePrefix+"a00000keyboard_delete_btn_icon"));
		linLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		linLayoutParams.weight = 1;
		linearLayout.addView(imgButton,linLayoutParams);
		return container;
	}
}
