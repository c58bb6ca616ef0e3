package com.fennemex.app.hybrid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fennemex.app.domain.OpenPageInfo;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行 Hybrid 页面发来的通用动作（页面自己不处理的那部分）
 */
public class CommonExecuteUtil {

	/**
	 * @param key   动作名，如 action.openpage
	 * @param value 动作参数，JSON 或纯文本
	 */
	public static void commonExecute(Context context, String key, String value, String gaPath) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		String action = key.toLowerCase();
		if (action.equals(Config.OPEN_PAGE)) {
			String url = value;
			String title = "";
			try {
				JSONObject param = new JSONObject(value);
				// {"ClassInfo":{"ClassName":...},"Url":...}: 打开 ClassName 指的页面, 否则在网页打开 Url
				OpenPageInfo page = JSON.parseObject(value, OpenPageInfo.class);
				String className = TextUtils.isEmpty(page.getClassInfo()) ? page.getClassName()
						: JSON.parseObject(page.getClassInfo(), OpenPageInfo.class).getClassName();
				if (!TextUtils.isEmpty(className)) {
					try {
						ComponentName screen = new ComponentName(context, className);
						context.getPackageManager().getActivityInfo(screen, 0);
						context.startActivity(new Intent().setComponent(screen).putExtra("from", gaPath));
						return;
					} catch (PackageManager.NameNotFoundException e) {
						// 不是本应用的页面, 打开 Url
					}
				}
				url = page.getUrl();
				title = param.optString("title");
			} catch (JSONException e) {
				// 参数就是地址本身
			}
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent(context, IndexWebActivityNew.class);
				intent.putExtra("ActivityUrl", url);
				intent.putExtra("TopicsName", title);
				intent.putExtra("from", gaPath);
				context.startActivity(intent);
			}
		} else if (action.equals("action.call")) {
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
		} else if (action.equals("action.toast")) {
			ToastUtil.showToast(context, value);
		} else if (action.equals("action.close") && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
