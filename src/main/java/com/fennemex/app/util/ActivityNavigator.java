package com.fennemex.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.fennemex.app.R;
import com.fennemex.app.activity.HomeActivity;

/**
 * 页面跳转: 回首页、返回时补开首页、提示框
 */
public class ActivityNavigator {

	/** 打开首页(已在栈中则回到它) */
	public static void goHome(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 返回: 当前是最后一个页面(如从推送打开)时先打开首页 */
	public static void back(Context context) {
		if (AppManager.getInstance().activityStack.size() <= 1) {
			goHome(context);
		}
	}

	/** 只有确定键的提示框 */
	public static AlertDialog showDialog(Context context, String title, String msg, int iconId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(context.getString(R.string.confirm), null);
		if (iconId != 0) {
			builder.setIcon(iconId);
		}
		AlertDialog dialog = builder.create();
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			dialog.show();
		}
		return dialog;
	}
}
