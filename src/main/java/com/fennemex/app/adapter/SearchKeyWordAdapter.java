package com.fennemex.app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框联想：输入前缀后，从关键词库(book表)按拼音首字母、全拼或关键词前缀查出候选词，按热度排序
 */
public class SearchKeyWordAdapter<T> extends BaseAdapter implements Filterable {
	private LayoutInflater mInflater;
	private int mResource;
	private int mFieldId;
	protected SQLiteDatabase db;
	protected List<String> mObjects = new ArrayList<String>();
	private KeyWordFilter mFilter;

	public SearchKeyWordAdapter(Context context, int resource, int textViewResourceId, List<T> objects, SQLiteDatabase db) {
		mInflater = LayoutInflater.from(context);
		mResource = resource;
		mFieldId = textViewResourceId;
		this.db = db;
		if (objects != null) {
			for (T object : objects) {
				mObjects.add(String.valueOf(object));
			}
		}
	}

	/** 按前缀查候选词 */
	protected List<String> search(String prefix) {
		List<String> result = new ArrayList<String>();
		if (db == null) {
			return result;
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select KeyWord from book where KeyWordPre like ? or KeyWordAll like ? or KeyWord like ? order by Num desc;",
					new String[] { prefix + "%", prefix + "%", prefix + "%" });
			while (cursor.moveToNext()) {
				String keyWord = cursor.getString(0);
				if (keyWord != null && !result.contains(keyWord)) {
					result.add(keyWord);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public String getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : mInflater.inflate(mResource, parent, false);
		View field = view.findViewById(mFieldId != 0 ? mFieldId : R.id.tv_titel);
		TextView text = (TextView) (field != null ? field : view);
		text.setText(getItem(position));
		return view;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new KeyWordFilter();
		}
		return mFilter;
	}

	private class KeyWordFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			List<String> values = search(prefix == null ? "" : prefix.toString().trim());
			results.values = values;
			results.count = values.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			mObjects = results.values == null ? new ArrayList<String>() : (List<String>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
