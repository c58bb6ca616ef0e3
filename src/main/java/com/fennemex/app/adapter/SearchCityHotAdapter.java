package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.SearchMainHotDetailReceive;

import java.util.List;

/**
 * 搜索页的热门搜索词宫格
 */
public class SearchCityHotAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SearchMainHotDetailReceive> keyWords;

	public SearchCityHotAdapter(Context context, List<SearchMainHotDetailReceive> keyWords) {
		this.inflater = LayoutInflater.from(context);
		this.keyWords = keyWords;
	}

	@Override
	public int getCount() {
		return keyWords == null ? 0 : keyWords.size();
	}

	@Override
	public Object getItem(int position) {
		return keyWords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_city_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_titel)).setText(keyWords.get(position).getKeyWord());
		return convertView;
	}
}
