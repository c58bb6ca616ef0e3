/*
 * Binds a list of Product objects to rows of the cell_product_complex layout, keeping a
 * ViewCacheUtil in each row's tag so a recycled row reuses its looked-up views. For each row,
 * getView sizes the picture from the first image entry's "width*height" size text and passes its
 * first URL to the ImageFetcher set up in the constructor. It then fills the special-offer flag,
 * satisfaction, comment count, name, price and ID views, and stores a travel-type label as a tag.
 * The Context passed in must be a FragmentActivity, because both the constructor and getView cast
 * it.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.fennemex.app.R;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.util.ViewCacheUtil;

import java.util.List;

public class ProductListByClassAdapter extends BaseAdapter {
	private String TAG = ProductListByClassAdapter.class.getSimpleName();

	private Context mContext;
	private List<Product> mProductList;
	private ImageFetcher imgFetcher;

	public ProductListByClassAdapter(Context context, List<Product> productList) {
		mContext = context;
		mProductList = productList;
		// The cast throws ClassCastException for any Context that is not a FragmentActivity.
		// Fade-in and the bg_no_img loading image then apply to every load made through this
		// fetcher.
		imgFetcher = ImageGet.getImageFetcher((FragmentActivity) mContext);
		imgFetcher.setImageFadeIn(true);
		imgFetcher.setLoadingImage(R.drawable.bg_no_img);
	}

	public int getCount() {
		return mProductList.size();
	}

	public Object getItem(int position) {
		return mProductList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		ViewCacheUtil viewCacheUtil;
		// A null convertView means the list has no row to recycle, so the row is inflated once and
		// its ViewCacheUtil is stored in the tag; recycled rows read the cached lookups back
		// instead.
		if (rowView == null) {

			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			rowView = inflater.inflate(R.layout.cell_product_complex, null);
			viewCacheUtil = new ViewCacheUtil(rowView);
			rowView.setTag(viewCacheUtil);
		} else {
			viewCacheUtil = (ViewCacheUtil) rowView.getTag();
		}

		Product product = (Product) getItem(position);
		// An empty getImageUrls() list gives no image entry, like a null first entry.
		ImageDTO imageDTO = product.getImageUrls().isEmpty() ? null : product.getImageUrls().get(0);
		if (imageDTO != null) {
			String[] smallImageUrls = imageDTO.getImageUrl();
			if (smallImageUrls != null && smallImageUrls.length > 0) {
				try {
					ImageView imageView = (ImageView) rowView.findViewById(R.id.cell_product_complex_pic);
					String sizeString = imageDTO.getSize();
					// The size must read "W*H". For example, "180*120" gives posd 3, width 180 and
					// height 120. A size without "*" gives posd -1, so substring(0, -1) throws,
					// and a null size throws too.
					int posd = sizeString.indexOf("*");
					int sizeWidthString = Integer.parseInt(sizeString.substring(0, posd));
					int sizeHeightString = Integer.parseInt(sizeString.substring(posd + 1, sizeString.length()));
					// The new width and height are written into the existing RelativeLayout params
					// before loading, so a parse failure above skips both the resize and the load.
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
					layoutParams.width = sizeWidthString;
					layoutParams.height = sizeHeightString;

					imgFetcher.loadImage(smallImageUrls[0], imageView);
				} catch (Throwable t) {
					// Any failure in the block, including the size parsing, is only logged, and
					// the row is still returned.
					Log.e("CacheDemo", "Exception!", t);
				}
			} else {

				// Clearing the drawable keeps a recycled row from showing the previous product's
				// picture under the placeholder background.
				viewCacheUtil.getProductByClassImageView().setImageDrawable(null);
				viewCacheUtil.getProductByClassImageView().setBackgroundResource(R.drawable.bg_no_img);
			}
		} else {
			viewCacheUtil.getProductByClassImageView().setImageDrawable(null);
			viewCacheUtil.getProductByClassImageView().setBackgroundResource(R.drawable.bg_no_img);
		}

			// 是否为特价
			ImageView specialFlagImageView = viewCacheUtil.getSpecialFlag();

			if (product.getIsSpecialOffer() == 1) {
				specialFlagImageView.setVisibility(View.VISIBLE);
			} else {

				specialFlagImageView.setVisibility(View.GONE);
			}

			// 满意度
			TextView tvSatisfaction = viewCacheUtil.getTvSatisfaction();
			int satisfaction = product.getSatisfaction();
			tvSatisfaction.setText(satisfaction + mContext.getString(R.string.percentage));

			// 评论数
			TextView tvCommentCount = viewCacheUtil.getTvCommentCount();
			tvCommentCount.setText("" + product.getCommentCount());

			String productNameString = "<font color=\"#ff0000\";font-weight:normal;font-size:14px;>" + product.getProductTypeDesc() + "</font> " + product.getProductName();
			viewCacheUtil.getProductNameByClassTextView().setText(Html.fromHtml(productNameString));

			// If the string form contains a point, everything from the last point on is dropped
			// without rounding, so "1299.0" and "1299.9" both show as "1299".
			String price = product.getProductPrice() + "";
			if (price.indexOf(".") != -1) {
				price = price.substring(0, price.lastIndexOf("."));
			}
			viewCacheUtil.getProductPriceByClassTextView().setText(price);

			viewCacheUtil.getProductIDTextView().setText("" + product.getProductID());

			// 游玩类型(出境游、周边游、国内游)
			int uzaiTravelClassID = product.getUzaiTravelClassID();
			String travelType = "";
			if (uzaiTravelClassID == 1) {
				travelType = "出境游";
			} else if (uzaiTravelClassID == 2) {
				travelType = "国内游";
			} else if (uzaiTravelClassID == 3) {
				travelType = "周边游";
			}
			// Class IDs 1, 2 and 3 map to the three labels; any other ID stores an empty string as
			// the tag.
			viewCacheUtil.getProductIDTextView().setTag(travelType);

		return rowView;
	}
}
