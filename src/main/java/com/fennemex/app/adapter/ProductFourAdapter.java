/*
 * Shows recommended products two to a row: each element of productLists is one row's pair, index 0
 * on the left and index 1 on the right. For each product, getView sets the name and special-offer
 * flag, sizes the image view from a "width*height" string, loads the image through WebImageCache
 * with its progress bar, and sets a tap listener. A tap opens ProductDetailWebActivity with the
 * ProductID and a "from" tag built from the constructor's from value and the product's travel
 * type. The context must be an Activity, because it is cast to get the inflater and to set
 * transition animations.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.ProductDetailWebActivity;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;

import java.util.List;

/**
 * 推荐商品展示，每项包含两个商品
 */
public class ProductFourAdapter extends BaseAdapter{
	private String TAG ="ProductFourAdapter";
	private Context context;
	private List<List<Product>> productLists=null;
	/**
	 * Half of 88% of the given width, truncated: a width of 720 gives 720*0.88/2 = 316.8, stored
	 * as 316.
	 */
	private int widthsd;//宽度
	private int itemlHeight;//高度
	private String from;
	
	private WebImageCache mWebImageCache;
	
	/**
	 * Only productList, itemlHeights, widths, the image cache and from are kept; myGridView is not
	 * stored.
	 */
	public ProductFourAdapter(Context c,List<List<Product>> productList, ListView myGridView,int itemlHeights, int widths,WebImageCache webImageCache,String from){
		this.productLists = productList;
		this.itemlHeight = itemlHeights;
		this.widthsd = (int) (widths*0.88/2);
		this.context = c;
		this.mWebImageCache = webImageCache;
		this.from = from;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			// The context is cast to Activity for its layout inflater, so any other context throws
			// ClassCastException.
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.gridview_four, null);
			holder = new Holder();
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.grallow_item);
			holder.img =(ImageView) convertView.findViewById(R.id.iv_product_image);
			holder.tex =(TextView) convertView.findViewById(R.id.tv_product_desc);
			holder.pro = (ProgressBar) convertView.findViewById(R.id.loadPressBar);
			holder.flags_1 = (ImageView) convertView.findViewById(R.id.iv_special_flag_1);//左1
			holder.imgs =(ImageView) convertView.findViewById(R.id.iv_product_images);
			holder.flags_2 = (ImageView) convertView.findViewById(R.id.iv_special_flag_2);//左2
			holder.texs =(TextView) convertView.findViewById(R.id.tv_product_descs);
			holder.pros = (ProgressBar) convertView.findViewById(R.id.loadPressBars);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}

		final List<Product> productList=productLists.get(position);
		// A null or empty pair skips all binding, so the row keeps whatever it showed before.
		if(productList!=null && productList.size()>0){
			final List<ImageDTO> imageUrl=productList.get(0).getImageUrls(); 
			// The left product's name, flag, size and tap listener are all set only when it has an
			// image list.
			if(imageUrl!=null){
				final String productName=productList.get(0).getProductName();
				// The size string is split at the first "*": "300*200" gives pos 3, width "300"
				// and height "200". A string without "*" makes substring throw, and non-numeric
				// parts make parseInt throw NumberFormatException.
				String  sizeStrings=imageUrl.get(0).getSize();
				int pos=sizeStrings.indexOf("*");
				String sizeWidthStrings=sizeStrings.substring(0, pos);//尺寸以*号分隔宽和高
				String sizeHeightStrings=sizeStrings.substring(pos+1,sizeStrings.length());
				// The parsed numbers go straight into the existing layout params as pixels.
				holder.img.getLayoutParams().height = Integer.parseInt(sizeHeightStrings);
				holder.img.getLayoutParams().width = Integer.parseInt(sizeWidthStrings);
				if(productName!=null){
					holder.tex.setText(productName);
				}else{
					holder.tex.setText(null);
				}
				// A value of 1 shows the special-offer flag; any other value hides it with GONE.
				if(productList.get(0).getIsSpecialOffer()==1){//特价
					holder.flags_1.setVisibility(View.VISIBLE);
				}else{
					holder.flags_1.setVisibility(View.GONE);
				}

				holder.img.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View arg0) {
						if(productList.get(0)!=null){
							// Class IDs 1, 2 and 3 map to three travel-type labels, and any other
							// ID gives an empty label. With from "home" and ID 4, the extra
							// becomes "home_" followed directly by the page suffix.
							int uzaiTravelClassID=productList.get(0).getUzaiTravelClassID();//产品类型
							String travelType="";
							if(uzaiTravelClassID==1){
								travelType="出境游";
							}else if(uzaiTravelClassID==2){
								travelType="国内游";
							}else if(uzaiTravelClassID==3){
								travelType="周边游";
							}
							Intent intent = new Intent(context, ProductDetailWebActivity.class);
							Bundle bundle = new Bundle();
							bundle.putLong("ProductID", productList.get(0).getProductID());
							intent.putExtras(bundle);
							intent.putExtra("from", from+"_"+travelType+"产品页");
							// overridePendingTransition is called right after startActivity so the
							// scale and alpha animations apply to this transition.
							context.startActivity(intent);
							//设置两个Activity之间的过渡动画
							((Activity)context).overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
						}
					}
				});
				// Loads the first URL of the first ImageDTO. Any Throwable from the cache is
				// swallowed, leaving the image view as it was.
				if(imageUrl!=null && imageUrl.size()>0){
					try {
						mWebImageCache.handleImageView(holder.img,holder.pro,imageUrl.get(0).getImageUrl()[0],"demo1", 1);//加载图片
					} catch (Throwable e) {
					}
				}
			}

			// The right product at index 1 is read without a size check, so each pair needs two
			// entries. Its name and flag are set whether or not it has an image list.
			final List<ImageDTO> imageUrls=productList.get(1).getImageUrls();
			final String productNames=productList.get(1).getProductName();
			if(productNames!=null){
				holder.texs.setText(productNames);
			}else{
				holder.texs.setText(null);
			}
			if(productList.get(1).getIsSpecialOffer()==1){//特价
				holder.flags_2.setVisibility(View.VISIBLE);
			}else{
				holder.flags_2.setVisibility(View.GONE);
			}

			// The right image is sized with the same "width*height" parsing as the left one.
			if(imageUrls!=null){
				String sizeString=imageUrls.get(0).getSize();
				int posd=sizeString.indexOf("*");
				String sizeWidthString=sizeString.substring(0, posd);
				String sizeHeightString=sizeString.substring(posd+1,sizeString.length());
				holder.imgs.getLayoutParams().height=Integer.parseInt(sizeHeightString);
				holder.imgs.getLayoutParams().width=Integer.parseInt(sizeWidthString);
				holder.imgs.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View arg0) {
						// A tap on the right image also requires a non-null product name before it
						// opens the detail screen.
						if(productList.get(1)!=null&&productNames!=null){
							int uzaiTravelClassID=productList.get(1).getUzaiTravelClassID();//产品类型
							String travelType="";
							if(uzaiTravelClassID==1){
								travelType="出境游";
							}else if(uzaiTravelClassID==2){
								travelType="国内游";
							}else if(uzaiTravelClassID==3){
								travelType="周边游";
							}
							Intent intent = new Intent(context, ProductDetailWebActivity.class);
							Bundle bundle = new Bundle();
							bundle.putLong("ProductID", productList.get(1).getProductID());
							intent.putExtras(bundle);
							intent.putExtra("from", from+"_"+travelType+"产品页");
							context.startActivity(intent);
							//设置两个Activity之间的过渡动画
							((Activity)context).overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
						}
					}
				});

				if(imageUrls!=null && imageUrls.size()>0){
					try{
						// The right image uses the same cache arguments as the left one, but only
						// Exception is caught here, not every Throwable.
						mWebImageCache.handleImageView(holder.imgs,holder.pros,imageUrls.get(0).getImageUrl()[0],"demo1", 1);//加载图片
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}else{
				// With no image list the right image has its background cleared and its listener
				// removed; its size stays as on the recycled row.
				holder.imgs.setBackgroundColor(0);
				holder.imgs.setOnClickListener(null);
			}
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return productLists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}


	/**
	 * Holds one row's views for both products; each left-side field has a matching right-side one
	 * ending in "s".
	 */
	private class Holder {
		ImageView img=null;
		ImageView imgs=null;
		ImageView flags_1=null;
		ImageView flags_2=null;
		TextView tex=null;
		TextView texs=null;
		ProgressBar pro=null;
		ProgressBar pros=null;
		RelativeLayout layout = null;
		RelativeLayout layouts= null; 
	}
}
