/*
 * Feeds an endlessly scrolling banner. getCount reports Integer.MAX_VALUE, and getView maps a
 * position onto the picture list with a modulo. Each picture is sized to the full display width
 * and a height worked out from the display height and density, which are read once in the
 * constructor. With no pictures, positions still wrap over a fallback count, but no URL is loaded,
 * so the row shows only what its layout already holds.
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
import com.fennemex.app.domain.receive.ProductDetailPicListReceive;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class ProductDetailBannerImgAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<ProductDetailPicListReceive> listItems;
	private int width;
	private int height;
	private float density;
	private int count;
	public ProductDetailBannerImgAdapter(Context context,List<ProductDetailPicListReceive> listItems) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
		
		// Width, height and density are read once here, so a change in orientation after
		// construction does not resize the banners.
		width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(context);
		density = PhoneInfoUtil.getInstance().getDisplayDensity(context);
		// count is taken from the list size at construction and is only used when the list is
		// empty, so a list that changes later still wraps by its current size.
		count = listItems.size();
		//考虑默认banner图的情况，当没有默认图集合是count为0，会出现空白
		if(count == 0){
			count = 4;
		}
	}

	@Override
	public int getCount() {
		// 返回极大值以实现循环滚动
		return Integer.MAX_VALUE;
	}
	/**
	 * Returns the list size, or 3 when the list is empty.
	 */
	public int getRealCount(){
		return listItems.size() == 0 ? 3 : listItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Indexes the list with the raw position, not the wrapped one that getView uses.
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.gallery_item, null);
			listItemView.home_img = (ImageView) convertView.findViewById(R.id.home_img);
			listItemView.loading = (ProgressBar) convertView.findViewById(R.id.imgLoading);  
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
	//考虑默认banner图的情况，当没有默认图集合是count为0，出现position取不到listItems中banner图
		int realPosition = listItems.size() == 0 ? position%count : position%listItems.size();
		ImageView v = listItemView.home_img;
		ViewGroup.LayoutParams paras = v.getLayoutParams();
		// The image height is 40 dp less than 2/5 of the screen height. For example, with a
		// height of 1920 and density 3, the result is 768 −
		// 120 = 648.
		int index = (int)(height/(2.5) - density * 40);
		// The height and width are set on every bind, so recycled rows also get the current size.
		paras.height = index;
		paras.width = width;
		v.setLayoutParams(paras);
		v.setScaleType(ImageView.ScaleType.CENTER_CROP);

		ProgressBar loading = listItemView.loading;
		String img_url = listItems.size() == 0 ? null : listItems.get(realPosition).getImgUrl();
		// A null URL skips loading and leaves whatever image the recycled view already shows.
		if(img_url != null){
			try {			
				xUtilsImageLoader imageLoader = new xUtilsImageLoader(context);
				imageLoader.display(listItemView.home_img,
						img_url,loading);
			} catch (Exception e) {
				LogUtil.e(context,e.toString());
			}
		}
		
		return convertView;
	}
	
	public class ListItemView {
		ImageView home_img;
		ProgressBar loading;
	}
 
}
