/*
 * Builds one detail card per hotel. A card has a numbered heading that is hidden when only one
 * hotel exists, the name, an HTML block with star rating or category, room type, breakfast and
 * address, a header image sized from the screen, and an HTML introduction. Tapping the image area
 * opens ViewPagerActivity with all of that hotel's image URLs, starting at the first one. Screen
 * width, height and density are read once in the constructor and reused for every image.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.ViewPagerActivity;
import com.fennemex.app.domain.HotelDetailInfo;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class ProductDetailJieshaoHotelAdapter530 extends BaseAdapter {

	private LayoutInflater mInflater;

	private Context mContext;
	private List<HotelDetailInfo> dataList;
	private int count;
	private int width;
	private int height;
	/**
	 * Scale factor used to turn the fixed 40-unit margin into pixels when sizing the header image.
	 */
	private float density;
	
	public ProductDetailJieshaoHotelAdapter530(
			Context context, List<HotelDetailInfo> dataList) {

		mContext = context;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(mContext);
		count = dataList.size();
		if (count == 0) {
			count = dataList.size();
		}
		
		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
		density = PhoneInfoUtil.getInstance().getDisplayDensity(mContext);

	}

	@Override
	public int getCount() {

		return dataList.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(
					R.layout.product_detail_introduce_jiudian_item530, null);

			holder = new ViewHolder();
			holder.xingchengNoLayout = (LinearLayout) convertView
					.findViewById(R.id.xingchengNoLayout);
			holder.hotelsNo = (TextView) convertView
					.findViewById(R.id.hotelsNo);
			holder.jiudianName = (TextView) convertView
					.findViewById(R.id.jiudianName);
			holder.jiudianInfo = (TextView) convertView
					.findViewById(R.id.jiudianInfo);
			holder.jiudian_item_image_layout = (RelativeLayout) convertView
					.findViewById(R.id.jiudian_item_image_layout);
			holder.productImg = (ImageView) convertView
					.findViewById(R.id.search_push_detail_img);
			holder.spinner = (ProgressBar) convertView.findViewById(R.id.imgLoading);
			holder.introduce_content = (TextView) convertView.findViewById(R.id.introduce_content);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		HotelDetailInfo hotelItems = dataList.get(position);

		if (hotelItems != null) {

			// A single hotel needs no numbered heading. With more than one, labels start at 1, so
			// position 2 shows number 3.
			if (dataList.size() == 1)
				holder.xingchengNoLayout.setVisibility(View.GONE);
			else
				holder.xingchengNoLayout.setVisibility(View.VISIBLE);
			
			holder.hotelsNo.setText("酒店" + (position + 1));
			// The hotel name must be non-null, because trim is called on it directly.
			holder.jiudianName.setText(hotelItems.getHname().trim());
			// 第二个TextView
			String hotelMessage = "";
			// Stars 1 to 7 show a numeric rating and 8 and 9 show fixed category texts, while 0 or
			// any other value adds nothing. Each later field starts with a line break, so the text
			// begins with a break when there is no star line.
			if(hotelItems.getStar() != 0)
			{
				if(hotelItems.getStar() > 0 && hotelItems.getStar() <= 7)
					hotelMessage = hotelMessage + "<font color=000000><strong>酒店星级："
							+ "</strong></font>" + hotelItems.getStar() + "星级";
				else if(hotelItems.getStar() == 8)
					hotelMessage = hotelMessage + "<font color=000000><strong>酒店类型："
							+ "</strong></font>度假型酒店式公寓";
				else if(hotelItems.getStar() == 9)
					hotelMessage = hotelMessage + "<font color=000000><strong>酒店类型："
							+ "</strong></font>特色度假酒店";
			}
			if(hotelItems.getRname() != null && hotelItems.getRname().length() > 0)
				hotelMessage = hotelMessage + "<br><font color=000000><strong>房型："
						+ "</strong></font>" + hotelItems.getRname();
			if(hotelItems.getBreakfast() != null && hotelItems.getBreakfast().length() > 0)
				hotelMessage = hotelMessage + "<br><font color=000000><strong>早餐："
						+ "</strong></font>" + hotelItems.getBreakfast();
			if(hotelItems.getAddress() != null && hotelItems.getAddress().length() > 0)
				hotelMessage = hotelMessage + "<br><font color=000000><strong>地址："
						+ "</strong></font>" + hotelItems.getAddress();
			// Html.fromHtml turns the font and strong tags into styled spans inside a single
			// TextView.
			holder.jiudianInfo.setText(Html
					.fromHtml(hotelMessage));

			// 酒店图片
			if (hotelItems.getHotelImages() != null && hotelItems.getHotelImages().length > 0) {
				
				holder.jiudian_item_image_layout.setVisibility(View.VISIBLE);
				// The listener looks up dataList at click time through the final position, so it
				// opens the images of whichever hotel sits at that index when tapped.
				holder.jiudian_item_image_layout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent intent = new Intent(mContext, ViewPagerActivity.class);
						intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", dataList.get(position).getHotelImages());
						// mContext must be an Activity, or this cast throws ClassCastException on
						// the first tap.
						intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
						((Activity) mContext).startActivity(intent);
					}
				});
				
				final ProgressBar spinner = holder.spinner;
				
				ImageView v = holder.productImg;
				//固定图片宽高
				ViewGroup.LayoutParams paras = v.getLayoutParams();
				// Example: a 1920-pixel-tall screen at density 3 gives 960 - 120 = 840 pixels of
				// height, and the width spans the full screen.
				paras.height = (int) (height/2 - density * 40);
				paras.width = width;
				v.setLayoutParams(paras);
				v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				// Only the first URL is loaded into the card. An empty first entry clears the
				// image, so a recycled card does not show an earlier hotel's picture.
				if(hotelItems.getHotelImages()[0] != null && hotelItems.getHotelImages()[0].length() > 0)
				{
					try {
						// The spinner is handed to the loader along with the view. Any exception
						// is logged, and the rest of the card is still filled.
						xUtilsImageLoader iUtilsImageLoader = new xUtilsImageLoader(mContext);
						iUtilsImageLoader.display(v, hotelItems.getHotelImages()[0], spinner);
					} catch (Exception e) {
						LogUtil.e(mContext, e.toString());
					}
				}
				else
				{
					v.setImageDrawable(null);
				}
			}
			else
			{
				// With no image array, or an empty one, the whole image area is hidden.
				holder.jiudian_item_image_layout.setVisibility(View.GONE);
			}
			
			// A null introduction shows the placeholder text; CRLF line breaks become <br> because
			// Html.fromHtml ignores plain newlines.
			String hotelIntroduce = "<font site=5 color=000000><strong>酒店介绍：" + "</strong></font><br>" + (hotelItems.getHsynopsis() != null ? hotelItems.getHsynopsis().replace("\r\n", "<br>") : "暂无信息");
			holder.introduce_content.setText(Html.fromHtml(hotelIntroduce));
			holder.introduce_content.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Holds the views of one inflated card, stored as its tag so recycled cards skip the lookups.
	 */
	public class ViewHolder {
		LinearLayout xingchengNoLayout;
		TextView hotelsNo;
		TextView jiudianName;
		TextView jiudianInfo;
		TextView introduce_content;
		RelativeLayout jiudian_item_image_layout;
		ImageView productImg;
		ProgressBar spinner; 
	}

}
