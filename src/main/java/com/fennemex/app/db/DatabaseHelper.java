package com.fennemex.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库: 站点城市、系统数据、启动图、出发城市、目的地缓存
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "uzai_db";
	private static final int VERSION = 1;

	public DatabaseHelper(Context context, String name) {
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS city (_id INTEGER PRIMARY KEY AUTOINCREMENT, num INTEGER, name TEXT,"
				+ " selected INTEGER DEFAULT 0, create_time TEXT, modify_time TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS sysdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, content TEXT,"
				+ " type TEXT, backup TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS search (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, key TEXT,"
				+ " content TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS startpic (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, iszoom TEXT,"
				+ " htmlURL TEXT, startTime TEXT, endTime TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS start_city_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
				+ " cityName TEXT, fristName TEXT, isHot INTEGER, idSite INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS dest_main (_id INTEGER PRIMARY KEY AUTOINCREMENT, startCity TEXT,"
				+ " type INTEGER, iD INTEGER, navLinkName TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS dest_sub (_id INTEGER PRIMARY KEY AUTOINCREMENT, startCity TEXT,"
				+ " type INTEGER, iD INTEGER, navLinkName TEXT, mobileSearchKeyWord TEXT, navTypeName TEXT,"
				+ " mobileNavIconURL TEXT, parentNavLinkID INTEGER, lastEditTime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
