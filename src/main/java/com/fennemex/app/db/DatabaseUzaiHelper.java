package com.fennemex.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennemex.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 搜索联想词库(book 表): 关键词、拼音首字母、全拼、热度; 首次打开时从 raw 资源复制
 */
public class DatabaseUzaiHelper extends SQLiteOpenHelper {

	public DatabaseUzaiHelper(Context context, String name, int version) {
		super(context, name, null, version);
		File file = context.getDatabasePath(name);
		if ("uzai_search_db".equals(name) && !file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = context.getResources().openRawResource(R.raw.uzai_search_db);
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				e.printStackTrace();
				file.delete(); // a part-copied file would pass for the database at the next start
			}
		}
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
