/*
 * Renders a two-column product grid as a list: each row is one inner list of products, with the
 * first product filling the left cell and the second filling the right cell. getView inflates a
 * row once and caches its views in a holder kept in the view's tag. On every bind it writes the
 * price, name, special-offer flag and first image of both products. Click listeners are replaced
 * on every bind and capture that row's product list, so a recycled row opens the product it now
 * shows. A click starts the product detail screen with the product ID, a travel-type label, a
 * "from" tag and the ComeFrom value.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.mobile.core.view.DensityHelper;
import com.fennemex.app.R;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.util.SharedPreferencesUtils;

import java.util.List;

public class AlbumSubFourAdapter  extends BaseAdapter  {
	
	
	private Context context;
	private List<List<Product>> productLists;
	private LayoutInflater listContainer;
	ImageFetcher imgFetcher;
	private String from;
	private String mComeFrom;
	private String mGAHeadMessage ;
	/**
	 * The image fetcher is set up once here with fade-in and a loading placeholder, and every row
	 * shares it. The context arrives as a FragmentActivity, which is why the click handlers can
	 * cast it to Activity. Each time an adapter is built, zoomSize 2 is written to the
	 * "ImageZoomSize" preferences.
	 */
	public AlbumSubFourAdapter(FragmentActivity context,List<List<Product>> dataLists,ListView myGridView,int itemlHeights,
			int itemqHeights,String from,String stringFromGoogleAnalytics,String mComeFrom) {
		SharedPreferencesUtils spUtils = new SharedPreferencesUtils(context,"ImageZoomSize");
		spUtils.putInt("zoomSize", 2);
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.productLists = dataLists;
		this.mComeFrom = mComeFrom;
	
		imgFetcher = ImageGet.getImageFetcher(context);
		imgFetcher.setImageFadeIn(true);
		imgFetcher.setLoadingImage(R.drawable.bg_product_sub_item_sl);
		
		this.from = from;
		mGAHeadMessage = stringFromGoogleAnalytics;
	}
	@Override
	public int getCount() {
		// There is one list row per inner list, so this counts product pairs, not products.
		return productLists.size();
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
		// 自定义视图
		ListItemView listItemView = null;
		// A null convertView means there is no view to recycle, so the two-cell layout is inflated
		// and each child is looked up once. Otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.preferential_gridview_item, null);
			listItemView.left_layout = (RelativeLayout) convertView.findViewById(R.id.left_rela_layout);
			listItemView.right_layout = (RelativeLayout) convertView.findViewById(R.id.right_rela_layout);
			listItemView.img = (ImageView) convertView.findViewById(R.id.grid_product_image);
			listItemView.img_flag = (ImageView) convertView.findViewById(R.id.grid_special_flag_1);
			listItemView.tv_price = (TextView) convertView.findViewById(R.id.grid_price);
			listItemView.tv_desc = (TextView) convertView.findViewById(R.id.grid_product_desc);
			
			listItemView.img_right = (ImageView) convertView.findViewById(R.id.right_grid_product_image);
			listItemView.img_flag_right = (ImageView) convertView.findViewById(R.id.right_grid_special_flag_1);
			listItemView.tv_price_right = (TextView) convertView.findViewById(R.id.right_grid_price);
			listItemView.tv_desc_right = (TextView) convertView.findViewById(R.id.right_grid_product_desc);
			
			
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		
		// Each inner list must hold at least two products, because indexes 0 and 1 are read
		// without a size check.
		final List<Product> productList = productLists.get(position);
		//左边
		String price_left = productList.get(0).getProductPrice()+"";
		// The price's string form is cut at its last dot, which truncates rather than rounds. Both
		// "1299.0" and "1299.9" show as "1299", and a value with no dot is shown unchanged.
		if (price_left.indexOf(".") != -1) {
			price_left = price_left.substring(0, price_left.lastIndexOf("."));
		}
		listItemView.tv_price.setText(price_left);
		listItemView.tv_desc.setText(productList.get(0).getProductName());
		List<ImageDTO> imageUrl = productList.get(0).getImageUrls();
		if (imageUrl != null && imageUrl.size() > 0) {
			// An exception while loading the left image, including an empty URL array, clears
			// the image and is otherwise ignored so the row still renders.
			try {
				imgFetcher.loadImage(imageUrl.get(0).getImageUrl()[0], listItemView.img);
			} catch (Exception e) {
				listItemView.img.setImageDrawable(null);
			}
		} else {
			listItemView.img.setImageDrawable(null);
			listItemView.img.setBackgroundResource(R.drawable.bg_no_img);
		}
		// The flag background is reset to 0 for products that are not special offers, so a
		// recycled row does not keep an earlier product's flag.
		if(productList.get(0).getIsSpecialOffer() == 1){
			listItemView.img_flag.setBackgroundResource(R.drawable.tejia_for_fourshow);
		}else {
			listItemView.img_flag.setBackgroundResource(0);
		}

		
		//右边
		String price_right = productList.get(1).getProductPrice()+"";
		// The right price is cut at its last dot just like the left one, e.g. "880.5" shows as
		// "880".
		if (price_right.indexOf(".") != -1) {
			price_right = price_right.substring(0, price_right.lastIndexOf("."));
		}
		listItemView.tv_price_right.setText(price_right);
		listItemView.tv_desc_right.setText(productList.get(1).getProductName());
		List<ImageDTO> imageUrls = productList.get(1).getImageUrls();
		
		// The right cell is shown only when the second product has images; otherwise it becomes
		// INVISIBLE, which keeps its space in the layout. The 5 dp padding is converted through
		// dip2px and is set only when the cell is shown.
		if(imageUrls != null && imageUrls.size() != 0){
			listItemView.right_layout.setVisibility(View.VISIBLE);
			DensityHelper densityUtil = new DensityHelper(context);
			int dp = densityUtil.dip2px(5);
			listItemView.right_layout.setPadding(dp, dp, dp, dp);
			try {
				imgFetcher.loadImage(imageUrls.get(0).getImageUrl()[0], listItemView.img_right);
			} catch (Exception e) {
				listItemView.img_right.setImageDrawable(null);
				e.printStackTrace();
			}
		}else{
			listItemView.right_layout.setVisibility(View.INVISIBLE);
		}
		
		
		// The flag is reset to 0 here too, so a recycled row does not carry over an earlier
		// special-offer flag.
		if(productList.get(1).getIsSpecialOffer() == 1){
			listItemView.img_flag_right.setBackgroundResource(R.drawable.tejia_for_fourshow);
		}else {
			listItemView.img_flag_right.setBackgroundResource(0);
		}
		

		

		
		// The travel class ID is read twice. IDs 1 to 3 pick a region label for the "from" tag,
		// and any other ID leaves the label empty. IDs 15, 16 and 29 take the self-guided branch,
		// and every other ID takes the group-tour branch. Example: from "home" with ID 2 gives
		// "home_" + the ID-2 label + the group-tour suffix.
		listItemView.left_layout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
        		int uzaiTravelClassID = productList.get(0).getUzaiTravelClassID();
        		String uzaiTravel="";
        		
                  if(uzaiTravelClassID==1)
                  {
                      uzaiTravel="出境游";
                  }
                  else if(uzaiTravelClassID==2)
                  {
                      uzaiTravel="国内游";
                  }
                  else if(uzaiTravelClassID==3)
                  {
                      uzaiTravel="周边游";
                  }
				
				int mUzaiTravelClassID = productList.get(0).getUzaiTravelClassID();
				Intent intent = new Intent();
				if (mUzaiTravelClassID == 15
						|| mUzaiTravelClassID == 16 || mUzaiTravelClassID == 29) {// 自助游产品
					intent.setClass(context, ProductDetailUI530.class);
					// A non-empty analytics header replaces the built tag and is joined directly
					// to the product name, with no separator.
					if(mGAHeadMessage != null && mGAHeadMessage.length()>0){
						intent.putExtra("from", mGAHeadMessage + productList.get(0).getProductName());
					}else{
						intent.putExtra("from", from +"_"+uzaiTravel+"自助游_产品页");
					}
					intent.putExtra("UzaiTravelClass", "自助游");
				} else {
					intent.setClass(context, ProductDetailUI530.class);
					intent.putExtra("UzaiTravelClass", "跟团游");
					intent.putExtra("from", from +"_"+uzaiTravel+"跟团游_产品页");
				}
				intent.putExtra("ProductID", productList.get(0).getProductID());
				intent.putExtra("ComeFrom", mComeFrom);
				// The cast holds because the constructor only accepts a FragmentActivity. The
				// transition override comes right after startActivity so that it applies to this
				// launch.
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.my_scale_action, R.anim.my_alpha_action);
                
            }
        });
		
		
		// Mirrors the left-cell listener but uses the product at index 1, building the same label,
		// branch choice and extras.
		listItemView.right_layout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
         		int uzaiTravelClassID = productList.get(1).getUzaiTravelClassID();
        		String uzaiTravel="";
        		
                  if(uzaiTravelClassID==1)
                  {
                      uzaiTravel="出境游";
                  }
                  else if(uzaiTravelClassID==2)
                  {
                      uzaiTravel="国内游";
                  }
                  else if(uzaiTravelClassID==3)
                  {
                      uzaiTravel="周边游";
                  }
            	
            	int mUzaiTravelClassID = productList.get(1).getUzaiTravelClassID();
            	Intent intent = new Intent();
            	if (mUzaiTravelClassID == 15
            			|| mUzaiTravelClassID == 16 || mUzaiTravelClassID == 29) {// 自助游产品
            		intent.setClass(context, ProductDetailUI530.class);
            		if(mGAHeadMessage != null && mGAHeadMessage.length()>0){
            			intent.putExtra("from", mGAHeadMessage + productList.get(1).getProductName());
            		}else{
            			intent.putExtra("from", from +"_"+uzaiTravel+"自助游_产品页");
            		}
            		intent.putExtra("UzaiTravelClass", "自助游");
            	} else {
            		intent.setClass(context, ProductDetailUI530.class);
            		intent.putExtra("UzaiTravelClass", "跟团游");
            		intent.putExtra("from", from +"_"+uzaiTravel+"跟团游_产品页");
            	}
            	intent.putExtra("ProductID", productList.get(1).getProductID());
            	intent.putExtra("ComeFrom", mComeFrom);
            	context.startActivity(intent);
            	((Activity) context).overridePendingTransition(
            			R.anim.my_scale_action, R.anim.my_alpha_action);
				
                
            }
        });

		return convertView;
	}

	/**
	 * Holds both cells' views so that findViewById runs only when a row is first inflated.
	 */
	private class ListItemView { // 自定义控件集合
		RelativeLayout left_layout;//左边
		ImageView img;
		ImageView img_flag;
		TextView tv_price;
		TextView tv_desc;
		RelativeLayout right_layout;//右边
		ImageView img_right;
		ImageView img_flag_right;
		TextView tv_price_right;
		TextView tv_desc_right;
	}

}
