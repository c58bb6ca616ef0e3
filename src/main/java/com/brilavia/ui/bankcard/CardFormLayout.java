/*
 * Builds, in code, a fixed-layout card entry form and returns its root: a title bar pinned to the
 * top, a scroll view under it, and a footer pinned to the bottom of the root. Inside the scroll
 * view one RelativeLayout chains rows downward by id: a header with bank image, name and number
 * text, then name, ID number, expiry, CVV2 and mobile input rows, an agreement row with a
 * pre-checked box, a next button, a 20-pixel spacer and a hidden placeholder. Input widgets come
 * from InputFieldFactory, images from AssetImageLoader, and the button look from ButtonStyles. No
 * listeners are set and no child references are kept, so the ids 120001–120031 are the only way to
 * reach the children after this returns.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.text.InputFilter;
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

public class CardFormLayout
{
	/**
	 * Each call builds a new tree; nothing is cached between calls.
	 */
	public RelativeLayout createCardForm(Activity paramActivity)
	{
		RelativeLayout relativeLayout = new RelativeLayout(paramActivity);
		relativeLayout.setBackgroundDrawable(AssetImageLoader.getDrawable(paramActivity,
				(AppConfig.resourcePrefix + "a00000bg")));


		// The variable is reused, but a new params object is created for every child, so each view
		// gets its own rules; handing one instance to two views would make them share rules.
		RelativeLayout.LayoutParams tmpRelativeLayoutParams = null;


		RelativeLayout tmpTitleLayout = new TitleBarLayout().create(paramActivity);
		{
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// -1 is RelativeLayout.TRUE, the value rules such as ALIGN_PARENT_TOP expect.
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			tmpTitleLayout.setId(120001);
			relativeLayout.addView(tmpTitleLayout, tmpRelativeLayoutParams);
		}

		// Despite its name this is a ScrollView filling the space below the title (120001); as a
		// ScrollView it takes one direct child, the content layout below.
		ScrollView mainLinearLayout = new ScrollView(paramActivity);
		{
			mainLinearLayout.setId(120002);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120001);
			relativeLayout.addView(mainLinearLayout, tmpRelativeLayoutParams);
		}

		// Every form row is added to this one layout and placed against siblings by id.
		RelativeLayout contentLayout = new RelativeLayout(paramActivity);
		tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mainLinearLayout.addView(contentLayout, tmpRelativeLayoutParams);

		RelativeLayout bankHeadInfoLayout = new RelativeLayout(paramActivity);
		{
			bankHeadInfoLayout.setId(120003);
			bankHeadInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The header's 16-pixel side margins set the form width, since all later rows align
			// left and right to 120003.
			tmpRelativeLayoutParams.leftMargin = 16;
			tmpRelativeLayoutParams.topMargin = 10;
			tmpRelativeLayoutParams.rightMargin = 16;
			tmpRelativeLayoutParams.bottomMargin = 5;
			contentLayout.addView(bankHeadInfoLayout, tmpRelativeLayoutParams);
		}

		ImageView bankImage = new ImageView(paramActivity);
		{
			bankImage.setId(120004);
			// The 54×54 image has no drawable set here, and the bank name is placed RIGHT_OF it
			// with a 14-pixel gap.
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(54,54);
			bankHeadInfoLayout.addView(bankImage, tmpRelativeLayoutParams);
		}

		TextView bankNameTextView = new TextView(paramActivity);
		{
			bankNameTextView.setId(120005);
			// Fixed text set here; nothing in this method changes it.
			bankNameTextView.setText("中国农业银行信用卡");
			bankNameTextView.setTextColor(0xff404040);
			bankNameTextView.setTextSize(18f);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tmpRelativeLayoutParams.leftMargin = 14;
			tmpRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 120004);
			bankHeadInfoLayout.addView(bankNameTextView, tmpRelativeLayoutParams);
		}

		TextView cardNumberTextView = new TextView(paramActivity);
		{
			cardNumberTextView.setId(120006);
			// A fixed number string set here; it sits under the bank name and shares its left
			// edge.
			cardNumberTextView.setText("6228480000000000");
			cardNumberTextView.setTextColor(0xff404040);
			cardNumberTextView.setTextSize(16f);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120005);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120005);
			bankHeadInfoLayout.addView(cardNumberTextView, tmpRelativeLayoutParams);
		}

		// Each input row is an 82-pixel-high frame carrying the single-input background, with the
		// factory-made field filling it.
		RelativeLayout nameInputLayout = new RelativeLayout(paramActivity);
		{
			nameInputLayout.setId(120007);
			nameInputLayout.setBackgroundDrawable(AssetImageLoader.getDrawable(
					paramActivity, (AppConfig.resourcePrefix + "a00000single_input_bg_img")));
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 82);
			// Aligning to the header on both sides and placing BELOW it makes this the first row;
			// it has no top margin, so only the header's 5-pixel bottom margin separates them.
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120003);
			contentLayout.addView(nameInputLayout, tmpRelativeLayoutParams);
		}

		// Name field: input limited to 16 characters by the LengthFilter, with the ids 120008 and
		// 120026 and -1 passed through.
		RelativeLayout nameRealInputLayout = InputFieldFactory.createInputField(
				paramActivity, new InputFilter[] {
						new InputFilter.LengthFilter(16) }, 120008, 120026,
				-1, "姓名",
				null, null);
		tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		nameInputLayout.addView(nameRealInputLayout, tmpRelativeLayoutParams);


		RelativeLayout idInputLayout = new RelativeLayout(paramActivity);
		{
			idInputLayout.setId(120009);
			idInputLayout.setBackgroundDrawable(AssetImageLoader.getDrawable(
					paramActivity, (AppConfig.resourcePrefix + "a00000single_input_bg_img")));
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 82);
			// The 12-pixel top margin gives the gap between this row and the one above; the next
			// three input rows repeat it.
			tmpRelativeLayoutParams.topMargin = 12;
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120007);
			contentLayout.addView(idInputLayout, tmpRelativeLayoutParams);
		}
		RelativeLayout idRealInputLayout = InputFieldFactory.createInputField(
				paramActivity, new InputFilter[] {
						new InputFilter.LengthFilter(18) }, 120010, 120027,
				-1, "身份证号码", null, null);
		tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		idInputLayout.addView(idRealInputLayout, tmpRelativeLayoutParams);

		RelativeLayout cardDateInputLayout = new RelativeLayout(paramActivity);
		{
			cardDateInputLayout.setId(120011);
			cardDateInputLayout.setBackgroundDrawable(AssetImageLoader.getDrawable(
					paramActivity, (AppConfig.resourcePrefix + "a00000single_input_bg_img")));
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 82);
			tmpRelativeLayoutParams.topMargin = 12;
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120009);
			contentLayout.addView(cardDateInputLayout, tmpRelativeLayoutParams);
		}

		// Expiry takes four characters in number input mode, matching the hint's month-then-year
		// form, e.g. 05/15 typed as 0515.
		RelativeLayout cardDateRealInputLayout = InputFieldFactory.createInputField(
				paramActivity, new InputFilter[] {
						new InputFilter.LengthFilter(4) }, 120012, 120028,
				InputType.TYPE_CLASS_NUMBER, "卡正面有效期，如05/15就输入0515", null, null);
		tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		cardDateInputLayout.addView(cardDateRealInputLayout, tmpRelativeLayoutParams);

		// Unlike the other input rows this frame has no background; the background name is instead
		// passed to the factory for the narrow inner field.
		RelativeLayout cvv2InputLayout = new RelativeLayout(paramActivity);
		{
			cvv2InputLayout.setId(120013);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 82);
			tmpRelativeLayoutParams.topMargin = 12;
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120011);
			contentLayout.addView(cvv2InputLayout, tmpRelativeLayoutParams);
		}

		// DigitsKeyListener(false, false) accepts digits only, with no sign and no decimal point,
		// while the password variation masks what is typed; length is capped at 4.
		RelativeLayout cvv2InputInnerLayout = InputFieldFactory.createInputField(
				paramActivity, new InputFilter[] {
						new InputFilter.LengthFilter(4) }, 120014, 120029,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2",
				new DigitsKeyListener(false, false), "a00000single_input_bg_img");
		// Setting id 120031 on the returned field lets the tip image below be placed RIGHT_OF it.
		cvv2InputInnerLayout.setId(120031);
		tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(160, LayoutParams.FILL_PARENT);
		cvv2InputLayout.addView(cvv2InputInnerLayout, tmpRelativeLayoutParams);

		TextView cvv2TipsTextView = null;
		{
			cvv2TipsTextView = new TextView(paramActivity);
			cvv2TipsTextView.setId(120016);
			cvv2TipsTextView.setText("卡背面签名栏\n后三位数字");
			// The tip text is 200 pixels wide and pinned to the row's right edge, so the 160-pixel
			// field, the image and the text share one row from left to right.
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(200, LayoutParams.FILL_PARENT);
			cvv2TipsTextView.setTextColor(0xff7f7f7f);
			cvv2TipsTextView.setTextSize(16f);
			cvv2TipsTextView.setGravity(Gravity.CENTER_VERTICAL);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			cvv2InputLayout.addView(cvv2TipsTextView, tmpRelativeLayoutParams);
		}

		ImageView cvv2TipsImageView = new ImageView(paramActivity);
		{
			cvv2TipsImageView.setId(120015);
			cvv2TipsImageView.setBackgroundDrawable(AssetImageLoader.getDrawable(
					paramActivity, (AppConfig.resourcePrefix + "a00000cvv2_tips_img")));
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// Filling the width between the field (120031) and the tip text (120016) stretches the
			// image over whatever space those two leave, less its 16-pixel left margin.
			tmpRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 120031);
			tmpRelativeLayoutParams.addRule(RelativeLayout.LEFT_OF, 120016);
			tmpRelativeLayoutParams.leftMargin = 16;
			cvv2InputLayout.addView(cvv2TipsImageView, tmpRelativeLayoutParams);
		}

		//信用卡表单银行预留手机号
		RelativeLayout mobileInputLayout = new RelativeLayout(paramActivity);
		{
			mobileInputLayout.setId(120017);
			mobileInputLayout.setBackgroundDrawable(AssetImageLoader.getDrawable(
					paramActivity, (AppConfig.resourcePrefix + "a00000single_input_bg_img")));
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 82);
			tmpRelativeLayoutParams.topMargin = 12;
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
			// Placed under the CVV2 row (120013), so the mobile row follows it in the chain.
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120013);
			contentLayout.addView(mobileInputLayout, tmpRelativeLayoutParams);
		}
		RelativeLayout mobileRealInputLayout = InputFieldFactory.createInputField(
				paramActivity, new InputFilter[] {
						new InputFilter.LengthFilter(11) }, 120018, 120030,
				InputType.TYPE_CLASS_NUMBER, "银行预留手机号", null, null);
		tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mobileInputLayout.addView(mobileRealInputLayout, tmpRelativeLayoutParams);


		RelativeLayout agreementLayout = new RelativeLayout(paramActivity);
		{
			agreementLayout.setId(120019);
			// The agreement row has the same 82-pixel height but no top margin and no background;
			// its three children line up left to right by RIGHT_OF rules.
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 82);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120017);
			contentLayout.addView(agreementLayout, tmpRelativeLayoutParams);
		}

		TextView agreementTextView1 = new TextView(paramActivity);
		{
			agreementTextView1.setId(120020);
			agreementTextView1.setText("同意");
			agreementTextView1.setTextSize(20f);
			agreementTextView1.setTextColor(0xff404040);
			agreementTextView1.setGravity(Gravity.CENTER_VERTICAL);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			agreementLayout.addView(agreementTextView1, tmpRelativeLayoutParams);
		}

		TextView agreementTextView2 = new TextView(paramActivity);
		{
			agreementTextView2.setId(120021);
			agreementTextView2.setText("《快钱快捷支付协议》");
			agreementTextView2.setTextSize(20f);
			// The agreement title gets a different color from the plain "同意" text before it and is
			// placed 10 pixels to its right.
			agreementTextView2.setTextColor(0xff106ab2);
			agreementTextView2.setGravity(Gravity.CENTER_VERTICAL);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			tmpRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 120020);
			tmpRelativeLayoutParams.leftMargin = 10;
			agreementLayout.addView(agreementTextView2, tmpRelativeLayoutParams);
		}

		final CheckBox agreeCheckBox = new CheckBox(paramActivity);
		{
			agreeCheckBox.setId(120022);
			// The box starts checked, 18 pixels to the right of the agreement title.
			agreeCheckBox.setChecked(true);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tmpRelativeLayoutParams.leftMargin = 18;
			tmpRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 120021);
			agreementLayout.addView(agreeCheckBox, tmpRelativeLayoutParams);
		}

		final Button nextStepButton = new Button(paramActivity);
		{
			nextStepButton.setId(120023);
			nextStepButton.setText("下一步");
			nextStepButton.setTextSize(22f);
			// The text color and background are built from helper calls; the background gets the
			// bottom image, its press variant, null and its grey variant, in that order.
			nextStepButton.setTextColor(ButtonStyles.createTextColors(-1, -1,
					-1, -5855578));
			nextStepButton.setBackgroundDrawable(ButtonStyles.createBackground(
					paramActivity, AssetImageLoader.getDrawable(paramActivity,
							AppConfig.resourcePrefix
									+ "a00000bottom"), AssetImageLoader
							.getDrawable(paramActivity, AppConfig.resourcePrefix
									+ "a00000bottom_press"), null,
							AssetImageLoader
									.getDrawable(paramActivity,
											AppConfig.resourcePrefix
													+ "a00000bottom_grey")));
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The button follows the agreement row (120019), 22 pixels down, and spans the
			// header's width.
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120019);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
			tmpRelativeLayoutParams.topMargin = 22;
			contentLayout.addView(nextStepButton, tmpRelativeLayoutParams);
		}

		RelativeLayout footerSpaceView = new RelativeLayout(paramActivity);
		{
			footerSpaceView.setId(120024);
			// A 20-pixel empty row under the button ends the scrolled content.
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 20);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120023);
			contentLayout.addView(footerSpaceView, tmpRelativeLayoutParams);
		}

		LinearLayout footerLayout = new FooterLayout().create(paramActivity);
		{
			footerLayout.setBackgroundColor(0xff000000);
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The footer is added to the root, not the scroll content, and pinned to the bottom;
			// added after the scroll view, it draws over the scroll view's lower edge.
			tmpRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			relativeLayout.addView(footerLayout, tmpRelativeLayoutParams);
		}

		RelativeLayout holderLayout = new RelativeLayout(paramActivity);
		{
			// 隐藏的占位视图，位于"下一步"按钮下方
			holderLayout.setId(120025);
			// Height is (screenHeight / 5) * 2 in integer math: 1280 gives 256 * 2 = 512, and 1284
			// also gives 512 because the remainder is dropped before multiplying. As GONE it takes
			// no space; like the spacer it is placed directly below the button.
			tmpRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, (AppConfig.screenHeight / 5) * 2);
			tmpRelativeLayoutParams.addRule(RelativeLayout.BELOW, 120023);
			contentLayout.addView(holderLayout, tmpRelativeLayoutParams);
			holderLayout.setVisibility(View.GONE);
		}

		// Only the root is returned; the caller gets the form through this view and the ids set
		// above.
		return relativeLayout;
	}
	
	
}
