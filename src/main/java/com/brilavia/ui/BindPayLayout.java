package com.brilavia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.common.AppConfig;

/**
 * 已绑定卡支付页：订单面板、当前卡(140005)、卡列表(140013)、CVV2(140008)、确认(140012)
 */
public class BindPayLayout extends PageLayout {

	@Override
	public RelativeLayout createView(Activity activity) {
		this.activity = activity;
		RelativeLayout root = new RelativeLayout(activity);
		LinearLayout content = createFrame(root, 140002);
		content.addView(createOrderPanel());

		RelativeLayout cardRow = new RelativeLayout(activity);
		cardRow.setId(140005);
		cardRow.setBackgroundColor(Color.WHITE);
		cardRow.setPadding(px(10), px(12), px(10), px(12));
		ImageView logo = new ImageView(activity);
		logo.setId(140006);
		cardRow.addView(logo, new RelativeLayout.LayoutParams(px(40), px(40)));
		TextView summary = label(140007, "", 16, 0xff404040);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 140006);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		cardRow.addView(summary, params);
		ImageView arrow = new ImageView(activity);
		arrow.setId(140015);
		arrow.setImageBitmap(AssetImageLoader.getBitmap(activity, AppConfig.resourcePrefix
				+ "a00000arrow_down"));
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		cardRow.addView(arrow, params);
		content.addView(cardRow, rowParams());

		RelativeLayout cardList = new RelativeLayout(activity);
		cardList.setId(140013);
		cardList.setVisibility(View.GONE);
		LinearLayout listColumn = new LinearLayout(activity);
		listColumn.setOrientation(LinearLayout.VERTICAL);
		LinearLayout cards = new LinearLayout(activity);
		cards.setId(200004);
		cards.setOrientation(LinearLayout.VERTICAL);
		listColumn.addView(cards);
		RelativeLayout otherBank = new RelativeLayout(activity);
		otherBank.setId(200001);
		otherBank.setBackgroundColor(Color.WHITE);
		otherBank.addView(label(0, "添加其他银行", 16, 0xff2b7fd0));
		listColumn.addView(otherBank);
		cardList.addView(listColumn);
		content.addView(cardList);

		RelativeLayout cvvRow = new RelativeLayout(activity);
		cvvRow.setId(140008);
		TextView cvvLabel = label(140010, "CVV2", 16, 0xff404040);
		cvvRow.addView(cvvLabel);
		EditText cvv = new EditText(activity);
		cvv.setId(140009);
		cvv.setHint("卡背面末三位");
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 140010);
		cvvRow.addView(cvv, params);
		content.addView(cvvRow, rowParams());

		content.addView(button(140012, "确认支付"), rowParams());
		content.addView(keyboardSpace(140016));
		addKeyboard(root);
		return root;
	}
}
