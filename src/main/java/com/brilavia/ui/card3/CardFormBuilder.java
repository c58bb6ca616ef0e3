package com.brilavia.ui.card3;

import android.app.Activity;
import android.graphics.Color;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;
import com.brilavia.ui.AssetImageLoader;
import com.brilavia.ui.ButtonStyles;
import com.brilavia.ui.bankcard.FooterLayout;
import com.brilavia.ui.bankcard.TitleBarLayout;

/**
 * Builds the card detail form: a fixed title bar, a scrolling column of input rows, and a bottom
 * bar pinned to the bottom of the screen.
 */
public class CardFormBuilder {

    public RelativeLayout buildLayout(Activity activity) {

        RelativeLayout mainView = new RelativeLayout(activity);
        Drawable background = AssetImageLoader.getDrawable(activity,
                AppConfig.resourcePrefix + "a00000bg");
        mainView.setBackgroundDrawable(background);

        RelativeLayout.LayoutParams titleBarParams;

        TitleBarLayout titleBar = new TitleBarLayout();
        View titleBarView = titleBar.create(activity);
        titleBarView.setId(CARD_FORM_TITLEBAR_ID);
        titleBarParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The ALIGN_PARENT_TOP title bar and the ALIGN_PARENT_BOTTOM bottom bar are both added
        // directly to mainView, while the scroll content sits between them.
        titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mainView.addView(titleBarView, titleBarParams);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setId(CARD_FORM_SCROLLVIEW_ID);
        RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // The scroll view hangs off the title bar by id, so the title view must keep
        // CARD_FORM_TITLEBAR_ID.
        scrollViewParams.addRule(RelativeLayout.BELOW, CARD_FORM_TITLEBAR_ID);
        mainView.addView(scrollView, scrollViewParams);

        RelativeLayout scrollContainer = new RelativeLayout(activity);
        scrollView.addView(scrollContainer, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        RelativeLayout.LayoutParams cardInfoParams;

        RelativeLayout cardInfo = new RelativeLayout(activity);
        cardInfo.setId(CARD_FORM_CARD_INFO_ID);
        cardInfo.setGravity(Gravity.CENTER_VERTICAL);
        cardInfoParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Each input row below copies this block's left and right edges through ALIGN_LEFT and
        // ALIGN_RIGHT, so these margins set the width of the whole column.
        cardInfoParams.leftMargin = 16;
        cardInfoParams.topMargin = 10;
        cardInfoParams.rightMargin = 16;
        cardInfoParams.bottomMargin = 5;
        scrollContainer.addView(cardInfo, cardInfoParams);

        RelativeLayout.LayoutParams lp;

        ImageView tipsIcon = new ImageView(activity);
        tipsIcon.setId(CARD_FORM_TIPS_ICON_ID);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        cardInfo.addView(tipsIcon, lp);

        TextView tipsLabel = new TextView(activity);
        tipsLabel.setId(CARD_FORM_TIPS_LABEL_ID);
        // The label and number set here are the initial text for these views; the builder takes no
        // card data.
        tipsLabel.setText("中国农业银行信用卡");
        tipsLabel.setTextColor(-12566464);
        tipsLabel.setTextSize(18.0f);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 20;
        // The label sits to the right of the tips icon, and the number line is aligned under the
        // label's left edge.
        lp.addRule(RelativeLayout.RIGHT_OF, CARD_FORM_TIPS_ICON_ID);
        cardInfo.addView(tipsLabel, lp);

        TextView tipsContent = new TextView(activity);
        tipsContent.setId(CARD_FORM_TIPS_CONTENT_ID);
        tipsContent.setText("6228480000000000");
        tipsContent.setTextColor(-12566464);
        tipsContent.setTextSize(18.0f);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_LEFT, CARD_FORM_TIPS_LABEL_ID);
        lp.addRule(RelativeLayout.BELOW, CARD_FORM_TIPS_LABEL_ID);
        cardInfo.addView(tipsContent, lp);

        RelativeLayout.LayoutParams nameLayoutParams;

        RelativeLayout nameParent = new RelativeLayout(activity);
        nameParent.setId(CARD_FORM_NAME_LAYOUT_ID);
        nameParent.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,
                AppConfig.resourcePrefix + "a00000single_input_bg_img"));
        // Every input row is a fixed 120 pixels high and hangs BELOW the one before it; this chain
        // gives the order of name, ID number, expiry date, CVV2, mobile, agreement and the next
        // button.
        nameLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 120);
        nameLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, CARD_FORM_CARD_INFO_ID);
        nameLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, CARD_FORM_CARD_INFO_ID);
        nameLayoutParams.addRule(RelativeLayout.BELOW, CARD_FORM_CARD_INFO_ID);
        scrollContainer.addView(nameParent, nameLayoutParams);

        InputFilter[] usernameFilters = new InputFilter[1];
        // Name input is capped at 16 characters.
        usernameFilters[0] = new InputFilter.LengthFilter(16);
        RelativeLayout nameChild = InputFieldFactory.createInputField(activity, usernameFilters,
                CARD_FORM_NAME_CHILD_ID, CARD_FORM_NAME_HINT_ID,
                -1, "姓名", null, null);
        nameParent.addView(nameChild, new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        RelativeLayout.LayoutParams idLayoutParams;

        RelativeLayout idParent = new RelativeLayout(activity);
        idParent.setId(CARD_FORM_ID_LAYOUT_ID);
        idParent.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,
                AppConfig.resourcePrefix + "a00000single_input_bg_img"));
        idLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 120);
        idLayoutParams.topMargin = 18;
        idLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, CARD_FORM_CARD_INFO_ID);
        idLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, CARD_FORM_CARD_INFO_ID);
        idLayoutParams.addRule(RelativeLayout.BELOW, CARD_FORM_NAME_LAYOUT_ID);
        scrollContainer.addView(idParent, idLayoutParams);

        InputFilter[] idFilters = new InputFilter[1];
        // The ID number is capped at 18 characters.
        idFilters[0] = new InputFilter.LengthFilter(18);
        RelativeLayout idChild = InputFieldFactory.createInputField(activity, idFilters,
                CARD_FORM_ID_CHILD_ID, CARD_FORM_ID_HINT_ID,
                -1, "身份证号码", null, null);
        idParent.addView(idChild, new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        RelativeLayout.LayoutParams dateLayoutParams;

        RelativeLayout dateParent = new RelativeLayout(activity);
        dateParent.setId(CARD_FORM_DATE_LAYOUT_ID);
        dateParent.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,
                AppConfig.resourcePrefix + "a00000single_input_bg_img"));
        dateLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 120);
        dateLayoutParams.topMargin = 12;
        dateLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, CARD_FORM_CARD_INFO_ID);
        dateLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, CARD_FORM_CARD_INFO_ID);
        dateLayoutParams.addRule(RelativeLayout.BELOW, CARD_FORM_ID_LAYOUT_ID);
        scrollContainer.addView(dateParent, dateLayoutParams);

        InputFilter[] dateFilters = new InputFilter[1];
        // The expiry takes 4 digits as month then year, so "05/15" is typed as 0515.
        dateFilters[0] = new InputFilter.LengthFilter(4);
        RelativeLayout dateChild = InputFieldFactory.createInputField(activity, dateFilters,
                CARD_FORM_DATE_CHILD_ID, CARD_FORM_DATE_HINT_ID,
                InputType.TYPE_CLASS_NUMBER, "卡正面有效期，如05/15就输入0515", null, null);
        dateParent.addView(dateChild, new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        RelativeLayout.LayoutParams cvvLayoutParams;

        RelativeLayout cvvParent = new RelativeLayout(activity);
        cvvParent.setId(CARD_FORM_CVV_PARENT_ID);
        // This row has no background of its own; the background name goes to the CVV2 field
        // through the factory instead.
        cvvLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 120);
        cvvLayoutParams.topMargin = 18;
        cvvLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, CARD_FORM_CARD_INFO_ID);
        cvvLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, CARD_FORM_CARD_INFO_ID);
        cvvLayoutParams.addRule(RelativeLayout.BELOW, CARD_FORM_DATE_LAYOUT_ID);
        scrollContainer.addView(cvvParent, cvvLayoutParams);

        InputFilter[] cvvFilters = new InputFilter[1];
        cvvFilters[0] = new InputFilter.LengthFilter(4);
        RelativeLayout cvvChild = InputFieldFactory.createInputField(activity, cvvFilters,
                CARD_FORM_CVV_CHILD_ID, CARD_FORM_CVV_HINT_ID,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                "CVV2", new DigitsKeyListener(false, false),
                "a00000single_input_bg_img");
        // The factory's returned view gets a new id so that RIGHT_OF below can find it;
        // CARD_FORM_CVV_CHILD_ID is only passed to the factory.
        cvvChild.setId(CARD_FORM_CVV_INPUT_ID);
        // The CVV2 field takes 200 pixels on the left, the hint takes 280 on the right, and the
        // tips image fills the gap between them.
        cvvParent.addView(cvvChild, new RelativeLayout.LayoutParams(200,
                LayoutParams.FILL_PARENT));

        TextView cvvHint = new TextView(activity);
        cvvHint.setId(CARD_FORM_CVV_HINT_TV_ID);
        cvvHint.setText("卡背面签名栏\n后三位数字");
        lp = new RelativeLayout.LayoutParams(280,
                LayoutParams.FILL_PARENT);
        cvvHint.setTextColor(-8421505);
        cvvHint.setTextSize(16.0f);
        cvvHint.setGravity(Gravity.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        cvvParent.addView(cvvHint, lp);

        ImageView cvvTips = new ImageView(activity);
        cvvTips.setId(CARD_FORM_CVV_TIPS_ID);
        cvvTips.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,
                AppConfig.resourcePrefix + "a00000cvv2_tips_img"));
        lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        lp.addRule(RelativeLayout.RIGHT_OF, CARD_FORM_CVV_INPUT_ID);
        // The image depends on both neighbours' ids, so the field and the hint must keep
        // CARD_FORM_CVV_INPUT_ID and CARD_FORM_CVV_HINT_TV_ID.
        lp.addRule(RelativeLayout.LEFT_OF, CARD_FORM_CVV_HINT_TV_ID);
        lp.leftMargin = 16;
        cvvParent.addView(cvvTips, lp);

        RelativeLayout.LayoutParams mobileInputLayout;

        RelativeLayout mobileLayoutParams = new RelativeLayout(activity);
        mobileLayoutParams.setId(CARD_FORM_MOBILE_INPUT_LAYOUT_ID);
        mobileLayoutParams.setBackgroundDrawable(AssetImageLoader.getDrawable(
                activity, AppConfig.resourcePrefix + "a00000single_input_bg_img"));
        mobileInputLayout = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 120);
        mobileInputLayout.topMargin = 18;
        mobileInputLayout.addRule(RelativeLayout.ALIGN_LEFT, CARD_FORM_CARD_INFO_ID);
        mobileInputLayout.addRule(RelativeLayout.ALIGN_RIGHT, CARD_FORM_CARD_INFO_ID);
        mobileInputLayout.addRule(RelativeLayout.BELOW, CARD_FORM_CVV_PARENT_ID);
        scrollContainer.addView(mobileLayoutParams, mobileInputLayout);

        InputFilter[] mobileInputFilters = new InputFilter[1];
        // The mobile number is capped at 11 digits.
        mobileInputFilters[0] = new InputFilter.LengthFilter(11);
        RelativeLayout mobileInput = InputFieldFactory.createInputField(activity, mobileInputFilters,
                CARD_FORM_MOBILE_INPUT_ID, CARD_FORM_MOBILE_HINT_ID,
                InputType.TYPE_CLASS_NUMBER,
                "银行预留手机号", null, null);
        mobileLayoutParams.addView(mobileInput, new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        RelativeLayout.LayoutParams agreementParentParams;

        RelativeLayout agreementParent = new RelativeLayout(activity);
        agreementParent.setId(CARD_FORM_AGREEMENT_PARENT_ID);
        agreementParentParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 120);
        agreementParentParams.addRule(RelativeLayout.ALIGN_LEFT,
                CARD_FORM_CARD_INFO_ID);
        agreementParentParams.addRule(RelativeLayout.ALIGN_RIGHT,
                CARD_FORM_CARD_INFO_ID);
        agreementParentParams.addRule(RelativeLayout.BELOW,
                CARD_FORM_MOBILE_INPUT_LAYOUT_ID);
        scrollContainer.addView(agreementParent, agreementParentParams);

        TextView agreementLabel = new TextView(activity);
        agreementLabel.setId(CARD_FORM_AGREEMENT_LABEL_ID);
        agreementLabel.setText("同意");
        agreementLabel.setTextSize(20.0f);
        agreementLabel.setTextColor(-12566464);
        agreementLabel.setGravity(Gravity.CENTER_VERTICAL);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        agreementParent.addView(agreementLabel, lp);

        TextView agreementTextView = new TextView(activity);
        agreementTextView.setId(CARD_FORM_AGREEMENT_TV_ID);
        agreementTextView.setText("《云栈快捷支付协议》");
        agreementTextView.setTextSize(20.0f);
        agreementTextView.setTextColor(-15701326);
        agreementTextView.setGravity(Gravity.CENTER_VERTICAL);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        lp.addRule(RelativeLayout.RIGHT_OF, CARD_FORM_AGREEMENT_LABEL_ID);
        lp.leftMargin = 10;
        agreementParent.addView(agreementTextView, lp);

        CheckBox agreementCheckBox = new CheckBox(activity);
        agreementCheckBox.setId(CARD_FORM_AGREEMENT_CHECKBOX_ID);
        // The agreement box starts checked.
        agreementCheckBox.setChecked(true);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 18;
        // The checkbox sits after the agreement text, which sits after the "同意" label; each rule
        // depends on the id of the one before.
        lp.addRule(RelativeLayout.RIGHT_OF, CARD_FORM_AGREEMENT_TV_ID);
        agreementParent.addView(agreementCheckBox, lp);

        RelativeLayout.LayoutParams nextButtonParam;

        Button nextButton = new Button(activity);
        nextButton.setId(CARD_FORM_NEXT_BUTTON_ID);
        nextButton.setText("下一步");
        nextButton.setTextSize(22.0f);
        nextButton.setTextColor(ButtonStyles.createTextColors(-1,
                -1, -1, -5855578));
        Drawable nextButtonBg = ButtonStyles.createBackground(activity,
                AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix
                        + "a00000bottom"),
                AssetImageLoader.getDrawable(
                        activity, AppConfig.resourcePrefix + "a00000bottom_press"),
                null,
                AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix
                        + "a00000bottom_grey"));
        nextButton.setBackgroundDrawable(nextButtonBg);
        nextButtonParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        nextButtonParam.addRule(RelativeLayout.ALIGN_LEFT, CARD_FORM_CARD_INFO_ID);
        nextButtonParam.addRule(RelativeLayout.ALIGN_RIGHT, CARD_FORM_CARD_INFO_ID);
        nextButtonParam.addRule(RelativeLayout.BELOW,
                CARD_FORM_AGREEMENT_PARENT_ID);
        // The padding view is placed under the button so the button is not flush with the bottom
        // edge of the scroll area.
        nextButtonParam.topMargin = 22;
        scrollContainer.addView(nextButton, nextButtonParam);

        RelativeLayout paddingParam = new RelativeLayout(activity);
        paddingParam.setId(CARD_FORM_BOTTOM_PADDING_ID);
        lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 20);
        lp.addRule(RelativeLayout.BELOW, CARD_FORM_NEXT_BUTTON_ID);
        scrollContainer.addView(paddingParam, lp);

        FooterLayout bottomBar = new FooterLayout();
        LinearLayout bottomBarLayout = bottomBar.create(activity);
        bottomBarLayout.setBackgroundColor(Color.BLACK);
        lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mainView.addView(bottomBarLayout, lp);

        RelativeLayout installmentLayout = new RelativeLayout(activity);
        installmentLayout.setId(CARD_FORM_INSTALLMENT_LAYOUT_ID);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, AppConfig.screenHeight / 5 * 2);

        // This layout starts hidden and is also placed BELOW the next button, so it shares that
        // slot with the padding view.
        params.addRule(RelativeLayout.BELOW, CARD_FORM_NEXT_BUTTON_ID);
        scrollContainer.addView(installmentLayout, params);
        installmentLayout.setVisibility(View.GONE);

        return mainView;
    }

    /**
     * Each id must differ from the other ids in the same parent, because the RelativeLayout rules
     * look views up by these numbers.
     */
    static final int CARD_FORM_CARD_INFO_ID = 120003;
    static final int CARD_FORM_TIPS_ICON_ID = 120004;
    static final int CARD_FORM_TIPS_LABEL_ID = 120005;
    static final int CARD_FORM_TIPS_CONTENT_ID = 120006;

    static final int CARD_FORM_NAME_LAYOUT_ID = 120007;
    static final int CARD_FORM_NAME_CHILD_ID = 120008;
    static final int CARD_FORM_NAME_HINT_ID = 120026;
    static final int CARD_FORM_ID_LAYOUT_ID = 120009;

    static final int CARD_FORM_ID_CHILD_ID = 120010;
    static final int CARD_FORM_ID_HINT_ID = 120027;

    static final int CARD_FORM_DATE_LAYOUT_ID = 120011;
    static final int CARD_FORM_DATE_CHILD_ID = 120012;
    static final int CARD_FORM_DATE_HINT_ID = 120028;

    static final int CARD_FORM_CVV_PARENT_ID = 120013;
    static final int CARD_FORM_CVV_CHILD_ID = 120014;
    static final int CARD_FORM_CVV_HINT_ID = 120029;
    static final int CARD_FORM_CVV_TIPS_ID = 120015;
    static final int CARD_FORM_CVV_HINT_TV_ID = 120016;
    static final int CARD_FORM_MOBILE_INPUT_LAYOUT_ID = 120017;
    static final int CARD_FORM_MOBILE_INPUT_ID = 120018;
    static final int CARD_FORM_MOBILE_HINT_ID = 120030;
    static final int CARD_FORM_AGREEMENT_TV_ID = 120021;
    static final int CARD_FORM_AGREEMENT_CHECKBOX_ID = 120022;
    static final int CARD_FORM_NEXT_BUTTON_ID = 120023;
    static final int CARD_FORM_BOTTOM_PADDING_ID = 120024;

    static final int CARD_FORM_INSTALLMENT_LAYOUT_ID = 120025;

    static final int CARD_FORM_AGREEMENT_PARENT_ID = 120019;
    static final int CARD_FORM_AGREEMENT_LABEL_ID = 120020;

    static final int CARD_FORM_SCROLLVIEW_ID = 120002;

    static final int CARD_FORM_TITLEBAR_ID = 120001;
    static final int CARD_FORM_CVV_INPUT_ID = 120031;

}
