/*
 * Lists the sub-orders of an order, one sub_order_pay row per OrderSonDTO, showing code, amount
 * and status. A divider shows above the first row and below the last. Rows whose trimmed status
 * flag is "0" show a pay button. A click saves that sub-order's amount, ID and code to the
 * OrderSonDTO preferences and then passes the chosen position to the listener set with
 * setOnSubOrderPayListener.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.OrderSonDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 子订单支付列表的Adapter
 * 
 */
public class SubOrderPayListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	
	private Context mCntext;

	private List<OrderSonDTO> orderSonList = new ArrayList<OrderSonDTO>();

	/**
	 * 构造函数，进行数据对象和UI控件的绑定
	 * 
	 * @param data
	 *            - 显示TextView的数据列表
	 */
	public SubOrderPayListAdapter(Context context, List<OrderSonDTO> data) {
		this.orderSonList = data;
		inflater = LayoutInflater.from(context);
		mCntext=context;
	}

	public int getCount() {

		return orderSonList != null ? orderSonList.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	ViewHolder holder;

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sub_order_pay, null);

			holder = new ViewHolder();
			holder.numTextView = (TextView) convertView
					.findViewById(R.id.tv_sub_order_num);
			holder.moneyTextView = (TextView) convertView
					.findViewById(R.id.tv_sub_order_money);
			holder.statusTextView = (TextView) convertView
					.findViewById(R.id.tv_sub_order_status);
			holder.button = (Button) convertView
					.findViewById(R.id.btn_sub_order_immediately_pay);

			holder.drived_top = convertView.findViewById(R.id.drived_top);
			holder.drived_bottom = convertView.findViewById(R.id.drived_bottom);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Dividers mark the ends of the list: with three rows, only position 0 shows drived_top
		// and only position 2 shows drived_bottom, while a single row shows both.
		if (position == 0) {
			holder.drived_top.setVisibility(View.VISIBLE);
		} else {
			holder.drived_top.setVisibility(View.GONE);
		}

		if (position == getCount() - 1) {
			holder.drived_bottom.setVisibility(View.VISIBLE);
		} else {
			holder.drived_bottom.setVisibility(View.GONE);
		}

		final OrderSonDTO orderSonDTO = orderSonList.get(position);

		String orderStatusFlg = orderSonDTO.getOrderStatusFlg().trim();

		holder.numTextView.setText(orderSonDTO.getOrderSonCode());
		holder.moneyTextView.setText("" + orderSonDTO.getOrderSonAmt());
		holder.statusTextView.setText(orderSonDTO.getOrderStatus());

		if ("0".equals(orderStatusFlg)) {

			holder.button.setVisibility(View.VISIBLE);

			// A new listener is set each time the row is bound, so a recycled button reports the
			// position it now shows.
			holder.button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
		 			// The list may change between binding and the click, so the position is
		 			// checked against the current size before the list is read.
		 			if (orderSonList.size() > position) {
						OrderSonDTO orderSonDTO = orderSonList.get(position);
						String orderSonRemainAmt = "" + orderSonDTO.getOrderSonAmt();
						
						// 保存所选子订单，供支付时读取
						SharedPreferences sp = mCntext.getSharedPreferences("OrderSonDTO", Context.MODE_PRIVATE); 
						SharedPreferences.Editor editor = sp.edit();  
						editor.putString("orderSonAmt", orderSonRemainAmt); 
						editor.putInt("orderSonID", orderSonDTO.getOrderSonID()); 
						editor.putString("orderSonCode", orderSonDTO.getOrderSonCode()); 
						// commit writes synchronously, so the saved values can be read when the
						// listener runs.
						editor.commit();
					// The listener is called without a null check, so one must be set before any
					// pay button can be clicked.
					onSubOrderPayListener.onSubOrderPay(position);

					}
				}
			});
		} else {
			// Other statuses hide the button, which also removes a pay button left over on a
			// recycled row.
			holder.button.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class ViewHolder {

		View drived_top;
		TextView numTextView;
		TextView moneyTextView;
		TextView statusTextView;
		Button button;
		View drived_bottom;
	}
	
	
	
	
	private OnSubOrderPayListener onSubOrderPayListener;
	
	
	public void setOnSubOrderPayListener(final OnSubOrderPayListener mOnSubOrderPayListener)
	{
		this.onSubOrderPayListener = mOnSubOrderPayListener;
	}
	
	
	public interface  OnSubOrderPayListener
	{
		public void onSubOrderPay(int position);
	}

}
