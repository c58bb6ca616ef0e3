/*
 * Checks user input against regular expressions and manages the login state kept in the
 * "LoginStatus" preferences. A stored "token" is what counts as logged in. checkLogin reads it
 * together with the server response and, when login is needed, calls intentForword, which opens
 * the login screen or a dialog. clearLoginUserInfo wipes those preferences and the third-party
 * authorization that matches the stored login type.
 */
package com.fennemex.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.R;
import com.fennemex.app.mvp.module.login.LoginActivity601;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.weibo.sina.api.AccessTokenKeeper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoCheckUtil {

	/**
	 * @param strEmail
	 * @return true 表示验证成功，false 表示验证失败
	 */

	public static boolean checkEmail(String strEmail) {

		// Null and empty input are rejected before any regex is compiled.
		if (TextUtils.isEmpty(strEmail)) {
			return false;
		}

		String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);

		return m.matches();
	}

	/**
	 * 判断是电话还是邮箱
	 * 
	 * @param contactWay
	 * @return
	 */
	public static int checkPhoneOrEmail(String contactWay) {
		// Returns 0 for empty or unmatched input, 1 for a phone number and 2 for an email. The
		// phone test runs first.
		int contactType = 0;
		if (!TextUtils.isEmpty(contactWay)) {
			// 判断是否是邮箱
			String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
			Pattern pEmail = Pattern.compile(strPattern);
			Matcher mEmail = pEmail.matcher(contactWay);
			// 判断是否是电话
			strPattern = "^1[345789]\\d{9}$";
			Pattern pPhone = Pattern.compile(strPattern);
			Matcher mPhone = pPhone.matcher(contactWay);
			if (mPhone.matches()) {
				contactType = 1;
			} else if (mEmail.matches()) {
				contactType = 2;
			}
		}
		return contactType;
	}

	/**
	 * 检查用户名或者邮箱
	 * 
	 * @param userinfo
	 * @param type
	 * @return
	 */
	public static boolean checkUserInfo(String userinfo, int type) {
		String regEx = null;
		// The type codes are 1 user name, 2 phone, 3 email, 4 password and 5 verification code.
		switch (type) {
		case 1:
			regEx = "\\w{2,16}$"; // 用户名(一般要求字母、数字和下划线)
			break;
		case 2:
			regEx = "1\\d{10}"; // 验证手机号
			break;
		case 3:
			regEx = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"; // 电子邮箱
			break;
		case 4:
			regEx = "[A-Za-z0-9!@#$%^&*.~_()]{6,22}"; // 简单验证密码
			break;
		case 5:
			regEx = "[0-9]{4}"; // 验证码
			break;
		}
		// 创建一个匹配模式
		Pattern p = Pattern.compile(regEx);
		// 创建一个Matcher，用这个匹配模式去尝试匹配用户输入的字符串
		Matcher matcherObj = p.matcher(userinfo);
		// matches() needs the whole string to fit. For example, type 5 accepts "1234" but rejects
		// "12345".
		return matcherObj.matches();
	}

	/**
	 * 验证是否登陆
	 * 
	 * @param context
	 * @param commonresponsefield
	 * @param flags
	 *            0:跳转到登录页面 1：弹出提示框
	 */
	public static boolean checkLogin(Activity context,
			CommonResponseField commonresponsefield, int flags, Dialog dialog,
			String from) {
		// Returns false after redirecting when no token is stored, or when a token is stored but
		// the response error ID is 1005. Every other case returns true without any redirect.
		boolean netState = true;

		SharedPreferences log = context.getSharedPreferences("LoginStatus",
				Context.MODE_PRIVATE);
		boolean hasToken;
		if (log.getString("token", null) != null) {
			hasToken = true;
		} else {
			hasToken = false;
		}

		if (commonresponsefield == null) {
			if (!hasToken) {
				intentForword(context, context.getString(R.string.please_login),
						flags, dialog, from);
				netState = false;
			}
		} else {
			if (hasToken) {
				if (commonresponsefield.getErrorMessage().getID() == 1005) {
					BaseApplication baseApplication = ((BaseApplication) context
									.getApplication());
					// Sets an application-wide flag before the redirect so other code can act on
					// it afterwards.
					baseApplication.ifRutrnMyUzaiPage = true;
					intentForword(context,
							commonresponsefield.getErrorMessage().getMessage(),
							flags, dialog, from);
					netState = false;
				}
			} else {
				intentForword(context, context.getString(R.string.please_login),
						flags, dialog, from);
				netState = false;
			}
		}
		return netState;
	}

	public static void intentForword(Activity context, String errorString,
			int flags, Dialog dialog, String from) {
		// Dismisses any open dialog first, so it does not stay over the login screen or the new
		// prompt.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Flag 0 opens LoginActivity601 with request code 0 and the caller's name in "PageName".
		// Every other value shows UzaiProUtil's login dialog with errorString.
		if (flags == 0) {
			Intent intent = new Intent();
			intent.putExtra("PageName", from);
			intent.setClass(context, LoginActivity601.class);
			context.startActivityForResult(intent, 0);
		} else {
			UzaiProUtil.loginDialog(context, errorString, from);
		}
	}

	/**
	 * 是否已登录
	 * 
	 * @param context
	 * @return
	 */
	public static boolean ifLogin(Context context) {
		SharedPreferences log = context.getSharedPreferences("LoginStatus",
				Context.MODE_PRIVATE);
		// Any stored token, even an empty string, counts as logged in.
		if (log.getString("token", null) != null) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 清除登录信息
	 */
	public static void clearLoginUserInfo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		// Clears every key in "LoginStatus", including the token, so ifLogin returns false
		// afterwards.
		edit.clear();
		edit.commit();

		// 清除授权数据
		String unionLoginType = new SharedPreferencesUtils(context,
				"LoginType").getString("loginType", "");
		if ("新浪微博登录".equals(unionLoginType)) {
			// ACCESS_TOKEN
			AccessTokenKeeper.clear(context);
		} else if ("腾讯QQ登录".equals(unionLoginType)) {
			Tencent mTencent = Tencent
					.createInstance(
							"YOUR_QQ_APP_ID",
							context);
			mTencent.logout(context);
		} else if ("腾讯微博登录".equals(unionLoginType)) {
			Util.clearSharePersistent(context);
		}
	}
}
