/*
 * Hosts five child activities as tabs in an AnimationTabHost, which is switched by custom bottom
 * buttons instead of the TabWidget indicators. initView binds the buttons, adds the tabs and
 * selects the main tab. Around adding the tabs it sets the host's field mCurrentTab by reflection,
 * first to 0 and then to -1. A button click resets every button to its normal look, highlights the
 * button that was clicked and switches tab by tag. onResume refreshes the badge and returns to the
 * main tab when the static flag Const.ifRutrnMainPage is set.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.AnimationTabHost;

import java.lang.reflect.Field;

public class HomeActivity extends TabActivity implements View.OnClickListener {
	
	private TabWidget mTabWidget;
	public static final String TAB_MAIN = "MAIN_ACTIVITY";
	public static final String TAB_DAREN = "DAREN_ACTIVITY";
	public static final String TAB_CATEGORY = "CATEGORY_ACTIVITY";
	public static final String TAB_MYUZAI = "MYUZAI_ACTIVITY";
	public static final String TAB_GO_ON = "GO_ON_ACTIVITY";
	private Button goOnBtn;
	private Button homeBtn;
	private Button mineBtn;
	private Button arroundBtn;
	private Button darenBtn;
	private TextView dianpingBtn;
	private AnimationTabHost mTabHost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_home);
		initView();
		
		}

	/**
	 * Every tab button sends its clicks to this activity's onClick. dianpingBtn is only shown or
	 * hidden as a badge and gets no listener.
	 */
	private void findViewById() {
		goOnBtn = (Button) findViewById(R.id.home_tab_go_on);
		goOnBtn.setOnClickListener(this);
		homeBtn = (Button) findViewById(R.id.home_tab_main);
		homeBtn.setOnClickListener(this);
		mineBtn = (Button) findViewById(R.id.home_tab_mine);
		mineBtn.setOnClickListener(this);
		arroundBtn = (Button) findViewById(R.id.home_tab_arround);
		arroundBtn.setOnClickListener(this);
		darenBtn = (Button) findViewById(R.id.home_tab_daren);
		darenBtn.setOnClickListener(this);
		dianpingBtn = (TextView) findViewById(R.id.btn_dianping_count);
	}
	
	/**
	 * Shows the badge only for a logged-in user with a nonzero count stored under CommentCount,
	 * MessageCount or DaiFukuan in CommentRecordPre. A missing key reads as 0.
	 */
	public void  updateCommnetCount(){
		boolean isLogin = UserInfoCheckUtil.ifLogin(this);
		if(isLogin){
			SharedPreferences commentRecord = getSharedPreferences("CommentRecordPre", Context.MODE_PRIVATE);
			int commentCount = commentRecord.getInt("CommentCount", 0);
			int messageCount = commentRecord.getInt("MessageCount", 0);
			int daiFukuan = commentRecord.getInt("DaiFukuan", 0);
			if(commentCount == 0 && messageCount == 0 && daiFukuan == 0){
				dianpingBtn.setVisibility(View.GONE);
			}else{
				dianpingBtn.setVisibility(View.VISIBLE);
			}
		}else{
			dianpingBtn.setVisibility(View.GONE);
		}
	}

	private void initView() {
		mTabHost = (AnimationTabHost) findViewById(android.R.id.tabhost);
		mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
		findViewById();
		
		try {
			// getDeclaredField only finds fields declared on the host's own runtime class and not
			// on its superclasses. If the field is not found, the exception is printed and setup
			// goes on.
			Field field = mTabHost.getClass().getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			field.setInt(mTabHost, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initBottomBtn();
    	// Tabs are added in the order category, go-on, main, daren, mine. Buttons choose a tab by
    	// its tag rather than its index, so this order does not decide which tab a button opens.
    	Intent i_main = new Intent(this,MainActivity.class);
    	Intent i_category = new Intent(this,DestinationActivity.class);
    	Intent i_mine = new Intent(this,MyUzaiProActivity.class);
    	Intent i_daren = new Intent(this, GoodReputationListActivity.class);
    	Intent i_go_on = new Intent(this, TalkGoTalkGoListUi.class);
    	
    	this.mTabHost.addTab(mTabHost.newTabSpec(TAB_CATEGORY)
    			.setIndicator(TAB_CATEGORY)
    			.setContent(i_category));
    	this.mTabHost.addTab(mTabHost.newTabSpec(TAB_GO_ON)
    			.setIndicator(TAB_GO_ON)
    			.setContent(i_go_on));
    	this.mTabHost.addTab(mTabHost.newTabSpec(TAB_MAIN)
    			.setIndicator(TAB_MAIN)
    			.setContent(i_main));
    	this.mTabHost.addTab(mTabHost.newTabSpec(TAB_DAREN)
    			.setIndicator(TAB_DAREN)
    			.setContent(i_daren));
    	this.mTabHost.addTab(mTabHost.newTabSpec(TAB_MYUZAI)
    			.setIndicator(TAB_MYUZAI)
    			.setContent(i_mine));
    	mTabHost.setOpenAnimation(true);
		try {
			Field field = mTabHost.getClass().getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			// The field is set back to -1 just before the main tab is selected by tag below.
			field.set(mTabHost, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	this.mTabHost.setCurrentTabByTag(TAB_MAIN);
        updateCommnetCount();
    	
    	//引导页   
    	SharedPreferencesUtils sp = new SharedPreferencesUtils(HomeActivity.this, "update_show");
    	// On the first launch firstGuide reads 0 and is set to 1. No other code here reads this
    	// flag.
    	int int2 = sp.getInt("firstGuide", 0);
    	if(int2==0){
    		new SharedPreferencesUtils(HomeActivity.this, "update_show").putInt("firstGuide", 1);
    	}
    }
	
	/**
	 * Builds and shows a two-button dialog. Each listener receives the click on its own button.
	 */
	protected void showAlertDialog(String title, String msg,
			String buttonTextPositive,
			DialogInterface.OnClickListener onButtonClickListenerPositive,
			String buttonTextNegative,
			DialogInterface.OnClickListener onButtonClickListenerNegative) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton(buttonTextPositive, 
						onButtonClickListenerPositive)
				.setNegativeButton(buttonTextNegative, 
						onButtonClickListenerNegative)
					
				.show();
	}
	@Override
	public void onClick(View v) {
		// The buttons map to tags as follows: arround to TAB_CATEGORY, mine to TAB_MYUZAI, and the
		// others to the tab of the same name.
		switch (v.getId()) {
		case R.id.home_tab_arround:
			setDefaultBg();
			setFoucusBg(arroundBtn, R.drawable.main_bottom_tab_category_focus);
			mTabHost.setCurrentTabByTag(TAB_CATEGORY);
			break;
		case R.id.home_tab_go_on:
			setDefaultBg();
			setFoucusBg(goOnBtn, R.drawable.main_bottom_tab_go_on_focus);
			mTabHost.setCurrentTabByTag(TAB_GO_ON);
			break;
		case R.id.home_tab_main:
			setDefaultBg();
			setFoucusBg(homeBtn, R.drawable.main_bottom_tab_home_focus);
			mTabHost.setCurrentTabByTag(TAB_MAIN);
			break;
		case R.id.home_tab_daren:
			setDefaultBg();
			setFoucusBg(darenBtn, R.drawable.main_bottom_tab_daren_focus);
			mTabHost.setCurrentTabByTag(TAB_DAREN);
			break;
		case R.id.home_tab_mine:
			setDefaultBg();
			setFoucusBg(mineBtn, R.drawable.main_bottom_tab_mine_focus);
			mTabHost.setCurrentTabByTag(TAB_MYUZAI);
			break;

		default:
			break;
		}
	}
	/**
	 * Sets the first look of the buttons: home is focused and the rest are normal. Text colours
	 * are left as they are until the first click.
	 */
	private void initBottomBtn(){
		homeBtn.setBackgroundResource(R.drawable.main_bottom_tab_home_focus);
		// Padding is set again after each background change because a background drawable can
		// replace the view's padding with its own.
		homeBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
		
		mineBtn.setBackgroundResource(R.drawable.main_bottom_tab_mine_normal);
		mineBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
		
		arroundBtn.setBackgroundResource(R.drawable.main_bottom_tab_category_normal);
		arroundBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
		
		darenBtn.setBackgroundResource(R.drawable.main_bottom_tab_daren_normal);
		darenBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
		
		goOnBtn.setBackgroundResource(R.drawable.main_bottom_tab_go_on_normal);
		
		goOnBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
	}
	
	/**
	 * Puts every button back to its normal drawable with grey text (130, 130, 130), so that only
	 * the one given to setFoucusBg is highlighted.
	 */
	private void setDefaultBg() {
		homeBtn.setBackgroundResource(R.drawable.main_bottom_tab_home_normal);
		homeBtn.setTextColor(Color.rgb(130, 130, 130));
		homeBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
		
		mineBtn.setBackgroundResource(R.drawable.main_bottom_tab_mine_normal);
		mineBtn.setTextColor(Color.rgb(130, 130, 130));
		mineBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
		
		arroundBtn.setBackgroundResource(R.drawable.main_bottom_tab_category_normal);
		arroundBtn.setTextColor(Color.rgb(130, 130, 130));
		arroundBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
		
		darenBtn.setBackgroundResource(R.drawable.main_bottom_tab_daren_normal);
		darenBtn.setTextColor(Color.rgb(130, 130, 130));
		darenBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
		
		goOnBtn.setBackgroundResource(R.drawable.main_bottom_tab_go_on_normal);
		goOnBtn.setTextColor(Color.rgb(130, 130, 130));
		
		goOnBtn.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
	}
	
	/**
	 * Highlights one button with its focus drawable and green text (33, 174, 89). Call it after
	 * setDefaultBg, or an earlier highlight will stay.
	 */
	private void setFoucusBg(Button button,int resId){
		button.setBackgroundResource(resId);
		button.setTextColor(Color.rgb(33, 174, 89));
		button.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_bottom_btn_text_padding_bottom));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
   @Override
    protected void onResume() {
    	super.onResume();
    	// The badge is refreshed on each resume because the stored counts can change while other
    	// screens are in front.
    	updateCommnetCount();
    	setIntentMain();//跳转到首页
    }
   
   
   private void setIntentMain(){
	   // The flag is reset to false before switching, so one request returns to the main tab only
	   // once.
	   if(Const.ifRutrnMainPage){
		   Const.ifRutrnMainPage = false;
		   setDefaultBg();
		   setFoucusBg(homeBtn, R.drawable.main_bottom_tab_home_focus);
		   mTabHost.setCurrentTabByTag(TAB_MAIN);
	   }
   }
   
}
