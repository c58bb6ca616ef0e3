package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.SaleMainImgReceive;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

/**
 * 特卖详情顶部的产品图片轮播
 */
public class PhotoAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<SaleMainImgReceive> photos;

	public PhotoAdapter(Context context, List<SaleMainImgReceive> photos) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.home_img);
		ProgressBar loading = (ProgressBar) convertView.findViewById(R.id.imgLoading);
		String url = photos.get(position).getImgPath();
		if (url != null && url.length() > 0) {
			new xUtilsImageLoader(context).display(image, url, loading);
		} else {
			image.setImageDrawable(null);
			loading.setVisibility(View.GONE);
		}
		return convertView;
	}
}
