/*
 * Shows a small menu window pinned to the top-right corner with three rows. Each row finishes with
 * RESULT_OK and an Intent whose "menuType" extra is 0, 1 or 2. A touch that reaches the activity,
 * or the Back key, finishes with RESULT_OK and no Intent. The label shows the saved start city,
 * defaulting to "上海".
 */
package com.fennemex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.SharedPreferencesUtils;

public class MainMenuUI extends BaseActivity implements View.OnClickListener {
	RelativeLayout startCityRl,telRl,searchRl;
	TextView startCityTv;
	private Context context = this;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and setContentView, since features
		// must be set before any content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.main_menu_popupwindow);

		initView();
	}
	
	public  void initView(){
		
		// Anchors this menu window in the top-right corner.
		this.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
		startCityRl = (RelativeLayout)findViewById(R.id.main_menu_startcity);
		telRl = (RelativeLayout)findViewById(R.id.main_menu_tel);
		searchRl = (RelativeLayout)findViewById(R.id.main_menu_search);
		startCityTv=(TextView )findViewById(R.id.main_menu_city_tv);
		
		startCityRl.setOnClickListener(this);
		telRl.setOnClickListener(this);
		searchRl.setOnClickListener(this);

		// 获取当前选择出发城市
		SharedPreferencesUtils spUtils = new SharedPreferencesUtils(context,"StartCity");
		String startCity=spUtils.getString("name", "上海");
		startCityTv.setText(startCity);
	

	}
	
	/**
	 * 触碰屏幕设置结果ID，退出页面
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the rows do not consume end the menu. The caller then gets RESULT_OK with null
		// data.
		setResult(RESULT_OK);
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The class set here only labels the returned Intent; the Intent is not used to start
		// anything here.
		intent.setClass(this, MainActivity.class);

		switch (v.getId()) {
		case R.id.main_menu_startcity:
			intent.putExtra("menuType", 0);
			this.setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.main_menu_tel:
			intent.putExtra("menuType", 1);
			this.setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.main_menu_search:
			intent.putExtra("menuType", 2);
			this.setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back ends the menu with the same result as a touch.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			setResult(RESULT_OK);
			finish();
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
