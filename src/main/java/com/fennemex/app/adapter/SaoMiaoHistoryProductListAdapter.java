/*
 * Binds scan history records to list rows that show a thumbnail, product name, code, record time
 * and product number. Row views come from a ViewCacheUtil stored as the row's tag. Each thumbnail
 * URL is handed to the shared WebImageCache without a progress bar, and an empty URL falls back to
 * a panel background.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.SaoMiaoHistoryRecord;
import com.fennemex.app.util.ViewCacheUtil;

import java.util.List;

/**
 * 扫描历史页面适配器
 * @ClassName: SaoMiaoHistoryProductListAdapter
 */
public class SaoMiaoHistoryProductListAdapter extends ArrayAdapter<SaoMiaoHistoryRecord> {
	private String TAG = "SaoMiaoHistoryProductListAdapter";
	private Context mContext;
	/**
	 * Cache supplied by the caller and used for every row's thumbnail.
	 */
	private WebImageCache mWebImageCaches;

	public SaoMiaoHistoryProductListAdapter(Context context, List<SaoMiaoHistoryRecord> all,
			WebImageCache mWebImageCaches) {
		super(context, 0, all);
		mContext = context;
		this.mWebImageCaches = mWebImageCaches;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCacheUtil viewCacheUtil = null;
		if (convertView == null) {
			// Casts the constructor's context, so that context must be an Activity.
			Activity activity = ((Activity) mContext);
			convertView = activity.getLayoutInflater().inflate(R.layout.saomiao_history_layout_item, null);
			viewCacheUtil = new ViewCacheUtil(convertView);
			convertView.setTag(viewCacheUtil);
		} else {
			viewCacheUtil = (ViewCacheUtil) convertView.getTag();
		}

		SaoMiaoHistoryRecord productDetailTextInfo = getItem(position);
		// 下载产品的简要照片到本地
		String smallUrl = productDetailTextInfo.getImageUrl();
		ImageView icon = viewCacheUtil.getProductDetailItemImage();
		// A null or empty URL skips the cache and uses the panel background instead.
		if (smallUrl != null && smallUrl.length() > 0) {
			try {
				mWebImageCaches.handleImageView(icon, null, smallUrl, "demo3", 0);
			} catch (Throwable e) {
				Log.e("CacheDemo", "Exception!", e);
			}
		} else {
			icon.setBackgroundResource(R.drawable.panel_bg);
		}
		// 显示产品名称
		TextView historyProductSimpleNameTextView = viewCacheUtil.getHistoryProductSimpleNameTextView();
		historyProductSimpleNameTextView.setText(productDetailTextInfo.getProductName());
		// 显示产品编号
		TextView historyProductCodeTextView = viewCacheUtil.getHistoryProductCodeTextView();
		historyProductCodeTextView.setText(productDetailTextInfo.getProductCode());
		// 显示记录时间
		TextView historyProductRecordDatetimeTextView = viewCacheUtil.getHistoryProductRecordDatetimeTextView();
		historyProductRecordDatetimeTextView.setText(productDetailTextInfo.getDate());
		// 显示产品id
		TextView historyProductID = viewCacheUtil.getProductIDTextView();
		// Appending an empty string passes the number to the view as text.
		historyProductID.setText(productDetailTextInfo.getProductNum() + "");

		return convertView;
	}
}
