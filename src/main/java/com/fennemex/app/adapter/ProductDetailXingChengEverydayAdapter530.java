/*
 * Builds one row per itinerary day. Each row has a "第N天" label, transport icons, a main photo, two
 * HTML text blocks taken from the day's first description group, and a nested list for any further
 * groups. Every getView clears the route icons and hides the optional sections before filling
 * them, because recycled rows would otherwise keep the previous day's content. The nested list
 * gets a new ProductDetailXingChengOnedayAdapter530 built from the whole group list, and that
 * adapter drops the first group itself. Tapping the photo opens ViewPagerActivity with that
 * group's picture URLs, starting at index 0.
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
import com.fennemex.app.domain.receive.XingChengDayChildDescriptionListDTO;
import com.fennemex.app.domain.receive.XingChengDayDescriptionListDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.LinearLayoutForListView;

import java.util.List;

/**
 * [行程每天信息] 行程每天信息适配器
 */
public class ProductDetailXingChengEverydayAdapter530 extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference; getCount reports its size and getView indexes it directly by position.
	 */
	private List<XingChengDayDescriptionListDTO> everyDayList;

	private int count;
	private int width;
	private int height;
	private float density;
	public ProductDetailXingChengEverydayAdapter530(Context context,
			List<XingChengDayDescriptionListDTO> everyDayList) {
		mContext = context;
		this.everyDayList = everyDayList;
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
		// Row count is the size of the day list at the moment of the call.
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
					R.layout.product_detail_xingcheng_info_item530, null);
			holder = new ViewHolder();
			holder.daysNum = (TextView) convertView.findViewById(R.id.daysNum);
			holder.routeLayout = (LinearLayout) convertView.findViewById(R.id.routeLayout);
			holder.info_image_layout = (RelativeLayout)convertView.findViewById(R.id.info_image_layout);
			holder.productImg = (ImageView) convertView.findViewById(R.id.search_push_detail_img);
			holder.spinner = (ProgressBar)convertView.findViewById(R.id.imgLoading);
			holder.xingcheng_message = (TextView) convertView.findViewById(R.id.xingcheng_message);
			holder.xingcheng_message2 = (TextView) convertView.findViewById(R.id.xingcheng_message2);
			holder.child_xingchengList = (LinearLayoutForListView) convertView.findViewById(R.id.child_xingchengList);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		XingChengDayDescriptionListDTO items = everyDayList.get(position);
		// Example: getDay() returning 2 shows "第2天".
		holder.daysNum.setText("第"+items.getDay()+"天");

		List<XingChengDayChildDescriptionListDTO> descriptionList = items.getDescriptionList();
		// Everything optional is cleared or hidden first, so each later branch only has to switch
		// on what the current day actually has.
		holder.routeLayout.removeAllViews();
		holder.info_image_layout.setVisibility(View.GONE);
		holder.xingcheng_message.setVisibility(View.GONE);
		holder.xingcheng_message2.setVisibility(View.GONE);
		holder.child_xingchengList.setVisibility(View.GONE);
		// With no description groups, nothing below runs, so a recycled row shows only its day
		// label after the resets above.
		if(descriptionList != null && descriptionList.size()>0){
			//第一组数据展示
			XingChengDayChildDescriptionListDTO childDayItems = descriptionList.get(0);
			if(childDayItems != null){
				//显示交通信息如果有此数据
				String[] traffic = childDayItems.getTraffic();  // 1：飞机；2：火车；3：轮船；4：汽车；其他以文字显示
				//根据后台信息添加
				if(traffic.length>0){
					// The old route views are already cleared above, before any group is read.
					LinearLayout route = holder.routeLayout;
					route.removeAllViews();
					// Icons are added in array order, one per entry. Any entry other than "1" to
					// "4" is added as black text with a trailing space, so an unlisted transport
					// mode still appears.
					for (String iterable_element : traffic) {
						if(iterable_element.equals("1")){
							ImageView img = new ImageView(mContext);
							img.setBackgroundResource(R.drawable.route_plane);
							img.setFocusable(false);
							img.setClickable(false);
							route.addView(img);
						}
						else if(iterable_element.equals("2")){
							ImageView img = new ImageView(mContext);
							img.setBackgroundResource(R.drawable.route_train);
							img.setFocusable(false);
							img.setClickable(false);
							route.addView(img);
						}
						else if(iterable_element.equals("3")){
							ImageView img = new ImageView(mContext);
							img.setBackgroundResource(R.drawable.route_passengerl_iner);
							img.setFocusable(false);
							img.setClickable(false);
							route.addView(img);
						}
						else if(iterable_element.equals("4")){
							ImageView img = new ImageView(mContext);
							img.setBackgroundResource(R.drawable.route_car);
							img.setFocusable(false);
							img.setClickable(false);
							route.addView(img);
						}
						else{
							TextView name = new TextView(mContext);
							name.setText(iterable_element+" ");
							name.setTextSize(16);
							name.setTextColor(mContext.getResources().getColor(R.color.black));
							name.setFocusable(false);
							name.setClickable(false);
							route.addView(name);
						}
					}
				}

				// The photo section appears only when the first group has at least one picture,
				// and only the first URL is shown in the row.
				if(childDayItems.getTripPicList().length>0){
					holder.info_image_layout.setVisibility(View.VISIBLE);
					// The listener re-reads the list at click time through the captured final
					// position rather than keeping the array from this call.
					holder.info_image_layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, ViewPagerActivity.class);
							// Passes the whole picture URL array; the second extra makes the
							// viewer open on the first picture.
							intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", everyDayList.get(position).getDescriptionList().get(0).getTripPicList());  
							intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);  
							((Activity) mContext).startActivity(intent);
						}
					});
					final ProgressBar spinner = holder.spinner;
					final ImageView v = holder.productImg;

					ViewGroup.LayoutParams paras = v.getLayoutParams();
					// position/height math: height / 2 is integer division before the density term
					// is subtracted; a 1921-pixel screen at density 3.0 gives (int)(960 - 120.0) =
					// 840.
					paras.height = (int) (height / 2 - density * 40);
					paras.width = width;

					v.setLayoutParams(paras);

					v.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// A null or empty first URL skips loading and clears the recycled image.
					if(everyDayList.get(position).getDescriptionList().get(0).getTripPicList()[0] != null 
							&& everyDayList.get(position).getDescriptionList().get(0).getTripPicList()[0].length()>0){

						try {
							xUtilsImageLoader img = new xUtilsImageLoader(mContext);
							img.display(v, everyDayList.get(position).getDescriptionList().get(0).getTripPicList()[0], spinner);
						} catch (Exception e) {
							LogUtil.e(mContext, e.toString());
						}
					}else{
						v.setImageDrawable(null);
					}
				}else{
					holder.info_image_layout.setVisibility(View.GONE);
				}

				// productMessage1 collects time, meals, lodging and sights, and productMessage2
				// collects description, shopping and tips. Each part is appended only when it is
				// non-null and non-empty, and labels are wrapped in bold black font tags.
				String productMessage1 = "";
				String productMessage2 = "";

				if(childDayItems.getTripName()!=null 
						&& childDayItems.getTripName().length()>0){
					productMessage1 += "<font color=000000><strong>时间：</strong></font>" + childDayItems.getTripName() + "<br>";
				}
				
				if(childDayItems.getDinner()!=null && childDayItems.getDinner().length()>0){
					productMessage1 += "<font color=000000><strong>用餐：</strong></font>" +childDayItems.getDinner();
				}

				if(childDayItems.getHouse()!=null && childDayItems.getHouse().length()>0){
					productMessage1 += "<br><font color=000000><strong>住宿：</strong></font>" + childDayItems.getHouse();
				}

				if(childDayItems.getViewSpot()!=null&& childDayItems.getViewSpot().length()>0){
						productMessage1 += "<br><font color=000000><strong>景点：</strong></font>";
						productMessage1 += ((childDayItems.getViewSpot()));
				}

				if(childDayItems.getDescription()!= null && childDayItems.getDescription().length()>0){
					// Each CRLF pair in the description becomes <br>, because Html.fromHtml treats
					// raw line breaks as ordinary whitespace.
					productMessage2 += childDayItems.getDescription().replace("\r\n", "<br>");
				}

				if(childDayItems.getShopping()!=null && childDayItems.getShopping().length()>0){
					productMessage2 += "<br><font color=000000><strong>购物：</strong></font>" + childDayItems.getShopping();
				}

				if(childDayItems.getFriendPrompt() != null && childDayItems.getFriendPrompt().length()>0){
					productMessage2 += "<br><font color=000000><strong>友情提示：</strong></font>" + childDayItems.getFriendPrompt();
				} 

				// A block is shown only when at least one of its parts was present; otherwise its
				// view stays hidden.
				if(productMessage1.length()>0){
					holder.xingcheng_message.setText(Html.fromHtml(productMessage1));
					holder.xingcheng_message.setVisibility(View.VISIBLE);
				}
				else{
					holder.xingcheng_message.setVisibility(View.GONE);

				}
				
				if(productMessage2.length()>0 ){
					holder.xingcheng_message2.setVisibility(View.VISIBLE);
					holder.xingcheng_message2.setText(Html.fromHtml(productMessage2));
				}
				else{
					holder.xingcheng_message2.setVisibility(View.GONE);
				}

				//添加子表单条信息
				if(descriptionList.size() > 1){
					holder.child_xingchengList.setVisibility(View.VISIBLE);
					//展示除第一组数据外，剩余的所有数据
					ProductDetailXingChengOnedayAdapter530 oneDayAdapter = new ProductDetailXingChengOnedayAdapter530(mContext,descriptionList);
					holder.child_xingchengList.setAdapter(oneDayAdapter);
				}else{
					holder.child_xingchengList.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	public class ViewHolder {
		TextView daysNum;//第几天
		RelativeLayout info_image_layout;//主图
		ImageView productImg;
		ProgressBar spinner;
		LinearLayout routeLayout;
		TextView xingcheng_message;
		TextView xingcheng_message2;
		LinearLayoutForListView child_xingchengList;
	}
}
