/*
 * Shows a popup-style list of cities from the shared application list and returns the chosen city
 * to the caller. The window sits at the top left when the "location" extra is "left" and at the
 * top right otherwise, shifted by 5dp and 39dp. The adapter is given the current start-city button
 * text, a tapped row returns its city with result code 200, and a touch that no view consumes
 * closes the screen.
 */
package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.core.view.DensityHelper;
import com.fennemex.app.R;

/**
 * 切换出发城市的弹出页面
 */
public class CityExchangeActivity extends BaseActivity {
	private ListView lvPopupList;
	private TextView tvStartCity;

	private String location;// 弹出位置：left 或其他

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city_popupwindow);
		// 获取传递过来的Bundel
		Intent it = getIntent();
		// The intent must carry extras with a non-null "location", since equals is later called on
		// it.
		location = it.getExtras().getString("location");
		// 初始化数据操作
		initView();
	}

	/**
	 * 初始化数据操作
	 */
	public void initView() {

		//动态设定PopupWindow的位置
		if (location.equals("left")) { 
			getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
			
		}else {
			getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
		}
		// 动态设置位置 偏移量
		WindowManager.LayoutParams p = getWindow().getAttributes();
		DensityHelper dh = new DensityHelper(mthis);
		p.x = dh.dip2px(5);
		p.y = dh.dip2px(39);
		getWindow().setAttributes(p);
		// 定位城市ListView
		lvPopupList = (ListView) findViewById(R.id.lv_popup_list);
		// 出发地城市标题
		tvStartCity = (TextView) findViewById(R.id.tv_start_city);
		// With no cities, no adapter is set and the header is hidden, leaving an empty list.
		if (mBaseApplicate.cityDataList.size() > 0) {
			LocCityArrayAdapter adapter = new LocCityArrayAdapter(this,
					R.layout.city_location_item, mBaseApplicate.cityDataList,
					mBaseApplicate.mStartCityBtn.getText().toString());
			lvPopupList.setAdapter(adapter);
		} else {
			tvStartCity.setVisibility(View.INVISIBLE);
		}
		lvPopupList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// 定位城市使用时
				Intent intent = new Intent(CityExchangeActivity.this,
						MainActivity.class);
				// The row index maps straight into cityDataList because the adapter is built from
				// that same list.
				intent.putExtra("cityName", mBaseApplicate.cityDataList
						.get(index));
				setResult(200, intent);
				finish();
			}
		});

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
