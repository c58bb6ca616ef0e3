/*
 * Base for plain fragment activities. onCreate hides the title bar, records the activity in the
 * ApplicationValue list and stores it as the application's mbase. onDestroy removes the activity
 * again and calls invokeGc. On the listed root screens the back key needs two presses within two
 * seconds to exit the app; on other screens it just finishes.
 */
package com.fennemex.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.fennemex.app.BaseApplication;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.LogUtil;

public class BaseActivity extends FragmentActivity {

	public BaseActivity mthis = this;
	/**
	 * Set to 1 by the first back press and reset to 0 by a background thread after 2000 ms, so
	 * only a second press inside that window exits.
	 */
	private int mBackKeyPressedTimes = 0;// 目前按了几次返回键
	public BaseApplication mBaseApplicate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseApplicate = (BaseApplication)getApplication();
		
		// requestFeature must run before a subclass sets its content view, so subclasses call
		// super.onCreate first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		ApplicationValue.getInstance().addActivity(this);
		mBaseApplicate.mbase = this.mthis;

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ApplicationValue.getInstance().removeActivity(this);
		ApplicationValue.getInstance().invokeGc();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			String className = LogUtil.getClassName(this);
			// Screens are matched by simple class name, so a renamed root screen would take the
			// plain finish branch.
			if ("MainActivity".equals(className)
					|| "MyUzaiProActivity".equals(className)
					|| "DestinationActivity".equals(className)
					|| "GoodReputationListActivity".equals(className)
					|| "TalkGoTalkGoListUi".equals(className)) {

				if (mBackKeyPressedTimes == 0) {
					Toast.makeText(BaseActivity.this, "再按一次退出程序 ",
							2).show();
					mBackKeyPressedTimes = 1;
					new Thread() {
						public void run() {
							try {
								Thread.sleep(2000);// 两秒内再按则退出
							} catch (InterruptedException e) {
								e.printStackTrace();
							} finally {
								mBackKeyPressedTimes = 0;
							}
						};
					}.start();
				} else { // 退出程序
					ApplicationValue.getInstance().exit();
				}

			} else {

				finish();
			}
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}

		return b;
	}
}
