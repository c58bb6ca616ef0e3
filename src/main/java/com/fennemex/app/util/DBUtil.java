package com.fennemex.app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fennemex.app.db.DatabaseHelper;

/**
 * 初始化本地数据库: 打开一次以建好各表
 */
public class DBUtil {

	private final DatabaseHelper helper;
	private SQLiteDatabase database;

	public DBUtil(Context context) {
		helper = new DatabaseHelper(context, DatabaseHelper.DB_NAME);
	}

	public void openDatabases() {
		database = helper.getWritableDatabase();
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
		helper.close();
	}
}
