/*
 * Shows a list of topics, each row with a title and one image taken from a map with "Title" and
 * "ImageUrl" keys. Rows reuse a view holder kept on the tag, and images load through an
 * ImageFetcher whose placeholder is a large default product image.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.fennemex.app.R;

import java.util.HashMap;
import java.util.List;

/**
 * 专属定制  推荐模块，专题列表适配器类
 */
public class PreferentialListviewAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater listContainer;
	private List<HashMap<String,Object>> listItems;//数据源
	private ImageFetcher imgFetcher;
	
	public PreferentialListviewAdapter(Context context,List<HashMap<String,Object>> listItems){
		this.context=context;
		listContainer=LayoutInflater.from(context);
		this.listItems=listItems;
		// Requires a FragmentActivity context; any other context makes this cast throw
		// ClassCastException.
		imgFetcher=ImageGet.getImageFetcher((FragmentActivity) context);
		imgFetcher.setImageFadeIn(true);
		imgFetcher.setLoadingImage(R.drawable.product_large_image_default); 
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the backing map itself, and getItemId returns the position as the id.
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView=null;
		// Inflates and looks up the views only for a new row; a recycled row gets its holder back
		// from the tag.
		if(convertView==null){
			listItemView=new ListItemView();
			convertView=listContainer.inflate(R.layout.preferential_list_item, null);
			listItemView.img_product=(ImageView) convertView.findViewById(R.id.pl_product_image);
			listItemView.tv_desc=(TextView) convertView.findViewById(R.id.pl_title);
			
			convertView.setTag(listItemView);
		}else{
			listItemView=(ListItemView) convertView.getTag();
		}
		listItemView.tv_desc.setText((String)listItems.get(position).get("Title"));
		String img_url=(String) listItems.get(position).get("ImageUrl");
		// With no URL, the drawable is cleared and a fallback background is set, so a recycled row
		// shows no earlier image.
		if(img_url!=null){
			try{
				imgFetcher.loadImage(img_url, listItemView.img_product);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			listItemView.img_product.setImageDrawable(null);
			listItemView.img_product.setBackgroundResource(R.drawable.bg_no_img);
		}
		
		return convertView;
	}
	
	/**
	 * Keeps a row's image and title views for reuse across binds.
	 */
	public final class ListItemView{
		public ImageView img_product;
		public TextView  tv_desc;
	}
}
