/*
 * Binds each Product in the list to a row that holds a two-page ViewPager. The page shown first
 * carries the title, picture, satisfaction, comment count, price and ID, and a swipe reveals a
 * second page with the extended name, coin amounts, a save-type note and a badge. getView inflates
 * both pages anew on every call and fills them from the product at that position. It sizes the
 * picture from the image's "W*H" size string and hands the first image URL to the shared
 * WebImageCache. Scroll callbacks on the pager toggle whether the enclosing list may intercept
 * touches, and a tap on either page starts a detail activity chosen by the product type
 * description.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseWebViewActivity;
import com.fennemex.app.activity.ProductDetailWebActivity;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class StoreListAdapter extends ArrayAdapter<Product>{

	/**
	 * The same list handed to the superclass; getView and the click listeners read it by position,
	 * so it must still hold that position when a row is tapped.
	 */
	private List<Product> parentData;
	private LayoutInflater mInflater;
	Context mContext;
	/**
	 * Reassigned by every getView call, so it points at whichever row was bound last.
	 */
	ViewHolder holder = null;
	/**
	 * The pull-to-refresh list passed in; pager swipes toggle its touch interception.
	 */
	private ListView list;
	private WebImageCache mWebImageCaches;
	public StoreListAdapter(Context context ,final List<Product> mParentData,
			PullToRefreshListView lstvLike,WebImageCache mWebImageCaches){
		super(context, 0, mParentData);
		parentData = mParentData;
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.list = lstvLike;
		this.mWebImageCaches=mWebImageCaches;
		
	}
	
	//for viewPager
	private ArrayList<View> mPageViews;
	/**
	 * Only the ViewPager lookup is cached in the reused convertView; both pages, their lookups and
	 * all listeners are rebuilt on each call.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			  convertView = mInflater.inflate(R.layout.product_listitem_viewpager, null);
			  holder = new ViewHolder();
			  holder.mViewPager = (ViewPager) convertView.findViewById(R.id.myviewpager);
			  //将holder存储到convertView中 
			  convertView.setTag(holder);
			 }else{
			  //复用convertView，不再重复创建新的convertView
			  holder = (ViewHolder)convertView.getTag();
			}
		
		// A fresh page list is built per call and given to the new MyPagerAdapter set on the pager
		// further down.
		mPageViews = new ArrayList<View>();
		holder.view1 = mInflater.inflate(R.layout.cell_product_complex, null);
		holder.view2 = mInflater.inflate(R.layout.product_search_result_item_3, null);
		// view2 sits at index 0 and view1 at index 1, which is why setCurrentItem(1) below opens
		// on view1.
		mPageViews.add(holder.view2);
		mPageViews.add(holder.view1);
		
		holder.tvTitle = (TextView)holder.view1.findViewById(R.id.cell_product_complex_name);
		holder.imgIcon = (ImageView) holder.view1.findViewById(R.id.cell_product_complex_pic);
		holder.progressbar=(ProgressBar) holder.view1.findViewById(R.id.loadPressBar);
		holder.tvSatisfaction = (TextView)holder.view1.findViewById(R.id.tv_satisfaction);
		holder.tvCommentCount = (TextView)holder.view1.findViewById(R.id.tv_comment_count);
		holder.productPriceByClassTextView = (TextView) holder.view1.findViewById(R.id.cell_product_complex_money);
		holder.productIDTextView = (TextView) holder.view1.findViewById(R.id.tv_product_id);
		
		holder.tvViceTitle = (TextView)holder.view2.findViewById(R.id.cell_product_complex_detail);
		holder.tv_deal_u_coins=(TextView) holder.view2.findViewById(R.id.tv_deal_u_coins);
		holder.tv_present_u_coins=(TextView) holder.view2.findViewById(R.id.tv_present_u_coins);
		holder.deal_layout  =(LinearLayout) holder.view2.findViewById(R.id.equals_ucoins_layout);
		holder.present_layout = (LinearLayout) holder.view2.findViewById(R.id.present_ucoins_layout);
		holder.savetypedesc_layout= (LinearLayout) holder.view2.findViewById(R.id.savetypedesc_layout);
		holder.tv_savetypedesc= (TextView) holder.view2.findViewById(R.id.tv_savetypedesc);
		holder.img_select_best = (ImageView) holder.view2.findViewById(R.id.img_select_best); 
		// The font tag colours the type description red in front of the product name once
		// Html.fromHtml renders it.
		String title = "<font color=\"#ff0000\";font-weight:normal;font-size:14px;>"+parentData.get(position).getProductTypeDesc()+"</font> "
				+parentData.get(position).getProductName();
		holder.tvTitle.setText(Html.fromHtml(title));
		holder.tvSatisfaction.setText(parentData.get(position).getSatisfaction()+mContext.getString(R.string.percentage));
		holder.tvCommentCount.setText(parentData.get(position).getCommentCount()+"");
		
		//去除价格小数点和之后的数字
		String productPrice =parentData.get(position).getProductPrice()+"";
		// Example: "1299.0" becomes "1299"; a price string with no dot is shown unchanged.
		if(productPrice.indexOf(".")!=-1){
			productPrice = productPrice.substring(0, productPrice.lastIndexOf("."));
		}
		holder.productPriceByClassTextView.setText(productPrice);
		holder.productIDTextView.setText(parentData.get(position).getProductID()+"");
		holder.tvViceTitle.setText(parentData.get(position).getProductNameExtension());
		
	
		// view2 is freshly inflated each call, so these sections keep the visibility the layout
		// declares unless the count is positive.
		if(parentData.get(position).getDealUCoins()>0){//等值悠币
			holder.deal_layout.setVisibility(View.VISIBLE);
			holder.tv_deal_u_coins.setText(parentData.get(position).getDealUCoins()+"悠币");
		}
		if(parentData.get(position).getPresentUCoins()>0){//额外赠送悠币
			holder.present_layout.setVisibility(View.VISIBLE);
			holder.tv_present_u_coins.setText(parentData.get(position).getPresentUCoins()+"悠币");
		}
		// Shown only when the description is longer than two characters.
		if(parentData.get(position).getSaveTypeDesc().length()>2){
			holder.savetypedesc_layout.setVisibility(View.VISIBLE);
			holder.tv_savetypedesc.setText(parentData.get(position).getSaveTypeDesc());
		}
		if(parentData.get(position).getIsYouZhongXuanYou()>0){//悠中悠(如果是，就显示对应图标)
			holder.img_select_best.setVisibility(View.VISIBLE);
		}
		
		//判断setBackground数据
		ImageDTO imageDTO = parentData.get(position).getImageUrls().isEmpty() ? null : parentData.get(position).getImageUrls().get(0);
		// Only the first ImageDTO is used; with an empty image list the icon is left untouched.
		if(imageDTO!=null){
			String[] smallImageUrls=imageDTO.getImageUrl();
			if(smallImageUrls!=null&&smallImageUrls.length>0){
				try{
						//获取产品大小返回参数
					String sizeString=imageDTO.getSize();
					// Example: "120*90" gives posd 3, width 120 and height 90. A string without
					// '*' makes indexOf return -1 and substring throw, which the catch below
					// absorbs, so no image is requested.
					int posd=sizeString.indexOf("*");
					int sizeWidthString=Integer.parseInt(sizeString.substring(0, posd));
					int sizeHeightString=Integer.parseInt(sizeString.substring(posd+1, sizeString.length()));
					// The cast needs imgIcon's parent to be a RelativeLayout; the width and height
					// are written into its existing params.
					RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.imgIcon.getLayoutParams();
					layoutParams.width=sizeWidthString;//小图
					layoutParams.height=sizeHeightString;//小图
					// Only the first URL of the array is loaded.
					mWebImageCaches.handleImageView(holder.imgIcon, holder.progressbar,smallImageUrls[0],"demo4",1);
				}catch (Throwable t) {
					Log.e("CacheDemo", "Exception!", t);
				}
			}else{
				// With no URLs the icon gets the panel background instead.
				holder.imgIcon.setBackgroundResource(R.drawable.panel_bg);	
			}
		}
		
		// 产品来源
		int uzaiTravelClassID = parentData.get(position).getUzaiTravelClassID();
		
		String travelType = "";
		// IDs 1, 2 and 3 map to three travel labels; any other ID leaves the empty string.
		if (uzaiTravelClassID == 1) {
			travelType="出境游";
		}else if (uzaiTravelClassID == 2) {
			travelType="国内游";
		}
		else if (uzaiTravelClassID == 3) {
			travelType="周边游";
		}
		// The label rides on the ID view's tag and is read back by the click listeners to build
		// the "from" extra.
		holder.productIDTextView.setTag(travelType);
		
		//为滑动事件添加监听器
		holder. mViewPager.setAdapter(new MyPagerAdapter(mPageViews));
		// Opens on view1, the main product cell.
		holder. mViewPager.setCurrentItem(1);//设置为第二个图
		holder. mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
			}
			
			// Only while the pages are mid-swipe, with the offset strictly between 0.01 and 0.99,
			// is the list kept from intercepting.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				//目前调用这个解决 滑动 时ViewPager所在的Item会上下滑动的bug 
				 if(positionOffset>0.01&&positionOffset<0.99){
					 list.requestDisallowInterceptTouchEvent(true); //请求父 View 不对 MotionEvent 进行拦截
				 }
			}
			
			// State 1 is ViewPager.SCROLL_STATE_DRAGGING. Interception is re-allowed at drag start
			// and blocked again only once onPageScrolled sees the page actually moving.
			@Override
			public void onPageScrollStateChanged(int page) {
				//开始拖动时，允许父View拦截MotionEvent
			    if(page==1){
				    	list.requestDisallowInterceptTouchEvent(false);
			    }
			}
		});
		
		// 点击时使用本行的holder
		final ViewHolder rowHolder = holder;
		// The holder field is overwritten by later getView calls, so the listener reads the
		// captured rowHolder to get this row's travel label.
		holder.view1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// A description equal to this literal opens BaseWebViewActivity with the product
				// URL; any other opens ProductDetailWebActivity with the ID and code.
				if (!parentData.get(position).getProductTypeDesc().equals("自助游")) {
					Intent  intent = new Intent(mContext, ProductDetailWebActivity.class);
					intent.putExtra("ProductID", parentData.get(position).getProductID());
					intent.putExtra("ProductCode", parentData.get(position).getProductCode());
					intent.putExtra("from", "搜索结果页_"+rowHolder.productIDTextView.getTag().toString()+"产品页");
					mContext.startActivity(intent);
				}else{
					Intent intent = new Intent(mContext, BaseWebViewActivity.class);
					intent.putExtra("title", "线路详情");
					intent.putExtra("url", parentData.get(position).getProductURL());
					mContext.startActivity(intent);
				}
			}
		});
		// Returning false leaves the long press unconsumed.
		holder.view1.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				return false;
			}
		});
		// Same handling as view1, so a tap on either page opens the same detail.
		holder.view2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (!parentData.get(position).getProductTypeDesc().equals("自助游")) {
					Intent  intent = new Intent(mContext, ProductDetailWebActivity.class);
					intent.putExtra("ProductID", parentData.get(position).getProductID());
					intent.putExtra("ProductCode", parentData.get(position).getProductCode());
					intent.putExtra("from", "搜索结果页_"+rowHolder.productIDTextView.getTag().toString()+"产品页");
					mContext.startActivity(intent);
				}else{
					Intent intent = new Intent(mContext, BaseWebViewActivity.class);
					intent.putExtra("title", "线路详情");
					intent.putExtra("url", parentData.get(position).getProductURL());
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Stored as convertView's tag; only mViewPager survives reuse, and the other fields are
	 * repointed on each bind.
	 */
	public class ViewHolder{
		ProgressBar progressbar; 
		ViewPager mViewPager;
		View view1;
		View view2;
		TextView tvTitle;
		ImageView imgIcon;
		TextView productPriceByClassTextView;
		TextView tvViceTitle;
		TextView tvSatisfaction;
		TextView tvCommentCount;
		TextView productIDTextView;
		//u币信息
		LinearLayout deal_layout;
		LinearLayout present_layout;
		LinearLayout savetypedesc_layout;
		TextView tv_savetypedesc;
		TextView tv_deal_u_coins;
		TextView tv_present_u_coins;
		ImageView img_select_best;//优选图标
	}
	
}
