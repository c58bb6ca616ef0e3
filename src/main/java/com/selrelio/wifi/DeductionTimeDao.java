package com.selrelio.wifi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wi-Fi 助手的本地库：deduction_time_table 存提交失败的上网时长，
 * cmcc_conn_fail_table 存 CMCC 登录异常记录，等网络恢复后补交
 */
public class DeductionTimeDao extends SQLiteOpenHelper {

	private static final String DB_NAME = "wifi_kits.db";
	private static final int DB_VERSION = 1;

	public DeductionTimeDao(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS deduction_time_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "userNo INTEGER, onlineTime TEXT, deductionFlag INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS cmcc_conn_fail_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "userID TEXT, cardID TEXT, cardNo TEXT, message INTEGER, time_Remaining INTEGER, "
				+ "messageContent TEXT, submitFlag INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	public long insert(String table, ContentValues values) {
		return getWritableDatabase().insert(table, null, values);
	}

	public int delete(String table, String where, String[] whereArgs) {
		return getWritableDatabase().delete(table, where, whereArgs);
	}

	public int update(String table, ContentValues values, String where, String[] whereArgs) {
		return getWritableDatabase().update(table, values, where, whereArgs);
	}

	public Cursor query(String table, String[] columns, String where, String[] whereArgs) {
		return getReadableDatabase().query(table, columns, where, whereArgs, null, null, null);
	}

	public boolean tabIsExist(String table) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[] { table });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}
}
