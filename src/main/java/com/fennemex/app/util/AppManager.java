package com.fennemex.app.util;

import android.app.Activity;

import com.fennemex.app.mvp.module.home.HomeActivityNew;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 打开的页面栈: 记录、查询、批量关闭
 */
public class AppManager {

	private static AppManager instance;

	public final Stack<Activity> activityStack = new Stack<Activity>();
	/** 从目标页返回的标记 */
	public boolean backFlag;
	/** 正在退出程序 */
	public boolean isExiting;
	/** 退出后需要重新启动 */
	public boolean needRestart;
	/** 已打开过网页 */
	public boolean webPageOpened;

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (activity != null && !activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	public boolean containsActivity(Activity activity) {
		return activity != null && activityStack.contains(activity) && !activity.isFinishing();
	}

	/** 关闭栈顶页面 */
	public void finishCurrentActivity() {
		if (!activityStack.isEmpty()) {
			Activity top = activityStack.pop();
			if (!top.isFinishing()) {
				top.finish();
			}
		}
	}

	/** 关闭首页之上的所有页面(任务根页面与新首页 HomeActivityNew 保留) */
	public void finishAll() {
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			if (!activity.isTaskRoot() && !(activity instanceof HomeActivityNew)) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
				it.remove();
			}
		}
	}

	/** 回到首页: 关闭首页(HomeActivityNew)之外的页面, 两代页面各有记录(本栈与 ApplicationValue); 标签页里的页面随其宿主留下 */
	public void backToHome() {
		List<Activity> pages = new ArrayList<Activity>(activityStack);
		pages.addAll(ApplicationValue.getInstance().activityList);
		for (Activity activity : pages) {
			if (!(activity instanceof HomeActivityNew) && activity.getParent() == null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		release();
	}

	/** 登录成功后关闭登录页面(mvp 登录模块 mvp.module.login 的页面), 两代页面的记录里都找; 每页向打开它的页面回 RESULT_OK, 与短信登录一样; 其余页面不动, 记录由各页的 onDestroy 去掉 */
	public void closeLoginPages() {
		List<Activity> pages = new ArrayList<Activity>(activityStack);
		pages.addAll(ApplicationValue.getInstance().activityList);
		for (Activity activity : pages) {
			if (activity.getClass().getName().startsWith("com.fennemex.app.mvp.module.login.") && !activity.isFinishing()) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}

	/** 关闭全部页面, 退出程序 */
	public void exitApp() {
		isExiting = true;
		List<Activity> pages = new ArrayList<Activity>(activityStack);
		pages.addAll(ApplicationValue.getInstance().activityList);
		for (Activity activity : pages) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	/** 去掉已结束的页面 */
	public void release() {
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
	}

	/** "加载更多"点击统计 */
	public void onLoadMoreClick() {
		ScreenUtil.getInstance().trackEvent("list", "loadMore", "loadMore");
	}
}
