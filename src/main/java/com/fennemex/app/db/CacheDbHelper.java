package com.fennemex.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennemex.app.mvp.greendao.gen.HybridCacheDao;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 网页接口缓存库: 保证缓存表存在
 */
public class CacheDbHelper extends SQLiteOpenHelper {

	public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		HybridCacheDao.createTable(new StandardDatabase(db), true);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	/** 表不存在(名称不区分大小写)时建出网页缓存表 */
	public void ensureTable(String table, SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND lower(name)=lower(?)",
				new String[] { table });
		try {
			if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
				return;
			}
		} finally {
			cursor.close();
		}
		HybridCacheDao.createTable(new StandardDatabase(db), true);
	}
}
