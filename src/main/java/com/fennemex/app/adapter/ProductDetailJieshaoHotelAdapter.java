/*
 * Lists the hotels of a product, one row each, with a fold-out introduction. getView binds a
 * numbered row header (hidden when there is only one hotel), the name, and an HTML info block
 * built from the star code, room type, breakfast and address. It also binds an image gallery whose
 * dot indicator tracks the selected picture, and a synopsis that starts hidden and is toggled by
 * tapping the unfold bar. Row count is the list size; getItem and getItemId return null and 0.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.HotelDetailInfo;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.ProductGallery;

import java.util.List;

public class ProductDetailJieshaoHotelAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<HotelDetailInfo> dataList;
	private int count;

	/**
	 * dataList must be non-null: its size is read here and in getCount and getView.
	 */
	public ProductDetailJieshaoHotelAdapter(Context context, List<HotelDetailInfo> dataList) {
		mContext = context;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(mContext);
		count = dataList.size();
		if (count == 0) {
			count = dataList.size();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.product_detail_introduce_jiudian_item, null);
			holder = new ViewHolder();

			holder.xingchengNoLayout = (LinearLayout) convertView.findViewById(R.id.xingchengNoLayout);
			holder.hotelsNo = (TextView) convertView.findViewById(R.id.hotelsNo);
			holder.jiudianName = (TextView) convertView.findViewById(R.id.jiudianName);
			holder.jiudianInfo = (TextView) convertView.findViewById(R.id.jiudianInfo);

			holder.jiudian_item_image_layout = (RelativeLayout) convertView.findViewById(R.id.jiudian_item_image_layout);
			holder.jiudian_item_image_gallery = (ProductGallery) convertView.findViewById(R.id.jiudian_item_image_gallery);
			holder.jiudian_item_image_dot = (FlowIndicator) convertView.findViewById(R.id.jiudian_item_image_dot);

			holder.introduce_content = (TextView) convertView.findViewById(R.id.introduce_content);
			holder.unfoldLayout = (RelativeLayout) convertView.findViewById(R.id.unfoldLayout);
			holder.unfoldText = (TextView) convertView.findViewById(R.id.unfoldText);
			holder.unfoldArrows = (ImageView) convertView.findViewById(R.id.unfoldArrows);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HotelDetailInfo hotelItems = dataList.get(position);
		// A null entry returns the row as inflated or as last bound, without rebinding any view.
		if (hotelItems != null) {

			if (dataList.size() == 1) {
				holder.xingchengNoLayout.setVisibility(View.GONE);
			} else {
				holder.xingchengNoLayout.setVisibility(View.VISIBLE);

			}
			// Rows are numbered from one, so position 0 gets the suffix 1.
			holder.hotelsNo.setText("酒店" + (position + 1));

			// getHname() must be non-null here, as trim() is called on it.
			holder.jiudianName.setText(hotelItems.getHname().trim());
			
			// The info block is HTML text; each present field adds a bold black label and its
			// value, with later fields preceded by a br tag.
			String hotelMessage = "";
			if (hotelItems.getStar() != 0) {
				// Codes 1 to 7 are shown as a star level, 8 and 9 as hotel-type labels; 0,
				// negatives and values above 9 add nothing. For star 5 and room type "Deluxe", the
				// block becomes the star label, "5星级", a break, the room-type label and "Deluxe".
				if (hotelItems.getStar() > 0 && hotelItems.getStar() <= 7) {
	           	    hotelMessage += "<font color=000000><strong>酒店星级：</strong></font>" + hotelItems.getStar() + "星级";
				} else if (hotelItems.getStar() == 8) {
					hotelMessage += "<font color=000000><strong>酒店类型：</strong></font>" + "度假型酒店式公寓";
                } else if (hotelItems.getStar() == 9) {
                	hotelMessage += "<font color=000000><strong>酒店类型：</strong></font>" + "特色度假酒店";
                }
			}
			if (hotelItems.getRname() !=null && hotelItems.getRname().length() > 0) {
				hotelMessage += "<br><font color=000000><strong>房型：</strong></font>" + hotelItems.getRname();
			}
		    if (hotelItems.getBreakfast() !=null && hotelItems.getBreakfast().length() > 0) {
		    	hotelMessage += "<br><font color=000000><strong>早餐：</strong></font>" + hotelItems.getBreakfast();
			}
		    
		    if (hotelItems.getAddress() !=null && hotelItems.getAddress().length() > 0) {
		    	hotelMessage += "<br><font color=000000><strong>地址：</strong></font>" + hotelItems.getAddress();
			}
		   // Html.fromHtml turns the font, strong and br tags into styled text.
		   holder.jiudianInfo.setText(Html.fromHtml(hotelMessage));

			// The gallery area shows only when the hotel has at least one picture; otherwise the
			// whole image layout is hidden.
			if (hotelItems.getHotelImages() != null && hotelItems.getHotelImages().length > 0) {
				final String[] tripPic = hotelItems.getHotelImages();
				final FlowIndicator dot = holder.jiudian_item_image_dot;

				holder.jiudian_item_image_layout.setVisibility(View.VISIBLE);
				holder.jiudian_item_image_gallery.setHorizontalFadingEdgeEnabled(false);
				holder.jiudian_item_image_gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The gallery wraps around, so map the position back onto the picture list
						if (tripPic != null && tripPic.length > 0) {
							// With 4 pictures, gallery position 9 gives 9 % 4 = 1, so the second
							// dot is highlighted.
							final int i = (position % tripPic.length);
							final int j = i;
							dot.setSeletion(j);
						} else if (dot != null) {
							dot.setSeletion(position);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				XingChengJingdianImgGalleryAdapter imgAdapter = new XingChengJingdianImgGalleryAdapter(mContext, tripPic);
				holder.jiudian_item_image_gallery.setAdapter(imgAdapter);
				// The indicator gets one dot per picture, matching the modulo in the selection
				// listener.
				holder.jiudian_item_image_dot.setCount(tripPic.length);
			} else {
				holder.jiudian_item_image_layout.setVisibility(View.GONE);
			}

			// getHsynopsis() must be non-null; its CRLF line breaks become br tags so
			// Html.fromHtml keeps them.
			String hotelIntroduce = "<font site=5 color=000000><strong>酒店介绍：</strong></font><br>"+hotelItems.getHsynopsis().replace("\r\n", "<br>");
			holder.introduce_content.setText(Html.fromHtml(hotelIntroduce));
			holder.introduce_content.setVisibility(View.GONE);
			holder.unfoldText.setText(mContext.getString(R.string.unfoldHotelMore));
			holder.unfoldArrows.setImageResource(R.drawable.voucher_arrows_down);
			// These finals let the click listener, replaced on every bind, act on this row's views
			// rather than on views bound to an earlier hotel.
			final TextView introduceTextView = holder.introduce_content;
			final TextView unfoldTextView = holder.unfoldText;
			final ImageView arrows = holder.unfoldArrows;

			holder.unfoldLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The fold state is read from the text view's current visibility rather than
					// stored anywhere else. Each bind starts the row folded.
					if (introduceTextView.getVisibility() == View.GONE) {
						introduceTextView.setVisibility(View.VISIBLE);
						unfoldTextView.setText(mContext.getString(R.string.closeMore));
						arrows.setImageResource(R.drawable.voucher_arrows_up);
					} else {
						introduceTextView.setVisibility(View.GONE);
						unfoldTextView.setText(mContext.getString(R.string.unfoldHotelMore));
						arrows.setImageResource(R.drawable.voucher_arrows_down);
					}
				}
			});
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Caches the row's views in the convertView tag so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		LinearLayout xingchengNoLayout;
		TextView hotelsNo;
		TextView jiudianName;
		TextView jiudianInfo;
		RelativeLayout jiudian_item_image_layout;
		ProductGallery jiudian_item_image_gallery;
		FlowIndicator jiudian_item_image_dot;

		RelativeLayout unfoldLayout;
		TextView unfoldText;
		ImageView unfoldArrows;
		TextView introduce_content;

	}
}
