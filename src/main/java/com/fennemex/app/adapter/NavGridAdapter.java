/*
 * Shows a grid of navigation links, each cell holding a name and a picture. Both image views are
 * sized to a third of the screen width with a 3:4 height ratio, less a small offset. The raw
 * picture URL is rewritten by ScreenUtil.buildImageUrl before loading. getItem and getItemId
 * return null and 0, so callers must read entries from the list directly.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.CommonNavLinkReceive;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 导航菜单网格适配器
 */
public class NavGridAdapter extends BaseAdapter{

	private Context context;

	private List<CommonNavLinkReceive> items;

	private LayoutInflater inflater = null;//LayoutInflater.from方法创建

	private GlideImageLoader imageLoader; 	//异步加载图片

	/**
	 * Screen width in pixels, read once at construction; each cell uses a third of it.
	 */
	private int imageSize; //屏幕宽度，用于计算图片大小

	public NavGridAdapter(Context context, List<CommonNavLinkReceive> items) {
		super();
		this.items = items;
		this.inflater=LayoutInflater.from(context);
		this.context = context;
		imageLoader=new GlideImageLoader(context);
		//获取屏幕宽度
		imageSize = ScreenUtil.getInstance().getScreenWidth(this.context);
	}

	@Override
	public int getCount() {
		return null != items ? items.size() : 0;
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
		ViewHolder holder=null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.daohang_grid_item, null);
			holder=new ViewHolder();

			//目的地名称
			holder.nameView = (TextView)convertView.findViewById(R.id.destination_name);

			//目的地背景图
			holder.image = (ImageView) convertView.findViewById(R.id.destination_img);
			holder.circularImage = (ImageView) convertView.findViewById(R.id.destination_circular_iv);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}

		String imgUrl;
		String navName = items.get(position).getNavLinkName();
		holder.nameView.setText(navName);
		
		//设置图片的大小
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize/3, (int) (0.75*(imageSize/3.0-15)));
		holder.image.setLayoutParams(params);
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The same params instance is set on both image views, so they always share one size.
		holder.circularImage.setLayoutParams(params);
		holder.circularImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		//启动异步加载网络图片
		imgUrl = items.get(position).getNavPicUrl();
		// With no URL, the image is cleared so a recycled row shows no earlier picture.
		if(null != imgUrl) {
			try {
				// Any exception from building the URL or loading is printed, and the cell keeps
				// whatever image it already had.
				imgUrl = ScreenUtil.getInstance().buildImageUrl(context, imgUrl, 3, 0, 1);
				imageLoader.loadUrl(holder.image, imgUrl);
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.image.setImageDrawable(null);
		}

		return convertView;
	}

	/**
	 * 目的地导航栏
	 */
	public class ViewHolder{
		TextView nameView;
		ImageView image;
		ImageView circularImage;
	}
}
