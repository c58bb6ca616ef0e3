/*
 * Lists daily-pushed travel lines from maps of server fields, reading "MinPrice", "ProductName",
 * "Days", "TravelNum" and "PicUrl" by key. The constructor resets the shared "zoomSize" preference
 * to 0 and reads the display metrics before any row is drawn. getView reuses row views through a
 * ListItemView holder, formats the price as styled text, and hands the picture URL to an image
 * loader that shows a progress bar while it loads.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.HashMap;
import java.util.List;

public class PushDailyLineListAdapter extends BaseAdapter {
	private Activity context;//运行上下文activity
	
	private LayoutInflater listContainer;//视图容器
	
	private List<HashMap<String, Object>> listItems;
	
	private DisplayMetrics dm=new DisplayMetrics();
	public PushDailyLineListAdapter(Activity context,List<HashMap<String, Object>> listItems){
		this.context = context;
		// Writes 0 under "zoomSize" in the "ImageZoomSize" preferences each time an adapter is
		// built, so any earlier value is overwritten.
		SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(
				context, "ImageZoomSize");
		sharedPreferencesUtils.putInt("zoomSize", 0);
		
		this.listContainer = LayoutInflater.from(context);
		this.listItems=listItems;
		context.getWindowManager().getDefaultDisplay().getMetrics(dm); 
	}
	@Override
	public int getCount() {
		// The list must not be null; the count and the rows both come straight from it.
		return listItems.size();
	}
	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//自定义视图
		ListItemView  listItemView=null;
		if (convertView == null) {
			listItemView = new ListItemView();
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.push_daily_line_listitem, null);
			
			//获取控件对象
			listItemView.push_daily_line_img = (ImageView)convertView.findViewById(R.id.push_daily_line_img);
			listItemView.push_daily_line_name = (TextView)convertView.findViewById(R.id.push_daily_line_name);
			listItemView.push_daily_line_price = (TextView)convertView.findViewById(R.id.push_daily_line_price);
			listItemView.push_daily_line_days = (TextView)convertView.findViewById(R.id.push_daily_line_days);
			listItemView.push_daily_line_join = (TextView)convertView.findViewById(R.id.push_daily_line_join);
			listItemView.loading = (ProgressBar)convertView.findViewById(R.id.loading);
			convertView.setTag(listItemView);
			
		}else {
			listItemView = (ListItemView)convertView.getTag();
		}
		
		// "MinPrice" must be present and hold an Integer; a missing key or another type fails on
		// this cast or on unboxing.
		int linePrice = (Integer) listItems.get(position).get("MinPrice");

		// A price of 0 or less shows the fixed three-character text, sized 16 dip across exactly
		// its 3 characters.
		if (linePrice <= 0) {
			String linePriceTxt = "请电询";
			SpannableString WordtoSpan = new SpannableString(linePriceTxt);
			WordtoSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			listItemView.push_daily_line_price.setText(WordtoSpan);
		}else{
			// A positive price is prefixed with the yuan sign and sized 18 dip over the whole
			// text; for example, 299 gives "￥299" with the span covering characters 0 to 4.
			String linePriceTxt = "￥" + linePrice;
			SpannableString WordtoSpan = new SpannableString(linePriceTxt);
			WordtoSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, linePriceTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			listItemView.push_daily_line_price.setText(WordtoSpan);
		}
		
		listItemView.push_daily_line_name.setText((String)listItems.get(position).get("ProductName"));
		// "Days" and "TravelNum" are cast to Integer and concatenated into fixed Chinese phrases.
		listItemView.push_daily_line_days.setText((Integer)listItems.get(position).get("Days")+"天行");
		listItemView.push_daily_line_join.setText("已有"+(Integer)listItems.get(position).get("TravelNum")+"人出行");
	    ProgressBar loading = listItemView.loading;
		String img_url=(String) listItems.get(position).get("PicUrl");
		
		// With no "PicUrl" the row's image is cleared.
		if (img_url!=null) {
			// A new loader is created on each bind, and any Throwable from it is only logged, so a
			// failed image load leaves the row in place instead of breaking the list.
			try {
				xUtilsImageLoader imageLoader=new xUtilsImageLoader(context);
				imageLoader.display(listItemView.push_daily_line_img, img_url,loading);
			} catch (Throwable t) {
				LogUtil.e(context, t.toString());
			}
        } else {
			listItemView.push_daily_line_img.setImageDrawable(null);
		}
		
		return convertView;
	}
	
	public class ListItemView {
		ImageView push_daily_line_img;
		TextView push_daily_line_name;
		TextView push_daily_line_price;
		TextView push_daily_line_days;
		TextView push_daily_line_join;
		ProgressBar loading;
	}
}
