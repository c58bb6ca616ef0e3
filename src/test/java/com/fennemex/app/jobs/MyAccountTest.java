package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fennemex.app.R;
import com.fennemex.app.activity.MyUzaiProActivity;
import com.fennemex.app.activity.SystemSettingActivity;
import com.fennemex.service.WifiService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.TourServer;

/** The account tab: the user's name, level and counts from getindexuser, its service promise; after logout only the login button. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@Test
	public void showsTheUserAndThePromiseThenOnlyTheLoginButtonAfterLogout() throws Exception {
		Screens.logIn();
		ActivityController<MyUzaiProActivity> tab = Robolectric.buildActivity(MyUzaiProActivity.class).setup();
		View root = tab.get().getWindow().getDecorView();
		assertTrue(Screens.waitFor(() -> Screens.texts(root).contains("张明") && Screens.texts(root).contains("2金卡会员")
				&& Screens.texts(root).contains("300"), 30000));
		assertFalse(tab.get().findViewById(R.id.personal_login_button).isShown());
		Screens.click(tab.get().findViewById(R.id.ll_right_bounding_layout));
		String promise = Screens.texts(Screens.next(tab.get()).getWindow().getDecorView());
		assertTrue(promise, promise.contains("服务承诺") && promise.contains(tab.get().getString(R.string.uzai_promise_text)));

		SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
				new Intent().putExtra("userName", "13800000001").putExtra("from", "我的悠哉")).setup().get();
		settings.findViewById(R.id.login_exit_btn).performClick();
		tab.pause().resume();
		assertFalse(Screens.texts(root).contains("张明"));
		assertTrue(tab.get().findViewById(R.id.personal_login_button).isShown());
	}

	@Test
	public void logoutUnderTheFreeWifiLeavesItsNoticeOnTheSettings() throws Exception {
		Screens.logIn();
		WifiService.login = true;
		try {
			SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
					new Intent().putExtra("userName", "13800000001").putExtra("from", "我的悠哉")).setup().get();
			settings.findViewById(R.id.login_exit_btn).performClick();
			assertFalse(settings.isFinishing());
			assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
					.contains(settings.getString(R.string.cmccLogined_userExit)));
			assertEquals("10001", RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", 0).getString("uzaiId", null));
		} finally {
			WifiService.login = false;
		}
	}
}
