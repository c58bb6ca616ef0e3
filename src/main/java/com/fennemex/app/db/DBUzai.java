package com.fennemex.app.db;

import android.database.DatabaseUtils;

import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DBUzai {
	/**
	 * 保存产品解析对象
	 * @param mthis
	 * @param data
	 * @param cityID
	 */
	public static void setProductData(BaseActivity mthis,String data,String cityID){
		DBService dbs = new DBService(mthis);
		String sql = "";
		// One ProductMenu row is kept; the city goes in the type column and the current date in
		// backup on every save.
		if(dbs.searchRepeat("sysdata", "key", "ProductMenu") < 1){
			sql = "insert into sysdata(key,content,type,backup) values ('ProductMenu',"+DatabaseUtils.sqlEscapeString(data)+","+DatabaseUtils.sqlEscapeString(cityID)+", "+DatabaseUtils.sqlEscapeString(DateUtil.getCurrentDate())+")";
		}else{
			// The update replaces content, type and backup with the current values.
			sql = "update sysdata set content="+DatabaseUtils.sqlEscapeString(data)+",type="+DatabaseUtils.sqlEscapeString(cityID)+",backup="+DatabaseUtils.sqlEscapeString(DateUtil.getCurrentDate())+" where key='ProductMenu'";
		}
		dbs.execute(sql);
	}
	/**
	 * 取出产品解析对象
	 * @param mthis
	 * @param cityID
	 */
	public static ArrayList<HashMap<String, String>> getProductData(BaseActivity mthis,String cityID){
		// Returns an empty list when the stored row was saved under a different city.
		String sql = "select content,backup from sysdata where key='ProductMenu' and type="+DatabaseUtils.sqlEscapeString(cityID);
		DBService dbs = new DBService(mthis);
		return dbs.getDataList(sql);
	}
}
