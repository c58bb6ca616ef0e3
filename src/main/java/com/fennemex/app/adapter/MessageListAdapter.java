/*
 * Lists notice messages held as HashMap rows, reading the "NoticeBoardTitle", "WinningTime" and
 * "ActivityTypeIconUrl" keys and casting each value to String. Icons load through an ImageFetcher
 * taken from ImageGet in the constructor, with fade-in turned on. A row with no icon URL gets a
 * default background instead. The constructor also resets the "zoomSize" preference to 0. Rows
 * reuse views through a ListItemView holder in the tag.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends BaseAdapter{
	
	Context mthis;
	private LayoutInflater listContainer;
	/**
	 * Each map must hold String values or null at the three keys read in getView; any other type
	 * makes the casts throw ClassCastException.
	 */
	private List<HashMap<String, Object>> listItems;
	ImageFetcher imgFetcher;
	private DisplayMetrics dm = new DisplayMetrics();
	/**
	 * A BaseActivity is required because the constructor reads the display metrics through
	 * getWindowManager.
	 */
	public MessageListAdapter(BaseActivity mthis,List<HashMap<String, Object>> listItems) {
		super();
		this.mthis = mthis;
		SharedPreferencesUtils sp = new SharedPreferencesUtils(mthis,"ImageZoomSize");
		sp.putInt("zoomSize", 0);
		
		this.listContainer = LayoutInflater.from(mthis);
		this.listItems = listItems;
		// One fetcher per adapter, shared by every row; fade-in applies to all images it loads.
		imgFetcher = ImageGet.getImageFetcher(mthis);
	    imgFetcher.setImageFadeIn(true);
		
		//获取屏幕宽度
		mthis.getWindowManager().getDefaultDisplay().getMetrics(dm); 
	}
	
	@Override
	public int getCount() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if(null == convertView){
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.message_list_item, null);
			listItemView.img = (ImageView) convertView.findViewById(R.id.my_message_icon);
			listItemView.title = (TextView) convertView.findViewById(R.id.my_message_title);
			listItemView.date = (TextView) convertView.findViewById(R.id.my_message_item_date);
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// A missing key gives null, and TextView shows null text as empty.
		listItemView.title.setText(( String)listItems.get(position).get("NoticeBoardTitle"));
		listItemView.date.setText(( String)listItems.get(position).get("WinningTime"));
		String img_url = (String) listItems.get(position).get("ActivityTypeIconUrl");
		// With no icon URL a default background is set and any previously loaded foreground image
		// on a recycled view is cleared.
		if(null != img_url){
				try {
					// Fetcher exceptions are only printed, and the row is still returned.
					imgFetcher.loadImage(img_url, listItemView.img);
				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {
			listItemView.img.setImageDrawable(null);
			listItemView.img.setBackgroundResource(R.drawable.default_icon_no_text);
		}
		
		return convertView;
	}
	
	public class ListItemView{
		ImageView img;
		TextView title ;
		TextView date ;
	}
}
