/*
 * Binds each weekend-trip category to one row: a header, up to four top tiles and a nested product
 * list. getView fills a ViewHolder for each row. It tags each tile image with "row\nentry" and the
 * header with "row", and registers this adapter as their shared click listener. onClick splits
 * that tag to decide whether to open the product list for one top entry (two parts) or for the
 * whole category (one part). Clicks in the nested list open the product detail screen, with a
 * travel class chosen from the product's class id. processFlag is shared by onClick and
 * TimeThread, so after one click further clicks are ignored for two seconds.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.domain.receive.WeekendTripLunboItemDTO;
import com.fennemex.app.domain.receive.WeekendTripProductListMorkInfoDTO;
import com.fennemex.app.domain.receive.WeekendTripTwoClassifyItemDTO;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.CustomListView;

import java.util.List;

public class WeekendTripFatherListAdapter extends BaseAdapter implements View.OnClickListener {
	
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Category rows held by reference, not copied. getView and both click paths index into it by
	 * row position.
	 */
	private List<WeekendTripProductListMorkInfoDTO> lists;
	/**
	 * Prefix for every "from" extra put on the launched intents, followed by "->" and the category
	 * name in the detail path.
	 */
	private String currentGAPath;
	/**
	 * Reassigned on each getView call and only read within that call, so it carries no state
	 * between rows.
	 */
	private ViewHolder holder = null;
	/**
	 * True while clicks are accepted. onClick clears it through setProcessFlag, and TimeThread
	 * sets it back to true 2000 ms later.
	 */
	private boolean processFlag = true; // 防止暴力点击
	
	/**
	 * 周末游父listview adapter
	 * @param mContext
	 * @param products
	 * @param currentGAPath
	 */
	public WeekendTripFatherListAdapter(Context mContext, List<WeekendTripProductListMorkInfoDTO> products,String currentGAPath) {
		super();
		this.mContext = mContext;
		this.lists = products;
		this.currentGAPath = currentGAPath;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		if (convertView == null) {
			// Inflated with no parent, so the layout root's own layout params are not applied
			// against the list.
			convertView = mInflater.inflate(R.layout.weekend_product_list_item, null);
			holder = new ViewHolder();
			holder.weekend_title_layout = (RelativeLayout) convertView.findViewById(R.id.weekend_title_layout);
			holder.weekend_head_title = (TextView) convertView.findViewById(R.id.weekend_head_title);
			
			holder.item_top1_layout = (RelativeLayout) convertView.findViewById(R.id.item_top1_layout);
			holder.item_top1 = (ImageView) convertView.findViewById(R.id.item_top1);
			holder.item_top1_loading = (ProgressBar ) convertView.findViewById(R.id.item_top1_loading);
			holder.item_top1_text = (TextView) convertView.findViewById(R.id.item_top1_text);
			
			holder.item_top2_layout = (RelativeLayout) convertView.findViewById(R.id.item_top2_layout);
			holder.item_top2 = (ImageView) convertView.findViewById(R.id.item_top2);
			holder.item_top2_loading = (ProgressBar ) convertView.findViewById(R.id.item_top2_loading);
			holder.item_top2_text = (TextView) convertView.findViewById(R.id.item_top2_text);
			
			holder.item_top3_layout = (RelativeLayout) convertView.findViewById(R.id.item_top3_layout);
			holder.item_top3 = (ImageView) convertView.findViewById(R.id.item_top3);
			holder.item_top3_loading = (ProgressBar ) convertView.findViewById(R.id.item_top3_loading);
			holder.item_top3_text = (TextView) convertView.findViewById(R.id.item_top3_text);
			
			holder.item_top4_layout = (RelativeLayout) convertView.findViewById(R.id.item_top4_layout);
			holder.item_top4 = (ImageView) convertView.findViewById(R.id.item_top4);
			holder.item_top4_loading = (ProgressBar ) convertView.findViewById(R.id.item_top4_loading);
			holder.item_top4_text = (TextView) convertView.findViewById(R.id.item_top4_text);
			holder.weekend_listview = (CustomListView) convertView.findViewById(R.id.weekend_listview);
		
			// Storing the holder on the view lets a recycled convertView skip all the findViewById
			// lookups above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		WeekendTripProductListMorkInfoDTO item = lists.get(position);
		holder.weekend_head_title.setText(item.getNavLinkName());
		//set top
		if(item.getListWeekTop() != null && item.getListWeekTop().size() > 0){
			// Sizes 1 to 4 show that many tiles; a size above 4 shows all four tiles.
			switch(item.getListWeekTop().size()){
			case 1:
				holder.item_top1_layout.setVisibility(View.VISIBLE);
				holder.item_top2_layout.setVisibility(View.INVISIBLE);
				holder.item_top3_layout.setVisibility(View.INVISIBLE);
				holder.item_top4_layout.setVisibility(View.INVISIBLE);
				break;
			case 2:
				holder.item_top1_layout.setVisibility(View.VISIBLE);
				holder.item_top2_layout.setVisibility(View.VISIBLE);
				holder.item_top3_layout.setVisibility(View.INVISIBLE);
				holder.item_top4_layout.setVisibility(View.INVISIBLE);
				break;
			case 3:
				holder.item_top1_layout.setVisibility(View.VISIBLE);
				holder.item_top2_layout.setVisibility(View.VISIBLE);
				holder.item_top3_layout.setVisibility(View.VISIBLE);
				holder.item_top4_layout.setVisibility(View.INVISIBLE);
				break;
			case 4:
				holder.item_top1_layout.setVisibility(View.VISIBLE);
				holder.item_top2_layout.setVisibility(View.VISIBLE);
				holder.item_top3_layout.setVisibility(View.VISIBLE);
				holder.item_top4_layout.setVisibility(View.VISIBLE);
				break;
			default:
				holder.item_top1_layout.setVisibility(View.VISIBLE);
				holder.item_top2_layout.setVisibility(View.VISIBLE);
				holder.item_top3_layout.setVisibility(View.VISIBLE);
				holder.item_top4_layout.setVisibility(View.VISIBLE);
				break;
			}
			
			// The slot is picked by each entry's getIndex() (1 to 4), not by its place in the
			// list. An index outside 1 to 4 matches no case, so that entry fills no tile.
			for(int i=0;i< item.getListWeekTop().size();i++){
				switch(item.getListWeekTop().get(i).getIndex()){
				case 1:
					// The tag pairs the row with the entry's list index i. Row 5, entry 2 gives
					// "5\n2", which onClick splits back into those two numbers to find the same
					// entry.
					holder.item_top1.setTag(position+"\n"+i);
					holder.item_top1_text.setText(item.getListWeekTop().get(i).getNavLinkName());
					String top1ImgURL = item.getListWeekTop().get(i).getPicURL();
					if (top1ImgURL != null && top1ImgURL.length()>0) {
						try{
							// A new loader is made per image. Any exception is only logged, so one
							// failing image does not stop the rest of the row from binding.
							xUtilsImageLoader xUpy = new xUtilsImageLoader(mContext);
							xUpy.display(holder.item_top1, top1ImgURL,holder.item_top1_loading);
						}catch(Exception e){
							LogUtil.e(mContext, e.toString());
						}
					}
					// All four tiles and the header share this adapter as their listener; only the
					// view's tag tells onClick which one was pressed.
					holder.item_top1.setOnClickListener(WeekendTripFatherListAdapter.this);
					break;
				case 2:
					holder.item_top2.setTag(position+"\n"+i);
					holder.item_top2_text.setText(item.getListWeekTop().get(i).getNavLinkName());
					String top2ImgURL = item.getListWeekTop().get(i).getPicURL();
					if (top2ImgURL != null && top2ImgURL.length()>0) {
						try{
							xUtilsImageLoader xUpy = new xUtilsImageLoader(mContext);
							xUpy.display(holder.item_top2, top2ImgURL,holder.item_top2_loading);
						}catch(Exception e){
							LogUtil.e(mContext, e.toString());
						}
					}
					holder.item_top2.setOnClickListener(WeekendTripFatherListAdapter.this);
					break;
				case 3:
					holder.item_top3.setTag(position+"\n"+i);
					holder.item_top3_text.setText(item.getListWeekTop().get(i).getNavLinkName());
					String top3ImgURL = item.getListWeekTop().get(i).getPicURL();
					if (top3ImgURL != null && top3ImgURL.length()>0) {
						try{
							xUtilsImageLoader xUpy = new xUtilsImageLoader(mContext);
							xUpy.display(holder.item_top3, top3ImgURL,holder.item_top3_loading);
						}catch(Exception e){
							LogUtil.e(mContext, e.toString());
						}
					}
					holder.item_top3.setOnClickListener(WeekendTripFatherListAdapter.this);
					break;
				case 4:
					holder.item_top4.setTag(position+"\n"+i);
					holder.item_top4_text.setText(item.getListWeekTop().get(i).getNavLinkName());
					String top4ImgURL = item.getListWeekTop().get(i).getPicURL();
					if (top4ImgURL != null && top4ImgURL.length()>0) {
						try{
							xUtilsImageLoader xUpy = new xUtilsImageLoader(mContext);
							xUpy.display(holder.item_top4, top4ImgURL,holder.item_top4_loading);
						}catch(Exception e){
							LogUtil.e(mContext, e.toString());
						}
					}
					holder.item_top4.setOnClickListener(WeekendTripFatherListAdapter.this);
					break;
				}
			}
		}else{
			// With no top entries, all four tiles are hidden. INVISIBLE keeps their space in the
			// row layout, unlike GONE.
			holder.item_top1_layout.setVisibility(View.INVISIBLE);
			holder.item_top2_layout.setVisibility(View.INVISIBLE);
			holder.item_top3_layout.setVisibility(View.INVISIBLE);
			holder.item_top4_layout.setVisibility(View.INVISIBLE);
		}
		
		//set listview
		if(item.getProductList() != null && item.getProductList().size() > 0){
			// A fresh child adapter is built on every bind. The cast requires mContext to be an
			// Activity, or it throws ClassCastException.
			WeekendTripSonProductListAdapter sonListAdapter = new WeekendTripSonProductListAdapter((Activity)mContext,item.getProductList());
			holder.weekend_listview.setAdapter(sonListAdapter);
			holder.weekend_listview.setVisibility(View.VISIBLE);
			holder.weekend_listview.setTag(position);
	        // The listener captures this call's position, so a recycled list view's clicks point
	        // at the row it was most recently bound to.
	        holder.weekend_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int sonPosition, long id) {
					// Goes on only while position still indexes into lists, so a click after the
					// list has shrunk does nothing.
					if(lists.size()-1 >= position){
						// Both branches open ProductDetailUI530 with the product id. They differ
						// only in the class label passed as "UzaiTravelClass" and used in the
						// "from" path, chosen by whether the class id contains that label.
						if(lists.get(position).getProductList().get(sonPosition).getUzaiTravelClassId().contains("自助游")){//自助游
							Intent intentWeb = new Intent(mContext,ProductDetailUI530.class);
							intentWeb.putExtra("UzaiTravelClass", "自助游");
							intentWeb.putExtra("ProductID", lists.get(position).getProductList().get(sonPosition).getProductID());
							intentWeb.putExtra("from", currentGAPath + "->"
									+ lists.get(position)
											.getNavLinkName()
									+ "推荐产品" + "_" + "自助游" + "_" + "产品页");
							mContext.startActivity(intentWeb);
							ApplicationValue.getInstance().invokeGc();
						}else{ //跟团游
							Intent intent = new Intent(mContext,ProductDetailUI530.class);
							intent.putExtra("UzaiTravelClass", "跟团游");
							intent.putExtra("ProductID", lists.get(position).getProductList().get(sonPosition).getProductID());
							intent.putExtra("from", currentGAPath + "->"
									+ lists.get(position)
											.getNavLinkName()
									+ "推荐产品" + "_" + "跟团游" + "_" + "产品页");
							mContext.startActivity(intent);
							ApplicationValue.getInstance().invokeGc();
						}
					}
				}
	        });
		}else{
			// GONE removes the nested list's space entirely when the category has no products.
			holder.weekend_listview.setVisibility(View.GONE);
		}
		
		// The header tag is the bare position with no newline. onClick's split then yields one
		// part and takes the whole-category branch.
		holder.weekend_title_layout.setTag(position+"");
		holder.weekend_title_layout.setOnClickListener(this);
		return convertView;
	}

	public class ViewHolder{
		RelativeLayout weekend_title_layout;
		TextView weekend_head_title;
		
		RelativeLayout item_top1_layout;
		ImageView item_top1;
		ProgressBar item_top1_loading;
		TextView item_top1_text;
		
		RelativeLayout item_top2_layout;
		ImageView item_top2;
		ProgressBar item_top2_loading;
		TextView item_top2_text;
		
		RelativeLayout item_top3_layout;
		ImageView item_top3;
		ProgressBar item_top3_loading;
		TextView item_top3_text;
		
		RelativeLayout item_top4_layout;
		ImageView item_top4;
		ProgressBar item_top4_loading;
		TextView item_top4_text;
		
		CustomListView weekend_listview;
	}

	@Override
	public void onClick(View v) {
		// While a launch is in its two-second window the flag is false, so repeated taps start no
		// second activity.
		if(processFlag){
			setProcessFlag();
			// Every tag set in getView for these views is a String, which this cast relies on.
			String siteInfo = (String) v.getTag();
			// Splitting "5\n2" gives ["5", "2"], a top tile. Splitting "5" gives ["5"], the
			// header.
			if(siteInfo.split("\n").length > 1){ //真的是Top
				int fatherPosition = Integer.valueOf(siteInfo.split("\n")[0]);
				int sonPosition = Integer.valueOf(siteInfo.split("\n")[1]);
				WeekendTripProductListMorkInfoDTO item = lists.get(fatherPosition);
				Intent intent = new Intent();
				intent.setClass(mContext, ProductShowList520Activity.class);
				// Both branches pass travel class 3 and the same "from". A top tile also passes
				// its own search keyword and name, while the header passes the category keyword
				// and a fixed right-side name.
				intent.putExtra("travelClassID", 3);
				intent.putExtra("searchContent", item.getListWeekTop().get(sonPosition).getSearchKeyWord());
				intent.putExtra("leftPositionName", item.getNavLinkName());
				intent.putExtra("rightPositionName", item.getListWeekTop().get(sonPosition).getNavLinkName());
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", item.getNavLinkName() + "->" + item.getListWeekTop().get(sonPosition).getNavLinkName() + "列表页");
				mContext.startActivity(intent);
			}else{//点击全部
				int fatherPosition = Integer.valueOf(siteInfo.split("\n")[0]);
				WeekendTripProductListMorkInfoDTO item = lists.get(fatherPosition);
				Intent intent = new Intent();
				intent.setClass(mContext, ProductShowList520Activity.class);
				intent.putExtra("travelClassID", 3);
				intent.putExtra("searchContent", item.getSearchKeyWord());
				intent.putExtra("leftPositionName", item.getNavLinkName());
				intent.putExtra("rightPositionName", "全部");
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", item.getNavLinkName() + "全部列表页");
				mContext.startActivity(intent);
			}
			// Started after the launch to re-enable clicks once its sleep ends.
			new TimeThread().start();
		}
	}
	/** 设置标记为处理中 **/
	private synchronized void setProcessFlag() {
		processFlag = false;
	}
	/** 时间线程 **/
	private class TimeThread extends Thread {
		@Override
		public void run() {
			try {
				// Two-second click lockout. If the sleep is interrupted, the exception is printed
				// and the flag stays false.
				sleep(2000);
				processFlag = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}
}
