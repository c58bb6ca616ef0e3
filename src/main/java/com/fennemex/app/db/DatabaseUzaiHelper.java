package com.fennemex.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索联想词库(book 表): 关键词、拼音首字母、全拼、热度
 */
public class DatabaseUzaiHelper extends SQLiteOpenHelper {

	public DatabaseUzaiHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS book (_id INTEGER PRIMARY KEY AUTOINCREMENT, KeyWord TEXT,"
				+ " KeyWordPre TEXT, KeyWordAll TEXT, Num INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
