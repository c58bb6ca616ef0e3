package com.brilavia.ui.card;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;
import com.brilavia.ui.AssetImageLoader;
import com.brilavia.ui.ButtonStyles;
import com.brilavia.ui.bankcard.TitleBarLayout;
import com.brilavia.ui.bankcard2.NumberKeyboardLayout;

/**
 * Builds the card-entry screen entirely in code. Sizes and margins are raw pixel values, not dp,
 * so they render at different physical sizes on different screen densities.
 */
public class CardFormView {
	
	public CardFormView(){}
	
	/**
	 * Returns a root layout with a header at the top, a scrolling form below it, and a keyboard
	 * pinned to the bottom. Every child that is referenced by a RIGHT_OF, BELOW or ALIGN rule gets
	 * an id first; without that id the rule has no anchor to resolve against.
	 */
	public RelativeLayout createCardForm(Activity activity){
		RelativeLayout container = new RelativeLayout(activity);
		container.setBackgroundDrawable(AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000bg"));
		
		RelativeLayout header = new TitleBarLayout().create(activity);
		header.setId(120001);
		RelativeLayout.LayoutParams rLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		container.addView(header,rLayoutParams);
		
		// BELOW the header keeps the form from sliding under the header. MATCH_PARENT height lets
		// the scroll area take all of the remaining space.
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(120002);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120001);
		container.addView(scrollView, rLayoutParams);
		
		RelativeLayout formContainer = new RelativeLayout(activity);
		scrollView.addView(formContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		// The later rows copy this block's left and right edges through ALIGN_LEFT and
		// ALIGN_RIGHT. Changing these 16-pixel side margins therefore shifts the whole form
		// column.
		RelativeLayout bankContainer = new RelativeLayout(activity);
		bankContainer.setId(120003);
		bankContainer.setGravity(Gravity.CENTER_VERTICAL);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rLayoutParams.leftMargin = 16;
		rLayoutParams.topMargin = 10;
		rLayoutParams.rightMargin = 16;
		rLayoutParams.bottomMargin = 5;
		formContainer.addView(bankContainer, rLayoutParams);
		
		ImageView bankIcon = new ImageView(activity);
		bankIcon.setId(120004);
		// The icon is a fixed 54 by 54 pixels, and the name and number are positioned to the right
		// of it.
		bankContainer.addView(bankIcon, new RelativeLayout.LayoutParams(54, 54));
		
		TextView bankName = new TextView(activity);
		bankName.setId(120005);
		bankName.setText("中国农业银行信用卡");
		bankName.setTextColor(0xff404040);
		bankName.setTextSize(18);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rLayoutParams.leftMargin = 14;
		rLayoutParams.addRule(RelativeLayout.RIGHT_OF, 120004);
		bankContainer.addView(bankName, rLayoutParams);
		
		TextView cardNo = new TextView(activity);
		cardNo.setId(120006);
		cardNo.setText("6228480000000000");
		cardNo.setTextColor(0xff404040);
		cardNo.setTextSize(16);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Sharing the name's left edge keeps both text lines in one column beside the icon.
		rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120005);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120005);
		bankContainer.addView(cardNo, rLayoutParams);
		
		RelativeLayout user_container = new RelativeLayout(activity);
		user_container.setId(120007);
		user_container.setBackgroundDrawable(AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		// Each input row is a fixed 82 pixels high and is chained BELOW the previous row.
		// Inserting or removing a row means re-pointing the next row's BELOW rule.
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 82);
		rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120003);
		formContainer.addView(user_container, rLayoutParams);
		
		// A -1 input type is passed for free text. The length filters cap what can be typed; they
		// do not validate the content.
		RelativeLayout user_input = InputFieldFactory.createInputField(activity, 
				new InputFilter[]{new InputFilter.LengthFilter(16)}, 
				120008, 120026, -1, "姓名", null, null);
		user_container.addView(user_input,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout id_container = new RelativeLayout(activity);
		id_container.setId(120009);
		id_container.setBackgroundDrawable(AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 82);
		rLayoutParams.topMargin = 12;
		rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120007);
		formContainer.addView(id_container, rLayoutParams);
		
		RelativeLayout id_input = InputFieldFactory.createInputField(activity, 
				new InputFilter[]{new InputFilter.LengthFilter(18)}, 
				120010, 120027, -1, "身份证号码", null, null);
		id_container.addView(id_input,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout expire_container = new RelativeLayout(activity);
		expire_container.setId(120011);
		expire_container.setBackgroundDrawable(AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 82);
		rLayoutParams.topMargin = 12;
		rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120009);
		formContainer.addView(expire_container, rLayoutParams);
		
		// The four-character cap matches the MMYY form shown in the hint, for example 0515.
		RelativeLayout expire_input = InputFieldFactory.createInputField(activity, 
				new InputFilter[]{new InputFilter.LengthFilter(4)},
				120012, 120028, InputType.TYPE_CLASS_NUMBER, "卡正面有效期，如05/15就输入0515",null,null);
		expire_container.addView(expire_input,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout cvv2_container = new RelativeLayout(activity);
		cvv2_container.setId(120013);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 82);
		rLayoutParams.topMargin = 12;
		rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120011);
		formContainer.addView(cvv2_container, rLayoutParams);
		
		// The password input type masks the digits. DigitsKeyListener(false, false) limits keys to
		// 0-9 with no sign or decimal point. The filter allows four digits even though the
		// description says three.
		RelativeLayout cvv2_input_container = InputFieldFactory.createInputField(activity, 
				new InputFilter[]{new InputFilter.LengthFilter(4)},
				120014, 120029, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2", new DigitsKeyListener(false, false),"a00000single_input_bg_img");
		// This id is set after creation so that the image can be placed RIGHT_OF this container.
		cvv2_input_container.setId(120031);
		// The input is 150 pixels wide and the description on the right is 190 pixels wide.
		// Because the image is placed RIGHT_OF the input and LEFT_OF the description, it stretches
		// to fill whatever width is left between them.
		cvv2_container.addView(cvv2_input_container,new RelativeLayout.LayoutParams(150, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		TextView cvv2Desc = new TextView(activity);
		cvv2Desc.setId(120016);
		cvv2Desc.setText("卡背面签名栏\n后三位数字");
		RelativeLayout.LayoutParams cvv2DescLayoutParams = new RelativeLayout.LayoutParams(190, RelativeLayout.LayoutParams.MATCH_PARENT);
		cvv2Desc.setTextColor(0xff7f7f7f);
		cvv2Desc.setTextSize(16);
		cvv2Desc.setGravity(Gravity.CENTER_VERTICAL);
		cvv2DescLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cvv2_container.addView(cvv2Desc,cvv2DescLayoutParams);
		
		ImageView cvv2Image = new ImageView(activity);
		cvv2Image.setId(120015);
		cvv2Image.setBackgroundDrawable(AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000cvv2_tips_img"));
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rLayoutParams.addRule(RelativeLayout.RIGHT_OF, 120031);
		rLayoutParams.addRule(RelativeLayout.LEFT_OF, 120016);
		rLayoutParams.leftMargin = 16;
		cvv2_container.addView(cvv2Image, rLayoutParams);
		
		RelativeLayout phone_container = new RelativeLayout(activity);
		phone_container.setId(120017);
		phone_container.setBackgroundDrawable(AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 82);
		rLayoutParams.topMargin = 12;
		rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120013);
		formContainer.addView(phone_container, rLayoutParams);
		
		RelativeLayout phone_input = InputFieldFactory.createInputField(activity, 
				new InputFilter[]{new InputFilter.LengthFilter(11)}, 
				120018, 120030, InputType.TYPE_CLASS_NUMBER, "银行预留手机号", null, null);
		phone_container.addView(phone_input, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout contract_area = new RelativeLayout(activity);
		contract_area.setId(120019);
		// Unlike the other rows, this one has no topMargin and no background.
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 82);
		rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120017);
		formContainer.addView(contract_area,rLayoutParams);
		
		TextView agreeText = new TextView(activity);
		agreeText.setId(120020);
		agreeText.setText("同意");
		agreeText.setTextSize(20);
		agreeText.setTextColor(0xff404040);
		agreeText.setGravity(Gravity.CENTER_VERTICAL);
		contract_area.addView(agreeText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		TextView contractDesc = new TextView(activity);
		contractDesc.setId(120021);
		contractDesc.setText("《示例快捷支付协议》");
		contractDesc.setTextSize(20);
		contractDesc.setTextColor(0xff106ab2);
		contractDesc.setGravity(Gravity.CENTER_VERTICAL);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rLayoutParams.addRule(RelativeLayout.RIGHT_OF, 120020);
		rLayoutParams.leftMargin = 10;
		contract_area.addView(contractDesc, rLayoutParams);
		
		CheckBox contractChecker = new CheckBox(activity);
		contractChecker.setId(120022);
		// The agreement box starts out checked.
		contractChecker.setChecked(true);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rLayoutParams.leftMargin = 18;
		rLayoutParams.addRule(RelativeLayout.RIGHT_OF, 120021);
		contract_area.addView(contractChecker, rLayoutParams);
		
		Button next = new Button(activity);
		next.setId(120023);
		next.setText("下一步");
		next.setTextSize(22);
		// The text stays white when pressed or focused and turns grey when the button is disabled.
		next.setTextColor(ButtonStyles.createTextColors(android.graphics.Color.WHITE,android.graphics.Color.WHITE,android.graphics.Color.WHITE,0xffa6a6a6));
		Drawable normal = AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000bottom");
		Drawable focused = AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000bottom_press");
		Drawable disable = AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix+"a00000bottom_grey");
		// The null skips one state slot. The disabled grey image only appears if the button is
		// disabled elsewhere.
		next.setBackgroundDrawable(ButtonStyles.createBackground(activity, normal,focused, null,disable));
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120019);
		rLayoutParams.topMargin = 22;
		formContainer.addView(next,rLayoutParams);

		// This 20-pixel spacer below the button leaves room at the end of the scrolled content.
		RelativeLayout bottomSpace = new RelativeLayout(activity);
		bottomSpace.setId(120024);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 20);
		rLayoutParams.addRule(RelativeLayout.BELOW, 120023);
		formContainer.addView(bottomSpace,rLayoutParams);
		
		// The keyboard is added to the root after the scroll view, so it is drawn on top of the
		// form rather than resizing it. It starts hidden: buildKeyboard sets it to GONE.
		LinearLayout keyboard = new NumberKeyboardLayout().buildKeyboard(activity);
		keyboard.setBackgroundColor(android.graphics.Color.BLACK);
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		container.addView(keyboard,rLayoutParams);
		
		// hidden until needed; height is two fifths of the configured screen height
		RelativeLayout dateSelectorContainer = new RelativeLayout(activity);
		dateSelectorContainer.setId(120025);
		// The division happens before the multiplication in integers, so the remainder is lost
		// first. For example, a height of 1283 gives 1283 / 5 = 256, then 256 * 2 = 512.
		rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppConfig.screenHeight / 5 * 2);
		// This is anchored BELOW the same button as the bottom spacer, so the two start at the
		// same position when this view is shown.
		rLayoutParams.addRule(RelativeLayout.BELOW, 120023);
		formContainer.addView(dateSelectorContainer,rLayoutParams);
		dateSelectorContainer.setVisibility(View.GONE);
		return container;
	}
}
