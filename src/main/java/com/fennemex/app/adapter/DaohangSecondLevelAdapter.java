/*
 * Grid adapter for second-level navigation entries: each cell shows an entry's link name and its
 * icon. The icon area is sized from the screen width read once in the constructor, and the icon is
 * loaded by URL through xUtilsImageLoader together with a progress bar.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.DaohangSecondLevelItemDTO;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class DaohangSecondLevelAdapter extends BaseAdapter {
	
	private List<DaohangSecondLevelItemDTO> listData;
    private Context mthis;
    private LayoutInflater inflater = null;
    private int width;
    
    public DaohangSecondLevelAdapter(FragmentActivity mthis,List<DaohangSecondLevelItemDTO> listData){
    	this.listData = listData;
    	inflater = LayoutInflater.from(mthis);
    	this.mthis = mthis;
    	// Screen width in pixels, read once; every cell size is derived from it.
    	width = PhoneInfoUtil.getInstance().getDisplayWidth(this.mthis); 
    }
    
	@Override
	public int getCount() {
		return listData != null ? listData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0, so callers cannot get entries back through
		// the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.daohang_grid_item, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView)convertView.findViewById(R.id.destination_name);
			holder.destImg = (ImageView)convertView.findViewById(R.id.destination_img);
			holder.loading = (ProgressBar)convertView.findViewById(R.id.loading);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final DaohangSecondLevelItemDTO product = listData.get(position);
		holder.tvTitle.setText(product.getNavLinkName());
		ImageView v = holder.destImg;
		ViewGroup.LayoutParams paras = v.getLayoutParams();
		// Half the screen wide, with height 0.75 of that half less 40; for a width of 1080 this
		// gives 540 by (540 - 40) * 0.75 = 375.
		paras.height = (int)(((width/2.0)-40)*0.75);
		paras.width = width/2;
		v.setLayoutParams(paras);
		
		String img_url = product.getMobileNavIconUrl();
		// When the url is null the image is cleared and the loading spinner is hidden.
		if(img_url == null)
		{
			holder.destImg.setImageDrawable(null);
			holder.loading.setVisibility(View.GONE);
		}
		if(img_url != null)
		{
			// The progress bar is shown before the load and passed to the loader with the image
			// view.
			holder.loading.setVisibility(View.VISIBLE);
			try{
				// A new loader is made for every bind; if it throws, the trace is printed and the
				// progress bar stays visible.
				new xUtilsImageLoader(mthis).display(holder.destImg, img_url,holder.loading);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
		}
	
		return convertView;
	}
	
	public class ViewHolder{
		TextView tvTitle;
		ImageView destImg;
		ProgressBar loading;
		LinearLayout linLayout;
	}

}
