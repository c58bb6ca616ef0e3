package com.fennemex.app.util;

import com.fennemex.app.R;

/**
 * 常量: 图标表、省市表、取消订单原因等
 */
public class Const {

	/** 启动后要打开的活动页地址 */
	public static String HTMURL = "";
	/** 返回时是否回到首页 */
	public static boolean ifRutrnMainPage = false;

	/** "更多"页面各行的图标, 顺序与行一致 */
	public static final int[] SYSTEM_ICON = { R.drawable.system_setting, R.drawable.system_msg,
			R.drawable.infoicon, R.drawable.dianping, R.drawable.phone_consult_btn_normal, R.drawable.icon,
			R.drawable.gengduo };

	/** 新版本引导图 */
	public static final int[] GUIDE_PICTURES = { R.drawable.yaoshi1, R.drawable.yaoshi2, R.drawable.yaoshi3 };

	/** 交通方式图标: 1 飞机 2 火车 3 汽车 4 轮船, 其他用最后一个 */
	public static final int[] TRAFFIC_ICON = { R.drawable.route_plane, R.drawable.route_train,
			R.drawable.route_car, R.drawable.route_passengerl_iner };

	/** 产品详情菜单图标 */
	public static final int[] PRODUCT_DETAILS_ICON = { R.drawable.product_detail_menu_tese_normal,
			R.drawable.product_detail_menu_xinchen_normal, R.drawable.product_detail_menu_jieshao_normal,
			R.drawable.product_detail_menu_xuzhi_normal, R.drawable.product_detail_menu_dianping_normal };
	/** 无签证信息时的产品详情菜单图标 */
	public static final int[] PRODUCT_DETAILS_NOVISA_ICON = { R.drawable.product_detail_menu_tese_normal,
			R.drawable.product_detail_menu_xinchen_normal, R.drawable.product_detail_menu_xuzhi_normal,
			R.drawable.product_detail_menu_dianping_normal };

	/** 天气图片名, 与下面三个图标表一一对应 */
	public static final String[] WEATHER_ICON_NAME = { "qing", "duoyun", "yin", "yu", "xue" };
	public static final int[] WEATHER_TOP_BG_RESOURCES_ID = { R.drawable.menu_outside_bg,
			R.drawable.menu_around_bg, R.drawable.menu_inside_bg, R.drawable.menu_more_bg, R.drawable.menu_myuzai_bg };
	public static final int[] WEATHER_ICON_TOP_RESOURCES_ID = { R.drawable.star_on, R.drawable.circle,
			R.drawable.circle_black, R.drawable.noti, R.drawable.whitebg };
	public static final int[] WEATHER_ICON_ITEM_RESOURCES_ID = WEATHER_ICON_TOP_RESOURCES_ID;

	/** 省份, 与 CITY 的下标对应 */
	public static final String[] PROVICE = { "北京", "上海", "天津", "重庆", "广东", "江苏", "浙江", "四川" };
	public static final String[][] CITY = { { "北京" }, { "上海" }, { "天津" }, { "重庆" },
			{ "广州", "深圳", "珠海", "东莞", "佛山" }, { "南京", "苏州", "无锡", "常州" },
			{ "杭州", "宁波", "温州", "绍兴" }, { "成都", "绵阳", "乐山" } };

	/** 旅行预算, 保存时取下标加一 */
	public static final String[] BUDGET_RANGE = { "3000元以下", "3000-5000元", "5000-10000元", "10000-20000元",
			"20000元以上" };

	/** 下载平台: ID 与名称对应 */
	public static final String[] DOWNLOAD_PLATFORM_ID = { "1", "2", "3" };
	public static final String[] DOWNLOAD_PLATFORM_NAME = { "iPhone", "Android", "WAP" };

	/** 取消订单原因, 与 SIGN 对应 */
	public static final String[] CANCEL_ORDER_REASON = { "行程有变", "价格不合适", "重复下单", "其他原因" };
	public static final String[] CANCEL_ORDER_REASON_SIGN = { "1", "2", "3", "4" };
}
