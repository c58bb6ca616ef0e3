/*
 * Makes a bundled SQLite database usable by copying it out of a raw resource into the databases
 * directory on first use and then opening it. Call openSearchDatabase before use and closeDatabase
 * when done. The open handle lives only in a private field.
 */
package com.fennemex.app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.fennemex.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 判断本地是否存在目的地的数据库文件。如果不存在，则从raw资源将数据库文件复制到DATABASE_DIR
 *
 */
public class SearchDatabaseHelper {

	private Context context;
	private SQLiteDatabase database;
	/**
	 * The path is assembled from the data directory and a hard-coded package name rather than
	 * taken from Context. It matches the real database folder only while the installed package
	 * name is the same.
	 */
	public static final String DATABASE_DIR = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.fennemex.app/databases";
	/**
	 * Size of the single copy buffer, allocated once per copy, so the resource is streamed in
	 * chunks of up to 400000 bytes.
	 */
	private final int bufferSize = 400000;

	public SearchDatabaseHelper(Context context) {
		this.context = context;
	}

	public void openSearchDatabase() {
		String dbfile = DATABASE_DIR + "/uzai_search_db";

		this.database = openOrCopyDatabase(dbfile);
	}

	private SQLiteDatabase openOrCopyDatabase(String dbfile) {
		SQLiteDatabase tempDatabase = null;

		try {
			// The copy runs only when the target file is missing. An existing file is opened as it
			// is, whatever its contents.
			if (!(new File(dbfile).exists())) {

				// 获得原始的数据库文件
				InputStream is = context.getResources().openRawResource(
						R.raw.uzai_search_db);

				// Copying into a ".tmp" file and renaming it at the end means an interrupted copy
				// leaves no file at the final path. The next call then copies again, and the new
				// FileOutputStream overwrites the stale temp file.
				File tmpFile = new File(dbfile + ".tmp");
				FileOutputStream fos = new FileOutputStream(tmpFile);

				byte[] buffer = new byte[bufferSize];

				int count = 0;

				while ((count = is.read(buffer)) > 0) {

					fos.write(buffer, 0, count);

				}

				fos.close();

				is.close();

				// A failed rename raises IOException, which the catch below turns into a null
				// result.
				if (!tmpFile.renameTo(new File(dbfile))) {
					throw new IOException("rename failed");
				}
			}
			tempDatabase = SQLiteDatabase.openOrCreateDatabase(dbfile, null);

		} catch (FileNotFoundException e) {
			LogUtil.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			LogUtil.e("Database", "IO exception");
			e.printStackTrace();
		}
		// Null after any I/O failure. closeDatabase checks for null because of this.
		return tempDatabase;
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}
}
