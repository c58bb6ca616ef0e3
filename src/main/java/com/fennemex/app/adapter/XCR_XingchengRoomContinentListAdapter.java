/*
 * Backs a list of continent entries, each showing a name over an image fetched from its URL. The
 * constructor caches the display width, and getView sizes each item's container to half that width
 * with a 4:3 shape. Views are recycled through a ViewHolder kept in the tag, and getCount treats a
 * null list as empty.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.XCR_XingchengRoomContinentListReceive;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class XCR_XingchengRoomContinentListAdapter extends BaseAdapter{

	private List<XCR_XingchengRoomContinentListReceive> listData;
	private LayoutInflater inflater = null;
	private Context mthis;
	/**
	 * Screen width in pixels, read once here and used to size every item's container.
	 */
	private int width;
	public XCR_XingchengRoomContinentListAdapter(FragmentActivity mthis,List<XCR_XingchengRoomContinentListReceive> data){
		this.listData = data;
		this.inflater = LayoutInflater.from(mthis);
		this.mthis=mthis;
		width = PhoneInfoUtil.getInstance().getDisplayWidth(this.mthis);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows and getView never touches
		// the null list.
		return listData != null ? listData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.xcr_xingcheng_room_item_layout, null);
			holder=new ViewHolder();
			holder.continentName = (TextView)convertView.findViewById(R.id.continentName);
			holder.continentImage = (ImageView)convertView.findViewById(R.id.continentImage);
			holder.continentItem = (RelativeLayout)convertView.findViewById(R.id.continentItem);
			holder.loading=(ProgressBar)convertView.findViewById(R.id.loading);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// The entry is fetched once and reused for the name and the image URL.
		XCR_XingchengRoomContinentListReceive product = listData.get(position);
		holder.continentName.setText(product.getName());
		
		// 图片设置
        RelativeLayout v = holder.continentItem;
        ViewGroup.LayoutParams paras = v.getLayoutParams();
        // The container is half the screen width wide and three quarters of that tall, e.g. width
        // 1080 gives 540 by 405 px; the cast drops any fraction.
        paras.height = (int)(((double)width/2)*0.75);
        paras.width = width/2;
        v.setLayoutParams(paras);
        
        String img_url = product.getUrl();
        if(img_url != null){
        	// The spinner is made visible before each load and handed to the loader together with
        	// the image view; any exception from loading is printed and the row is still returned.
        	holder.loading.setVisibility(View.VISIBLE);
            try {
                xUtilsImageLoader imgLoader = new xUtilsImageLoader(mthis);
                imgLoader.display(holder.continentImage, img_url,holder.loading);
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        
		return convertView;
	}
	
	/**
	 * Holds one item's child views in its tag so they are looked up only when the item is first
	 * inflated.
	 */
	public class ViewHolder{
		TextView continentName;
		ImageView continentImage;
		RelativeLayout continentItem;
		ProgressBar loading;
	}
    
}
