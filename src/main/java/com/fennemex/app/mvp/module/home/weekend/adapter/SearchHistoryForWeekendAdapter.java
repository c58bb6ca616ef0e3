package com.fennemex.app.mvp.module.home.weekend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.fennemex.app.R;

import java.util.List;

/**
 * 度周末搜索的历史关键词
 */
public class SearchHistoryForWeekendAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<String> keywords;

    public SearchHistoryForWeekendAdapter(Context context, List<String> keywords) {
        this.inflater = LayoutInflater.from(context);
        this.keywords = keywords;
    }

    public void setData(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_single_text, parent, false);
            convertView.findViewById(R.id.fapiao_name_item_tv).setVisibility(View.GONE);
            holder = new ViewHolder();
            new SearchHistoryViewBinder<>(holder, Finder.VIEW, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.weeken_item_txt.setText(keywords.get(position));
        return convertView;
    }

    public static class ViewHolder {
        TextView weeken_item_txt;
    }
}
