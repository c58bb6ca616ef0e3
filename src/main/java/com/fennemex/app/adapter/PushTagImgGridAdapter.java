/*
 * Shows one section's pictures in a grid and opens a full-screen pager when a picture is tapped.
 * The constructor copies every image URL with its query string removed into items; getView then
 * requests a resized copy of each picture by appending a width of 40% of the screen, while the tap
 * handler passes the whole stripped array and the tapped position to ViewPagerActivity.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.activity.ViewPagerActivity;
import com.fennemex.app.domain.receive.DetailImage;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

class PushTagImgGridAdapter extends BaseAdapter{
	
	private Activity context;//运行上下文activity
	
	private LayoutInflater listContainer;//视图容器
	
	private List<DetailImage> listItems;
	
	/**
	 * URLs without query strings, in the same order as listItems; this stays null when the list is
	 * null or empty.
	 */
	private String[] items;
	
	private DisplayMetrics dm=new DisplayMetrics();
	
	
	public PushTagImgGridAdapter(Activity context,List<DetailImage> listItems){
		this.context = context;
		SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(
				context, "ImageZoomSize");
		sharedPreferencesUtils.putInt("zoomSize", 0);
		
		
		this.listContainer = LayoutInflater.from(context);
		this.listItems=listItems;
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (null!=listItems&&listItems.size()>0) {
			items=new String[listItems.size()];
			// Each query string is cut at the first "?"; for example, "a.jpg?w=100" becomes
			// "a.jpg", and a URL without "?" is kept whole. Image URLs must be non-null.
			for (int i = 0; i < listItems.size(); i++) {
				String  imgUrl=listItems.get(i).getImageUrl();
				// strip the query part of the image URL
				int queryStart = imgUrl.indexOf("?");
				items[i]=queryStart >= 0 ? imgUrl.substring(0, queryStart) : imgUrl;
			}
		}
		
	}
	@Override
	public int getCount() {
		// The list must be non-null here even though the constructor tolerates null.
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//自定义视图
		ListItemView  listItemView=null;
		if (convertView == null) {
			listItemView = new ListItemView();
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.push_daily_tag_img_listitem, null);
			//获取控件对象
			listItemView.push_daily_tag_img_list = (ImageView)convertView.findViewById(R.id.push_daily_tag_img_list);
			listItemView.loading = (ProgressBar)convertView.findViewById(R.id.pushLoading);
			convertView.setTag(listItemView);	
		}else {
			listItemView = (ListItemView)convertView.getTag();
		}
		
		// The request width is 40% of the display width, truncated; for example, a 1080-pixel
		// screen gives 432, so the request becomes items[position] + "?w=432&zoom=1".
		int display_width = (int) (PhoneInfoUtil.getInstance().getDisplayWidth(context)*0.4);
		
		ProgressBar loading = listItemView.loading ;
		String img_url= items[position]+"?w="+display_width+"&zoom=1";
		
		if (img_url!=null) {
			// Load errors are logged and ignored, which leaves the progress bar and image to the
			// loader's own handling.
			try {
				xUtilsImageLoader imageLoader=new xUtilsImageLoader(context);
				imageLoader.display(listItemView.push_daily_tag_img_list, img_url,loading);
			} catch (Exception e) {
				LogUtil.e(context, e.toString());
			}
        }
		
		ImageView imgItem = listItemView.push_daily_tag_img_list ;
		// A new listener is set on each bind so the final position it captures matches the row now
		// shown in a recycled view.
		imgItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (items != null && items.length > 0) {
					// The viewer gets every stripped URL plus the tapped index, so it can page
					// through the whole section starting at that picture.
					Intent intent = new Intent(context, ViewPagerActivity.class);
					intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", items);
					intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
					context.startActivity(intent);
				}
			}
		});		
		return convertView;
	}
	
	public class ListItemView {
		ImageView push_daily_tag_img_list;
		ProgressBar loading;
	}

}
