/*
 * Feeds a Gallery an endless, looping run of images taken from the first ImageDTO of the given
 * list. getCount reports Integer.MAX_VALUE, and getView maps each position onto the URL array by
 * modulo, so scrolling wraps around. Every item shares one pixel size, parsed once in the
 * constructor from that DTO's "width*height" string.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennemex.app.R;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.ImageDTO;

import java.util.List;

public class ProductInfoImageAdapter extends BaseAdapter {

	private Context mContext; 
	private WebImageCache mWebImageCaches;
	private ImageDTO imageDTO;
	private String[] imgUrl;
	private int sizeWidthString;
	private int sizeHeightString;
	
	public ProductInfoImageAdapter(Context c, List<ImageDTO> listTopics,Gallery gallery,WebImageCache mWebImageCaches) {
		this.mContext = c;
		this.mWebImageCaches=mWebImageCaches;

		// With an empty list, imgUrl stays null and both sizes stay 0. getView then sets zero-size
		// layout params and shows the panel_bg background.
		if(listTopics.size()>0){
			imageDTO=listTopics.get(0);
			imgUrl=imageDTO.getImageUrl();
			String sizeString=imageDTO.getSize();
			// "640*320" splits at index 3 into a width of 640 and a height of 320. A string
			// without "*" throws.
			int posd=sizeString.indexOf("*");
			sizeWidthString=Integer.parseInt(sizeString.substring(0, posd));
			sizeHeightString=Integer.parseInt(sizeString.substring(posd+1,sizeString.length()));
		}
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup partent) {
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.gallery_item, null);
		}
		ImageView img=(ImageView) convertView.findViewById(R.id.home_img);
		img.setLayoutParams(new RelativeLayout.LayoutParams(sizeWidthString, sizeHeightString));
		
		if(imgUrl!=null && imgUrl.length>0){
			// Position modulo URL count: with 3 URLs, position 7 uses imgUrl[1].
			String  imageUrl=imgUrl[postion%imgUrl.length];
			try {
				mWebImageCaches.handleImageView(img, null, imageUrl, "demo2",0);
			} catch (Throwable t) {
				Log.e("CacheDemo", "Exception!", t);
			}
		}else{
			img.setBackgroundResource(R.drawable.panel_bg);
		}
		return convertView;
	}

	/**
	 * Positions past the real count wrap through the modulo in getView; getRealCount gives the
	 * number of distinct images.
	 */
	@Override
	public int getCount() {
		//循环展示，返回极大值
		return Integer.MAX_VALUE;
	}
	
	public int getRealCount(){
		// Returns 0 when the constructor got an empty list or the DTO had no URL array.
		return imgUrl==null ? 0 : imgUrl.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


}
