/*
 * Static helpers for app-wide dialogs, launcher shortcuts, screen size, opening the login screen,
 * and a search-history store in the "histroy" SharedPreferences file. The four dialog helpers each
 * pass a positive-button listener to DialogUtil.showBuilders and return the resulting AlertDialog,
 * or null if that call throws. History writes go through saveHistroyRecord, which keys each entry
 * by the current time in milliseconds and uses sort to prune old keys. initHistroyRecord reads the
 * same file back as distinct values. Methods that cast their Context to Activity need an Activity
 * to be passed.
 */
package com.fennemex.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.fennemex.app.R;
import com.fennemex.app.mvp.module.login.LoginActivity601;
import com.fennemex.service.WifiService;
import com.fennemex.service.XMPPService;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** 
 * <p>标题: UzaiProUtil.java</p> 
 * <p>功能: 控制类</p> 
 * <p>类型: JAVA</p> 
 **/
public class UzaiProUtil {

	/**
	 * 退出程序
	 * @param context
	 * @return
	 */
	public static AlertDialog exitSystem(final Context context){
		// Stays null if showBuilders throws, so callers of exitSystem may receive null.
		AlertDialog builder= null;
		try{
			// On confirm the XMPP service is stopped first in both branches. When
			// WifiService.login is set, the app is not exited here; instead the logout flags are
			// set and the EXIT_APP broadcast is sent. Otherwise ApplicationValue closes the app
			// directly.
			DialogInterface.OnClickListener  positiveOnClick = 
				new DialogInterface.OnClickListener() {	@Override public void onClick(DialogInterface dialog, int which) {
					context.stopService(new Intent(context, XMPPService.class));
					if(WifiService.login){
						// Casts context to Activity, so this branch throws ClassCastException
						// unless exitSystem was given an Activity.
						DialogUtil.buildDialogRecover((Activity) context);
						WifiService.logining=true;
						WifiService.logoutFlag=true;
						WifiService.isBreakOff = "0";
						Intent intent=new Intent(WifiService.EXIT_APP);
						context.sendBroadcast(intent);
					}else{
						ApplicationValue.getInstance().exit();
					}
			}};
			builder=DialogUtil.showBuilders(null, context, context.getString(R.string.exit_app_title), context.getString(R.string.exit), context.getString(R.string.btn_exit_text), null, positiveOnClick);
		}catch (Exception e) {
			if(builder!=null){
				builder.dismiss();
			}
		}
		return builder;

	}
	/**
	 * 判断快捷方式的存在与否
	 *<p>@param context</p>
	 *<p>@return</p> 
	 */
	private static boolean hasShortCut(Context context){
		String url  = "";
		final int version = getSystemVersion();
		//2.2以下
		if(version  < 8){
			url = "content://com.android.launcher.settings/favorites?notify=true";
		    //2.2及以上
		}else {
			url = "content://com.android.launcher2.settings/favorites?notify=true";
		}
		final ContentResolver resolver = context.getContentResolver();
		// Looks for a launcher favorites row whose title equals the app name. A cursor with at
		// least one row means the shortcut exists; a null cursor or an empty result yields false.
		final Cursor cursor = resolver.query(Uri.parse(url),
				null, "title=?",
				new String[] {context.getString(R.string.app_name)}, null);
		boolean result =  false;
		if (cursor != null && cursor.moveToFirst()) {
			cursor.close();
			result = true;
		}
		return result;
	}
	/**
	 * 获取系统版本
	 *<p>@return</p> 
	 */
	private static int getSystemVersion(){	
		return   Build.VERSION.SDK_INT;
	}


	/**
	 * 创建桌面快捷方式
	 *<p>@param context</p> 
	 */

	public static void createShortCut(Context context) {
		// Asks the launcher, through a broadcast, to add a home-screen shortcut named after the
		// app and showing R.drawable.icon.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcut.putExtra("duplicate", false); // 不允许重复创建

		//获取当前activity图标
		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context,R.drawable.icon);
		//定义图标(icon)
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		// 定义意图(Class)
		Intent respondIntent = new Intent();
		// The launch intent names the splash activity by a fully qualified class-name string,
		// which the compiler does not check, so renaming that class means updating the string
		// below.
		respondIntent.setAction(Intent.ACTION_MAIN);
		respondIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		//这个Intent对应的是我们应用的最初的启动Activity
		respondIntent.setClassName(context.getPackageName(), "com.fennemex.app.activity.SplashScreenActivity");
		// 快捷方式动作
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, respondIntent);
		//发送广播
		context.sendBroadcast(shortcut);
	}
	/**
	 *<p>构建卸载桌面快捷方式的Intent</p> 
	 *<p>@param context</p> 
	 */
	private void delShortcut(Context context){   
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");   
		// 快捷方式名称   
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,context.getString(R.string.app_name));   
	}


	/**
	 * 打开异常情况的对话框
	 *<p>@param context
	 *<p>@param titleString title名称
	 *<p>@param messageString 对话框显示的具体文字
	 *<p>@param flags 退出和关闭
	 *<p>@return</p> 
	 */
	public static AlertDialog openExceptionBuilder(final Context context,String titleString,String messageString,final int flags){
		AlertDialog builder= null;
		try{
			DialogInterface.OnClickListener  positiveOnClick= 
				new DialogInterface.OnClickListener() {	@Override public void onClick(DialogInterface dialog, int which) {
					// Only a flags value of 1 exits the app on confirm; for any other value the
					// listener does nothing.
					if(flags==1){
						ApplicationValue.getInstance().exit();
					}
				}
			};
			builder=DialogUtil.showBuilders(null, context, titleString, messageString, null, positiveOnClick);
		}catch (Exception e) {
			if(builder!=null){
				builder.dismiss();
			}
		}
		return builder;
	}


	/**
	 * 初始化屏幕高度
	 * @param acitvity
	 * @return
	 */
	public static int initScreenHeight(Activity acitvity){
		// Fills a fresh DisplayMetrics from the activity's default display and returns its height
		// in pixels; initScreenWidth does the same for the width.
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		acitvity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
		return displaysMetrics.heightPixels;
	}
	/**
	 * 初始化屏幕宽度
	 * @param acitvity
	 * @return
	 */
	public static int initScreenWidth(Activity acitvity){
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		acitvity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
		return displaysMetrics.widthPixels;
	}

	/**
	 * FUNCTION：跳转到登录页面
	 * @param context 上下文
	 * @param from 来源页面名称
	 */
	public static void intentForword2Loggin(Context context,String from){
		// The "PageName" extra carries the caller's page name to the login activity, which is
		// started for a result with request code 0. The context must be an Activity or the cast
		// throws ClassCastException.
		Intent intent=new Intent();
		intent.putExtra("PageName", from);
		intent.setClass(context,LoginActivity601.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	/**
	 * 排序算法(按照降序来排序)
	 *<p>@param characters
	 *<p>@return</p> 
	 */
	public static long[] sort(long[]characters){
		// Bubble sort in place: pass i swaps neighbours from the end towards the front, so the
		// largest remaining value settles at index i-1, and the same array comes back largest
		// first. Example {3,9,5}: pass 1 gives {9,3,5}, pass 2 gives {9,5,3}. Arrays of length 0
		// or 1 come back unchanged.
		int len=characters.length;
		for(int i=1;i<len;i++){
			for(int j=len-1;j>=i;j--){
				if(characters[j]>characters[j-1]){
					long temp=characters[j];
					characters[j]=characters[j-1];
					characters[j-1]=temp;
				}
			}
		}
		return characters;
	}


	/**
	 * 保存历史记录，记录数达到30条时只保留最新的10条
	 *<p>@param context</p> 
	 */
	@SuppressWarnings("unchecked")
	public static void saveHistroyRecord(Context context,String hisString){
		SharedPreferences settings=context.getSharedPreferences("histroy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		Set<String>set=settings.getAll().keySet();
		// Keys are currentTimeMillis strings, so the largest keys are the newest entries. Once 30
		// or more keys exist, they are sorted newest first and every key past the first 10 is
		// removed, then the new entry is added. So 30 keys become 10 plus the new one, 11 in all.
		if(set!=null&&set.size()>=30){
			String[] s=new String[set.size()];
			String[] arry=set.toArray(s);
			int arryLen=arry.length;
			long[]datalong=new long[arryLen];
			for (int i = 0; i < arryLen; i++) {
				// A key that is not a decimal long makes parseLong throw NumberFormatException,
				// which nothing here catches.
				datalong[i]=Long.parseLong(arry[i]);
			}
			long[] last = UzaiProUtil.sort(datalong);
			int lastLens=last.length;
			for (int i = 0; i < lastLens; i++) {
				if(i>=10){
					editor.remove(String.valueOf(last[i]));
				}
			}
		}
		// Two saves in the same millisecond share a key, so the later string replaces the earlier
		// one. The removals and the new entry take effect together in the single commit below.
		editor.putString(String.valueOf(System.currentTimeMillis()), hisString);
		editor.commit();
	}
	/**
	 * 初始化历史记录
	 *<p>@param context
	 *<p>@return</p> 
	 */
	public static String[] initHistroyRecord(Context context){
		SharedPreferences settingc=context.getSharedPreferences("histroy", Context.MODE_PRIVATE);
		Collection<String> collection= (Collection<String>) settingc.getAll().values();
		String[] countries =new String[collection.size()];
		String[] COUNTRIES =collection.toArray(countries);
		// Passing the values through a HashSet drops duplicate strings but also loses time order,
		// so the result is in hash order rather than newest first. An empty file gives an empty
		// array.
		Set<String>sets=new HashSet<String>();
		for (int i = 0; i < COUNTRIES.length; i++) {
			sets.add(COUNTRIES[i]);
		}
		String[] s=new String[sets.size()];
		COUNTRIES=sets.toArray(s);
		return COUNTRIES;
	}
	/**
	 * 登录对话框提示
	 *<p>@param context
	 *<p>@param errorString
	 *<p>@param from
	 *<p>@return</p> 
	 */
	public static AlertDialog loginDialog(final Context context,String errorString,final String from){
		AlertDialog builder= null;
		try{
			DialogInterface.OnClickListener  positiveOnClick = 
				new DialogInterface.OnClickListener() {	@Override public void onClick(DialogInterface dialog, int which) { 
					UzaiProUtil.intentForword2Loggin(context,from);
			}};
			builder=DialogUtil.showBuilders(null, context, context.getString(R.string.login_tips), errorString, null, null, positiveOnClick);
		}catch (Exception e) {
			if(builder!=null){
				builder.dismiss();
			}
		}
		return builder;
	}

	/**
	 * 打开对话框
	 *<p>@param title
	 *<p>@param info
	 *<p>@param positiveOnClick
	 *<p>@param context
	 *<p>@return</p> 
	 */
	public static AlertDialog openConfirmDialogs(String title,String info,DialogInterface.OnClickListener  positiveOnClick,Context context){
		AlertDialog builder= null;
		try{
			// Only the caller's listener reacts to the positive button; beyond catching exceptions
			// from showBuilders, this method adds no behavior of its own.
			builder=DialogUtil.showBuilders(null, context, title, info, null, null, positiveOnClick);
		}catch (Exception e) {
			if(builder!=null){
				builder.dismiss();
			}
		}
		return builder;
	}
}
