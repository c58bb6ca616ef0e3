/*
 * Types BaseDao for StartCityOrderDTO and forwards the Context; every operation comes from
 * BaseDao.
 */
package com.fennemex.app.domain.receive;

import android.content.Context;

import com.fennemex.app.db.BaseDao;
import com.fennemex.app.domain.StartCityOrderDTO;

/**
 * 出发城市表操作类
 */
public class StartCityDao extends BaseDao<StartCityOrderDTO> {

	public StartCityDao(Context context) {
		super(context);
	}
}
