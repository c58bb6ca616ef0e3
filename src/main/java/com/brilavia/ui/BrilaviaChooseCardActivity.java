/*
 * Shows a screen for picking a bank or card and returns the chosen BankInfo to the caller.
 * onCreate builds one of several size-specific layouts from AppConfig.bankList and
 * AppConfig.cardList, with this activity as the listener. It then looks up the back button, tab
 * buttons and two list containers by fixed numeric ids, so every layout must assign those ids. A
 * bank pick arrives in onBankSelected, which stores it and leaves through finishWithResult, the
 * same exit the back button and back key use.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brilavia.BaseActivity;
import com.brilavia.common.AppConfig;
import com.brilavia.bean.BankInfo;
import com.brilavia.ui.qvga.ChooseCardLayout240;
import com.brilavia.ui.hvga.ChooseCardLayout320;
import com.brilavia.ui.bankcard.BankListLayout;
import com.brilavia.ui.bankcard2.ChooseCardLayout640;
import com.brilavia.ui.wvga.ChooseCardLayout480;
import com.brilavia.ui.card.ChooseCardLayout540;
import com.brilavia.ui.card2.BankListView;
import com.brilavia.ui.card3.BankListBuilder;
import com.brilavia.ui.fwvga.ChooseCardLayout854;

@NBSInstrumented
public class BrilaviaChooseCardActivity extends BaseActivity implements View.OnClickListener,ChooseCardLayout240.ChooseCardListener,com.brilavia.ui.hvga.ChooseCardLayout320.ChooseCardListener,com.brilavia.ui.wvga.ChooseCardLayout480.ChooseCardListener,com.brilavia.ui.fwvga.ChooseCardLayout854.ChooseCardListener,com.brilavia.ui.card.ChooseCardLayout540.ChooseCardListener,BankListLayout.BankSelectListener,com.brilavia.ui.bankcard2.ChooseCardLayout640.ChooseCardListener,BankListView.BankClickListener,com.brilavia.ui.card3.BankListBuilder.BankClickListener{
	private BankInfo mBankInfo;
	/**
	 * Starts at 1 rather than 0 so that the selectTab(0) call in initViews is not skipped by the
	 * early return and really sets up the card tab.
	 */
	private int mSelectedTab = 1;

	private TextView mBackTv;
	private TextView mCardTabBtn;
	private TextView mBankTabBtn;
	private TextView mTitleTv;
	private TextView cardTabView;
	private LinearLayout mCardList;
	private LinearLayout mBankList;

	/**
	 * Drawn behind whichever tab is not selected; the selected tab gets no background.
	 */
	private Drawable mTabBg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: initViews looks up views that exist only after initLayout sets the
		// content view, and initListeners uses the fields that initViews fills.
		initLayout();
		initViews();
		initListeners();
	}

	// Picks the layout built for the current screen size.
	private void initLayout() {
		// Runs before any layout is built; finishWithResult pairs it with ActivityStack.remove.
		ActivityStack.push(this);

		// Tests run top to bottom and the first one whose width and height bounds both fit wins.
		// For 480x854, the 480x800 test fails on height and the 854 branch is taken; for 600x1024,
		// the 540 and 640 tests fail on width or height and BankListLayout is used.
		if (AppConfig.screenWidth <= 240 && AppConfig.screenHeight <= 320) {
			// QVGA
			setContentView(new ChooseCardLayout240().createLayout(this, AppConfig.bankList, AppConfig.cardList, this));
		} else if (AppConfig.screenWidth <= 320 && AppConfig.screenHeight <= 480) {
			// HVGA
			setContentView(new ChooseCardLayout320().createLayout(this, AppConfig.bankList, AppConfig.cardList, this));
		} else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 800) {
			setContentView(new ChooseCardLayout480().createLayout(this, AppConfig.bankList, AppConfig.cardList, this));
		} else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 854) {
			setContentView(new ChooseCardLayout854().createLayout(this, AppConfig.bankList, AppConfig.cardList, this));
		} else if (AppConfig.screenWidth <= 540 && AppConfig.screenHeight <= 960) {
			setContentView(new ChooseCardLayout540().createLayout(this, AppConfig.bankList, AppConfig.cardList, this));
		} else if (AppConfig.screenWidth <= 640 && AppConfig.screenHeight <= 960) {
			setContentView(new ChooseCardLayout640().createLayout(this, AppConfig.bankList, AppConfig.cardList, this));
		} else if (AppConfig.screenWidth <= 600 && AppConfig.screenHeight <= 1024) {
			setContentView(new BankListLayout().createBankListView(this,
					AppConfig.bankList, AppConfig.cardList, this));
		} else if (AppConfig.screenWidth <= 720 && AppConfig.screenHeight <= 1280) {
			setContentView(new BankListView().createBankList(this,
					AppConfig.bankList, AppConfig.cardList, this));
		} else if (AppConfig.screenWidth <= 800 && AppConfig.screenHeight <= 1280) {
			setContentView(new BankListBuilder().buildLayout(this,
					AppConfig.bankList, AppConfig.cardList, this));
		} else {
			// Any screen wider than 800 or taller than 1280 ends up here.
			setContentView(new BankListBuilder().buildLayout(this,
					AppConfig.bankList, AppConfig.cardList, this));
		}
	}

	private void initViews() {
		mBackTv = (TextView) findViewById(150000);
		cardTabView = (TextView) findViewById(150001);
		mTitleTv = (TextView) findViewById(150002);
		// If the chosen layout lacks one of these ids, findViewById returns null and these calls
		// throw.
		mTitleTv.setVisibility(View.GONE);
		mBackTv.setVisibility(View.VISIBLE);
		cardTabView.setVisibility(View.GONE);

		mCardTabBtn = (TextView) findViewById(130002);
		mBankTabBtn = (TextView) findViewById(130003);

		// Loaded once and reused by both tabs, since only the unselected tab shows it.
		mTabBg = AssetImageLoader.getDrawable(this,AppConfig.resourcePrefix + "a00000_tab_btn");
		mCardList = (LinearLayout) findViewById(130005);
		mBankList = (LinearLayout) findViewById(130006);

		selectTab(0);
	}

	private void initListeners() {
		mBackTv.setOnClickListener(this);
		mCardTabBtn.setOnClickListener(this);
		mBankTabBtn.setOnClickListener(this);
	}

	@Override
	public void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the handling for tracing; the case ids match those
		// looked up in initViews.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case 150000: // 返回
			finishWithResult();
			break;
		case 130002: // 卡
			selectTab(0);
			break;
		case 130003: // 银行
			selectTab(1);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onBankSelected(LinearLayout layout, BankInfo bankInfo) {
		// Kept so that finishWithResult can attach it under the "bankInfo" key.
		mBankInfo = bankInfo;
		finishWithResult();
	}

	private void selectTab(int which) {
		// Repeated taps on the current tab return here without redoing the view changes.
		if (mSelectedTab == which) {
			return;
		}
		switch (which) {
		case 0:
			mSelectedTab = 0;
			mBankTabBtn.setBackgroundDrawable(mTabBg);
			mCardTabBtn.setBackgroundDrawable(null);
			mCardList.setVisibility(View.VISIBLE);
			mBankList.setVisibility(View.GONE);
			break;
		case 1:
			mSelectedTab = 1;
			mCardTabBtn.setBackgroundDrawable(mTabBg);
			mBankTabBtn.setBackgroundDrawable(null);
			mCardList.setVisibility(View.GONE);
			mBankList.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves through finishWithResult so the caller still gets a result intent,
		// carrying a bank only if one was picked.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemSelected(Object v, int position) {
	}

	private void finishWithResult() {
		// Reuses the intent that launched this activity, so its original extras go back with the
		// result.
		Intent intent = this.getIntent();
		// With no bank chosen, the intent returns without the "bankInfo" extra, so callers must
		// handle its absence.
		if (mBankInfo != null) {
			Bundle b = new Bundle();
			b.putSerializable("bankInfo", mBankInfo);
			intent.putExtras(b);
		}
		// The result code is 0 either way; callers tell a selection apart by the extra, not by the
		// code.
		setResult(0, intent);
		ActivityStack.remove(this);
		System.gc();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Also drops the stack entry when the activity is destroyed without going through
		// finishWithResult.
		ActivityStack.remove(this);
		super.onDestroy();
	}
}
