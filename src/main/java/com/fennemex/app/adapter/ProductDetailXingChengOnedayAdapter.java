/*
 * Supplies the rows of the nested list inside an itinerary day, one per description entry after
 * the first, because the day row itself shows the first entry. The constructor copies those
 * entries into its own list, so later changes to the caller's list are not seen here. Each row
 * shows the entry's trip name and an optional photo gallery. A dot indicator is kept in step
 * through the gallery's selection listener. A single HTML text block combines the meal, lodging,
 * sight, description, shopping and tip sections.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.XingChengDayChildDescriptionListDTO;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.ProductGallery;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailXingChengOnedayAdapter extends BaseAdapter {
	/**上下文，用于获取LayoutInflater对象构造布局*/
	private Context mContext;
	/**布局文件转化器*/
	private LayoutInflater mInflater;
	/**行程信息及简述 - 天分组下子集列表*/
	private List<XingChengDayChildDescriptionListDTO> everyDayList = new ArrayList<XingChengDayChildDescriptionListDTO>();
	/**元素总数*/
	private int count;
	
	/**
	 * 内部类<br/>
	 * 行程子复用类
	 *
	 */
	public class ViewHolder{
		TextView childStartTime, xingcheng_message;
		ProductGallery info_image_gallery;
		RelativeLayout info_image_layout;
		FlowIndicator info_image_dot;
	}
	
	/**
	 * 构造函数
	 * @param context	上下文
	 * @param everyDayList	行程信息及简述 - 天分组下子集列表
	 */
	public ProductDetailXingChengOnedayAdapter(Context context,
			List<XingChengDayChildDescriptionListDTO> everyDayList) {
		mContext = context;
		this.everyDayList.clear();
		// Copying starts at index 1: a list of 3 entries gives 2 rows, and a list of 0 or 1
		// entries gives none.
		for (int i = 1, len =everyDayList.size(); i < len; i++) {
			this.everyDayList.add(everyDayList.get(i));
		}
		mInflater = LayoutInflater.from(mContext);
		count = everyDayList.size();
		if (count == 0) {
			count = everyDayList.size();
		}
	}
	
	@Override
	public int getCount() {
		// Counts the copied list, which is one shorter than the list passed in whenever that list
		// is non-empty.
		return everyDayList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.product_detail_xingcheng_child_item, null);
			holder = new ViewHolder();
			holder.childStartTime = (TextView)convertView.findViewById(R.id.childStartTime);
			holder.info_image_layout = (RelativeLayout)convertView.findViewById(R.id.child_info_image_layout);
			holder.info_image_gallery = (ProductGallery)convertView.findViewById(R.id.child_info_image_gallery);
			holder.info_image_dot = (FlowIndicator)convertView.findViewById(R.id.child_info_image_dot);
			holder.xingcheng_message = (TextView)convertView.findViewById(R.id.child_xingcheng_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		XingChengDayChildDescriptionListDTO childDayItems = everyDayList.get(position); 
		if (childDayItems != null) {
			holder.childStartTime.setText(childDayItems.getTripName());
			// The gallery is shown only when there are pictures, and hidden otherwise so a
			// recycled row drops the previous entry's photos; the picture array must be non-null.
			if (childDayItems.getTripPicList().length > 0) {
				final String[] tripPic = childDayItems.getTripPicList();
				final FlowIndicator dot = holder.info_image_dot;
				holder.info_image_layout.setVisibility(View.VISIBLE);
				holder.info_image_gallery.setHorizontalFadingEdgeEnabled(false);
				holder.info_image_gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if (tripPic != null && tripPic.length > 0) {
							// Uses the same folding as the day row: with 4 pictures, gallery
							// position 5 selects dot 5 % 4 = 1.
							int index = position % tripPic.length;
							dot.setSeletion(index);
						} else {
							if (dot != null) {
								dot.setSeletion(position);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				// A new gallery adapter is built on every bind, so a recycled row shows this
				// entry's pictures.
				XingChengJingdianImgGalleryAdapter imgAdapter = new  XingChengJingdianImgGalleryAdapter(mContext, childDayItems.getTripPicList());
				holder.info_image_gallery.setAdapter(imgAdapter);
				holder.info_image_dot.setCount(childDayItems.getTripPicList().length);
			} else {
				holder.info_image_layout.setVisibility(View.GONE);
			}
			String productMessage = "";
		 	if (childDayItems.getDinner() != null && childDayItems.getDinner().length() > 0) {
		 		productMessage += "<font color=000000><strong>用餐：</strong></font>"+childDayItems.getDinner();
		 	}
		 	if (childDayItems.getHouse() != null && childDayItems.getHouse().length() > 0) {
		 		productMessage += "<br><font color=000000><strong>住宿：</strong></font>"+childDayItems.getHouse();
		 	}
		 	// The sight label is always added and always followed by <br>, so the description
		 	// begins on its own line even when there is no sight text.
		 	productMessage += "<br><font color=000000><strong>景点：</strong></font>";
		 	if (childDayItems.getViewSpot() != null && childDayItems.getViewSpot().length() > 0) {
		 		productMessage += childDayItems.getViewSpot()+"<br>";
		 	} else {
		 		productMessage += "<br>";
		 	}
		 	if (childDayItems.getDescription() != null && childDayItems.getDescription().length() > 0) {
		 		// Windows line breaks are turned into <br> for Html.fromHtml; lone \n characters
		 		// are left unchanged.
		 		productMessage += childDayItems.getDescription().replace("\r\n", "<br>");
		 	}
		 	if (childDayItems.getShopping() != null && childDayItems.getShopping().length() > 0) {
		 		productMessage += "<br><font color=000000><strong>购物：</strong></font>"+childDayItems.getShopping();
		 	}
			if (childDayItems.getFriendPrompt() != null && childDayItems.getFriendPrompt().length() > 0) {
				productMessage += "<br><font color=000000><strong>友情提示：</strong></font>"+childDayItems.getFriendPrompt();
			}
			holder.xingcheng_message.setText(Html.fromHtml(productMessage));
		}
		return convertView;
	}
}
