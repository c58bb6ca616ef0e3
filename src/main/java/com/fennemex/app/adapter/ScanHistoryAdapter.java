package com.fennemex.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.domain.receive.UzaiScanRecordsRsp;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

/**
 * 浏览历史卡片翻页：每页为产品图、名称和价格，点击回调OnItemClickListener
 */
public class ScanHistoryAdapter extends PagerAdapter {
	private Context context;
	private List<UzaiScanRecordsRsp> records;
	private OnItemClickListener onItemClickListener;

	public ScanHistoryAdapter(Context context, List<UzaiScanRecordsRsp> records) {
		this.context = context;
		this.records = records;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		UzaiScanRecordsRsp record = records.get(position);
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int imageHeight = (int) (120 * context.getResources().getDisplayMetrics().density);
		page.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
		new xUtilsImageLoader(context).display(image, record.getProductPicURL(), null);
		TextView name = new TextView(context);
		name.setMaxLines(2);
		name.setText(record.getProductName());
		page.addView(name);
		TextView price = new TextView(context);
		price.setText("￥" + record.getProductPrice() + "起");
		page.addView(price);
		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onClick(position);
				}
			}
		});
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public interface OnItemClickListener {
		void onClick(int position);
	}
}
