package com.fennemex.app.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 定制游目的地输入联想：与搜索关键词同一词库
 */
public class CityAutoCompleteAdapter<T> extends SearchKeyWordAdapter<T> {

	public CityAutoCompleteAdapter(Context context, int resource, int textViewResourceId, List<T> objects, SQLiteDatabase db) {
		super(context, resource, textViewResourceId, objects, db);
	}
}
