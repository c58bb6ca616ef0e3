package com.fennemex.app.util;

import android.app.Activity;
import android.content.Context;

/**
 * 登录、退出之后的页面处理
 */
public class ActivityUtil {

	/** 登录成功: 带 RESULT_OK 关闭登录页 */
	public static void afterLogin(Activity activity) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	/** 退出登录: 清掉待付款、待点评、消息的计数 */
	public static void onLogout(Activity activity) {
		activity.getSharedPreferences("CommentRecordPre", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
