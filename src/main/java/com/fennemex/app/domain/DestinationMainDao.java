/*
 * Caches top-level destination entries in table dest_main, grouped by start city and type, through
 * BaseDao's insert, queryList and delete helpers. saveRecords writes one row per entry, and
 * selectRecords reads id and name back ordered by _id. deleteRecords removes a whole group.
 */
package com.fennemex.app.domain;

import android.content.ContentValues;
import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.db.BaseDao;
import com.fennemex.app.domain.receive.DestinationReceive;

import java.util.List;

@NBSInstrumented
public class DestinationMainDao extends BaseDao<DestinationReceive>{

	public DestinationMainDao(Context context) {
		super(context);
	}

	/**
	 * Rows are only added, so run deleteRecords for the same city and type first, or a second save
	 * leaves each entry twice. An empty list inserts nothing.
	 */
	public void saveRecords(Context context, List<DestinationReceive> mNavLinkTwoWriteReceive,String startCity, int type){		
		for (int i = 0; i < mNavLinkTwoWriteReceive.size(); i++) {
		ContentValues cv = new ContentValues();
		cv.put("startCity", startCity);
		cv.put("type",type);
		cv.put("iD", mNavLinkTwoWriteReceive.get(i).getID());
		cv.put("navLinkName",mNavLinkTwoWriteReceive.get(i).getNavLinkName());
		insert("dest_main", cv);
		}

	}
	 
	public  List<DestinationReceive> selectRecords(Context context , String startCity, int type){
		 
		 return	queryList(DestinationReceive.class,"dest_main",new String[] { "iD","navLinkName"}, "startCity=? and type=?",new String[]{startCity, type+""},"_id asc", null, null);
	}
	 
	public void deleteRecords(Context context,String startCity, int type) {
		  delete("dest_main", "startCity=? and type=?",new String[]{startCity, type+""});
	}
}
