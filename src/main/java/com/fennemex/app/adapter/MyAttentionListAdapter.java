/*
 * Drives the favourites list shown in a SwipeListView from ProductNew entries. Each row shows the
 * product name, a price-drop note, a styled price and the product's first image, and its back
 * panel has a delete button. Tapping delete asks the SwipeListView to close that row's swipe and
 * then dismiss its position; the adapter does not remove the item from parentData itself. A
 * ViewHolder is built from each newly inflated row and kept in the tag.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.ProductNew;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.swipelistview.SwipeListView;

import java.util.List;

/**
 * 收藏列表适配器 添加了侧滑事件 和侧滑内的删除事件
 */

public class MyAttentionListAdapter extends ArrayAdapter<ProductNew> {
	Context mthis;
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound during that call.
	 */
	ViewHolder holder = null;
	private LayoutInflater mInflater;
	private List<ProductNew> parentData;
	private SwipeListView mSwipeListView;
	Handler dataHandler;

	/**
	 * textViewResourceId goes to ArrayAdapter, but getView always inflates my_attention_list_item
	 * itself.
	 */
	public MyAttentionListAdapter(Context context, int textViewResourceId,List<ProductNew> productList,SwipeListView storeListView, Handler dataHandler) {
		super(context, textViewResourceId, productList);
		this.parentData = productList;
		mInflater = LayoutInflater.from(context);
		mthis = context;
		mSwipeListView = storeListView;
		this.dataHandler = dataHandler;
	}

	@Override
	public int getCount() {
		return parentData.size();
	}

	@Override
	public ProductNew getItem(int position) {
		return parentData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_attention_list_item,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 产品名称
		holder.cell_product_complex_name.setText(parentData.get(position).getProductName());
		// 是否有降价
		int lowerPrice = (int) parentData.get(position).getReducePrice();
		if (lowerPrice > 0) {
			holder.remind_message.setText("已降价￥" + lowerPrice);
		} else {
			holder.remind_message.setText("");
		}
		// 最低价格
		String productPrice = "" + parentData.get(position).getProductPrice();
		if (productPrice.indexOf(".") != -1) {
			productPrice = productPrice.substring(0,
					productPrice.lastIndexOf("."));
		}
		if ("-1".equals(productPrice)) {
			SpannableString WordtoSpan = new SpannableString("请电询");
			WordtoSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 3,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.cell_product_complex_money.setText(WordtoSpan);
		} else {
			SpannableString WordtoSpan = new SpannableString("￥" + productPrice);
			// ￥ covers index 0 to 1 at 13dp, and the digits run from 1 to productPrice.length()+1
			// at 18dp, so "￥1299" styles indices 1 to 5.
			WordtoSpan.setSpan(new AbsoluteSizeSpan(13, true), 0, 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan.setSpan(new AbsoluteSizeSpan(18, true), 1,
					productPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.cell_product_complex_money.setText(WordtoSpan);
		}
		// 产品图片
		ImageDTO imageDTO = parentData.get(position).getImageUrls().get(0);
		ProgressBar spinner = holder.spinner;
		// When imageDTO is null the placeholder is set, so a recycled row drops its old picture.
		if (imageDTO != null) {
			String[] smallImageUrls = imageDTO.getImageUrl();
			// Only the first URL of the array is displayed; a null or empty array falls back to
			// panel_bg.
			if (smallImageUrls != null && smallImageUrls.length > 0) {
				try {
					xUtilsImageLoader xUtilsImageLoader = new xUtilsImageLoader(mthis);
					xUtilsImageLoader.display(holder.cell_product_complex_pic,smallImageUrls[0], spinner);
				} catch (Throwable e) {
					LogUtil.e(mthis, e.toString());
				}
			} else {
				holder.cell_product_complex_pic.setImageResource(R.drawable.panel_bg);
			}
		} else {
			holder.cell_product_complex_pic.setImageResource(R.drawable.panel_bg);
		}
		//删除
		holder.mBackDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The swipe is closed before dismiss is called on the same position.
				mSwipeListView.closeAnimate(position);
				mSwipeListView.dismiss(position);
			}
		});
		//变价提醒按钮
		holder.remind_btn.setVisibility(View.GONE);
		holder.remind_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	/**
	 * 放控件
	 */
	public class ViewHolder {// 放控件
		TextView cell_product_complex_name;
		ImageView cell_product_complex_pic;
		TextView cell_product_complex_money;
		TextView remind_message;
		Button remind_btn;
		RelativeLayout cell_product_complex_lay;
		Button mBackDelete;
		ProgressBar spinner;
		/**
		 * Lookups run once per inflated row; the front panel and the back-panel delete button come
		 * from the swipe row ids.
		 */
		ViewHolder(View v) {
			cell_product_complex_name = (TextView) v.findViewById(R.id.cell_product_complex_name);
			cell_product_complex_pic = (ImageView) v.findViewById(R.id.cell_product_complex_pic);
			cell_product_complex_money = (TextView) v.findViewById(R.id.cell_product_complex_money);
			remind_message = (TextView) v.findViewById(R.id.remind_message);
			remind_btn = (Button) v.findViewById(R.id.remind_btn);
			cell_product_complex_lay = (RelativeLayout) v.findViewById(R.id.front);
			mBackDelete = (Button) v.findViewById(R.id.example_row_b_action_3);
			spinner = (ProgressBar) v.findViewById(R.id.loading);
		}
	}
}
