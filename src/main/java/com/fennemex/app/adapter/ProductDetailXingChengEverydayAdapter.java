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
import com.fennemex.app.domain.receive.XingChengDayChildDescriptionListDTO;
import com.fennemex.app.domain.receive.XingChengDayDescriptionListDTO;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.LinearLayoutForListView;
import com.fennemex.app.view.ProductGallery;

import java.util.List;

/**
 * List adapter for the day-by-day itinerary: each row shows the day number, transport icons, a
 * picture gallery and the text of the day's first description entry, and any further entries go
 * into a nested list that is shown only when the row is unfolded.
 */
public class ProductDetailXingChengEverydayAdapter extends BaseAdapter {
	/**上下文，用于获取LayoutInflater对象构造布局*/
	private Context mContext;
	/**布局文件转化器*/
	private LayoutInflater mInflater;
	/**行程信息及简述列表*/
	private List<XingChengDayDescriptionListDTO> everyDayList;
	/**元素总数*/
	private int count;
	
	/**行程子级展开全局监听*/
	private OnUnfoldStateListener onUnfoldStateListener;
	
	/**
	 * 内部类<br/>
	 * 行程复用类
	 *
	 */
	public class ViewHolder{
		TextView daysNum, xingcheng_message;
		TextView xingcheng_message2; 
		ProductGallery info_image_gallery;
		RelativeLayout info_image_layout;
		FlowIndicator info_image_dot;
		LinearLayoutForListView child_xingchengList;
		LinearLayout routeLayout;
		/**展开view*/
		RelativeLayout unfoldLayout;
		/**展开文字*/
		TextView unfoldText;
		/**展开箭头*/
		ImageView unfoldArrows;
	}
	
	/**
	 * 构造函数
	 * @param context	上下文
	 * @param everyDayList	行程信息及简述列表
	 */
	public ProductDetailXingChengEverydayAdapter(Context context,
			List<XingChengDayDescriptionListDTO> everyDayList) {
		mContext = context;
		this.everyDayList = everyDayList;
		mInflater = LayoutInflater.from(mContext);
		// The count field is set here but never read; getCount always asks the list directly, so
		// items added to or removed from the list later are still counted.
		count = everyDayList.size();
		if (count == 0) {
			count = everyDayList.size();
		}
	}
	
	@Override
	public int getCount() {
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
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.product_detail_xingcheng_info_item, null);
			holder = new ViewHolder();
			holder.daysNum = (TextView)convertView.findViewById(R.id.daysNum);
			holder.routeLayout = (LinearLayout)convertView.findViewById(R.id.routeLayout);
			holder.info_image_layout = (RelativeLayout)convertView.findViewById(R.id.info_image_layout);
			holder.info_image_gallery = (ProductGallery)convertView.findViewById(R.id.info_image_gallery);
			holder.info_image_dot = (FlowIndicator)convertView.findViewById(R.id.info_image_dot);
			holder.xingcheng_message = (TextView)convertView.findViewById(R.id.xingcheng_message);
			holder.xingcheng_message2 = (TextView)convertView.findViewById(R.id.xingcheng_message2);
			holder.child_xingchengList = (LinearLayoutForListView)convertView.findViewById(R.id.child_xingchengList);
			holder.unfoldLayout = (RelativeLayout) convertView.findViewById(R.id.unfoldLayout);
			holder.unfoldText = (TextView) convertView.findViewById(R.id.unfoldText);
			holder.unfoldArrows = (ImageView) convertView.findViewById(R.id.unfoldArrows);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		XingChengDayDescriptionListDTO items = everyDayList.get(position);
		// Shows "第" + day + "天"; for example, day 3 reads 第3天.
		holder.daysNum.setText("第" + items.getDay() + "天");
		List<XingChengDayChildDescriptionListDTO> descriptionList = items.getDescriptionList();
		if (descriptionList != null && descriptionList.size() > 0) {
			XingChengDayChildDescriptionListDTO childDayItems = descriptionList.get(0); 
			if (childDayItems != null) {
				// Only the first description entry supplies the transport icons, pictures and main
				// text for the day.
				String [] traffic = childDayItems.getTraffic();
				// The route icons are cleared first, so a day with no transport codes shows none.
				LinearLayout route = holder.routeLayout;
				route.removeAllViews();
				if (traffic.length > 0) {
					for (int i = 0; i < traffic.length; i++) {
						String trafficCode = traffic[i]; 
						// Codes "1" to "4" map to plane, train, passenger liner and car icons. Any
						// other code is shown as plain text followed by a space.
						if(trafficCode.equals("1")) {
							ImageView img = new ImageView(mContext);
							img.setBackgroundResource(R.drawable.route_plane);
							// Icons are neither focusable nor clickable, so taps fall through to
							// the row.
							img.setFocusable(false);
							img.setClickable(false);
							route.addView(img);
						} else if(trafficCode.equals("2")) {
							ImageView img = new ImageView(mContext);
							img.setBackgroundResource(R.drawable.route_train);
							img.setFocusable(false);
							img.setClickable(false);
							route.addView(img);
						} else if(trafficCode.equals("3")) {
							ImageView img = new ImageView(mContext);
							img.setBackgroundResource(R.drawable.route_passengerl_iner);
							img.setFocusable(false);
							img.setClickable(false);
							route.addView(img);
						} else if(trafficCode.equals("4")) {
							ImageView img = new ImageView(mContext);
							img.setBackgroundResource(R.drawable.route_car);
							img.setFocusable(false);
							img.setClickable(false);
							route.addView(img);
						} else {
							TextView name = new TextView(mContext);
							name.setText(trafficCode + " ");
							name.setTextSize(16);
				            name.setTextColor(mContext.getResources().getColor(R.color.black));
				            name.setFocusable(false);
							name.setClickable(false);
					        route.addView(name);
						}
					}
				}
				if (childDayItems.getTripPicList().length > 0) {
					final String[] tripPic = childDayItems.getTripPicList();
					final FlowIndicator dot = holder.info_image_dot;
					holder.info_image_layout.setVisibility(View.VISIBLE);
					holder.info_image_gallery.setHorizontalFadingEdgeEnabled(false);
					holder.info_image_gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							if (tripPic != null && tripPic.length > 0) {
								// A modulo keeps the indicator in range when the gallery reports
								// positions past the picture count; for example, position 7 with 3
								// pictures selects dot 1.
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
					XingChengJingdianImgGalleryAdapter imgAdapter = new  XingChengJingdianImgGalleryAdapter(mContext, childDayItems.getTripPicList());
					holder.info_image_gallery.setAdapter(imgAdapter);
					holder.info_image_dot.setCount(childDayItems.getTripPicList().length);
				} else {
					holder.info_image_layout.setVisibility(View.GONE);
				}
				// productMessage1 holds meals, lodging and sights and is always visible.
				// productMessage2 holds the description, shopping and tips and is shown only when
				// the row is unfolded.
				String productMessage1 = "";
				String productMessage2 = "";
				if (childDayItems.getDinner() != null && childDayItems.getDinner().length() > 0) {
					productMessage1 += "<font color=000000><strong>用餐：</strong></font>"+childDayItems.getDinner();
				}
			 	if (childDayItems.getHouse() != null && childDayItems.getHouse().length() > 0) {
			 		productMessage1 += "<br><font color=000000><strong>住宿：</strong></font>"+childDayItems.getHouse();
			 	}
			 	// The sights label is always added, even when there is no sight text.
			 	productMessage1 += "<br><font color=000000><strong>景点：</strong></font>";
			 	if (childDayItems.getViewSpot() != null && childDayItems.getViewSpot().length() > 0) {
			 		productMessage1 += childDayItems.getViewSpot();
			 	}
		
				if (childDayItems.getDescription() != null && childDayItems.getDescription().length() > 0) {
					// Line breaks in the description are turned into <br> because Html.fromHtml
					// ignores plain newlines.
					productMessage2 += childDayItems.getDescription().replace("\r\n", "<br>");
				}
				
				if (childDayItems.getShopping() != null && childDayItems.getShopping().length() > 0) {
					productMessage2 += "<br><font color=000000><strong>购物：</strong></font>"+childDayItems.getShopping();
				}
				if (childDayItems.getFriendPrompt() != null && childDayItems.getFriendPrompt().length() > 0) {
					productMessage2 += "<br><font color=000000><strong>友情提示：</strong></font>"+childDayItems.getFriendPrompt();
				}
				holder.xingcheng_message.setText(Html.fromHtml(productMessage1));
				final TextView jingdianMessage = holder.xingcheng_message2;
				
				jingdianMessage.setText(Html.fromHtml(productMessage2)); 
				// The nested list is made only when there are entries beyond the first. Otherwise
				// the previous day's rows are cleared from a reused row, so unfolding shows none.
				if (descriptionList.size() > 1) {
					ProductDetailXingChengOnedayAdapter oneDayAdapter = new ProductDetailXingChengOnedayAdapter(mContext, descriptionList);
					holder.child_xingchengList.setAdapter(oneDayAdapter);
				} else {
					holder.child_xingchengList.removeAllViews();
				}
				// Hidden first, then shown again below only if the row is unfolded and has an
				// adapter.
				holder.child_xingchengList.setVisibility(View.GONE);
				final LinearLayoutForListView childList = holder.child_xingchengList;
				final TextView unfoldTextView = holder.unfoldText;
				final ImageView arrows = holder.unfoldArrows;
				// The unfold state lives in the first entry's hide flag, so it survives row reuse;
				// despite the name, true means expanded.
				boolean isDescriptionShow = everyDayList.get(position).getDescriptionList().get(0).isHide();
				if (isDescriptionShow) {
					jingdianMessage.setVisibility(View.VISIBLE);
					if (childList.getAdapter() != null) {
						childList.setVisibility(View.VISIBLE);
					}
					unfoldTextView.setText(mContext.getString(R.string.closeMore));
					arrows.setImageResource(R.drawable.voucher_arrows_up);
				} else {
					jingdianMessage.setVisibility(View.GONE);
					childList.setVisibility(View.GONE);
					unfoldTextView.setText(mContext.getString(R.string.unfoldMore));
					arrows.setImageResource(R.drawable.voucher_arrows_down);
				}
				// The click handler reads and flips the flag on the model, not on the row, so the
				// state stays with the day even after the row is recycled.
				holder.unfoldLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						boolean isDescriptionShow = everyDayList.get(position).getDescriptionList().get(0).isHide();
						if (!isDescriptionShow) {
							everyDayList.get(position).getDescriptionList().get(0).setHide(true);
							jingdianMessage.setVisibility(View.VISIBLE);
							if (childList.getAdapter() != null) {
								childList.setVisibility(View.VISIBLE);
							}
							unfoldTextView.setText(mContext.getString(R.string.closeMore));
							arrows.setImageResource(R.drawable.voucher_arrows_up);
							// The listener is called without a null check, so
							// setOnUnfoldStateListener must be called before any row is tapped.
							onUnfoldStateListener.onUnfold();
						} else {
							everyDayList.get(position).getDescriptionList().get(0).setHide(false);
							jingdianMessage.setVisibility(View.GONE);
							childList.setVisibility(View.GONE);
							unfoldTextView.setText(mContext.getString(R.string.unfoldMore));
							arrows.setImageResource(R.drawable.voucher_arrows_down);
							onUnfoldStateListener.onUnfold();
						}
					}
				});
			}
		} else {
			holder.routeLayout.removeAllViews();
			holder.info_image_layout.setVisibility(View.GONE);
			holder.xingcheng_message.setText("");
			holder.xingcheng_message2.setText("");
			holder.child_xingchengList.setVisibility(View.GONE);
			holder.unfoldLayout.setOnClickListener(null);
		}
		return convertView;
	}
	
	/**
	 * 监听行程子阶展开接口
	 */
	public interface OnUnfoldStateListener {
		public void onUnfold();
	}
	
	public void setOnUnfoldStateListener(OnUnfoldStateListener onUnfoldStateListener) {
		this.onUnfoldStateListener = onUnfoldStateListener;
	}
}
