/*
 * Supplies hotel cards to an endlessly scrolling container: getCount reports Integer.MAX_VALUE and
 * getView folds each position back onto the hotel list with a modulo, while getRealCount gives the
 * actual size. Each card shows optional name, room type, breakfast and description lines. It also
 * shows a star rating drawn as up to ten icons or a fixed text label, and a nested picture grid
 * backed by a fresh HotelImgAdapter. An empty list still yields blank inflated cards.
 */
package com.fennemex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.HotelDetailInfo;
import com.fennemex.app.view.NoScrollGridView;

import java.util.List;

public class HotelsDetailAdapter extends BaseAdapter {
	private BaseActivity mContext;
	private LayoutInflater mInflater;
	private List<HotelDetailInfo> hotels;
	/**
	 * Hotel count, or 4 when the list is empty; it is only read for the modulo in the empty case.
	 * The constructor calls size(), so the list must not be null.
	 */
	private int count;
	public HotelsDetailAdapter(BaseActivity context, List<HotelDetailInfo> list) {
		mContext = context;
		hotels = list;
		mInflater = LayoutInflater.from(mContext);
		count = hotels.size();
		if (count ==0) {
			count = 4;
		}
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}
	
	/**
	 * Returns the true number of hotels, or 3 when there are none.
	 */
	public int getRealCount() {
		return hotels.size() == 0 ? 3 : hotels.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		int i;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.product_detail_hotel_gallery, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView)convertView.findViewById(R.id.product_detail_hotel_name);
			holder.typeTv = (TextView)convertView.findViewById(R.id.product_detail_hotel_type);
			holder.starDesc = (TextView)convertView.findViewById(R.id.star_desc);
			holder.starLy = (LinearLayout)convertView.findViewById(R.id.star_layout);
			for (i = 0 ;i < holder.tagViews.length; i++) {
				holder.tagViews[i] = (ImageView)convertView.findViewById(holder.tagViewResIds[i]);
			}
			holder.breakfastTv = (TextView)convertView.findViewById(R.id.product_detail_hotel_breakfast);		
			holder.addressTv = (TextView)convertView.findViewById(R.id.product_detail_hotel_address);
			holder.contentTv = (TextView)convertView.findViewById(R.id.product_detail_hotel_desc);
			holder.imgGridView = (NoScrollGridView)convertView.findViewById(R.id.product_detail_hotel_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// With no hotels the inflated card is returned with none of its views bound.
		if (hotels.size()==0) {
			i = position % count;
			return convertView;
		} else {
			// With 3 hotels, position 7 maps to 7 % 3 = 1, the second hotel, so scrolling repeats
			// the list.
			i = position % hotels.size();
		}

		// Both a Java null and the literal text "null" count as missing and hide the line; the
		// same rule holds for room type, breakfast and synopsis below.
		if (hotels.get(i).getHname() == null || "null".equals(hotels.get(i).getHname())) {
			holder.nameTv.setVisibility(View.GONE);
		} else {
			holder.nameTv.setVisibility(View.VISIBLE);
			holder.nameTv.setText(mContext.getResources().getString(R.string.grogshop)+hotels.get(i).getHname());
		}
		
		if (hotels.get(i).getRname() == null || "null".equals(hotels.get(i).getRname())) {
			holder.typeTv.setVisibility(View.GONE);
		} else {
			holder.typeTv.setVisibility(View.VISIBLE);
			holder.typeTv.setText(mContext.getResources().getString(R.string.hotel_rname)+hotels.get(i).getRname());
		}
		
		if (hotels.get(i).getBreakfast() == null || "null".equals(hotels.get(i).getBreakfast())) {
			holder.breakfastTv.setVisibility(View.GONE);
		} else {
			holder.breakfastTv.setVisibility(View.VISIBLE);
			holder.breakfastTv.setText(mContext.getResources().getString(R.string.hotel_breakfast)+hotels.get(i).getBreakfast());
		}
		
		// Visibility depends only on the synopsis; when shown, the text is the address label and
		// address, a CRLF, then the synopsis.
		if (hotels.get(i).getHsynopsis() == null || "null".equals(hotels.get(i).getHsynopsis())) {
			holder.contentTv.setVisibility(View.GONE);
		} else {
			holder.contentTv.setVisibility(View.VISIBLE);
			holder.contentTv.setText(mContext.getResources().getString(R.string.detail_address) + hotels.get(i).getAddress() + "\r\n" + hotels.get(i).getHsynopsis());
		}
		
		// Star codes 8 and 9 are shown as fixed text labels in place of the star icons.
		if (hotels.get(i).getStar() == 8) {
			holder.starDesc.setVisibility(View.VISIBLE);
			holder.starLy.setVisibility(View.GONE);
			holder.starDesc.setTextSize(16);
			holder.starDesc.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.starDesc.setText("度假型酒店式公寓");
		} else if (hotels.get(i).getStar() == 9) {
			holder.starDesc.setVisibility(View.VISIBLE);
			holder.starLy.setVisibility(View.GONE);
			holder.starDesc.setTextSize(16);
			holder.starDesc.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.starDesc.setText("特色度假酒店");
		} else {
			holder.starDesc.setVisibility(View.GONE);
			holder.starLy.setVisibility(View.VISIBLE);
			// All ten icons are hidden first because a recycled card may still show the previous
			// hotel's stars. Then the first getStar() icons are shown, capped at ten: 4 shows four
			// icons, 12 shows ten, and zero or negative shows none.
			for (ImageView starView : holder.tagViews) {
				starView.setVisibility(View.GONE);
			}
			for (int starIndex = 0; starIndex < hotels.get(i).getStar(); starIndex++) {
				if (starIndex < 10) {
					holder.tagViews[starIndex].setVisibility(View.VISIBLE);
				}
			}
		}
	
		HotelImgAdapter adapter = new HotelImgAdapter(mContext, hotels.get(i).getHotelImages());
		holder.imgGridView.setAdapter(adapter);

		return convertView;
	} 
	
	public class ViewHolder {

		TextView nameTv;

		TextView typeTv;
		
		TextView starDesc;
		
		TextView breakfastTv;

		TextView addressTv;

		TextView contentTv;

		NoScrollGridView imgGridView;

		LinearLayout starLy;
		
		ImageView star_0;
		ImageView star_1;
		ImageView star_2;
		ImageView star_3;
		ImageView star_4;
		ImageView star_5;
		ImageView star_6;
		ImageView star_7;
		ImageView star_8;
		ImageView star_9;
		/**
		 * The initializer copies the star_N fields while they are still null, so every slot starts
		 * null. getView fills the slots by looking up tagViewResIds in the same order, and the
		 * star_N fields themselves stay null.
		 */
		ImageView[] tagViews = {star_0,star_1,star_2,star_3,star_4,star_5,star_6,star_7,star_8,star_9};
		int[] tagViewResIds = {R.id.star_0,R.id.star_1,R.id.star_2,R.id.star_3,R.id.star_4,R.id.star_5,R.id.star_6,R.id.star_7,R.id.star_8,R.id.star_9};
	}

}
