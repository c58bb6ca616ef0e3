package com.fennemex.app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 出发城市输入联想：按城市名或拼音首字母查出发城市表
 */
public class SearchStartCityAdapter<T> extends SearchKeyWordAdapter<T> {

	public SearchStartCityAdapter(Context context, int resource, int textViewResourceId, List<T> objects, SQLiteDatabase db) {
		super(context, resource, textViewResourceId, null, db);
	}

	@Override
	protected List<String> search(String prefix) {
		List<String> result = new ArrayList<String>();
		if (db == null || prefix.length() == 0) {
			return result;
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select cityName from start_city_table where cityName like ? or fristName like ? order by _id;",
					new String[] { prefix + "%", prefix.toUpperCase() + "%" });
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				if (name != null && !result.contains(name)) {
					result.add(name);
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
}
