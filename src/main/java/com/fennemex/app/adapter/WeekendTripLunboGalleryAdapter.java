/*
 * Feeds an endless-looking carousel. getCount reports Integer.MAX_VALUE, and getView folds each
 * position onto the data with a modulo. Each cell shows the item's image at full screen width with
 * a 2.36 width-to-height ratio. A title and price panel appears only when the item has no HTML
 * URL. With an empty list, count falls back to 4 and cells are bound with no image or panel data.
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
import com.fennemex.app.domain.receive.WeekendTripLunboItemDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class WeekendTripLunboGalleryAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<WeekendTripLunboItemDTO> lists;
	/**
	 * The list size taken at construction, or 4 when the list was empty. getView uses it for the
	 * modulo only when the list is empty.
	 */
	private int count;
	private ViewHolder holder = null;
	/**
	 * Screen width in pixels, read once in the constructor, which sets each image's width and
	 * derived height.
	 */
	private int width;
	private int density;
	private int height;
	
	
	
	/**
	 * 周末游轮播适配器
	 * @param mContext
	 * @param lists  轮播数据集合
	 */
	public WeekendTripLunboGalleryAdapter(Context mContext,List<WeekendTripLunboItemDTO> lists) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.lists = lists;
		this.count = lists.size();
		if(this.count == 0){
			//添加默认4个
			this.count = 4;
		}
		
		
		this.width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
		this.height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
		this.density = (int)PhoneInfoUtil.getInstance().getDisplayDensity(mContext);
	}

	@Override
	public int getCount() {
		// Reports an effectively unlimited size so the carousel can keep scrolling. getView
		// recovers the real item with position modulo the list size.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Wraps the position onto the data like getView, so any position below getCount() is valid.
		return lists.get(position % lists.size());
	}

	/**
	 * 获取真实长度
	 * @return
	 */
	public int getRealCount() { 
		// The actual number of carousel pages, or 3 when the data list is empty.
		return lists.size()==0?3:lists.size();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_push_product_item, null);
			holder = new ViewHolder();
			// 初始化
			holder.productImg = (ImageView) convertView.findViewById(R.id.search_push_detail_img); // 产品图片
			holder.spinner = (ProgressBar) convertView.findViewById(R.id.imgLoading); // 产品图片Loadinng
			holder.titleTv = (TextView) convertView.findViewById(R.id.search_push_detail_title);// 产品标题
			holder.priceTv = (TextView) convertView.findViewById(R.id.search_push_detail_price);// 产品价格
			holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.imgMessage);// 详细信息容器
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Example: position 10 with 3 items gives pos 1. With an empty list, 10 % 4 gives 2, but
		// no item is read then.
		int pos = 0;
		if(lists.size()==0){
			pos = position % count;
		}else{
			pos = position % lists.size();
		}
		//如果有HtmlURL，就隐藏详细信息面板，否则显示详细信息面板
		if (lists.size() > 0) {
			// A non-blank URL hides the title and price panel; a null or blank one shows it.
			if (lists.get(pos).getHtmlURL() != null&& lists.get(pos).getHtmlURL().trim().length() > 0) { // 隐藏容器
				holder.relativeLayout.setVisibility(View.GONE);
			} else { // 显示容器
				holder.relativeLayout.setVisibility(View.VISIBLE);
				holder.titleTv.setText(lists.get(pos).getProductName());
				holder.priceTv.setText(lists.get(pos).getPrice()+"");
			}
		}
		// Stays null when the list is empty, so the image load below is skipped.
		String productImgURL = null;
		if(lists.size()>0){
			productImgURL = lists.get(pos).getImgURL();
		}
		final ProgressBar spinner = holder.spinner; // 产品图片进度
		final ImageView v = holder.productImg; // 产品图片
		ViewGroup.LayoutParams paras  = v.getLayoutParams();
		//图片按2.36的宽高比显示
		paras.height = (int)((width)/2.36);
		paras.width = (width);
		v.setLayoutParams(paras);
		// CENTER_CROP fills the fixed box and crops any part of the image that does not match
		// 2.36:1.
		v.setScaleType(ImageView.ScaleType.CENTER_CROP); 

		if (productImgURL != null && productImgURL.length()>0) {
			try{
				xUtilsImageLoader xUpy = new xUtilsImageLoader(mContext);
				xUpy.display(holder.productImg, productImgURL,spinner);
			}catch(Exception e){
				LogUtil.e(mContext, e.toString());
			}
		}
		return convertView;
	}
	
	public class ViewHolder {
		ImageView productImg;// 产品图片
		TextView titleTv;// 产品标题
		TextView priceTv;// 产品价格
		ProgressBar spinner;// 图片加载
		RelativeLayout relativeLayout; // 图片内含
	}

}
