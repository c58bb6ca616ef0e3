package com.fennemex.app.mvp.module.home.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.fennemex.app.mvp.model.greendaobean.StartCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 出发城市搜索框的联想：城市名包含输入文字即列出
 */
public class SearchCityAdapter<T> extends ArrayAdapter<T> {
    private final List<T> allItems;
    private final List<T> shownItems;
    private final int textViewResourceId;

    public SearchCityAdapter(Context context, int resource, int textViewResourceId, List<T> items) {
        super(context, resource, textViewResourceId, new ArrayList<T>());
        this.textViewResourceId = textViewResourceId;
        this.allItems = new ArrayList<>(items);
        this.shownItems = new ArrayList<>();
    }

    private static String labelOf(Object item) {
        return item instanceof StartCity ? ((StartCity) item).getCityName() : String.valueOf(item);
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public T getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(textViewResourceId)).setText(labelOf(shownItems.get(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> matches = new ArrayList<>();
                if (constraint != null && constraint.length() > 0) {
                    String key = constraint.toString().trim();
                    for (T item : allItems) {
                        if (labelOf(item).contains(key)) {
                            matches.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownItems.clear();
                if (results.values != null) {
                    shownItems.addAll((List<T>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return labelOf(resultValue);
            }
        };
    }
}
