/*
 * Fills flash-sale product rows: name, image, a countdown clock, price, a discount label and the
 * old price. The clock gets its begin and end times by parsing the product's time strings. When
 * the clock reports the end, the row's listener hides the clock and shows the ended message. Every
 * visibility that a listener or a branch can change is set again on each bind, so recycled rows
 * don't keep another product's state. The same list is given to ArrayAdapter and kept in
 * parentData, so getView reads the rows the superclass counts.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.ProductPanicBuying;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.CountDownDigitalClock;
import com.fennemex.app.view.LoadMoreListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 抢购商品列表 item
 * 
 */
public class PanicBuyingAdapter extends ArrayAdapter<ProductPanicBuying> {
	private List<ProductPanicBuying> parentData;
	private LayoutInflater mInflater;
	private Context mthis;
	/**
	 * A shared field rather than a local. Each getView call overwrites it with the holder of the
	 * row being bound.
	 */
	ViewHolder holder = null;
	private LoadMoreListView list;

	public PanicBuyingAdapter(Context context, List<ProductPanicBuying> data,
			LoadMoreListView storeListView) {
		super(context, 0, data);
		parentData = data;
		// Rows are inflated with a null parent, so the layout's root layout parameters are not
		// applied from parent.
		mInflater = LayoutInflater.from(context);
		mthis = context;
		this.list = storeListView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.cell_product_panic_buying_list_item, null);
			holder.cell_product_complex_pic = (ImageView) convertView
					.findViewById(R.id.cell_product_complex_pic);
			holder.cell_product_complex_name = (TextView) convertView
					.findViewById(R.id.cell_product_complex_name);
			holder.count_clock_end_time = (CountDownDigitalClock) convertView
					.findViewById(R.id.count_clock_end_time);
			holder.cell_product_complex_money = (TextView) convertView.findViewById(R.id.cell_product_complex_money);
			holder.tv_save_money = (TextView) convertView.findViewById(R.id.tv_save_money);
			holder.cell_product_real_money = (TextView) convertView.findViewById(R.id.cell_product_real_money);

			holder.count_clock_end_message = (TextView) convertView
					.findViewById(R.id.count_clock_end_message);

			holder.spinner = (ProgressBar) convertView
					.findViewById(R.id.loading);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ProductPanicBuying productNew = parentData.get(position);
		holder.cell_product_complex_name.setText(productNew.getName());

		ProgressBar spinner = holder.spinner;
		String smallImageUrls = productNew.getPicUrl();

		// A missing or empty URL shows the panel_bg drawable. Without it, a recycled row would
		// keep the last product's picture.
		if (smallImageUrls != null && smallImageUrls.length() > 0) {
			xUtilsImageLoader imageLoader = null;
			// The image loader is created anew for each bound row, and any Throwable from creating
			// it or displaying is logged rather than thrown.
			try {
				imageLoader = new xUtilsImageLoader(mthis);
				imageLoader.display(holder.cell_product_complex_pic,
						smallImageUrls, spinner);
			} catch (Throwable t) {
				LogUtil.e(mthis, t.toString());
			}
		} else {
			holder.cell_product_complex_pic.setImageResource(R.drawable.panel_bg);
		}
		// Both times must match this pattern, for example "2015-06-01 10:00:00". A parse failure
		// leaves a date null, and the clock is then hidden.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date endDate =null;
		Date beginDate = null;
		// If parsing the end time fails, the start time is never parsed, so both dates stay null.
		try {
			endDate = formatter.parse(productNew.getEndTime());
			beginDate =  formatter.parse(productNew.getStartTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}   
			holder.count_clock_end_time.setVisibility(View.VISIBLE);
			// Only the widths 1080 and 320 change the clock's text size, to 14 sp and 10 sp. Any
			// other width keeps whatever size the view already has.
			if(PhoneInfoUtil.getInstance().getDisplayWidth(mthis) == 1080){
				holder.count_clock_end_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}else if (PhoneInfoUtil.getInstance().getDisplayWidth(mthis) == 320) {
				holder.count_clock_end_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			}
			// Final copies are made so the anonymous end listener can hold the views of this row.
			final CountDownDigitalClock countClockEndTime = holder.count_clock_end_time;
		final TextView countClockEndMessage = holder.count_clock_end_message;
		countClockEndMessage.setVisibility(View.GONE);
			if (beginDate != null && endDate != null) {
				holder.count_clock_end_time.setBeginTime(beginDate.getTime());
				holder.count_clock_end_time.setEndTime(endDate.getTime());
			} else {
				holder.count_clock_end_time.setVisibility(View.GONE);
			}
			// The end listener hides the clock and shows the ended message. Rows are recycled, but
			// getView makes the clock visible again and hides countClockEndMessage again.
			holder.count_clock_end_time.setDeadtimeListener(new CountDownDigitalClock.EndtimeListener() {
				@Override
				public void onTimeEnd() {
                   countClockEndTime.setVisibility(View.GONE);
					countClockEndMessage.setVisibility(View.VISIBLE);
				}
			});

		// Drawn as fake bold text through the view's paint rather than a bold typeface.
		holder.cell_product_complex_money.setText("￥"+productNew.getPrice());
		holder.cell_product_complex_money.getPaint().setFakeBoldText(true);
		// The label is hidden when the description is empty, the text null in any case, or exactly
		// 10.0. Otherwise the description is followed by 折.
		if (TextUtils.isEmpty(productNew.getDesc())
				|| productNew.getDesc().equalsIgnoreCase("null")
				|| productNew.getDesc().equalsIgnoreCase("10.0")) {
			holder.tv_save_money.setVisibility(View.GONE);
		}else {
			holder.tv_save_money.setText(productNew.getDesc()+"折");
			holder.tv_save_money.setVisibility(View.VISIBLE);
		}
		// The old price shows only when it differs from the current price.
		if (productNew.getPrice() == productNew.getOldPrice()) {
			holder.cell_product_real_money.setVisibility(View.GONE);
		}else {
			holder.cell_product_real_money.setText("￥"+productNew.getOldPrice());
			holder.cell_product_real_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中间划线
			holder.cell_product_real_money.setVisibility(View.VISIBLE);
		}
		return convertView;
	}


	public class ViewHolder {
		ImageView cell_product_complex_pic;
		TextView cell_product_complex_name;
		CountDownDigitalClock count_clock_end_time;

		TextView cell_product_complex_money,tv_save_money,cell_product_real_money;

		TextView count_clock_end_message;
		ProgressBar spinner;
	} 

}
