/*
 * Binds visa-service entries, each a map with string keys, into recycled rows that show the name,
 * processing time, price, area and a type icon. Values are read by fixed keys. "Name", "WorkTime"
 * and "VisaArea" must be present because toString is called on them. "VisaPrice" and
 * "IsContainVisa" may be missing, and "Type" must hold an Integer.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.HashMap;
import java.util.List;

/**
 * 类功能说明：新签证模块:签证代办适配器
 */
public class VisaToHandleAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	private Activity context;
	private List<HashMap<String, Object>> listItems;

	public VisaToHandleAdapter(Activity _context,
			List<HashMap<String, Object>> list) {
		super();
		this.context = _context;
		listContainer = LayoutInflater.from(_context);
		listItems = list;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.new_visa_list_item,
					null);
			// 获取控件对象
			listItemView.img = (ImageView) convertView
					.findViewById(R.id.new_visa_list_item_img);
			listItemView.title = (TextView) convertView
					.findViewById(R.id.new_visa_list_item_title);
			listItemView.time = (TextView) convertView
					.findViewById(R.id.new_visa_list_item_time);
			listItemView.price = (TextView) convertView
					.findViewById(R.id.new_visa_list_item_cost);
			listItemView.city = (TextView) convertView
					.findViewById(R.id.new_visa_list_city);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.title.setText(listItems.get(position).get("Name")
				.toString());
		listItemView.time.setText(listItems.get(position).get("WorkTime")
				.toString());
		// The price text is "￥" followed by the price and the contains-visa value with no
		// separator between them; a missing value becomes an empty string. For example, a price of
		// 399 with no "IsContainVisa" gives "￥399".
		listItemView
				.price
				.setText("￥"
						+ (listItems.get(position).get("VisaPrice") == null ? ""
								: listItems.get(position).get("VisaPrice"))
						+ (listItems.get(position).get("IsContainVisa") == null ? ""
								: listItems.get(position).get("IsContainVisa")));
		listItemView.city.setText(listItems.get(position).get("VisaArea")
				.toString());
		// Because of unboxing, a missing "Type" throws NullPointerException, and a value that is
		// not an Integer throws ClassCastException.
		int type = (Integer) listItems.get(position).get("Type");
		// Types 1, 2 and 3 each pick one of three backgrounds. Other values leave the background
		// unchanged, so a recycled row keeps the icon it last showed.
		switch (type) {
		case 1:
			listItemView.img.setBackgroundResource(R.drawable.visa_handle_pro_img);
			break;
		case 2:
			listItemView.img.setBackgroundResource(R.drawable.visa_handle_busniss_img);
			break;
		case 3:
			listItemView.img.setBackgroundResource(R.drawable.visa_handle_visit_img);
			break;
		default:
			break;
		}
		return convertView;
	}

	public class ListItemView { // 自定义控件集合

		TextView title;
		TextView time;
		TextView price;
		TextView city;
		ImageView img;
	}
}
