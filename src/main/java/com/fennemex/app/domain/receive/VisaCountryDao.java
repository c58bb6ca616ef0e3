/*
 * Types BaseDao for VisaCountryInfo and forwards the Context; it adds nothing of its own.
 */
package com.fennemex.app.domain.receive;

import android.content.Context;

import com.fennemex.app.db.BaseDao;

public class VisaCountryDao  extends BaseDao<VisaCountryInfo>{

	
	public VisaCountryDao(Context context) {
		super(context);
	}

}
