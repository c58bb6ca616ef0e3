package com.fennemex.app.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.util.ToastUtil;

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
					.subscribe(NewBaseWebActivity$$Lambda$1.lambdaFactory$(this));
			return true;
		}
		return false;
	}

	void _lambda$shouldOverrideUrlLoadingOverride$0(Boolean granted) {
		if (granted) {
			new AlertDialog.Builder(this).setMessage("拨打电话 " + phoneNumber)
					.setPositiveButton("拨打", new NewBaseWebActivity$6(this))
					.setNegativeButton("取消", null).show();
		} else {
			ToastUtil.showToast(context, "请同意我们的权限，才能提供服务");
		}
	}
}
