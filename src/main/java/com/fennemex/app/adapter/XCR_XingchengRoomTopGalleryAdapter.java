/*
 * Feeds a looping image gallery from a list of products. getCount reports Integer.MAX_VALUE so the
 * gallery can scroll without end, and getView folds each position back into the list with a
 * modulo. Each image gets the full screen width and a height derived from width and density, then
 * loads from the product's picture URL, or shows a default background when the list is empty or
 * the URL is blank. getRealCount returns the number of pages to show, which is 3 for an empty
 * list.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.XCR_XingchengRoomProductListReceive;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class XCR_XingchengRoomTopGalleryAdapter extends BaseAdapter{

	private List<XCR_XingchengRoomProductListReceive> topImgs;
	private Context mContext;
	/**
	 * Modulus used when the list is empty; set to 1 there, so every position folds to index 0.
	 */
	private int count;
	private int width, height;
	private float density;
	
	/**
	 * The holder is a field and is replaced on every getView call.
	 */
	ViewHolder holder = null;
	
	private LayoutInflater mInflater;
	
	public XCR_XingchengRoomTopGalleryAdapter(Context context, List<XCR_XingchengRoomProductListReceive> topImgs){
		this.mContext = context;
		this.topImgs = topImgs;
		mInflater = LayoutInflater.from(mContext);
		
		// The size is read once here, so topImgs must be non-null.
		count = topImgs.size();
		if (count == 0) {
			count = 1;
		}
		
		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
		density = PhoneInfoUtil.getInstance().getDisplayDensity(mContext);

	}
	
	@Override
	public int getCount() {
		// Returning the largest int lets the gallery scroll as if it had no end; the real index
		// comes from the modulo in getView.
		return Integer.MAX_VALUE;
	}
	
	public int getRealCount(){
		// The list size, or 3 when the list is empty.
		return topImgs.size() == 0 ? 3 : topImgs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gallery_item, null);
			
			holder = new ViewHolder();
			holder.home_img = (ImageView)convertView.findViewById(R.id.home_img);
			holder.spinner = (ProgressBar)convertView.findViewById(R.id.imgLoading);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Folds the position into a real index, e.g. position 7 with 3 products gives 1; with an
		// empty list count is 1, so every position gives 0.
		position = topImgs.size() == 0 ? position % count : position % topImgs.size();
		
		String imageUrl = null;
	    // Only a non-empty list yields a URL; otherwise imageUrl stays null and the default
	    // drawable is used below.
	    if(topImgs.size() > 0) {
        	imageUrl = topImgs.get(position).getPicURL();
        }
		
		ProgressBar spinner = holder.spinner;
		
		// 图片设置
        ImageView v = holder.home_img;
        ViewGroup.LayoutParams paras = v.getLayoutParams();
        // Height is 9/16 of the width minus 40 times the density, e.g. 1080 px at density
        // 3 gives 607 - 120 = 487 px.
        paras.height = (int) ((double)width*0.5625-40*density);
        paras.width = width;
        v.setLayoutParams(paras);
        // CENTER_CROP fills the fixed box and trims whichever side overflows.
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A null or empty URL falls through to the default drawable; errors while loading are
        // logged and the row is still returned.
        if (imageUrl != null && imageUrl.length() > 0){

        	 try {
		            xUtilsImageLoader imgLoader = new xUtilsImageLoader(mContext);
		            imgLoader.display(v, imageUrl, spinner);
		        } catch (final Exception ex) {
		            LogUtil.e(mContext, ex.toString());
		        }
        }else {
        	v.setBackgroundResource(R.drawable.product_large_image_default);
        }   
       
		return convertView;
	}
	
	public class ViewHolder{
		ImageView home_img;
		ProgressBar spinner;
	}

}
