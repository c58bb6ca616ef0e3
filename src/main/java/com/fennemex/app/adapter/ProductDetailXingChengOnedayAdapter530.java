/*
 * Renders the second and later description groups of one itinerary day as rows in the nested list
 * of ProductDetailXingChengEverydayAdapter530. The constructor copies every group after the first
 * into the adapter's own list. For each row, getView shows a time line, an optional photo that
 * opens ViewPagerActivity when tapped, and a single HTML block of meals, lodging, sights,
 * description, shopping and tips.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.ViewPagerActivity;
import com.fennemex.app.domain.receive.XingChengDayChildDescriptionListDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailXingChengOnedayAdapter530 extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;

	private float density;
	/**
	 * The adapter's own list, filled by the constructor, so later adds or removals on the caller's
	 * list do not change these rows.
	 */
	private List<XingChengDayChildDescriptionListDTO> everyDayList = new ArrayList<XingChengDayChildDescriptionListDTO>();
	private int count;
	private int width;
	private int height;


	/**
	 * With 0 or 1 groups the copy loop adds nothing and the adapter has no rows.
	 */
	public ProductDetailXingChengOnedayAdapter530(Context context,List<XingChengDayChildDescriptionListDTO> everyDayList) {
		mContext = context;
		this.everyDayList.clear();
		// 跳过第一组数据，只保留其余的
		for(int i=1;i<everyDayList.size();i++){
			this.everyDayList.add(everyDayList.get(i));
		}

		mInflater = LayoutInflater.from(mContext);

		count = everyDayList.size();

		if (count == 0) {
			count = everyDayList.size();
		}

		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
		density = PhoneInfoUtil.getInstance().getDisplayDensity(mContext);
	}

	@Override
	public int getCount() {
		// Example: given 3 groups, this returns 2, covering input groups 1 and 2.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row runs the inflation and lookups; recycled rows reuse the holder stored as
		// the tag.
		if (convertView == null) {

			convertView = mInflater.inflate(
					R.layout.product_detail_xingcheng_child_item530, null);
			holder = new ViewHolder();
			holder.childStartTime = (TextView) convertView.findViewById(R.id.childStartTime);
			holder.info_image_layout = (RelativeLayout)convertView.findViewById(R.id.child_info_image_layout);
			holder.productImg = (ImageView) convertView.findViewById(R.id.search_push_detail_img);
			holder.spinner = (ProgressBar)convertView.findViewById(R.id.imgLoading);
			holder.xingcheng_message = (TextView) convertView.findViewById(R.id.child_xingcheng_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		XingChengDayChildDescriptionListDTO childDayItems = everyDayList.get(position);
		if(childDayItems != null ){
			// Set on every call, so a recycled row always shows this group's time line instead of
			// a previous one.
			holder.childStartTime.setText(Html.fromHtml("<font color=000000><strong>时间：</strong></font>" + childDayItems.getTripName() ));
			// The photo section appears only when the group has pictures, and only the first
			// picture is shown in the row.
			if(childDayItems.getTripPicList().length>0){
				holder.info_image_layout.setVisibility(View.VISIBLE);
				holder.info_image_layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ViewPagerActivity.class);
						// Inside getView, everyDayList is the copied field, so the position here
						// matches the row, with the skipped first group already removed.
						intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", everyDayList.get(position).getTripPicList());  
						intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);  
						((Activity) mContext).startActivity(intent);
					}
				});
				final ProgressBar spinner = holder.spinner;
				final ImageView v = holder.productImg;

				ViewGroup.LayoutParams paras = v.getLayoutParams();
				// Same sizing as the day rows: integer half of the screen height, minus 40 density
				// units.
				paras.height = (int) (height / 2 - density * 40);
				paras.width = width;

				v.setLayoutParams(paras);

				v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// A null or empty first URL skips loading and clears the recycled image.
				if(everyDayList.get(position).getTripPicList()[0] != null 
						&& everyDayList.get(position).getTripPicList()[0].length()>0){

					try {
						xUtilsImageLoader img = new xUtilsImageLoader(mContext);
						img.display(v, everyDayList.get(position).getTripPicList()[0], spinner);
					} catch (Exception e) {
						LogUtil.e(mContext, e.toString());
					}
				}else{
					v.setImageDrawable(null);
				}
			}else{
				holder.info_image_layout.setVisibility(View.GONE);
			}

			// Unlike the day adapter, all parts go into one string, and the text view is never
			// hidden here, even when the string is empty.
			String productMessage = "";
			if(childDayItems.getDinner()!=null && childDayItems.getDinner().length()>0){
				productMessage += "<font color=000000><strong>用餐：</strong></font>" + childDayItems.getDinner();
			}

			if(childDayItems.getHouse()!=null && childDayItems.getHouse().length()>0){
				productMessage += "<br><font color=000000><strong>住宿：</strong></font>" + childDayItems.getHouse();
			}

			if(childDayItems.getViewSpot()!=null&& childDayItems.getViewSpot().length()>0){
					productMessage += "<br><font color=000000><strong>景点：</strong></font>";
					// Sights end with <br>, so the description that follows starts on its own
					// line.
					productMessage += childDayItems.getViewSpot()+"<br>";
			}

			if(childDayItems.getDescription()!= null && childDayItems.getDescription().length()>0){
				productMessage += childDayItems.getDescription().replace("\r\n", "<br>");
			}

			if(childDayItems.getShopping()!=null && childDayItems.getShopping().length()>0){
				productMessage += "<br><font color=000000><strong>购物：</strong></font>" + childDayItems.getShopping();
			}

			if(childDayItems.getFriendPrompt() != null && childDayItems.getFriendPrompt().length()>0){
				productMessage += "<br><font color=000000><strong>友情提示：</strong></font>" + childDayItems.getFriendPrompt();
			} 

			// Tab characters are stripped from the whole block before it is parsed as HTML and set
			// on the view.
			holder.xingcheng_message.setText(Html.fromHtml(productMessage.replace("\t","")));
		}
		return convertView;
	}

	public class ViewHolder {
		TextView childStartTime;//时间
		RelativeLayout info_image_layout;//主图
		ImageView productImg;
		ProgressBar spinner;
		TextView xingcheng_message;
	}
}
