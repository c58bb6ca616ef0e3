/*
 * Wraps a DatabaseHelper opened on the database named "uzai_db" and hands out writable or readable
 * SQLiteDatabase handles from it. close() passes the close on to the same helper, so callers open
 * handles through this adapter and close it when they are done.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fennemex.app.db.DatabaseHelper;

//sqlite数据库访问接口
public class DataBaseAdapter {

	private String TAG = "MyDataBaseAdapter";
	private DatabaseHelper mDatabaseHelper = null;

	public DataBaseAdapter(Context context) {
		mDatabaseHelper = new DatabaseHelper(context, "uzai_db");
	}

	public SQLiteDatabase openWritableDatabase() throws SQLException {
		return mDatabaseHelper.getWritableDatabase();
	}

	public SQLiteDatabase openReadableDatabase() throws SQLException {
		return mDatabaseHelper.getReadableDatabase();
	}

	public void close() {
		mDatabaseHelper.close();
	}

}
