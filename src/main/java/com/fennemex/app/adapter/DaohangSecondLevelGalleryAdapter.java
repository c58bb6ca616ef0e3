/*
 * Endless image banner: getCount reports Integer.MAX_VALUE and each position is wrapped modulo the
 * list size, so a gallery can keep scrolling through the same entries. Each slot is a full-width
 * image with height width / 2.36, loaded through xUtilsImageLoader with a progress bar. Entries
 * with a link URL hide the title and price overlay, and the others show it. With an empty list,
 * views are inflated but no text or image is set; getRealCount gives the true count for callers.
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
import com.fennemex.app.domain.receive.DaohangSecondLevelItemDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class DaohangSecondLevelGalleryAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<DaohangSecondLevelItemDTO> lists;
	private LayoutInflater mInflater;
	private int count;
	private int width;
	private int height;
	private int density;
	private ViewHolder holder = null;
	
	public DaohangSecondLevelGalleryAdapter(Context context,List<DaohangSecondLevelItemDTO> lists){
		this.mContext = context;
		this.lists = lists;
		mInflater = LayoutInflater.from(mContext);
		// count is the modulus only when the list is empty; setting it to 4 keeps position % count
		// from dividing by zero.
		count = lists.size() ;
		if(count==0)
		count= 4;
		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
		density = (int)PhoneInfoUtil.getInstance().getDisplayDensity(mContext); 
	}
	/**
	 * 让位置不好找，不停复用
	 */

	@Override
	public int getCount() {
		// Integer.MAX_VALUE lets the gallery scroll as if the list never ends; getView maps each
		// position back into the list.
		return Integer.MAX_VALUE;
	}
	
	public int getRealCount() {
		// Reports 3 when the list is empty, otherwise its size.
		return lists.size()==0?3:lists.size();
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
		holder =new ViewHolder();
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.search_push_product_item, null);
			holder = new ViewHolder();
			holder.productImg = (ImageView)convertView.findViewById(R.id.search_push_detail_img);
			holder.spinner = (ProgressBar)convertView.findViewById(R.id.imgLoading) ;
			holder.titleTv = (TextView)convertView.findViewById(R.id.search_push_detail_title) ;
			holder.priceTv = (TextView)convertView.findViewById(R.id.search_push_detail_price) ;
			holder.relativeLayout= (RelativeLayout)convertView.findViewById(R.id.imgMessage);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		int i=0;
		 if(lists.size()==0)
		 i= position % count;
		 else
		 i=position%lists.size();
		if(lists.size()>0){
			// Items with a link are full-size images, so the title bar is hidden; other items show
			// it again on a recycled view.
			if(lists.get(i).getNavLinkUrl().trim()!=null&&lists.get(i).getNavLinkUrl().trim().length()>0){//大图不要标题
				holder.relativeLayout.setVisibility(View.GONE);
			}else{
				// The overlay is shown again here because a recycled view may have hidden it for a
				// linked entry.
				holder.relativeLayout.setVisibility(View.VISIBLE);
				holder.titleTv.setText(lists.get(i).getNavLinkName());
				holder.priceTv.setText(""+lists.get(i).getMinPrice());
			}
		}
		String imageUrl = null;
			if(lists.size()>0){
			imageUrl= lists.get(i).getMobileNavIconUrl();
		}
		ProgressBar spinner = holder.spinner ;
		ImageView v = holder.productImg;
		ViewGroup.LayoutParams paras = v.getLayoutParams();
		// For a screen width of 1080 the image is 1080 wide by (int)(1080 / 2.36) = 457 high.
		paras.height = (int)(width/2.36);
		paras.width = width;
		v.setLayoutParams(paras); 
		v.setScaleType( ImageView.ScaleType.CENTER_CROP) ;
		// A null or empty URL starts no load, so a recycled view keeps whatever image it showed
		// before.
		if( imageUrl != null && imageUrl.length() > 0 ){
			try{
				new xUtilsImageLoader(mContext).display(holder.productImg, imageUrl,spinner);
			}catch(Exception e){
				LogUtil.e(mContext, e.toString());
			}
		}
				return convertView;
	}
	
	public class ViewHolder{
		ImageView productImg;
		ProgressBar spinner;
		TextView priceTv;
		TextView titleTv;
	    RelativeLayout relativeLayout;
	}

}
