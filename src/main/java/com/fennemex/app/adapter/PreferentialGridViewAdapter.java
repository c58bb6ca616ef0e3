/*
 * Binds two parallel lists of product maps into rows that each show two products side by side: row
 * i shows listItems[i] in the left half and rightList[i] in the right half. Each row's child views
 * are found once, kept in a ListItemView holder on the view's tag, and reused when the row is
 * recycled. Images load through one ImageFetcher, which the constructor sets up with fade-in and a
 * placeholder. Tapping either half opens a web page or a product detail screen, chosen by
 * SearchType.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.mobile.core.view.DensityHelper;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseWebViewActivity;
import com.fennemex.app.activity.ProductDetailWebActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 特惠模块，商品网格适配器类
 */
public class PreferentialGridViewAdapter extends BaseAdapter {
	/**
	 * Must be a FragmentActivity, because the constructor casts it to get the image fetcher; it
	 * also starts the detail activities.
	 */
	private Context context;
	private LayoutInflater listContainer; 
	/**
	 * Sets the row count; each map is read for ProductPrice (Integer), ProductName and
	 * ProductImageUrl (String), IsSpecialOffer (Integer), ProductURL (String) and ProductID
	 * (Long).
	 */
	private List<HashMap<String,Object>> listItems;//数据源
	/**
	 * Read at the same index as listItems, so it needs at least as many entries as listItems or
	 * binding a row throws IndexOutOfBoundsException.
	 */
	private List<HashMap<String,Object>> rightList;
	/**
	 * Values above 3 send taps to the web page; 3 and below send them to the product detail
	 * screen.
	 */
	private int SearchType;
	
	private ImageFetcher imgFetcher;
	
	public PreferentialGridViewAdapter (Context context, List<HashMap<String, Object>> list,List<HashMap<String, Object>> rightList,int SearchType){
		this.context = context;
		listContainer = LayoutInflater.from(context);
		listItems = list;
		this.rightList=rightList;
		this.SearchType=SearchType;
		// A context that is not a FragmentActivity makes this cast throw ClassCastException. The
		// fade-in and placeholder settings apply to every image this adapter loads.
		imgFetcher=ImageGet.getImageFetcher((FragmentActivity) context);
		imgFetcher.setImageFadeIn(true);
		imgFetcher.setLoadingImage(R.drawable.bg_no_img); 
	}
	
	@Override
	public int getCount() {
		// One row per left-hand item; rightList does not affect the count.
		return listItems.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// Inflates and looks up the views only for a new row; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取listitem布局文件的视图
			convertView = listContainer.inflate(R.layout.preferential_gridview_item, null);
			
			listItemView.left_layout = (RelativeLayout) convertView.findViewById(R.id.left_rela_layout);
			listItemView.right_layout = (RelativeLayout) convertView.findViewById(R.id.right_rela_layout);
			
			//左边的组件
			listItemView.img = (ImageView) convertView.findViewById(R.id.grid_product_image);
			listItemView.img_flag = (ImageView) convertView.findViewById(R.id.grid_special_flag_1);
			listItemView.tv_price = (TextView) convertView.findViewById(R.id.grid_price);
			listItemView.tv_desc = (TextView) convertView.findViewById(R.id.grid_product_desc);
			//右边的组件
			listItemView.img_right = (ImageView) convertView.findViewById(R.id.right_grid_product_image);
			listItemView.img_flag_right = (ImageView) convertView.findViewById(R.id.right_grid_special_flag_1);
			listItemView.tv_price_right = (TextView) convertView.findViewById(R.id.right_grid_price);
			listItemView.tv_desc_right = (TextView) convertView.findViewById(R.id.right_grid_product_desc);
			
			
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// The price is unboxed as an Integer and turned into text, so 299 shows as "299". A value
		// of another type throws ClassCastException.
		listItemView.tv_price.setText((Integer)listItems.get(position).get("ProductPrice")+"");
		listItemView.tv_desc.setText((String)listItems.get(position).get("ProductName"));
		String img_url=(String) listItems.get(position).get("ProductImageUrl");
		// The placeholder is set when there is no URL, so a recycled row does not keep showing the
		// previous product's image.
		if(img_url!=null){
			try{
				imgFetcher.loadImage(img_url, listItemView.img);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			listItemView.img.setImageResource(R.drawable.bg_no_img);
		}
		//查看是否是特价商品
		 if((Integer)listItems.get(position).get("IsSpecialOffer")==1){
			 listItemView.img_flag.setBackgroundResource(R.drawable.tejia_for_fourshow);
		 }else{
			 listItemView.img_flag.setBackgroundResource(0);
		 }
		
		//右边的数据项赋值
		listItemView.tv_price_right.setText((Integer)rightList.get(position).get("ProductPrice")+"");
		listItemView.tv_desc_right.setText((String)rightList.get(position).get("ProductName"));
		String img_url_right=(String) rightList.get(position).get("ProductImageUrl");
		// INVISIBLE rather than GONE keeps the right half's space in the layout while hiding it
		// when there is no image URL.
		if(img_url_right==null){
			listItemView.right_layout.setVisibility(View.INVISIBLE);
		}else{
			listItemView.right_layout.setVisibility(View.VISIBLE);
			// The padding is 5 dp, converted to pixels by DensityHelper on each bind.
			int padding=new DensityHelper(context).dip2px(5);
			listItemView.right_layout.setPadding(padding, padding, padding, padding);
			try{
				imgFetcher.loadImage(img_url_right, listItemView.img_right);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		//查看是否是特价商品
		if((Integer)rightList.get(position).get("IsSpecialOffer")==1){
			 listItemView.img_flag_right.setBackgroundResource(R.drawable.tejia_for_fourshow);
		 }else{
			 listItemView.img_flag_right.setBackgroundResource(0);
		 }
		
		//注册左边Item点击的监听
		listItemView.left_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Above 3, the web activity gets a fixed title and the item's ProductURL.
				// Otherwise the detail screen gets ProductID, which must be stored as a Long for
				// this cast.
				if(SearchType>3){//进入H5产品信息页面
					Intent intentWeb=new Intent(context,BaseWebViewActivity.class);
					intentWeb.putExtra("title", "线路详情");
					intentWeb.putExtra("url", (String)listItems.get(position).get("ProductURL"));
					context.startActivity(intentWeb);
				}else{
					Intent intent=new Intent(context,ProductDetailWebActivity.class);
					intent.putExtra("ProductID", (Long)listItems.get(position).get("ProductID"));
					context.startActivity(intent);
				}
			}
		});
		
		//注册右边Item点击的监听
		listItemView.right_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(SearchType>3){//进入H5产品信息页面
					Intent intentWeb=new Intent(context,BaseWebViewActivity.class);
					intentWeb.putExtra("title", "线路详情");
					intentWeb.putExtra("url", (String)rightList.get(position).get("ProductURL"));
					context.startActivity(intentWeb);
				}else{
					Intent intent=new Intent(context,ProductDetailWebActivity.class);
					intent.putExtra("ProductID", (Long)rightList.get(position).get("ProductID"));
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * listItemView类
	 */
	public class ListItemView { 
		ImageView img;//左边图片
		ImageView img_flag;//特价标识
		TextView tv_price;//左边 商品价格
		TextView tv_desc;//左边 商品描述
		ImageView img_right;//右边图片
		ImageView img_flag_right;//特价标识
		TextView tv_price_right;//右边商品价格
		TextView tv_desc_right;//右边商品描述
		RelativeLayout left_layout;
		RelativeLayout right_layout;
	}
}
