/*
 * Fills a gallery of featured products from a list of maps, each giving a price, a name, a tag
 * code and an image URL. The constructor sets up a shared image fetcher with fade-in and a
 * placeholder image, and reads the screen width once. getView uses that width to size each product
 * image to half the screen minus 30 pixels, then hands the URL to the fetcher for loading. Rows
 * are recycled through the ListItemView holder stored as the view's tag.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.fennemex.app.R;

import java.util.HashMap;
import java.util.List;

/**
 * 首页特价推荐产品图片
 * 
 *
 */
public class PreferentialGalleryAdapter extends BaseAdapter	{
	/**
	 * Holds the views of one inflated preferential_gallery_item row so that recycled rows skip
	 * findViewById.
	 */
	public class ListItemView{ 
		  RelativeLayout item;		  
		  ImageView img_product;
		  ImageView img_special_flag;		  
		  TextView tv_price;
		  TextView tv_desc;
	}
	
	private Activity context;            
    private LayoutInflater listContainer; 
    private List<HashMap<String, Object>> listItems;
    private ImageFetcher imgFetcher;
	private DisplayMetrics dm = new DisplayMetrics();
	private int nowWidth;
	/**
	 * The activity must be a FragmentActivity, because the image fetcher is obtained by casting to
	 * it.
	 */
	public PreferentialGalleryAdapter(Activity context,List<HashMap<String, Object>> data) {
		this.context = context;
        listContainer=LayoutInflater.from(context);		
 		this.listItems=data;
 		imgFetcher = ImageGet.getImageFetcher((FragmentActivity)context);
 		imgFetcher.setImageFadeIn(true);
 		imgFetcher.setLoadingImage(R.drawable.bg_no_img);
 		
 		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The width is read when the adapter is created, so later changes in display size do not
		// change image widths.
		nowWidth = dm.widthPixels;
 	}

	@Override
	public int getCount() {
		return  listItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return listItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView  listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.preferential_gallery_item, null);
			
			listItemView.img_product = (ImageView) convertView.findViewById(R.id.pg_product_image);
			listItemView.img_special_flag = (ImageView) convertView.findViewById(R.id.pg_special_flag_1);
			listItemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			listItemView.tv_desc = (TextView) convertView.findViewById(R.id.tv_product_desc);
			listItemView.item = (RelativeLayout) convertView.findViewById(R.id.all_item);				
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView)convertView.getTag();
		}
		
		// ProductPrice and Tag must be non-null Integer values; otherwise the casts or the
		// unboxing in the switch throw.
		listItemView.tv_price.setText((Integer)listItems.get(position).get("ProductPrice")+"");
		listItemView.tv_desc.setText((String)listItems.get(position).get("ProductName"));
		
		
		switch ((Integer)listItems.get(position).get("Tag")) {
			case 0://无标签
				// Tag 0 hides the flag, and tags 1 to 4 make it visible again. Unknown tags keep
				// the old image.
				listItemView.img_special_flag.setVisibility(View.GONE);
				break;
			case 1://降价
				listItemView.img_special_flag.setVisibility(View.VISIBLE);
				listItemView.img_special_flag.setBackgroundResource(R.drawable.price_down);
				break;
			case 2:
				listItemView.img_special_flag.setVisibility(View.VISIBLE);
				listItemView.img_special_flag.setBackgroundResource(R.drawable.panic_buying);
				break;
			case 3:
				listItemView.img_special_flag.setVisibility(View.VISIBLE);
				listItemView.img_special_flag.setBackgroundResource(R.drawable.characteristic);
				break;
			case 4:
				listItemView.img_special_flag.setVisibility(View.VISIBLE);
				listItemView.img_special_flag.setBackgroundResource(R.drawable.tejia_for_fourshow);
				break;
			default:
				break;
		}
		
		android.widget.RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)listItemView.img_product.getLayoutParams();
		// Example: a screen 1080 pixels wide gives 1080 / 2 - 30 = 510 pixels.
		params.width = nowWidth / 2 - 30 ;
		listItemView.img_product.setLayoutParams(params);
		
		//加载网络图片
		String img_url = (String)listItems.get(position).get("ProductImageUrl");
		if (img_url != null) {
			// Any exception thrown by the fetcher is caught and printed, so one bad URL does not
			// stop the row from being returned.
			try {
				imgFetcher.loadImage(img_url, listItemView.img_product);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else {//没翻到图片
			// The previous image is cleared and the placeholder background is set.
			listItemView.img_product.setImageDrawable(null);
			listItemView.img_product.setBackgroundResource(R.drawable.bg_no_img);
		}
		

		return convertView;
	}

}
