/*
 * Builds the card-details entry form in code: a background, a title bar at the top, a scrolling
 * column and a footer pinned to the bottom. Inside the scroll container, a bank header with an
 * icon, a name and card number text sets the left and right edges. Every row below aligns to those
 * edges with ALIGN_LEFT and ALIGN_RIGHT and stacks with a BELOW rule on the previous row's id, in
 * order: name, ID number, expiry date, CVV2, mobile number, agreement, then the submit button.
 * Input rows come from InputFieldFactory, each with a length filter. The method attaches no
 * listeners and keeps no state, and its views carry fixed hex ids by which they can be found.
 */
package com.brilavia.ui.card2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.brilavia.ui.bankcard.FooterLayout;
import com.brilavia.ui.bankcard.TitleBarLayout;

public class CardInfoView {
	
	/**
	 * Each call builds a fresh view tree. The bank name and card number texts are fixed, and the
	 * keyboard area starts hidden.
	 */
	public RelativeLayout createCardForm(Activity activity) {
		RelativeLayout cardInfoLayout = new RelativeLayout(activity);
		Drawable bgDrawable = AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000bg");
		cardInfoLayout.setBackgroundDrawable(bgDrawable);
		TitleBarLayout titleBar = new TitleBarLayout();
		RelativeLayout titleBarLayout = titleBar.create(activity);
		titleBarLayout.setId(0x1d4c1);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, the value that switches on a verb rule such as
		// ALIGN_PARENT_TOP. The footer's ALIGN_PARENT_BOTTOM further down uses it the same way.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
		cardInfoLayout.addView(titleBarLayout,layoutParams);
		
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(0x1d4c2);
		RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The scroll view fills the space under the title bar, which it finds through the id
		// 0x1d4c1.
		scrollViewLayoutParams.addRule(RelativeLayout.BELOW, 0x1d4c1);
		cardInfoLayout.addView(scrollView,scrollViewLayoutParams);
		
		RelativeLayout scrollViewLayout = new RelativeLayout(activity);	//滚动容器
		scrollView.addView(scrollViewLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));		
		
		RelativeLayout bankInfoLayout = new RelativeLayout(activity);
		// This header's id 0x1d4c3 anchors the whole form. Each row below copies its left and
		// right edges, including the 16-pixel side margins set here, through ALIGN_LEFT and
		// ALIGN_RIGHT.
		bankInfoLayout.setId(0x1d4c3);
		bankInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams bankInfoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bankInfoLayoutParams.leftMargin = 16;
		bankInfoLayoutParams.topMargin = 10;
		bankInfoLayoutParams.rightMargin = 16;
		bankInfoLayoutParams.bottomMargin = 5;
		scrollViewLayout.addView(bankInfoLayout,bankInfoLayoutParams);
		
		ImageView bankIcon = new ImageView(activity);
		// The id lets the name text sit RIGHT_OF the 54-by-54 icon. No image is set on the icon
		// here.
		bankIcon.setId(0x1d4c4);
		bankInfoLayout.addView(bankIcon,new RelativeLayout.LayoutParams(54, 54));
		
		TextView bankNameText = new TextView(activity);
		bankNameText.setId(0x1d4c5);
		// Fixed text that the header shows until something updates the view with id 0x1d4c5.
		bankNameText.setText("中国农业银行信用卡");
		bankNameText.setTextColor(0xff404040);	//深灰色
		bankNameText.setTextSize(18);
		RelativeLayout.LayoutParams bankNameTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bankNameTextLayoutParams.leftMargin = 14;
		bankNameTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0x1d4c4);
		bankInfoLayout.addView(bankNameText,bankNameTextLayoutParams);
		
		TextView cardBinText = new TextView(activity);
		cardBinText.setId(0x1d4c6);
		// Fixed placeholder digits, placed under the name and left-aligned with it through id
		// 0x1d4c5.
		cardBinText.setText("6228480000000000");
		cardBinText.setTextColor(0xff404040);	//深灰色
		cardBinText.setTextSize(16);
		RelativeLayout.LayoutParams cardBinTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cardBinTextLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1d4c5);
		cardBinTextLayoutParams.addRule(RelativeLayout.BELOW, 0x1d4c5);
		bankInfoLayout.addView(cardBinText,cardBinTextLayoutParams);

		// ------------姓名
		RelativeLayout bgLayout = new RelativeLayout(activity);	//整个 姓名  背景
		bgLayout.setId(0x1d4c7);
		Drawable singleInputBgDrawable = AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000single_input_bg_img");
		bgLayout.setBackgroundDrawable(singleInputBgDrawable);
		RelativeLayout.LayoutParams bgLayoutLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);
		bgLayoutLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1d4c3);
		bgLayoutLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1d4c3);
		bgLayoutLayoutParams.addRule(RelativeLayout.BELOW,0x1d4c3);
		scrollViewLayout.addView(bgLayout, bgLayoutLayoutParams);
		
		// LengthFilter(16) stops input after 16 characters. The factory also gets the ids 0x1d4c8
		// and 0x1d4da and -1 as the input type, and the returned row fills its 82-pixel
		// background.
		RelativeLayout nameInputLayout = InputFieldFactory.createInputField(activity,
				new InputFilter[] { new LengthFilter(16) }, 0x1d4c8, 0x1d4da, -1, "姓名", null,null);
		bgLayout.addView(nameInputLayout,new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		// ------------------------------------------------------------
		RelativeLayout bgLayout3 = new RelativeLayout(activity);	//身份证 整个背景
		bgLayout3.setId(0x1d4c9);
		bgLayout3.setBackgroundDrawable(AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		RelativeLayout.LayoutParams bgLayout3LayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);
		bgLayout3LayoutParams.topMargin = 12;
		bgLayout3LayoutParams.addRule(RelativeLayout.BELOW,0x1d4c7);
		bgLayout3LayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1d4c3);
		bgLayout3LayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1d4c3);
		scrollViewLayout.addView(bgLayout3,bgLayout3LayoutParams);
		
		// Same call pattern as the name row, with an 18-character cap.
		RelativeLayout idInputLayout = InputFieldFactory.createInputField(activity, new InputFilter[]{new LengthFilter(18)}, 
				0x1d4ca,0x1d4db,-1, "身份证号码", null,null);
		bgLayout3.addView(idInputLayout,new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		
		// ------------------------------------------------------
		RelativeLayout bgLayout4 = new RelativeLayout(activity);	//有效期 整个背景
		bgLayout4.setId(0x1d4cb);
		bgLayout4.setBackgroundDrawable(AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		RelativeLayout.LayoutParams bgLayout4LayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);
		bgLayout4LayoutParams.topMargin = 12;
		bgLayout4LayoutParams.addRule(RelativeLayout.BELOW,0x1d4c9);
		bgLayout4LayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1d4c3);
		bgLayout4LayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1d4c3);
		scrollViewLayout.addView(bgLayout4, bgLayout4LayoutParams);
		// Expiry is typed as four digits with no slash, as the hint shows: 05/15 is entered as
		// 0515, which exactly fills the LengthFilter(4).
		RelativeLayout expiredDateInputLayout = InputFieldFactory.createInputField(activity, new InputFilter[]{new LengthFilter(4)}, 
				0x1d4cc,0x1d4dc,InputType.TYPE_CLASS_NUMBER, "卡正面有效期，如05/15就输入0515", null, null);
		bgLayout4.addView(expiredDateInputLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		//----------------------------
		RelativeLayout bgLayout2 = new RelativeLayout(activity);	//cvv2 整个背景
		// Unlike the other input rows, this container gets no background of its own. The
		// background asset name is passed to the factory with the input instead.
		bgLayout2.setId(0x1d4cd);
		RelativeLayout.LayoutParams bgLayout2LayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);
		bgLayout2LayoutParams.topMargin = 12;
		bgLayout2LayoutParams.addRule(RelativeLayout.BELOW,0x1d4cb);
		bgLayout2LayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1d4c3);
		bgLayout2LayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1d4c3);
		scrollViewLayout.addView(bgLayout2, bgLayout2LayoutParams);

		RelativeLayout cvv2InputLayout = InputFieldFactory.createInputField(activity, new InputFilter[] { new LengthFilter(4) },
						0x1d4ce, 0x1d4dd, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
						"CVV2", new DigitsKeyListener(false, false), "a00000single_input_bg_img");
		// Gives the factory's row a known id so the tips image can sit RIGHT_OF it.
		cvv2InputLayout.setId(0x1d4df);
		bgLayout2.addView(cvv2InputLayout, new RelativeLayout.LayoutParams(180, LayoutParams.MATCH_PARENT));

		TextView cvv2TipsText2 = new TextView(activity);
		cvv2TipsText2.setId(0x1d4d0);
		cvv2TipsText2.setText("卡背面签名栏\n后三位数字");
		// The tips text is a fixed 200 pixels wide and pinned to the right edge. With the
		// 180-pixel input on the left, the image between them takes the width that remains.
		RelativeLayout.LayoutParams cvv2TipsText2TextViewLayoutParams = new RelativeLayout.LayoutParams(200,LayoutParams.MATCH_PARENT);
		cvv2TipsText2.setTextColor(0xff7f7f7f);
		cvv2TipsText2.setTextSize(16);
		cvv2TipsText2.setGravity(Gravity.CENTER_VERTICAL);
		cvv2TipsText2TextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bgLayout2.addView(cvv2TipsText2,cvv2TipsText2TextViewLayoutParams);
		
		ImageView cvv2TipsImage = new ImageView(activity);
		cvv2TipsImage.setId(0x1d4cf);
		Drawable tipsTmpBgDrawable = AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000cvv2_tips_img");
		cvv2TipsImage.setBackgroundDrawable(tipsTmpBgDrawable);
		RelativeLayout.LayoutParams cvv2TipsImageLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The image stretches from the input (0x1d4df) to the tips text (0x1d4d0), minus its
		// 16-pixel left margin. On a 600-pixel-wide row that leaves 600 - 180 - 200 - 16 = 204
		// pixels.
		cvv2TipsImageLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0x1d4df);
		cvv2TipsImageLayoutParams.addRule(RelativeLayout.LEFT_OF, 0x1d4d0);
		cvv2TipsImageLayoutParams.leftMargin = 16;
		bgLayout2.addView(cvv2TipsImage,cvv2TipsImageLayoutParams);
		
		//-------------------------------------------------------------------
		RelativeLayout bgLayout5 = new RelativeLayout(activity);	//手机号码 整个背景
		bgLayout5.setId(0x1d4d1);
		bgLayout5.setBackgroundDrawable(AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		RelativeLayout.LayoutParams bgLayout5LayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);
		bgLayout5LayoutParams.topMargin = 12;
		bgLayout5LayoutParams.addRule(RelativeLayout.BELOW,0x1d4cd);
		bgLayout5LayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1d4c3);
		bgLayout5LayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1d4c3);
		scrollViewLayout.addView(bgLayout5, bgLayout5LayoutParams);
		
		// Capped at 11 characters and given the numeric input type.
		RelativeLayout mobilePhoneInputLayout = InputFieldFactory.createInputField(activity, new InputFilter[]{new LengthFilter(11)}, 
				0x1d4d2,0x1d4de,InputType.TYPE_CLASS_NUMBER, "银行预留手机号", null,null);
		
		bgLayout5.addView(mobilePhoneInputLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		//-------------------------------------------------------------------
		RelativeLayout cardAgreementLayout = new RelativeLayout(activity);
		cardAgreementLayout.setId(0x1d4d3);
		RelativeLayout.LayoutParams cardAgreementLayoutLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);
		// Same 82-pixel height and edges as the input rows, but with no background and no top
		// margin.
		cardAgreementLayoutLayoutParams.addRule(RelativeLayout.BELOW,0x1d4d1);
		cardAgreementLayoutLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1d4c3);
		cardAgreementLayoutLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1d4c3);
		scrollViewLayout.addView(cardAgreementLayout, cardAgreementLayoutLayoutParams);
		
		TextView agreeTextView = new TextView(activity);
		agreeTextView.setId(0x1d4d4);
		agreeTextView.setText("同意");
		RelativeLayout.LayoutParams agreeTextViewLoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		agreeTextView.setTextSize(20);
		agreeTextView.setTextColor(0xff404040);	//深灰色
		agreeTextView.setGravity(Gravity.CENTER_VERTICAL);
		cardAgreementLayout.addView(agreeTextView, agreeTextViewLoutParams);

		TextView agreementTextView = new TextView(activity);
		agreementTextView.setId(0x1d4d5);
		agreementTextView.setText("《示例快捷支付协议》");
		agreementTextView
				.setTextSize(20);
		agreementTextView.setTextColor(0xff106ab2);
		agreementTextView.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams agreementTextViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The label, the agreement title and the checkbox line up left to right, each through a
		// RIGHT_OF rule on the previous view's id.
		agreementTextViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0x1d4d4);
		agreementTextViewLayoutParams.leftMargin = 10;
		cardAgreementLayout.addView(agreementTextView,
				agreementTextViewLayoutParams);

		CheckBox agreementCheckBox = new CheckBox(activity);
		agreementCheckBox.setId(0x1d4d6);
		// The box starts checked, and nothing in this method reacts when it changes.
		agreementCheckBox.setChecked(true);
		RelativeLayout.LayoutParams agreementCheckBoxParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		agreementCheckBoxParams.leftMargin = 18;
		agreementCheckBoxParams.addRule(RelativeLayout.RIGHT_OF, 0x1d4d5);
		cardAgreementLayout.addView(agreementCheckBox, agreementCheckBoxParams);

		// ---------------bottom
		Button submitButton = new Button(activity);
		submitButton.setId(0x1d4d7);
		submitButton.setText("下一步");
		submitButton.setTextSize(22);
        // Colours are 32-bit ARGB values, as elsewhere in this file: 0xffffffff is opaque white
        // and 0xffa6a6a6 is opaque grey.
        ColorStateList textColor = ButtonStyles.createTextColors(0xffffffff, -1, -1, 0xffa6a6a6);
		submitButton.setTextColor(textColor);
		Drawable normalDrawable = AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000bottom");
		Drawable pressedDrawable = AssetImageLoader.getDrawable(
				activity,AppConfig.resourcePrefix+"a00000bottom_press");
		final Drawable disabledDrawable = AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000bottom_grey");
		// No focus drawable is passed, so the state background is built only from the normal,
		// pressed and disabled images.
		Drawable focusDrawable = null;
		Drawable buttonBgDrawable = ButtonStyles.createBackground(activity, normalDrawable,
				pressedDrawable, focusDrawable,disabledDrawable);
		

		RelativeLayout.LayoutParams submitButtonParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		submitButton.setBackgroundDrawable(buttonBgDrawable);
		submitButtonParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1d4c3);
		submitButtonParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1d4c3);
		submitButtonParams.addRule(RelativeLayout.BELOW,0x1d4d3);
		// Leaves 22 pixels between the button and the agreement row above it.
		submitButtonParams.topMargin = 22;
		scrollViewLayout.addView(submitButton, submitButtonParams);
		
		RelativeLayout line = new RelativeLayout(activity);
		line.setId(0x1d4d8);
		// An empty 20-pixel view under the button, anchored to its id 0x1d4d7, adds room at the
		// end of the scroll content.
		RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 20);
		lineLayoutParams.addRule(RelativeLayout.BELOW, 0x1d4d7);
		scrollViewLayout.addView(line,lineLayoutParams);
		
		// bottom ------------------
		LinearLayout poweredLayout = new FooterLayout().create(activity);
		// The footer gets an opaque black background and is pinned to the root's bottom edge.
		poweredLayout.setBackgroundColor(0xff000000);
		RelativeLayout.LayoutParams poweredLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		poweredLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
		cardInfoLayout.addView(poweredLayout,poweredLayoutParams);
		
		RelativeLayout keyboardLayout = new RelativeLayout(activity);
		keyboardLayout.setId(0x1d4d9);
		// Integer division runs first, so the height is screenHeight / 5 rounded down, times 2. A
		// 1280-pixel screen gives 256 * 2 = 512, and 1284 also gives 256 * 2 = 512.
		RelativeLayout.LayoutParams keyboardLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,  AppConfig.screenHeight / 5 * 2);//键盘的大小
		keyboardLayoutParams.addRule(RelativeLayout.BELOW, 0x1d4d7);
		scrollViewLayout.addView(keyboardLayout, keyboardLayoutParams);
		// Starts GONE, so it takes no space in the scroll content until made visible. It is
		// anchored below the button, like the spacer.
		keyboardLayout.setVisibility(View.GONE);
		
		return cardInfoLayout;
	}
}
