package com.brilavia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.common.AppConfig;
import com.brilavia.ui.bankcard.TitleBarLayout;
import com.brilavia.ui.bankcard2.NumberKeyboardLayout;

/**
 * 支付页布局的公共部分：顶栏、滚动内容区、订单信息面板、数字键盘。尺寸按 480 宽的设计稿随屏宽缩放
 */
public abstract class PageLayout {

	private static final int TITLE_BAR_ID = 150003;

	protected Activity activity;

	public abstract RelativeLayout createView(Activity activity);

	/** 根布局：顶栏在上，id 为 scrollId 的滚动区在其下；返回滚动区内的纵向容器 */
	protected LinearLayout createFrame(RelativeLayout root, int scrollId) {
		root.setBackgroundColor(0xfff2f2f2);
		RelativeLayout bar = new TitleBarLayout().create(activity);
		bar.setId(TITLE_BAR_ID);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		root.addView(bar, params);

		ScrollView scroll = new ScrollView(activity);
		scroll.setId(scrollId);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, TITLE_BAR_ID);
		root.addView(scroll, params);

		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(px(16), px(10), px(16), px(10));
		scroll.addView(content, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
				ScrollView.LayoutParams.WRAP_CONTENT));
		return content;
	}

	/**
	 * 订单面板：收起时(600000)显示商品(600001)与金额(600002)，展开时(600004)显示金额(600013)、商品(600014)、
	 * 商户(600015)、下单时间(600016)、订单号(600017)；右下角箭头(600006)切换
	 */
	protected RelativeLayout createOrderPanel() {
		RelativeLayout panel = new RelativeLayout(activity);
		panel.setBackgroundColor(Color.WHITE);
		panel.setPadding(px(10), px(10), px(10), px(10));

		LinearLayout collapsed = stack(panel, 600000, true);
		collapsed.addView(label(600001, "", 16, 0xff404040));
		collapsed.addView(label(600002, "", 16, 0xffe64a19));

		LinearLayout expanded = stack(panel, 600004, false);
		expanded.addView(label(600013, "", 18, 0xffe64a19));
		expanded.addView(label(600014, "", 14, 0xff404040));
		expanded.addView(label(600015, "", 14, 0xff808080));
		expanded.addView(label(600016, "", 14, 0xff808080));
		expanded.addView(label(600017, "", 14, 0xff808080));

		ImageButton arrow = new ImageButton(activity);
		arrow.setId(600006);
		arrow.setImageBitmap(AssetImageLoader.getBitmap(activity, AppConfig.resourcePrefix + "a00000arrow_down"));
		arrow.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, 600000);
		params.rightMargin = 10;
		panel.addView(arrow, params);
		return panel;
	}

	/** 数字键盘(73)贴底，初始隐藏 */
	protected void addKeyboard(RelativeLayout root) {
		LinearLayout keyboard = new NumberKeyboardLayout().buildKeyboard(activity);
		keyboard.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		root.addView(keyboard, params);
	}

	/** 键盘弹出时在内容底部撑出的空白，初始隐藏 */
	protected RelativeLayout keyboardSpace(int id) {
		RelativeLayout space = new RelativeLayout(activity);
		space.setId(id);
		space.setVisibility(View.GONE);
		int height = AppConfig.screenHeight > 0 ? AppConfig.screenHeight / 5 * 2 : px(320);
		space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		return space;
	}

	protected TextView label(int id, String text, int size, int color) {
		TextView view = new TextView(activity);
		if (id != 0) {
			view.setId(id);
		}
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(color);
		view.setPadding(0, px(4), 0, px(4));
		return view;
	}

	protected Button button(int id, String text) {
		Button button = new Button(activity);
		button.setId(id);
		button.setText(text);
		button.setTextSize(18);
		button.setTextColor(ButtonStyles.createTextColors(Color.WHITE, Color.WHITE, Color.WHITE, 0xffa6a6a6));
		button.setBackgroundDrawable(ButtonStyles.createBackground(activity,
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix + "a00000bottom"),
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix + "a00000bottom_press"), null,
				AssetImageLoader.getDrawable(activity, AppConfig.resourcePrefix + "a00000bottom_grey")));
		button.setGravity(Gravity.CENTER);
		return button;
	}

	protected LinearLayout.LayoutParams rowParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = px(10);
		return params;
	}

	protected int px(int designPx) {
		return AppConfig.screenWidth > 0 ? designPx * AppConfig.screenWidth / 480 : designPx;
	}

	/** 在 panel 里放一个 id 为 id 的 RelativeLayout，返回其中的纵向容器 */
	private LinearLayout stack(RelativeLayout panel, int id, boolean visible) {
		RelativeLayout box = new RelativeLayout(activity);
		box.setId(id);
		box.setVisibility(visible ? View.VISIBLE : View.GONE);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		box.addView(column, matchWrap());
		panel.addView(box, matchWrap());
		return column;
	}

	private static RelativeLayout.LayoutParams matchWrap() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
}
