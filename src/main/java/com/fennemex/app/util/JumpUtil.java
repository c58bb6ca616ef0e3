package com.fennemex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fennemex.app.hybrid.CommonExecuteUtil;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;

/**
 * 广告位/入口的统一跳转: 1 网页, 2 搜索列表, 3 专题(打开页面动作)
 */
public class JumpUtil {

	public static final int TYPE_WEB = 1;
	public static final int TYPE_SEARCH = 2;
	public static final int TYPE_SPECIAL = 3;

	/**
	 * @param type      广告跳转类型
	 * @param parameter 搜索关键字或专题参数
	 * @param jumpUrl   网页地址
	 * @param title     标题
	 * @param imageUrl  分享图片
	 * @param from      来源页面(GA 路径)
	 * @param content   描述, 标题为空时用作标题
	 */
	public static void jump(Context context, int type, String parameter, String jumpUrl, String title,
			String imageUrl, String from, String content) {
		if (context == null) {
			return;
		}
		if (TextUtils.isEmpty(title)) {
			title = content;
		}
		switch (type) {
		case TYPE_WEB:
			if (!TextUtils.isEmpty(jumpUrl)) {
				Intent intent = new Intent(context, IndexWebActivityNew.class);
				intent.putExtra("TopicsName", title);
				intent.putExtra("isShare", 1);
				intent.putExtra("url", jumpUrl);
				intent.putExtra("ActivityUrl", jumpUrl);
				intent.putExtra("shareImage", imageUrl);
				intent.putExtra("from", from);
				start(context, intent);
			}
			break;
		case TYPE_SEARCH:
			if (!TextUtils.isEmpty(parameter)) {
				Intent intent = new Intent(context, ProductShowList553Activity.class);
				intent.putExtra("keyword", parameter);
				intent.putExtra("from", from);
				start(context, intent);
			}
			break;
		case TYPE_SPECIAL:
			String value = TextUtils.isEmpty(parameter) ? jumpUrl : parameter;
			if (!TextUtils.isEmpty(value)) {
				CommonExecuteUtil.commonExecute(context, Config.OPEN_PAGE, value, from);
			}
			break;
		default:
			break;
		}
	}

	/** 执行一个页面动作, 如 {@link Config#OPEN_PAGE} */
	public static void jump(Activity activity, String action, String param) {
		if (activity == null || TextUtils.isEmpty(param)) {
			return;
		}
		CommonExecuteUtil.commonExecute(activity, action, param, GetActivityInfoUtils.gaPagePathString);
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
