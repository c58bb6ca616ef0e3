/*
 * Feeds a looping gallery from an array of image URL strings, reporting Integer.MAX_VALUE items
 * and mapping each position back into the array with a modulo. Each item reuses a product-style
 * layout but hides its message block and fills only the image. The image is sized to the full
 * screen width and a height derived from the screen height and density. getRealCount returns the
 * number of pages to show, which is 3 for an empty array.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

public class XingChengJingdianImgGalleryAdapter extends BaseAdapter{

	private String[] lists;
	private Context mContext;
	/**
	 * Modulus used for an empty array, set to 4; any position modulo 4 lands in 0 to 3, but no URL
	 * is read in that case.
	 */
	private int count;
	private int width, height;
	private float density;
	private LayoutInflater mInflater;
	
	/**
	 * Holder kept as a field and replaced on every getView call.
	 */
	private ViewHolder holder = null;
	public XingChengJingdianImgGalleryAdapter(Context context,
			String[] strings) {
		mContext = context;
		lists = strings;
		mInflater = LayoutInflater.from(mContext);
		
		// lists must be non-null, since its length is read here and again on every call.
		count = lists.length;
		if (count == 0) {
			count = 4;
		}
		
		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
		density = PhoneInfoUtil.getInstance().getDisplayDensity(mContext);
	}

	@Override
	public int getCount() {
		// The largest int, so the gallery can scroll as if it had no end.
		return Integer.MAX_VALUE;
	}
	
	public int getRealCount(){
		return lists.length == 0 ? 3 : lists.length;
	}

	@Override
	public Object getItem(int position) {
		// Virtual position wrapped to a real index, as in getView; an empty array has no item.
		return lists.length == 0 ? null : lists[position % lists.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		// Inflation and view lookups happen only for a fresh row; a recycled row brings its holder
		// in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_push_product_item, null);
			
			holder = new ViewHolder();
			holder.productImg = (ImageView)convertView.findViewById(R.id.search_push_detail_img);
			holder.spinner = (ProgressBar)convertView.findViewById(R.id.imgLoading);
			holder.imgMessage = (RelativeLayout)convertView.findViewById(R.id.imgMessage);
			holder.titleTv = (TextView)convertView.findViewById(R.id.search_push_detail_title);
			holder.priceTv = (TextView)convertView.findViewById(R.id.search_push_detail_price);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Maps the position to an array index, e.g. position 10 with 4 URLs gives index 2.
		position = lists.length == 0 ? position % count : position % lists.length;
		// The message block is hidden on every bind, recycled rows included, so only the image
		// shows.
		holder.imgMessage.setVisibility(View.GONE);
		
		String imageUrl = null;
	    if(lists.length > 0) {
        	imageUrl = lists[position];
        }
		
		ProgressBar spinner = holder.spinner;
		
		// 图片设置
        ImageView v = holder.productImg;
        ViewGroup.LayoutParams paras = v.getLayoutParams();
        // Height is half the screen height minus 40 times the density, e.g. 1920 px at
        // density 3 gives 960 - 120 = 840 px.
        paras.height = (int) (height / 2-40*density);
        paras.width = width;
        v.setLayoutParams(paras);
        // CENTER_CROP fills the fixed box and trims whichever side overflows.
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A null or empty URL leaves the image view untouched; loading errors are logged through
        // LogUtil and the row is still returned.
        if (imageUrl != null && imageUrl.length() > 0){

        	 try {
		            xUtilsImageLoader imgLoader = new xUtilsImageLoader(mContext);
		            imgLoader.display(holder.productImg, imageUrl, spinner);
		        } catch (final Exception ex) {
		            LogUtil.e(mContext, ex.toString());
		        }
        }   
       
		return convertView;
	}
	
	public class ViewHolder{
		ImageView productImg;
		ProgressBar spinner;
		RelativeLayout imgMessage;
		TextView titleTv;
		TextView priceTv;
		
	}

}
