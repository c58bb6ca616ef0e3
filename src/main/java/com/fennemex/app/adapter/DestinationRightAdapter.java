package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.DestinationSubDTO;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

/**
 * 目的地页右侧的目的地宫格：图标 + 名称
 */
public class DestinationRightAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<DestinationSubDTO> listData;

	public DestinationRightAdapter(Context context, List<DestinationSubDTO> listData) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.daohang_grid_item, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.destination_name);
			holder.destImg = (ImageView) convertView.findViewById(R.id.destination_img);
			holder.loading = (ProgressBar) convertView.findViewById(R.id.loading);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DestinationSubDTO destination = listData.get(position);
		holder.tvTitle.setText(destination.getNavLinkName());
		String url = destination.getMobileNavIconURL();
		if (url != null && url.length() > 0) {
			new xUtilsImageLoader(context).display(holder.destImg, url, holder.loading);
		} else {
			holder.destImg.setImageDrawable(null);
			holder.loading.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvTitle;
		ImageView destImg;
		ProgressBar loading;
	}
}
