package com.brilavia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.brilavia.common.InputFieldFactory;

/**
 * 支付页面基类：网关请求在后台线程执行（executeTask），结果经 sendMessage 回到主线程（handleMessage）；
 * 网络不可用时直接发出 1110
 */
public abstract class BaseActivity extends Activity {

	/** 网络不可用 */
	protected static final int MSG_NETWORK_ERROR = 1110;

	private ProgressDialog progressDialog;

	private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			BaseActivity.this.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 主线程上处理 sendMessage 发来的消息 */
	public abstract void handleMessage(Message msg);

	/** 后台线程上执行 runTask 提交的任务 */
	public void executeTask(Object src, int what) {
	}

	protected void runTask(final Object src, String progressText, final int what) {
		if (!InputFieldFactory.isNetworkAvailable(this)) {
			sendEmptyMessage(MSG_NETWORK_ERROR);
			return;
		}
		updateProgress(progressText);
		new Thread() {
			@Override
			public void run() {
				executeTask(src, what);
			}
		}.start();
	}

	protected void sendMessage(Message msg) {
		uiHandler.sendMessage(msg);
	}

	protected void sendEmptyMessage(int what) {
		uiHandler.sendEmptyMessage(what);
	}

	protected void showProgress(String text) {
		if (progressDialog == null) {
			progressDialog = InputFieldFactory.createProgressDialog(this, text);
		} else {
			progressDialog.setMessage(text);
		}
		if (!isFinishing() && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/** 进度框已显示时只换文字 */
	protected void updateProgress(String text) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(text);
		}
	}

	protected void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void hideSoftInput() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 离开页面前关闭进度框并丢弃尚未处理的消息 */
	protected void releaseResources() {
		dismissProgress();
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		dismissProgress();
		super.onDestroy();
	}
}
