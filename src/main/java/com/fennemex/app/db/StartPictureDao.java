/*
 * Binds the generic BaseDao to StartPicReceive records, passing the context straight to its
 * constructor.
 */
package com.fennemex.app.db;

import android.content.Context;

import com.fennemex.app.domain.receive.StartPicReceive;

/**
 *	包:com.fennemex.app.db
 */
public class StartPictureDao extends BaseDao<StartPicReceive> {
	
	public StartPictureDao(Context context) {
		super(context);
	}

}
