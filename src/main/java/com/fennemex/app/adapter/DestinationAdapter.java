package com.fennemex.app.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 度周末热门目的地：固定的一组周边城市，点击后按城市查线路
 */
public class DestinationAdapter extends RecommondCityAdapter {
	private static final String[] HOT_CITIES = { "杭州", "苏州", "南京", "无锡", "乌镇", "千岛湖", "黄山", "舟山" };

	public DestinationAdapter(Context context) {
		super(context, new ArrayList<String>(Arrays.asList(HOT_CITIES)));
	}
}
