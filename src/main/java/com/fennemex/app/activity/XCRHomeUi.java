/*
 * Hosts a two-tab TabHost whose tabs run XCR_Xingcheng_RoomUI and CustomTourActivity, with the
 * activity's own buttons acting as tab switches. initView wires the buttons, registers both tabs
 * and selects the first. onClick switches tabs and recolors the buttons. The newXingCheng layout
 * opens a product list rather than a tab.
 */
package com.fennemex.app.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.fennemex.app.R;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;

import java.lang.reflect.Field;

public class XCRHomeUi extends TabActivity implements View.OnClickListener {
	/**
	 * The tags double as indicator labels, and onClick selects tabs by these exact strings.
	 */
	public static final String TAB_XCR = "XING_CHENG_ROOM";
	public static final String TAB_MYXCR = "MY_XING_CHENG_ROOM";
	private TabHost mTabHost;
	private TabWidget mTabWidget;
	private Button xingChengWu, myXingCheng;
	private RelativeLayout newXingCheng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcr_home_layout);
		initView();

	}

	/**
	 * This no-argument overload wraps the Activity's findViewById. It must run before
	 * initBottomBtn, which colors the buttons it finds.
	 */
	private void findViewById() {
		xingChengWu = (Button) this.findViewById(R.id.xingChengWu);
		xingChengWu.setOnClickListener(this);
		myXingCheng = (Button) this.findViewById(R.id.myXingCheng);
		myXingCheng.setOnClickListener(this);
		newXingCheng = (RelativeLayout) this.findViewById(R.id.newXingCheng);
		newXingCheng.setOnClickListener(this);
	}

	private void initView() {

		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
		findViewById();

		// Sets TabHost's private mCurrentTab to 0 through reflection before tabs are added. If the
		// field is missing, the trace is printed and setup continues.
		try {
			Field mCurrentTab = mTabHost.getClass().getDeclaredField(
					"mCurrentTab");
			mCurrentTab.setAccessible(true);
			mCurrentTab.setInt(mTabHost, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		initBottomBtn();
		Intent i_main = new Intent(this, XCR_Xingcheng_RoomUI.class);
		Intent i_category = new Intent(this, CustomTourActivity.class);

		mTabHost.addTab(mTabHost.newTabSpec(TAB_XCR).setIndicator(TAB_XCR)
				.setContent(i_main));
		mTabHost.addTab(mTabHost.newTabSpec(TAB_MYXCR)
				.setIndicator(TAB_MYXCR).setContent(i_category));

		// Reset so that setCurrentTabByTag below actually switches tabs
		try {
			Field mCurrentTab = mTabHost.getClass().getDeclaredField(
					"mCurrentTab");
			mCurrentTab.setAccessible(true);
			// With -1, no tab counts as current, so selecting TAB_XCR at index 0 is not taken as
			// already selected.
			mCurrentTab.set(mTabHost, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mTabHost.setCurrentTabByTag(TAB_XCR);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.xingChengWu:
			setDefaultBg();
			setFoucusBg(xingChengWu, R.drawable.main_bottom_tab_home_focus);
			mTabHost.setCurrentTabByTag(TAB_XCR);
			break;
		case R.id.newXingCheng:
			intent = new Intent();
			intent.setClass(this, ProductShowList520Activity.class);
			intent.putExtra("travelClassID", 4);
			intent.putExtra("searchContent", "");
			intent.putExtra("noSelect", true);
			startActivity(intent);
			break;
		case R.id.myXingCheng:
			setDefaultBg();
			setFoucusBg(myXingCheng, R.drawable.main_bottom_tab_mine_focus);
			mTabHost.setCurrentTabByTag(TAB_MYXCR);
			break;

		}

	}

	/**
	 * The first button green and the second grey match TAB_XCR being the tab selected at start.
	 */
	private void initBottomBtn() {
		xingChengWu.setTextColor(getResources().getColor(R.color.def_green));

		myXingCheng.setTextColor(getResources().getColor(R.color.grey_text));

	}

	/**
	 * Greys both buttons so that setFoucusBg can then mark only the chosen one.
	 */
	private void setDefaultBg() {
		xingChengWu.setTextColor(getResources().getColor(R.color.grey_text));

		myXingCheng.setTextColor(getResources().getColor(R.color.grey_text));
	}

	@SuppressWarnings("deprecation")
	private void setFoucusBg(Button button, int resid) {
		button.setTextColor(getResources().getColor(R.color.def_green));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
