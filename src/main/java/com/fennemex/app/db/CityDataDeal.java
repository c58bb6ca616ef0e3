package com.fennemex.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennemex.app.adapter.DataBaseAdapter;
import com.fennemex.app.domain.CityRecord;
import com.fennemex.app.util.DateUtil;

/**
 * 站点城市表(city)的读写: 按名称查城市 ID, 整表替换
 */
public class CityDataDeal {

	private final DataBaseAdapter adapter;
	private final SQLiteDatabase db;

	public CityDataDeal(Context context) {
		adapter = new DataBaseAdapter(context);
		db = adapter.openWritableDatabase();
	}

	/**
	 * 城市 ID; 名称带不带"市"都可查到, 查不到时返回空串
	 */
	public String getCityID(String cityName) {
		if (cityName == null) {
			return "";
		}
		String name = cityName.trim();
		String shortName = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
		Cursor cursor = db.query("city", new String[] { "num" }, "name=? or name=?",
				new String[] { shortName, shortName + "市" }, null, null, "_id asc", "1");
		try {
			return cursor.moveToFirst() ? String.valueOf(cursor.getInt(0)) : "";
		} finally {
			cursor.close();
		}
	}

	public long insertData(CityRecord record) {
		ContentValues values = new ContentValues();
		values.put("num", record.getNum());
		values.put("name", record.getName());
		values.put("selected", record.getSelected());
		String now = DateUtil.getCurrentDate();
		values.put("create_time", now);
		values.put("modify_time", now);
		return db.insert("city", null, values);
	}

	public int deleteAllData() {
		return db.delete("city", null, null);
	}

	public void close() {
		if (db.isOpen()) {
			db.close();
		}
		adapter.close();
	}
}
