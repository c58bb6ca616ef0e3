/*
 * Builds, entirely in code, the screen for entering bank card holder details: a title bar pinned
 * to the top, a scrolling form below it, and a numeric keypad pinned to the bottom. The form is a
 * column of rows inside one RelativeLayout, and each row is placed BELOW the one before it using
 * the integer IDs declared at the end of the class. Those IDs therefore both hold the layout
 * together and give other code a way to look the views up. buildLayout creates a fresh view tree
 * on every call and returns its root. The keypad and the spacer that makes room for it both start
 * out hidden.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.brilavia.ui.bankcard.TitleBarLayout;

public class BankCardLayout {
	/**
	 * The activity is both the context for every view and the source of the window that
	 * NumberKeyboardLayout measures.
	 */
	public RelativeLayout buildLayout(Activity activity){
		RelativeLayout rl = new RelativeLayout(activity);
		//背景图
		rl.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000bg"));
		//顶部Bar
		TitleBarLayout topBarLayout = new TitleBarLayout();
		RelativeLayout topBar = topBarLayout.create(activity);
		// The ScrollView below positions itself with BELOW BANKCARD_TOP_BAR, so without this ID
		// the form would start at the top of the screen, under the bar.
		topBar.setId(BANKCARD_TOP_BAR);
		RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rl.addView(topBar, topBarParams);
		//主内容区Layout
		ScrollView sv = new ScrollView(activity);
		sv.setId(BANKCARD_CONTENT);
		// Fills all the height below the bar. The keypad is added later to the same root at
		// ALIGN_PARENT_BOTTOM, so it draws over the lower part of this view instead of shrinking
		// it.
		RelativeLayout.LayoutParams svParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		svParams.addRule(RelativeLayout.BELOW, BANKCARD_TOP_BAR);
		rl.addView(sv, svParams);
		
		// A ScrollView takes a single direct child, so every form row goes into this one
		// RelativeLayout.
		RelativeLayout rlContent = new RelativeLayout(activity);
		sv.addView(rlContent, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		//卡内容 //BANKCARD_CARDTYPE_CONTENT
		RelativeLayout rl2 = new RelativeLayout(activity);
		// Every later row and the button align their left and right edges to this block, so its
		// 16-pixel side margins set the width of the whole form.
		rl2.setId(BANKCARD_CARDTYPE_CONTENT);
		rl2.setGravity(Gravity.CENTER_VERTICAL);
		
		RelativeLayout.LayoutParams rl2_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rl2_layoutParams.leftMargin=16;
		rl2_layoutParams.topMargin=10;
		rl2_layoutParams.rightMargin=16;
		rl2_layoutParams.bottomMargin=5;
		
		rlContent.addView(rl2,rl2_layoutParams);
		
		//银行卡图标 BANKCARD_CARDTYPE_ICON
		ImageView iv = new ImageView(activity);
		iv.setId(BANKCARD_CARDTYPE_ICON);
		// The icon is a fixed 54 by 54 pixels and gets no image in this method.
		rl2.addView(iv, new RelativeLayout.LayoutParams(54, 54));
		
		//银行卡名称BANKCARD_CARDTYPE_NAME
		TextView tv = new TextView(activity);
		tv.setId(BANKCARD_CARDTYPE_NAME);
		tv.setText("中国农业银行信用卡");
		tv.setTextColor(0xFF404040);
		tv.setTextSize(18);
		RelativeLayout.LayoutParams rl_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rl_layoutParams.leftMargin=14;
		rl_layoutParams.addRule(RelativeLayout.RIGHT_OF,BankCardLayout.BANKCARD_CARDTYPE_ICON);
		rl2.addView(tv, rl_layoutParams);
		
		//卡号BANKCARD_NO
		TextView tv2 = new TextView(activity);
		tv2.setId(BANKCARD_NO);
		tv2.setText("6228480000000000");
		tv2.setTextColor(0xFF404040);
		tv2.setTextSize(16);
		RelativeLayout.LayoutParams rl2_layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Aligned left under the card name, so the name and the number share one left edge, 14
		// pixels to the right of the icon.
		rl2_layoutParams2.addRule(RelativeLayout.ALIGN_LEFT,BankCardLayout.BANKCARD_CARDTYPE_NAME);
		rl2_layoutParams2.addRule(RelativeLayout.BELOW,BankCardLayout.BANKCARD_CARDTYPE_NAME);
		rl2.addView(tv2,rl2_layoutParams2);
		
		//姓名
		RelativeLayout l = new RelativeLayout(activity);
		// The row container and the field inside it carry separate IDs (BANKCARD_NAME_INPUT and
		// BANKCARD_NAME), so each can be found on its own. The next row positions itself with
		// BELOW on this container ID.
		l.setId(BANKCARD_NAME_INPUT);
		l.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		
		// Each input row is a fixed 82 pixels high. This first row has no top margin because the
		// card block above already has a 5-pixel bottom margin.
		RelativeLayout.LayoutParams l_p = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,82);
		l_p.addRule(RelativeLayout.ALIGN_LEFT, BANKCARD_CARDTYPE_CONTENT);
		l_p.addRule(RelativeLayout.ALIGN_RIGHT, BANKCARD_CARDTYPE_CONTENT);
		l_p.addRule(RelativeLayout.BELOW, BANKCARD_CARDTYPE_CONTENT);
		rlContent.addView(l, l_p);
		
		// LengthFilter(16) caps the name at 16 characters. The last two arguments are null here;
		// the CVV2 call passes a DigitsKeyListener and a background name in those positions.
		View textInp = InputFieldFactory.createInputField(activity, new InputFilter[]{new InputFilter.LengthFilter(16)}, BANKCARD_NAME, INPUT_BANKCARD_NAME, -1, "姓名",null,null);
		l.addView(textInp, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		
		//身份证
		RelativeLayout l2 = new RelativeLayout(activity);
		l2.setId(BANKCARD_IDNUM_INPUT);
		l2.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		
		RelativeLayout.LayoutParams l_p2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,82);
		l_p2.topMargin=12;
		l_p2.addRule(RelativeLayout.ALIGN_LEFT, BANKCARD_CARDTYPE_CONTENT);
		l_p2.addRule(RelativeLayout.ALIGN_RIGHT, BANKCARD_CARDTYPE_CONTENT);
		l_p2.addRule(RelativeLayout.BELOW, BANKCARD_NAME_INPUT);
		rlContent.addView(l2, l_p2);
		// The ID number field is capped at 18 characters and gets the same -1 input-type argument
		// as the name field.
		l2.addView(InputFieldFactory.createInputField(activity, new InputFilter[]{new InputFilter.LengthFilter(18)}, BANKCARD_IDNUM, INPUT_BANKCARD_IDNUM, -1, "身份证号码",null,null),new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		
		//银行卡有效期
		RelativeLayout l3 = new RelativeLayout(activity);
		l3.setId(BANKCARD_VALID_TIME_INPUT);
		l3.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000single_input_bg_img"));
		
		RelativeLayout.LayoutParams l_p3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,82);
		l_p3.topMargin=12;
		l_p3.addRule(RelativeLayout.ALIGN_LEFT, BANKCARD_CARDTYPE_CONTENT);
		l_p3.addRule(RelativeLayout.ALIGN_RIGHT, BANKCARD_CARDTYPE_CONTENT);
		l_p3.addRule(RelativeLayout.BELOW, BANKCARD_IDNUM_INPUT);
		rlContent.addView(l3, l_p3);
	
		// The expiry is limited to 4 characters with the number input class. Following the hint,
		// an expiry of 05/15 is typed as 0515.
		l3.addView(InputFieldFactory.createInputField(activity,new InputFilter[]{new InputFilter.LengthFilter(4)}, BANKCARD_VALID_TIME, INPUT_BANKCARD_VALID_TIME, InputType.TYPE_CLASS_NUMBER, "卡正面有效期，如05/15就输入0515",null,null),new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

		//cvv2
		RelativeLayout l4 = new RelativeLayout(activity);
		// This row sets no background of its own. Its field gets the input background through the
		// last createInputField argument instead, which keeps the right part of the row plain for
		// the tip text.
		l4.setId(BANKCARD_CVV2_INPUT);
		RelativeLayout.LayoutParams l_p4 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,82);
		l_p4.topMargin=12;
		l_p4.addRule(RelativeLayout.ALIGN_LEFT, BANKCARD_CARDTYPE_CONTENT);
		l_p4.addRule(RelativeLayout.ALIGN_RIGHT, BANKCARD_CARDTYPE_CONTENT);
		l_p4.addRule(RelativeLayout.BELOW, BANKCARD_VALID_TIME_INPUT);
		rlContent.addView(l4, l_p4);

		
		// DigitsKeyListener(false, false) accepts only digits, with no sign and no decimal point.
		// The password variation masks what is typed, and the length is capped at 4.
		RelativeLayout textInp2 = InputFieldFactory.createInputField(activity,new InputFilter[]{new InputFilter.LengthFilter(4)}, BANKCARD_CVV2, INPUT_BANKCARD_CVV2, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2",new DigitsKeyListener(false, false),"a00000single_input_bg_img");
		// This ID is needed because the question-mark image below uses RIGHT_OF on it. Without it,
		// the image would not be bounded on its left side.
		textInp2.setId(BANKCARD_CVV2_INPUT_CONTAINER);
		// The field takes a fixed 160 pixels at the left of the row rather than the full width.
		l4.addView(textInp2,new RelativeLayout.LayoutParams(160,LayoutParams.FILL_PARENT));
		
		//卡背面签名注释
		TextView tv5 = new TextView(activity);
		tv5.setId(BANKCARD_CVV2_TIPS);
		tv5.setText("卡背面签名栏\n后三位数字");
		RelativeLayout.LayoutParams rl_layoutParams5 = new RelativeLayout.LayoutParams(200,
				LayoutParams.FILL_PARENT);
		tv5.setTextColor(0xFF7F7F7F);
		tv5.setTextSize(16);
		tv5.setGravity(Gravity.CENTER_VERTICAL);
		// The 200-pixel tip column is pinned to the right edge of the row.
		rl_layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		l4.addView(tv5, rl_layoutParams5);
		
		
		//问号
		ImageView ivQuestion = new ImageView(activity);
		ivQuestion.setId(BANKCARD_CVV2_QUESTION);	
		ivQuestion.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000cvv2_tips_img"));
		RelativeLayout.LayoutParams rl_l4 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		
		// The width is FILL_PARENT but is bounded by RIGHT_OF and LEFT_OF, so the image takes
		// whatever space is left between the field and the tip. For example, on a 688-pixel row:
		// 688 − 160 − 16 − 200 = 312 pixels.
		rl_l4.addRule(RelativeLayout.RIGHT_OF,BankCardLayout.BANKCARD_CVV2_INPUT_CONTAINER);
		rl_l4.addRule(RelativeLayout.LEFT_OF,BankCardLayout.BANKCARD_CVV2_TIPS);
		rl_l4.leftMargin=16;
		l4.addView(ivQuestion,rl_l4);
		
		//手机号
		RelativeLayout l5 = new RelativeLayout(activity);
		l5.setId(BANKCARD_MOBILE_INPUT);
		l5.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000single_input_bg_img"));

		RelativeLayout.LayoutParams l_p5 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,82);
		l_p5.topMargin=12;
		l_p5.addRule(RelativeLayout.ALIGN_LEFT, BANKCARD_CARDTYPE_CONTENT);
		l_p5.addRule(RelativeLayout.ALIGN_RIGHT, BANKCARD_CARDTYPE_CONTENT);
		// Anchored to the outer CVV2 row (BANKCARD_CVV2_INPUT), not to the field container inside
		// it.
		l_p5.addRule(RelativeLayout.BELOW, BANKCARD_CVV2_INPUT);
		rlContent.addView(l5, l_p5);
	
		l5.addView(InputFieldFactory.createInputField(activity,new InputFilter[]{new InputFilter.LengthFilter(11)}, BANKCARD_MOBILE, INPUT_BANKCARD_MOBILE, InputType.TYPE_CLASS_NUMBER, "银行预留手机号",null,null),new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		
		//同意快捷支付协议
		RelativeLayout l6 = new RelativeLayout(activity);
		l6.setId(BANKCARD_CHECKBOX);
		RelativeLayout.LayoutParams l_l6 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,82);
		// The agreement row sits directly under the phone row with no gap, unlike the 12-pixel
		// gaps between input rows.
		l_l6.topMargin=0;
		l_l6.addRule(RelativeLayout.ALIGN_LEFT, BANKCARD_CARDTYPE_CONTENT);
		l_l6.addRule(RelativeLayout.ALIGN_RIGHT, BANKCARD_CARDTYPE_CONTENT);
		l_l6.addRule(RelativeLayout.BELOW, BANKCARD_MOBILE_INPUT);
		rlContent.addView(l6, l_l6);
		
		TextView tvAgreement1 = new TextView(activity);
		tvAgreement1.setId(BANKCARD_CHECKBOX_TEXT1);
		tvAgreement1.setText("同意");
		tvAgreement1.setTextSize(20);
		tvAgreement1.setTextColor(0xFF404040);
		tvAgreement1.setGravity(Gravity.CENTER_VERTICAL);
		
		RelativeLayout.LayoutParams rl_l6_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
		l6.addView(tvAgreement1, rl_l6_1);
		
		TextView tvAgreement = new TextView(activity);
		tvAgreement.setId(BANKCARD_CHECKBOX_TEXT);
		tvAgreement.setText("《示例快捷支付协议》");
		tvAgreement.setTextSize(20);
		tvAgreement.setTextColor(0xFF106AB2);
		tvAgreement.setGravity(Gravity.CENTER_VERTICAL);
		
		RelativeLayout.LayoutParams rl_l6_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
		rl_l6_2.leftMargin=10;
		// The agreement row is a left-to-right chain: the plain word, then the coloured agreement
		// title 10 pixels to its right, then the checkbox 18 pixels to the right of the title.
		rl_l6_2.addRule(RelativeLayout.RIGHT_OF,BankCardLayout.BANKCARD_CHECKBOX_TEXT1);
		l6.addView(tvAgreement, rl_l6_2);
		
		//默认勾上，同意协议
		CheckBox cb = new CheckBox(activity);
		cb.setId(BANKCARD_CHECKBOX2);
		// The checkbox starts checked, so the agreement counts as accepted unless the user unticks
		// it.
		cb.setChecked(true);
        RelativeLayout.LayoutParams rl_l6_3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);       
        rl_l6_3.leftMargin=18;
		rl_l6_3.addRule(RelativeLayout.RIGHT_OF,BankCardLayout.BANKCARD_CHECKBOX_TEXT);
		l6.addView(cb, rl_l6_3);
		
		//下一步按钮		
		Button b = new Button(activity);
		b.setId(BANKCARD_NEXT_BUTTON);
		b.setText("下一步");
		b.setTextSize(22);
		// The four colours map to the states that ButtonStyles.createTextColors takes. Only the last
		// one differs (grey), matching the grey background passed last to createBackground.
		b.setTextColor(ButtonStyles.createTextColors(Color.WHITE, Color.WHITE, Color.WHITE, 0xFFA6A6A6));
		Drawable dw11 = AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000bottom");
		Drawable dw12 = AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000bottom_press");
		Drawable dw13 = AssetImageLoader.getDrawable(activity,AppConfig.resourcePrefix+"a00000bottom_grey");
		b.setBackgroundDrawable(ButtonStyles.createBackground(activity,dw11,dw12,null,dw13));
		RelativeLayout.LayoutParams l_l7 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		l_l7.addRule(RelativeLayout.ALIGN_LEFT, BANKCARD_CARDTYPE_CONTENT);
		l_l7.addRule(RelativeLayout.ALIGN_RIGHT, BANKCARD_CARDTYPE_CONTENT);
		// The button spans the same width as the rows, 22 pixels below the agreement row.
		l_l7.addRule(RelativeLayout.BELOW, BANKCARD_CHECKBOX);
		l_l7.topMargin=22;
		rlContent.addView(b, l_l7);
		
		//最后一块 空区域
		RelativeLayout lastContent = new RelativeLayout(activity);
		lastContent.setId(BANKCARD_LAST_CONTENT);
		// A fixed 20-pixel strip below the button that ends the scrollable content with some empty
		// space.
		RelativeLayout.LayoutParams rl_lastParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,20);
		rl_lastParams.addRule(RelativeLayout.BELOW, BANKCARD_NEXT_BUTTON);
		
		rlContent.addView(lastContent,rl_lastParams);
		
		//数字键盘
		NumberKeyboardLayout numberKeyboardLayout = new NumberKeyboardLayout();
		LinearLayout l_keybord = numberKeyboardLayout.buildKeyboard(activity);
		// The keypad is added to the root, not to the scroll content, so it stays at the screen
		// bottom while the form scrolls. buildKeyboard already sets it to GONE.
		l_keybord.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams rl_keyBord_Params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rl_keyBord_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addView(l_keybord,rl_keyBord_Params);

		//键盘遮挡区域，放到scrollview里面
		RelativeLayout rlKeyboardBlock = new RelativeLayout(activity);
		rlKeyboardBlock.setId(BANKCARD_KEYBOARD_BLOCK);
		
		// The division happens before the multiplication, so the result is rounded down to a
		// multiple of 2. For a height of 1280: 1280/5 = 256, times 2 = 512. When
		// AppConfig.screenHeight equals the display height, this matches the keypad's four rows of
		// 1280/10 = 128 each.
		int keyboard_total_height = AppConfig.screenHeight/5*2;
		
		RelativeLayout.LayoutParams l_obstructionParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,keyboard_total_height);//键盘实际高度
		// Because this spacer sits below the button inside the scroll content, making it visible
		// lengthens the form by the keypad's height. The lowest rows can then scroll up above the
		// keypad that covers the screen bottom.
		l_obstructionParam.addRule(RelativeLayout.BELOW,BankCardLayout.BANKCARD_NEXT_BUTTON);
		
		rlContent.addView(rlKeyboardBlock,l_obstructionParam);
		
		// Hidden at first so the form has no empty tail while the keypad is hidden too.
		rlKeyboardBlock.setVisibility(View.GONE);
		return rl;
	}
	
	/**
	 * Each value is set on one view here and is used by RelativeLayout rules to refer to siblings.
	 * The values must stay distinct within each parent, or the rules resolve to the wrong view.
	 * The INPUT_ values are passed to InputFieldFactory next to the matching field IDs.
	 */
	public static final int
               BANKCARD_TOP_BAR = 120001,
               BANKCARD_CONTENT = 120002,
               BANKCARD_CARDTYPE_CONTENT = 120003,
               BANKCARD_CARDTYPE_ICON = 120004,
               BANKCARD_CARDTYPE_NAME = 120005,
               BANKCARD_NO = 120006,
	           BANKCARD_NAME_INPUT = 120007,
               BANKCARD_NAME = 120008,
	           BANKCARD_IDNUM_INPUT=120009,
               BANKCARD_IDNUM = 120010,
               BANKCARD_VALID_TIME_INPUT=120011,
               BANKCARD_VALID_TIME = 120012,
               BANKCARD_CVV2_INPUT = 120013,
               BANKCARD_CVV2_INPUT_CONTAINER = 120031,
               BANKCARD_CVV2 = 120014,
               BANKCARD_CVV2_TIPS = 120016,
               BANKCARD_CVV2_QUESTION = 120015,
               BANKCARD_MOBILE_INPUT=120017,
               BANKCARD_MOBILE = 120018,
               BANKCARD_CHECKBOX = 120019,
               BANKCARD_CHECKBOX_TEXT1 = 120020,
               BANKCARD_CHECKBOX_TEXT = 120021,
               BANKCARD_CHECKBOX2=120022,
               BANKCARD_NEXT_BUTTON=120023,
               BANKCARD_LAST_CONTENT=120024,
               BANKCARD_KEYBOARD_BLOCK=120025,
               
               INPUT_BANKCARD_NAME = 120026,
               INPUT_BANKCARD_IDNUM = 120027,
               INPUT_BANKCARD_VALID_TIME = 120028,
               INPUT_BANKCARD_CVV2 = 120029,
               INPUT_BANKCARD_MOBILE = 120030;
}
