/*
 * Caches second-level destination entries in table dest_sub, grouped by start city, parent link id
 * and type, through BaseDao's insert, queryList and delete. Each saved row also records the parent
 * id and a last edit time passed in by the caller. Select and delete match on the same three keys,
 * and reads come back ordered by _id.
 */
package com.fennemex.app.domain;

import android.content.ContentValues;
import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.db.BaseDao;
import com.fennemex.app.domain.receive.DestinationSubDTO;

import java.util.List;

@NBSInstrumented
public class DestinationSubDao extends BaseDao<DestinationSubDTO>{

	public DestinationSubDao(Context context) {
		super(context);
	}

	public void saveRecords(Context context, List<DestinationSubDTO> mCommonNavLinkReceive, String startCity, String mLastEditTime, long parentNavLinkID, int type){	
		 
		for (int i = 0; i < mCommonNavLinkReceive.size(); i++) {
		ContentValues cv = new ContentValues();
		cv.put("startCity", startCity);
		cv.put("type", type);
		cv.put("iD", mCommonNavLinkReceive.get(i).getID());
		cv.put("navLinkName",mCommonNavLinkReceive.get(i).getNavLinkName());
		cv.put("mobileSearchKeyWord", mCommonNavLinkReceive.get(i).getMobileSearchKeyWord());
		cv.put("navTypeName", mCommonNavLinkReceive.get(i).getNavTypeName());
		cv.put("mobileNavIconURL", mCommonNavLinkReceive.get(i).getMobileNavIconURL());
		// The parent id and last edit time are the same for every row of one call; only the entry
		// fields vary.
		cv.put("parentNavLinkID",parentNavLinkID);
		cv.put("lastEditTime", mLastEditTime);
		insert("dest_sub", cv);
		}

	}
	
	/**
	 * 日期格式转换
	 */
	private String replaceDateSeparator(String date) {
		// Only the first separator kind found is changed, so "a/b|c" becomes "a-b|c".
		// String.replace treats "|" and "." literally, unlike a regex, where both are special. A
		// null date throws.
		if (date.contains("/")) {
			date = date.replaceAll("/", "-");
		} else if (date.contains("|")) {
			date = date.replace("|", "-");
		} else if (date.contains(".")) {
			date = date.replace(".", "-");
		}

		return date;
	}
	 
	public  List<DestinationSubDTO> selectRecords(Context context, long parentNavLinkID, String startCity, int type){
		 
		 return	queryList(DestinationSubDTO.class,"dest_sub",new String[] { "iD", "navLinkName","mobileSearchKeyWord","navTypeName", "mobileNavIconURL","parentNavLinkID","lastEditTime"}, "startCity=? and parentNavLinkID=? and type=?",new String[]{startCity, parentNavLinkID+"", type+""},"_id asc", null, null);
	}
	 
	public void deleteRecords(Context context, long parentNavLinkID, String startCity, int type) {
		  delete("dest_sub", "startCity=? and parentNavLinkID=? and type=?",new String[]{startCity, parentNavLinkID+"", type+""});
	}
}
