/*
 * Shows one talk_go_destination_item row per TalkGoNoVisaItemDTO. Each row has the country name,
 * an English name when one is present, and a country image stretched to the display width. The
 * image is loaded through xUtilsImageLoader with a progress spinner. Row views are cached in a
 * ViewHolder kept as each row's tag.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.TalkGoNoVisaItemDTO;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class TalkGoNoVisaAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	private List<TalkGoNoVisaItemDTO> listData;

	private Context mContext;
	
	private int width;

	/**
	 * 构造函数，进行数据对象和UI控件的绑定
	 * 
	 * @param data
	 *            - 显示TextView的数据列表
	 */
	public TalkGoNoVisaAdapter(FragmentActivity context,
			List<TalkGoNoVisaItemDTO> data) {
		this.listData = data;
		inflater = LayoutInflater.from(context);
		this.mContext = context;
		
		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
	}

	public int getCount() {

		// A null list is treated as empty.
		return listData != null ? listData.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	ViewHolder holder;

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.talk_go_destination_item,
					null);

			holder = new ViewHolder();
			holder.chineseName = (TextView) convertView
					.findViewById(R.id.chineseName);
			holder.englishName = (TextView) convertView
					.findViewById(R.id.englishName);
			holder.weekendBg = (ImageView) convertView
					.findViewById(R.id.weekendBg);
			holder.loading = (ProgressBar) convertView
					.findViewById(R.id.loading);
			
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each position reads its DTO straight from the list, so positions must be below getCount.
		TalkGoNoVisaItemDTO product = listData.get(position);

		holder.chineseName.setText(product.getCountryName());
		// The English name is hidden when null or empty and made visible again otherwise, so a
		// recycled row does not keep an old visibility.
		if (product.getCountryEnglish() != null
				&& product.getCountryEnglish().length() > 0) {
			holder.englishName.setText(product.getCountryEnglish());
			holder.englishName.setVisibility(View.VISIBLE);
		} else {
			holder.englishName.setVisibility(View.GONE);
		}

		ImageView v = holder.weekendBg;
		ViewGroup.LayoutParams paras = v.getLayoutParams();
		// Example: a display 1080 pixels wide gives an image 432 pixels high (1080 / 2.5).
		paras.height = (int) (width / 2.5);
		paras.width = width;			

		v.setLayoutParams(paras);
		
		String img_url = product.getCountryImgURL();
		// With a null URL the image is cleared and the spinner hidden, so a recycled view shows
		// nothing stale.
		if (img_url != null) {
			// Only a null URL skips loading; an empty string is still passed to the loader, with
			// the spinner shown.
			holder.loading.setVisibility(View.VISIBLE);
			try {
				xUtilsImageLoader xUtils = new xUtilsImageLoader(mContext);
				xUtils.display(holder.weekendBg, img_url, holder.loading);
			} catch (Exception ex) {
				// A failed load only prints its stack trace, and the row is still returned.
				ex.printStackTrace();
			}
		} else {
			holder.weekendBg.setImageDrawable(null);
			holder.loading.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class ViewHolder {
		TextView chineseName;
		TextView englishName;
		ImageView weekendBg;
		ProgressBar loading;
	}

}
