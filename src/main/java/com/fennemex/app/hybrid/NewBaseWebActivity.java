package com.fennemex.app.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.record.call.CallLogHelper;
import com.fennemex.app.util.ToastUtil;

import rx.functions.Action1;

/**
 * 网页容器基类：配置 WebView，页面里的 tel: 链接先取电话权限、确认后再拨打
 */
public class NewBaseWebActivity extends Activity {

	protected Context context;
	protected String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	protected void initWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUserAgentString(Config.FORMAT_USER_AGENT);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return shouldOverrideUrlLoadingOverride(url);
			}
		});
	}

	protected boolean shouldOverrideUrlLoadingOverride(String url) {
		if (url != null && url.startsWith("tel:")) {
			phoneNumber = url.substring(4);
			RxPermissions.getInstance(context).request("android.permission.CALL_PHONE")
					.subscribe(CallPermissionAction.create(this));
			return true;
		}
		return false;
	}

	void onCallPermission(Boolean granted) {
		if (granted) {
			new AlertDialog.Builder(this).setMessage("拨打电话 " + phoneNumber)
					.setPositiveButton("拨打", new CallConfirmListener(this))
					.setNegativeButton("取消", null).show();
		} else {
			ToastUtil.showToast(context, "请同意我们的权限，才能提供服务");
		}
	}

	private static final class CallPermissionAction implements Action1 {
		private final NewBaseWebActivity owner;

		private CallPermissionAction(NewBaseWebActivity newBaseWebActivity) {
			this.owner = newBaseWebActivity;
		}

		/**
		 * Each call returns a new action bound to the given activity.
		 */
		public static Action1 create(NewBaseWebActivity newBaseWebActivity) {
			return new CallPermissionAction(newBaseWebActivity);
		}

		@Override
		public void call(Object granted) {
			// The emitted value is cast to Boolean before it is passed on.
			this.owner.onCallPermission((Boolean) granted);
		}
	}

	/**
	 * 确认拨打电话
	 */
	static class CallConfirmListener implements DialogInterface.OnClickListener {
		CallConfirmListener(NewBaseWebActivity newBaseWebActivity) {
			this.activity = newBaseWebActivity;
		}

		final NewBaseWebActivity activity;

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Both permissions are requested together, and the callback receives true only when both
			// are granted.
			RxPermissions.getInstance(activity.context).request("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")
					.subscribe(aBoolean -> {
						if (aBoolean) {
							//拨打电话
							activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + activity.phoneNumber)));
							CallLogHelper callPhoneHelper = new CallLogHelper();
							// A failure in the follow-up helper is only printed, so the call already
							// started is not affected.
							try {
								callPhoneHelper.record(activity);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							ToastUtil.showToast(activity.context, "请同意我们的权限，才能提供服务");
						}
					});
		}
	}
}
