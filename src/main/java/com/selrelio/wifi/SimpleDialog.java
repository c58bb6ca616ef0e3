package com.selrelio.wifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Wi-Fi 助手的各种状态提示框
 */
public class SimpleDialog {

	public static void noWifiAccounts_Dialog(Context context) {
		show(context, "暂无可用的 CMCC 上网账号，请稍后再试");
	}

	public static void withoutWifi_Dialog(final Context context) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage("当前没有连接 Wi-Fi，是否打开 Wi-Fi 设置？")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
	}

	public static void loginedCmcc_Dialog(Context context) {
		show(context, "CMCC 登录成功，可以上网了");
	}

	public static void loginCmccFail_Dialog(Context context) {
		show(context, "CMCC 登录失败，请稍后重试");
	}

	public static void cmccRedirectFail_Dialog(Context context) {
		show(context, "无法打开 CMCC 登录页面，请确认已连接 CMCC 热点");
	}

	public static void logoutedCmcc_Dialog(Context context) {
		show(context, "已退出 CMCC 登录");
	}

	public static void logoutCmccFail_Dialog(Context context) {
		show(context, "CMCC 下线失败，请稍后重试");
	}

	public static void connCommonWifi_Dialog(Context context, String ssid) {
		show(context, "当前连接的是 " + ssid + "，不是 CMCC 热点，无需登录");
	}

	public static void connCommonWifi_haveCmcc_Dialog(Context context, String ssid) {
		show(context, "当前连接的是 " + ssid + "，附近有 CMCC 热点，可切换到 CMCC 后登录");
	}

	public static void connCmccOnline_Dialog(Context context) {
		show(context, "当前 CMCC 已在线");
	}

	public static void cmccWeakSignal_Dialog(Context context) {
		show(context, "CMCC 信号较弱，上网可能不稳定");
	}

	private static void show(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
	}
}
