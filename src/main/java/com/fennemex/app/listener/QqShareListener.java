package com.fennemex.app.listener;

import android.content.Context;

import com.fennemex.app.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 分享结果提示
 */
public class QqShareListener implements IUiListener {

	private final Context context;

	public QqShareListener(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(JSONObject response) {
		ToastUtil.showToast(context, "分享成功");
	}

	@Override
	public void onError(UiError e) {
		ToastUtil.showToast(context, "分享失败" + (e != null && e.errorMessage != null ? ": " + e.errorMessage : ""));
	}

	@Override
	public void onCancel() {
		ToastUtil.showToast(context, "取消分享");
	}
}
