package com.fennemex.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each instance opens its own helper on the "uzai_db_city" database, so every DBService call
 * shares that file but not a connection.
 */
public class DBService {
	private SqlQueryHelper sqlhelper;
	public DBService(Context mthis){
    	DatabaseHelper myhelper = new DatabaseHelper(mthis,"uzai_db_city");
    	sqlhelper = new SqlQueryHelper(mthis,myhelper);
	}
	/**
	 * 执行SQL
	 * @param sql
	 */
	public void execute(String sql){
		sqlhelper.execute(sql); 
	}
	/**
	 * 插入数据 String
	 * @param sql
	 * @param type
	 * @param key
	 * @param content
	 */
	public void insertDB(String type,String key,String content,String sql){
		// Empty type, key or content skips the insert silently; the sql length check only rejects
		// strings of three characters or fewer.
		if(type.length() > 0 && key.length() > 0 && content.length() > 0 && sql.length()> 3){
			// The insert runs only when no row already has key equal to content, so a second
			// identical call does nothing.
			if(searchRepeat(type,key,content) < 1){
				sqlhelper.execute(sql);
			}
		}
	}
	/**
	 * 插入数据 int
	 * @param sql
	 * @param type
	 * @param key
	 * @param content
	 */
	public void insertDB(String type,String key,int content,String sql){
		if(type.length() > 0 && key.length() > 0 && sql.length()> 3){
			if(searchRepeat(type,key,content) < 1){
				sqlhelper.execute(sql);
			}
		}
	}
	/**
	 * 查询是否重复
	 * @param type
	 * @param key
	 * @param content
	 * @return 重复条数，0 不重复
	 */
	public int searchRepeat(String type,String key,String content){
		int num = 0;
		// Only content is escaped; type and key are pasted into the SQL as they stand and must be
		// plain table and column names.
		String sql = "select count(*) from "+type+" where "+key+"="+DatabaseUtils.sqlEscapeString(content);
		Cursor cs = sqlhelper.executeQuery(sql);
		// count(*) always yields one row, so num stays 0 only when no row matches.
		if(cs.moveToNext()){
			num = cs.getInt(0);
		}
		cs.close();
		sqlhelper.closeDb();
		return num;
	}
	/**
	 * 查询是否重复
	 * @param type
	 * @param key
	 * @param content
	 * @return 重复条数，0 不重复
	 */
	public int searchRepeat(String type,String key,int content){
		int num = 0;
		// The int is written as a bare number, so no quoting is needed for it.
		String sql = "select count(*) from "+type+" where "+key+"="+content+"";
		Cursor cs = sqlhelper.executeQuery(sql);
		if(cs.moveToNext()){
			num = cs.getInt(0);
		}
		cs.close();
		sqlhelper.closeDb();
		return num;
	}
	/**
	 * 删除搜索key
	 * @param type
	 * @param key
	 * @param content
	 */
	public void delKey(String type,String key,String content){
		// An empty content deletes nothing rather than matching every row.
		if(content.length() > 0){
			String sql = "delete from "+type+" where "+key+"="+DatabaseUtils.sqlEscapeString(content);
			sqlhelper.execute(sql);
		}
	}
	/**
	 * 删除搜索key
	 * @param type
	 * @param key
	 * @param content
	 */
	public void delKeyLike(String type,String key,String content){
		if(content.length() > 0){
			// Content is wrapped as %content% before escaping, so any row whose key merely
			// contains it is deleted.
			String sql = "delete from "+type+" where "+key+" like "+DatabaseUtils.sqlEscapeString("%"+content+"%");
			sqlhelper.execute(sql);
		}
	}
	/**
	 * 删除表所有数据
	 * @param type
	 */
	private void delTable(String type){
		if(type.length() > 0){
			String sql = "delete from "+type+"";
			sqlhelper.execute(sql);
		}
	}
	/**
	 * 查询内容 listMap
	 * @param sql
	 * @return
	 */
	public ArrayList<HashMap<String,String>> getDataList(String sql){
		// Returns null for an empty sql and an empty list when the query finds no rows; callers
		// must handle both.
		ArrayList<HashMap<String,String>> datas = null;
		if(!TextUtils.isEmpty(sql)){
			datas = new ArrayList<HashMap<String,String>>();
			Cursor cs = sqlhelper.executeQuery(sql);
			while(cs.moveToNext()){
				HashMap<String,String> map = new HashMap<String,String>();
				for(int i = 0; i < cs.getColumnCount(); i++){
					String key = cs.getColumnName(i);
					// A NULL column value makes getString return null, which is stored as is.
					String value = cs.getString(cs.getColumnIndex(key));
					map.put(key, value);
				}
				datas.add(map);
			}
			// The database is closed before the cursor, and the next helper call reopens it.
			sqlhelper.closeDb();
			cs.close();
		}
		return datas;
	}
	public String getDataStr(String sql){
		String str = "";
		if(!TextUtils.isEmpty(sql)){
			Cursor cs = sqlhelper.executeQuery(sql);
			// Only the first column of the last row is kept; with no rows the result is the empty
			// string.
			while(cs.moveToNext()){
				String key = cs.getColumnName(0);
				str = cs.getString(cs.getColumnIndex(key));
			}
			sqlhelper.closeDb();
			cs.close();
		}
		return str;
	}
	/**
	 * 查询评论草稿
	 * @return ArrayList<HashMap>
	 */
	public ArrayList<HashMap<String,String>> getCommentDraft(){
		// Draft rows come newest first because of the descending _id order.
		String sql = "select content,key from search where type = 'CommDraft' order by _id desc;";
		return this.getDataList(sql);
	}
}
