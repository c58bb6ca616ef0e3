/*
 * Supplies a Gallery with image views built from an array of drawable resource ids, each stretched
 * to the fixed width and height given at construction. The one-argument constructor leaves the
 * array empty, so the gallery then has no items.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * ImageGallery 图片轮播
 * 
 *
 */
public class ImageScrollAdapter extends BaseAdapter {

	private int[] myImg = {};

	private Context mycontextContext;

	private int intWidth,intHigh;

	public ImageScrollAdapter(Context c) {
		mycontextContext = c;
	}
	
	public ImageScrollAdapter(Context c,int[] intImg,int intx,int inty) {
		 mycontextContext = c;
		 myImg=intImg;
		 this.intWidth=intx;
		 this.intHigh=inty;
	}

	public int getCount() {
		return myImg.length;
	}

	public Object getItem(int Postion) {
		return Postion;
	}

	public long getItemId(int Postion) {
		return Postion;
	}

	public View getView(int postion, View convertView, ViewGroup partent) {
		// A new ImageView is created on every call; convertView is not reused.
		ImageView imageView = new ImageView(mycontextContext);
		
		imageView.setImageResource(myImg[postion]);
		
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(intWidth, intHigh));
		
		
		return imageView;
	}
	
	 public float getScale(boolean focused, int offset) {
		 
	        // Halves the scale for each step away from the centre. Offset 0 gives 1.0, offset 1 or
	        // -1 gives 0.5, and offset 2 gives 0.25.
	        return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset)));
	        
	    }
}
