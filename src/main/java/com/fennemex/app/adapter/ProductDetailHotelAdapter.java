/*
 * Supplies hotel cards to a list whose reported size is effectively unbounded, so getView wraps
 * each position onto the hotel list by modulo. Each card shows the hotel name, room and bed tags,
 * and either a fixed text label for star values 8 and 9 or a row of up to ten star icons. It also
 * passes the hotel's image URL to xUtilsImageLoader. getRealCount gives callers the period of that
 * wrap, which is the list size or 3 when the list is empty.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.HotelsInfo;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class ProductDetailHotelAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private Context mContext;
	private List<HotelsInfo> hotels;
	/**
	 * Divisor for positions when hotels is empty, where it is set to 4. Otherwise it holds the
	 * hotel count read once at construction, so later changes to the list do not update it.
	 */
	private int count;

	public ProductDetailHotelAdapter(Context context,
											List<HotelsInfo> hotels)
	{
		mContext = context;
		this.hotels = hotels;
		mInflater = LayoutInflater.from(mContext);
		// The constructor reads hotels.size() at once, so a null list throws here.
		count = hotels.size();
		if (count == 0)
		{
			count = 4;
		}

	}

	@Override
	public int getCount()
	{
		// Lets the list keep scrolling past the last hotel, while getView maps every position back
		// into range.
		return Integer.MAX_VALUE;
	}

	public int getRealCount()
	{
		// Number of distinct cards before the wrap repeats: the list size, or 3 for an empty list.
		return hotels.size() == 0 ? 3 : hotels.size();
	}

	@Override
	public Object getItem(int position)
	{

		return null;
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.product_details_2_gallery_item, null);

			holder = new ViewHolder();
			holder.hotelImg = (ImageView) convertView
					.findViewById(R.id.product_details_2_img);
			holder.hotelName = (TextView) convertView
					.findViewById(R.id.product_details_2_title);
			holder.starDesc = (TextView) convertView
					.findViewById(R.id.star_desc);
			holder.starLy = (LinearLayout) convertView
					.findViewById(R.id.star_layout);
			// Each slot of tagViews is filled from the id at the same index of tagViewResIds.
			for (int i = 0; i < holder.tagViews.length; i++)
			{
				holder.tagViews[i] = (ImageView) convertView
						.findViewById(holder.tagViewResIds[i]);
			}
			holder.tag1 = (TextView) convertView.findViewById(R.id.hotel_tag1);
			holder.tag2 = (TextView) convertView.findViewById(R.id.hotel_tag2);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		int realposition;
		if (hotels.size() == 0)
		{
			// With an empty list count is 4, so the index falls in 0..3, but there is no hotel to
			// show, so the row is returned without hotel data.
			realposition = position % count;
			return convertView;
		} else
		{
			// Example: with 5 hotels, position 12 maps to 12 % 5 = 2, the third hotel.
			realposition = position % hotels.size();
		}
		// A null value or the literal text "null" hides the field. Both branches set visibility,
		// so a recycled card never keeps the previous hotel's state.
		if (hotels.get(realposition).getHotelName() != null
				&& !"null".equals(hotels.get(realposition).getHotelName()))
		{
			holder.hotelName.setVisibility(View.VISIBLE);
			holder.hotelName
					.setText(hotels.get(realposition).getHotelName());
		} else
		{
			holder.hotelName.setVisibility(View.GONE);
		}

		if (hotels.get(realposition).getRoomStyle() != null
				&& !"null".equals(hotels.get(realposition).getRoomStyle()))
		{
			holder.tag1.setVisibility(View.VISIBLE);
			holder.tag1
					.setText(hotels.get(realposition).getRoomStyle());
		} else
		{
			holder.tag1.setVisibility(View.GONE);
		}

		if (hotels.get(realposition).getBedStyle() != null
				&& !"null".equals(hotels.get(realposition).getBedStyle()))
		{
			holder.tag2.setVisibility(View.VISIBLE);
			holder.tag2
					.setText(hotels.get(realposition).getBedStyle());
		} else
		{
			holder.tag2.setVisibility(View.GONE);
		}

		// Star values 8 and 9 are categories shown as fixed text in place of icons. Any other
		// value is drawn as that many icons.
		if (hotels.get(realposition).getStar() == 8)
		{
			holder.starDesc.setVisibility(View.VISIBLE);
			holder.starLy.setVisibility(View.GONE);
			holder.starDesc.setText("度假型酒店式公寓");
		} else
		{
			if (hotels.get(realposition).getStar() == 9)
			{
				holder.starDesc.setVisibility(View.VISIBLE);
				holder.starLy.setVisibility(View.GONE);
				holder.starDesc.setText("特色度假酒店");
			} else
			{
				holder.starDesc.setVisibility(View.GONE);
				holder.starLy.setVisibility(View.VISIBLE);
				// All star icons are hidden first so a recycled row keeps no extra icons from a
				// hotel shown earlier with more stars.
				for (int i = 0; i < holder.tagViews.length; i++)
				{
					holder.tagViews[i].setVisibility(View.GONE);
				}
				// The i < 10 guard caps the icons at the ten slots, so a star value above 10 shows
				// ten icons and zero or a negative value shows none.
				for (int i = 0; i < hotels.get(realposition).getStar(); i++)
				{
					if (i < 10)
					{
						holder.tagViews[i].setVisibility(View.VISIBLE);
					}
				}
			}
		}

		String url = hotels.get(realposition).getHotelImg();
		// When the URL is null or empty, no load is started and the image view is not touched.
		if(url != null && url.length() > 0)
		{
			try {
				// A new loader is built on every call. Any exception it throws is logged, and the
				// card is still returned.
				xUtilsImageLoader iUtilsImageLoader = new xUtilsImageLoader(mContext);
				iUtilsImageLoader.display(holder.hotelImg, url, null);
			} catch (Exception e) {
				LogUtil.e(mContext, e.toString());
			}
		}

		return convertView;
	}

	/**
	 * Holds the views of one inflated card and is stored as the view's tag, so recycled cards skip
	 * the findViewById lookups.
	 */
	public class ViewHolder
	{
		ImageView hotelImg;// main图
		TextView hotelName;// 酒店名字
		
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
		 * Icons in display order. The two arrays must keep the same length and order, because
		 * getView pairs them by index.
		 */
		ImageView[] tagViews = {star_0, star_1, star_2, star_3, star_4,
				star_5, star_6, star_7, star_8, star_9};
		int[] tagViewResIds = {R.id.star_0, R.id.star_1, R.id.star_2,
				R.id.star_3, R.id.star_4, R.id.star_5, R.id.star_6,
				R.id.star_7, R.id.star_8, R.id.star_9};

		TextView tag1, tag2;
		TextView starDesc;// 度假型酒店式公寓
		LinearLayout starLy;
	}

}
