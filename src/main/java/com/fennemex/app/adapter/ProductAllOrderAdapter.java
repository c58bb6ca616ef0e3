/*
 * Binds order rows: the order code, creation date, product name, total with a ￥ prefix and the
 * order status text. It loads the first small product image, and the reminder button is hidden on
 * every row. clear drops the context and empties and detaches the order list. After it, the
 * adapter must not be asked for rows, since getCount reads buildList without a null check.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.OrderDTO;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class ProductAllOrderAdapter extends BaseAdapter {
	private String TAG = "ProductAllOrderAdapter";
	private Context mContext;
	private LayoutInflater inflater;
	private ViewHolder holder = null;
	private List<OrderDTO> buildList;

	public ProductAllOrderAdapter(Context context, List<OrderDTO> list,ListView lv_book) {
		mContext = context;
		// The caller's list is kept, not copied, so changes to it show up here after
		// notifyDataSetChanged.
		buildList = list;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Empties the list that was given to the constructor, so the caller's own list is left empty
	 * too.
	 */
	public void clear() {
		mContext = null;

		if (null != buildList) {
			buildList.clear();
			buildList = null;
		}
	}

	@Override
	public int getCount() {
		return buildList.size();
	}

	@Override
	public Object getItem(int position) {
		return buildList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call. When the row is recycled it is replaced by the
		// holder stored in the tag, so only newly inflated rows use it.
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.all_order_list_item, null);
			holder.cell_product_complex_pic = (ImageView) convertView.findViewById(R.id.cell_product_complex_pic);
			holder.orderNum = (TextView) convertView.findViewById(R.id.orderNum);
			holder.orderDate = (TextView) convertView.findViewById(R.id.orderDate);
			holder.cell_product_complex_name = (TextView) convertView.findViewById(R.id.cell_product_complex_name);
			holder.cell_product_complex_money = (TextView) convertView.findViewById(R.id.cell_product_complex_money);
			holder.remind_message = (TextView) convertView.findViewById(R.id.remind_message);
			holder.remind_btn = (Button) convertView.findViewById(R.id.remind_btn);
			holder.spinner = (ProgressBar) convertView.findViewById(R.id.loading);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final OrderDTO od = buildList.get(position);
		// Prepending an empty string turns the code into text before setText.
		holder.orderNum.setText(""+od.getOrderCode());
		holder.orderDate.setText(od.getCreateDate());
		holder.cell_product_complex_name.setText(od.getProductName());
		holder.cell_product_complex_money.setText("￥"+od.getOrderTotal());
		holder.remind_message.setText("订单状态:"+od.getOrderType());

		ProgressBar spinner = holder.spinner;
		// A new loader is created for every bound row, even one whose picture is then cleared.
		xUtilsImageLoader imageLoader = new xUtilsImageLoader(mContext);
		// Only the first small image is shown. With no small images the picture is cleared.
		if (od.getSmallImageUrls() != null && !od.getSmallImageUrls().isEmpty()) {
			String imageURL = StringDealUtil.dealImageUrl(od.getSmallImageUrls().get(0));
			imageLoader.display(holder.cell_product_complex_pic, imageURL, spinner);
		} else {
			holder.cell_product_complex_pic.setImageDrawable(null);
		}

		// Hidden on every bind, whatever the order status.
		holder.remind_btn.setVisibility(View.GONE);
		return convertView;
	}


	public class ViewHolder {
		ImageView cell_product_complex_pic;
		TextView orderNum,orderDate;
		TextView cell_product_complex_name;
		TextView cell_product_complex_money;
		TextView remind_message;
		Button remind_btn;
		ProgressBar spinner;//图片等待时转圈圈
	}
	
}
