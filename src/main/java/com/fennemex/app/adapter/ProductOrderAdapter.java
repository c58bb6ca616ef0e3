/*
 * Binds a list of OrderDTO objects to rows of the my_cell_product_complex layout, reusing the
 * ViewCacheUtil kept in each row's tag. Each row shows the product name, the name extension, the
 * order code after a string-resource prefix, and the order ID. The picture is sized from the first
 * image entry's "width*height" text and loaded through the WebImageCache supplied by the caller,
 * along with the row's progress view. clear() releases the context and the list, so it belongs
 * after the list view stops using this adapter.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fennemex.app.R;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.OrderDTO;
import com.fennemex.app.util.ViewCacheUtil;

import java.util.List;

public class ProductOrderAdapter extends BaseAdapter {

	private String TAG = ProductOrderAdapter.class.getSimpleName();

	private Context mContext;
	private List<OrderDTO> buildList;
	private WebImageCache mWebImageCaches;
	private LayoutInflater inflater;

	public ProductOrderAdapter(Context context, List<OrderDTO> buildList, ListView lv_book, WebImageCache mWebImageCaches) {
		mContext = context;
		this.buildList = buildList;
		this.mWebImageCaches = mWebImageCaches;
		// The inflater is created once here and reused by every getView call.
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * The list cleared here is the same object the constructor received, so the caller's list is
	 * emptied too. Afterwards buildList is null and getCount would dereference it.
	 */
	public void clear() {
		mContext = null;
		if (buildList != null) {
			buildList.clear();
			buildList = null;
		}

	}

	public int getCount() {
		return buildList.size();
	}

	public Object getItem(int position) {
		return buildList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewCacheUtil viewCacheUtil;
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.my_cell_product_complex, null);
			// 配置缓存视图
			viewCacheUtil = new ViewCacheUtil(rowView);
			rowView.setTag(viewCacheUtil);
		} else {
			viewCacheUtil = (ViewCacheUtil) rowView.getTag();
		}
		// 基本信息
		OrderDTO od = buildList.get(position);

		String namestring = od.getProductName();
		String titleString = od.getProductNameExtension();
		List<ImageDTO> imageDTOList = od.getImageUrls();
		// The first image entry is read before any check, so each order needs at least one
		// ImageDTO. An empty list throws here, outside the try block below.
		String[] nInteger = imageDTOList.get(0).getImageUrl();
		od.getProductID();
		String orderCode = od.getOrderCode();
		long orderID = od.getOrderID();

		// 产品列表图片
		if (nInteger != null && nInteger.length > 0) {
			try {
				ImageView imageView = (ImageView) rowView.findViewById(R.id.cell_product_complex_pic);
				String sizeString = imageDTOList.get(0).getSize();
				// Parses "W*H" in the same way: "200*150" gives width 200 and height 150. A size
				// without "*" throws and is caught below before the cache is called.
				int posd = sizeString.indexOf("*");
				int sizeWidthString = Integer.parseInt(sizeString.substring(0, posd));
				int sizeHeightString = Integer.parseInt(sizeString.substring(posd + 1, sizeString.length()));
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
				layoutParams.width = sizeWidthString;
				layoutParams.height = sizeHeightString;

				// The row's progress view goes to the cache together with the first URL, so the
				// cache can show loading state on this row.
				mWebImageCaches.handleImageView(imageView, viewCacheUtil.getToastProgress(), nInteger[0], "demo5", 1);
			} catch (Throwable t) {
				Log.e("CacheDemo", "Exception!", t);
			}
		} else {
			viewCacheUtil.getProductByClassImageView().setBackgroundResource(R.drawable.panel_bg);
		}
		viewCacheUtil.getProductNameByClassTextView().setText(namestring);
		viewCacheUtil.getProductDescByClassTextView().setText(titleString);
		// The price view of the shared cell layout is reused here to display the order number.
		viewCacheUtil.getProductPriceByClassTextView().setText(mContext.getString(R.string.my_uzai_order_number) + orderCode);
		viewCacheUtil.getProductIDTextView().setText("" + orderID);

		return rowView;

	}

}
