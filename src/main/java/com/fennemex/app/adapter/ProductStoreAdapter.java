/*
 * Binds a list of Product objects to complex product rows, keeping each row's child views in a
 * ViewHolder stored as the row's tag so that recycled rows skip the lookups. For each position,
 * getView fills in the title as styled HTML, the satisfaction percentage, the comment count, the
 * whole-number price and the product id. It then sizes the picture from the first image's size
 * string and hands it to the shared WebImageCache along with the row's progress bar. Last, it
 * shows or hides the special-offer flag and tags the id view with a travel-class label.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;

import java.util.List;

/**
 * 总机构页面商品组合适配器
 * 
 * @ClassName: ProductStoreAdapter
 */
public class ProductStoreAdapter extends ArrayAdapter<Product> {
	private String TAG = "ProductStoreAdapter";
	private Context mContext;
	/**
	 * Image cache supplied by the caller; getView passes it each row's picture view and first
	 * image URL.
	 */
	private WebImageCache mWebImageCaches;

	public ProductStoreAdapter(Context context, List<Product> all, ListView lv_search, WebImageCache mWebImageCaches) {
		super(context, 0, all);
		mContext = context;
		this.mWebImageCaches = mWebImageCaches;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// cache the views
		ViewHolder viewHolder = null;
		if (rowView == null) {
			// The context given to the constructor must be an Activity, because its layout
			// inflater is used here.
			Activity activity = (Activity) getContext();
			View elementView = activity.getLayoutInflater().inflate(R.layout.cell_product_complex, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) elementView.findViewById(R.id.cell_product_complex_name);
			viewHolder.imgIcon = (ImageView) elementView.findViewById(R.id.cell_product_complex_pic);
			viewHolder.tvSatisfaction = (TextView) elementView.findViewById(R.id.tv_satisfaction);
			viewHolder.tvCommentCount = (TextView) elementView.findViewById(R.id.tv_comment_count);
			viewHolder.productPriceByClassTextView = (TextView) elementView
					.findViewById(R.id.cell_product_complex_money);
			viewHolder.productIDTextView = (TextView) elementView.findViewById(R.id.tv_product_id);
			viewHolder.progressbar = (ProgressBar) elementView.findViewById(R.id.loadPressBar);
			viewHolder.specialFlag = (ImageView) elementView.findViewById(R.id.iv_special_flag);
			rowView = elementView;
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}

		Product productInfo = getItem(position);
		// 获取线路名称，并拼装出产品名前面的字符,例如"【十一出游++80年代纯牛奶】",按指定格式显示
		String productName = "<font color=\"#ff0000\";" + "font-weight:normal;font-size:14px;>"
				+ productInfo.getProductTypeDesc() + "</font> " + productInfo.getProductName();
		// Html.fromHtml turns the font tag into styled text, so the type description appears
		// before the product name.
		viewHolder.tvTitle.setText(Html.fromHtml(productName));
		viewHolder.tvSatisfaction.setText(productInfo.getSatisfaction() + mContext.getString(R.string.percentage));
		viewHolder.tvCommentCount.setText(productInfo.getCommentCount() + "");
		// Keeps only the characters before the first dot of the price's string form, so a price of
		// 1280.0 is shown as 1280.
		viewHolder.productPriceByClassTextView.setText((productInfo.getProductPrice() + "").substring(0,
				(productInfo.getProductPrice() + "").indexOf(".")));
		viewHolder.productIDTextView.setText(productInfo.getProductID() + "");
		ImageDTO imageData = null;
		// 加载图片，
		imageData = productInfo.getImageUrls().isEmpty() ? null : productInfo.getImageUrls().get(0);
		if (imageData != null) {
			String[] smallUrl = imageData.getImageUrl();
			if (smallUrl != null && smallUrl.length > 0) {
				try {
					ImageView imageview = (ImageView) rowView.findViewById(R.id.cell_product_complex_pic);
					String sizeString = imageData.getSize();
					// The size string is split at the asterisk into width and height in pixels;
					// for example "120*90" makes the picture's layout 120 wide and 90 high.
					int posd = sizeString.indexOf("*");
					int sizeWidthString = Integer.parseInt(sizeString.substring(0, posd));
					int sizeHeightString = Integer.parseInt(sizeString.substring(posd + 1, sizeString.length()));
					RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
					cp.width = sizeWidthString;
					cp.height = sizeHeightString;
					mWebImageCaches.handleImageView(imageview, viewHolder.progressbar, smallUrl[0], "demo4", 1);
				} catch (Throwable e) {
					Log.e("CacheDemo", "Exception!", e);
				}
			} else {
				// With no URL, the picture is cleared and the panel background is shown in its
				// place.
				viewHolder.imgIcon.setImageDrawable(null);
				viewHolder.imgIcon.setBackgroundResource(R.drawable.panel_bg);
			}
		}
			// 设置产品特卖标记
			ImageView specialFlagImageView = viewHolder.specialFlag;
			// The flag, and the class tag below, are updated for every row, so a recycled row does
			// not keep the old state.
			if (productInfo.getIsSpecialOffer() == 1) {
				specialFlagImageView.setVisibility(View.VISIBLE);
			} else {
				specialFlagImageView.setVisibility(View.GONE);
			}
			String desc = "";
			// Class ids 1 to 3 map to a fixed label, and any other id leaves the label as an empty
			// string.
			switch (productInfo.getUzaiTravelClassID()) {
			case 1:
				desc = "出境游";
				break;
			case 2:
				desc = "国内游";
				break;
			case 3:
				desc = "周边游";
				break;
			default:

				break;
			}
			// The label is carried on the id view's tag rather than shown on screen.
			viewHolder.productIDTextView.setTag(desc);
		return rowView;

	}

	/**
	 * Holds the child views that are looked up once, when a row is first inflated.
	 */
	public class ViewHolder {

		TextView tvTitle;
		ImageView imgIcon;
		TextView tvSatisfaction; // 满意度
		TextView tvCommentCount; // 用户点评
		TextView productPriceByClassTextView;
		TextView productIDTextView;
		ProgressBar progressbar;
		ImageView specialFlag; // 特卖标记图片

	}

}
