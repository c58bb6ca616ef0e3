/*
 * Wraps one SQLiteOpenHelper and runs raw SQL, inserts, updates, deletes and queries against it.
 * Most methods open the writable database into the shared db field, do one operation and close it
 * again. executeQuery and selectAll instead leave db open so the returned Cursor stays readable.
 * The caller reads and closes that cursor, then calls closeDb, which closes whichever database the
 * latest call stored in db. The context passed to the constructor is not kept.
 */
package com.fennemex.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SqlQueryHelper{
	/**
	 * Reassigned by every method that opens the database through this field; closeDb closes
	 * whatever the latest of them stored.
	 */
	private SQLiteOpenHelper dbhelper;
	private SQLiteDatabase db;
	public SqlQueryHelper(Context mthis,SQLiteOpenHelper dhelper){
		dbhelper = dhelper;
	}
	public int execute(String sql){
         	 db = dbhelper.getWritableDatabase(); 
             db.execSQL(sql);
             db.close();
            // Always 1; a failing statement surfaces as an exception from execSQL, not through
            // this value.
            return 1;
	}
	/**
	 * 添加库数据
	 * 若想进行事务
	 * 需要方法体开启
	 */
	public  void insert(String tablename, ContentValues cv){
        	db = dbhelper.getWritableDatabase(); 
        	db.insert(tablename, null, cv);
            db.close();
	}
    public void update(String tableName, ContentValues values) {
        update(tableName, values,null, null);
    }
    public void update(String tableName, ContentValues values, String whereClause, String[]whereArgs) {
    	db = dbhelper.getWritableDatabase(); 
        db.update(tableName, values, whereClause, whereArgs);
        db.close();
    }
    /**
     * 查询记录数量
     * @param sql
     * @return
     */
    public  int selectCount(String sql){
    	int count = 0;
    	// Any failure here is printed and leaves count at 0.
    	try{
        	db = dbhelper .getWritableDatabase(); 
        	Cursor dataCount = db.rawQuery(sql,null);
            // getCount is the number of rows the query returns, so a "select count(*)" query
            // yields 1 here, not the counted value.
            count = dataCount.getCount();
            dataCount.close();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	db.close();
        return count;
    }
    /**
     * 执行查询
     * @param sql
     * @return
     */
    public Cursor executeQuery(String sql){
    	this.db = this.dbhelper.getWritableDatabase();
    	// db stays open for the returned cursor, so call closeDb only after the cursor has been
    	// read.
    	return db.rawQuery(sql, null);
    }
    /**
     * 查找表所有数据
     * @param tablename
     * @return  Cursor
     */
    public  Cursor selectAll(String tablename){
        	db = dbhelper.getWritableDatabase(); 
        	Cursor c = db.query(tablename, null, null, null, null, null, "_id desc");
        	// The database stays open because the returned cursor still reads from it; the caller
        	// closes the cursor and calls closeDb.
        	return c;
    }
    /**
     * 删除表所有数据
     * @param tablename
     */
    public  void deleteAll(String tablename){
        	db = dbhelper.getWritableDatabase(); 
        	db.delete(tablename,null, null);
        	db.close();
	}
    /**
     * 插入数据
     * @param obj
     */
	public  void insertDate(Object obj){
			db = dbhelper.getWritableDatabase(); 
	   		Field[] fields = obj.getClass().getFields();
	   		int fieldLen = fields.length;

	            for (int i = 0; i < fieldLen; i++) {
	                fields[i].getName();
	            }
	        db.close();
	}
	/**
	 * 删除表数据
	 * @param tablename
	 * @param whereClause
	 * @param whereArgs
	 * @return 1
	 */
	public int deleteTableDate(String tablename,String whereClause,String[] whereArgs){
		db = dbhelper.getWritableDatabase(); 
		db.delete(tablename, whereClause , whereArgs);
		return 1 ; 
	}
	/**
	 * 更新表数据
	 * @param tablename
	 * @param colum
	 * @param whereClause
	 * @param whereArgs
	 * @return 1
	 */
	public int updateTableDate(String tablename,ContentValues colum,String whereClause,String[] whereArgs){
		// This local db shadows the field, so closeDb does not act on this connection.
		SQLiteDatabase db = dbhelper.getWritableDatabase(); 
		db.update(tablename, colum, whereClause, whereArgs);
		return 1 ; 
	}
	/**
	 * 查询方法
	 * @param tablename
	 * @param colums
	 * @return Map
	 */
    public Map<String,Object> queryData(String tablename,String[] colums){
   	 	String result = "";
   	 	
        	db = dbhelper .getReadableDatabase(); 
        	Cursor c = db.query(tablename, null, null, null, null, null, "id asc");
        	int[] columname  = new int[colums.length];
            Map<String,Object> params = new HashMap<String,Object>();
             for(int i=0;i<colums.length;i++)
             {
                 // getColumnIndex gives -1 for a name the table lacks; such names are later stored
                 // as an empty string.
                 columname[i] = c.getColumnIndex(colums[i]);             
           	 }
             for(c.moveToFirst();!c.isAfterLast();c.moveToNext())
             {
               		 for(int i=0;i<colums.length;i++)
               		 {
               			 // Each row overwrites the same keys, so the map ends up holding the last
               			 // row's values; for example, rows with id 1 and 2 leave row 2's. With no
               			 // rows the map is empty.
               			 params.put(colums[i], columname[i] >= 0 ? c.getString(columname[i]) : result) ;
               		 }
             }
             c.close();
       
        return params;
    }
    /**
     * 删除表
     * @param name
     * @return
     */
    public int deleteTableName(String name){
        	SQLiteDatabase db = dbhelper.getWritableDatabase(); 
            db.delete(name, null, null); 
            db.close();
            return 1;
    }
    public int closeDb(){
    	this.db.close();
    	return 1;
    }
}
