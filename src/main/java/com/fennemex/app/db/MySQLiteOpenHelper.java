/*
 * Opens a SQLite file with the given name and version. Only when the file is first created, it
 * builds the single imagetable table.
 */
package com.fennemex.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennemex.app.util.LogUtil;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    public MySQLiteOpenHelper(Context context, String name,SQLiteDatabase.CursorFactory factory,int version){
        super(context,name,factory,version);
    }
    @Override
    public void onCreate(SQLiteDatabase db){
        LogUtil.i(this, "CREATE TABLE imagetable");

        // Each row is one product entry. _id autoincrements and every other column is NOT NULL, so
        // an insert that omits any of them fails.
        db.execSQL("CREATE TABLE imagetable (_id INTEGER PRIMARY KEY AUTOINCREMENT,productcode TEXT NOT NULL,imageurl TEXT NOT NULL,productname TEXT NOT NULL,datetime TEXT NOT NULL,productnum INTERGER NOT NULL)");

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //在这里应该判断下数据库版本号,然后做相应的数据库更新操作，否则数据库升级后原来库的页面将无法使用
    }

}
