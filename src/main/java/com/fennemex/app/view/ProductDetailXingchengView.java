/*
 * Shows the itinerary of a product, with up to four tab buttons that switch between trips in the
 * data's trip list. init inflates the layout into this view, shows buttons B to D according to the
 * trip count, binds the buttons to trip indexes 0 to 3 and then selects trip 0. initXingChengData
 * restyles all four buttons so only the chosen one looks checked. It then fills the applicable
 * dates, the day count and a per-day list adapter for that trip, or it shows a placeholder when
 * the index has no trip. The view keeps no selection state apart from the button styles.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.adapter.ProductDetailXingChengEverydayAdapter530;
import com.fennemex.app.domain.receive.ProductDetailXingChengReceive;
import com.fennemex.app.domain.receive.XingChengTripListDTO;

/**
 * 产品详情行程内容
 * 
 */
public class ProductDetailXingchengView extends LinearLayout {
	private View convertView;
	private Context mContext;
	private ProductDetailXingChengReceive productXingchengData = null;
	private LinearLayout xingChengbuts;

	private Button xingchengA;
	private Button xingchengB;
	private Button xingchengC;
	private Button xingchengD;
	private TextView fitDate;
	private LinearLayout allXingchengDetails;
	private TextView xingchengDays;
	private NoScollListView xingchengList;
	private LinearLayout noXingchengData;

	/**
	 * The data is stored before init reads it; null data means nothing is inflated and every
	 * widget field stays null.
	 */
	public ProductDetailXingchengView(Context context, ProductDetailXingChengReceive productDetailInfo) {
		super(context);
		productXingchengData = productDetailInfo;
		mContext = context;
		init();
	}

	/**
	 * 加载布局并设置行程切换按钮
	 */
	private void init() {
		if (productXingchengData != null) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.product_detail_xingcheng530, ProductDetailXingchengView.this, true);
			}
			// These lookups search this view directly, which works because the layout was attached
			// to it during inflation.
			xingChengbuts = (LinearLayout) findViewById(R.id.xingChengbuts);
			xingchengA = (Button) findViewById(R.id.xingchengA);
			xingchengB = (Button) findViewById(R.id.xingchengB);
			xingchengC = (Button) findViewById(R.id.xingchengC);
			xingchengD = (Button) findViewById(R.id.xingchengD);
			fitDate = (TextView) findViewById(R.id.fitDate);
			allXingchengDetails = (LinearLayout) findViewById(R.id.allXingchengDetails);
			xingchengDays = (TextView) findViewById(R.id.xingchengDays);
			xingchengList = (NoScollListView) findViewById(R.id.xingchengList);
			noXingchengData = (LinearLayout) findViewById(R.id.noXingchengData);
			// With a null trip list no button listeners are set, and the later
			// initXingChengData(0) call shows the no-data placeholder.
			if (productXingchengData.getTripList() != null) {
				int listSize = productXingchengData.getTripList().size();
				// Example: 3 trips shows the bar with B and C, and D keeps its layout visibility.
				// 1 trip hides the bar. 0 trips leaves the bar as the layout defines it.
				if (listSize == 1) {
					xingChengbuts.setVisibility(View.GONE);
				} else if (listSize > 1) {
					xingchengB.setVisibility(View.VISIBLE);
					xingChengbuts.setVisibility(View.VISIBLE);
					if (listSize > 2) {
						xingchengC.setVisibility(View.VISIBLE);
					}
					if (listSize > 3) {
						xingchengD.setVisibility(View.VISIBLE);
					}
				}
				// Listeners are attached to all four buttons whatever the trip count, and
				// out-of-range indexes are handled inside initXingChengData.
				xingchengA.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						initXingChengData(0);
					}
				});
				xingchengB.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						initXingChengData(1);
					}
				});
				xingchengC.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						initXingChengData(2);
					}
				});
				xingchengD.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						initXingChengData(3);
					}
				});
			}
			// Runs even when the trip list is null, so the placeholder branch covers that case and
			// the first button is still styled as selected.
			initXingChengData(0);
		}

	}

	/** 初始化行程数据 */
	private void initXingChengData(int isSelectedXingCheng) {
		// Every button is reset to the unchecked style first, so exactly one is highlighted for
		// indexes 0 to 3 and none for any other value.
		xingchengA.setBackgroundResource(R.drawable.xingcheng_type_unchecked);
		xingchengA.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
		xingchengB.setBackgroundResource(R.drawable.xingcheng_type_unchecked);
		xingchengB.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
		xingchengC.setBackgroundResource(R.drawable.xingcheng_type_unchecked);
		xingchengC.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
		xingchengD.setBackgroundResource(R.drawable.xingcheng_type_unchecked);
		xingchengD.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
		switch (isSelectedXingCheng) {
		case 0:
			xingchengA.setBackgroundResource(R.drawable.xingcheng_type_checked);
			xingchengA.setTextColor(getResources().getColor(R.color.white));
			break;
		case 1:
			xingchengB.setBackgroundResource(R.drawable.xingcheng_type_checked);
			xingchengB.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			xingchengC.setBackgroundResource(R.drawable.xingcheng_type_checked);
			xingchengC.setTextColor(getResources().getColor(R.color.white));
			break;

		case 3:
			xingchengD.setBackgroundResource(R.drawable.xingcheng_type_checked);
			xingchengD.setTextColor(getResources().getColor(R.color.white));
			break;
		}
		// An index at or past the list size shows the placeholder and hides the details; for
		// example, 2 trips with index 3 takes this path.
		if (productXingchengData == null || productXingchengData.getTripList() == null || productXingchengData.getTripList().size() <= isSelectedXingCheng) {
			allXingchengDetails.setVisibility(View.GONE);
			noXingchengData.setVisibility(View.VISIBLE);
			return;
		} else {
			noXingchengData.setVisibility(View.GONE);
		}
		// A null trip or an empty day list hides the details, while the placeholder stays hidden,
		// so the area stays blank.
		if (productXingchengData.getTripList().get(isSelectedXingCheng) == null || productXingchengData.getTripList().get(isSelectedXingCheng).getDayDescriptionList() == null || productXingchengData.getTripList().get(isSelectedXingCheng).getDayDescriptionList().size() == 0) {
			allXingchengDetails.setVisibility(View.GONE);
		} else {
			allXingchengDetails.setVisibility(View.VISIBLE);
			XingChengTripListDTO xingChengTripItem = productXingchengData.getTripList().get(isSelectedXingCheng);
			fitDate.setText("适用班期：" + xingChengTripItem.getFitDate());
			// An empty day count clears the text, so a previously selected trip's value does not
			// remain.
			if (xingChengTripItem.getTripDays() != null && xingChengTripItem.getTripDays().length() > 0) {
				xingchengDays.setText(xingChengTripItem.getTripDays());
			} else {
				xingchengDays.setText("");
			}
			// A new adapter is built on each selection and replaces the previous one on the list.
			ProductDetailXingChengEverydayAdapter530 everyDayAdapter = new ProductDetailXingChengEverydayAdapter530(mContext, xingChengTripItem.getDayDescriptionList()); // 设置每日详情适配器
            xingchengList.setAdapter(everyDayAdapter);
		}
	}
}
