package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.DispalyHelpInfoActivity;
import com.fennemex.app.activity.HelpInfoActivity;
import com.fennemex.app.activity.LatestNoticeActivity;
import com.fennemex.app.activity.MenuActivity;
import com.fennemex.app.activity.NoticeContentShowActivity;
import com.fennemex.app.activity.SystemAboutActivity;
import com.fennemex.app.activity.SystemMoreActivity;
import com.fennemex.app.activity.SystemSettingActivity;
import com.fennemex.app.activity.TeamFeedbackActivity;
import com.fennemex.app.mvp.module.login.LoginActivity601;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** The menu, "more" list, notices, help, about, and the settings screen's QR codes (TO_ order, U_ member card). */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static Activity follow(Intent next, String until) throws Exception {
		Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(a.getWindow().getDecorView()).contains(until), 30000));
		return a;
	}

	@Test
	public void menuMoreNoticesAndAbout() throws Exception {
		Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		shadowOf(menu).clickMenuItem(4);
		Activity more = follow(shadowOf(menu).getNextStartedActivity(), "");
		assertEquals(SystemMoreActivity.class, more.getClass());
		ListView list = (ListView) more.findViewById(R.id.system_list);
		list.performItemClick(null, 0, 0);
		Activity notices = follow(shadowOf(more).getNextStartedActivity(), "出境游签证材料提醒");
		assertEquals(LatestNoticeActivity.class, notices.getClass());
		((ListView) notices.findViewById(R.id.ll_latest_notice)).performItemClick(null, 1, 1);
		Activity notice = follow(shadowOf(notices).getNextStartedActivity(), "请于出发前30天提交签证材料");
		assertEquals(NoticeContentShowActivity.class, notice.getClass());

		list.performItemClick(null, 5, 5);
		Activity about = follow(shadowOf(more).getNextStartedActivity(), more.getString(R.string.system_about));
		assertEquals(SystemAboutActivity.class, about.getClass());
	}

	@Test
	public void helpListedAndOpened() throws Exception {
		Activity help = follow(new Intent(RuntimeEnvironment.getApplication(), HelpInfoActivity.class), "如何使用抵用券？");
		ViewGroup rows = (ViewGroup) help.findViewById(R.id.help_info_listview);
		rows.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		Activity answer = follow(AppStart.waitForStart(30000), "在订单支付页选择可用的抵用券");
		assertEquals(DispalyHelpInfoActivity.class, answer.getClass());
	}

	private static void scan(SystemSettingActivity settings, String code) throws Exception {
		Screens.takesTapsAgain(settings, "processFlag");
		settings.findViewById(R.id.qcode_scan_tv).performClick();
		Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
		shadowOf(settings).getNextStartedActivity();
		shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("Code", code));
	}

	@Test
	public void qrCodesLookUpTheOrderAndBindTheMemberCard() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", 0).edit().clear().commit();
		SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
				new Intent().putExtra("from", "我的悠哉")).setup().get();
		scan(settings, "U_U880020002");
		Intent login = shadowOf(settings).getNextStartedActivityForResult().intent;
		shadowOf(settings).getNextStartedActivity();
		assertEquals(LoginActivity601.class.getName(), login.getComponent().getClassName());
		Screens.logIn();
		shadowOf(settings).receiveResult(login, Activity.RESULT_OK, null);
		assertFalse(settings.isFinishing());
		scan(settings, "TO_TO2026110001");
		Intent feedback = AppStart.waitForStart(30000);
		assertEquals(TeamFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
		assertEquals(70001, feedback.getLongExtra("OrderID", 0));

		scan(settings, "U_U880020002");
		assertTrue(Screens.waitFor(() -> "您已绑定过会员卡".equals(ShadowToast.getTextOfLatestToast()), 30000));
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", 0).edit().putString("uzaiId", "10002")
				.putString("token", "token-10002").commit();
		scan(settings, "U_U880030003");
		assertTrue(Screens.waitFor(() -> "会员卡不存在".equals(ShadowToast.getTextOfLatestToast()), 30000));
		scan(settings, "U_U880020002");
		assertTrue(Screens.waitFor(() -> "会员卡绑定成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
	}

	@Test
	public void anOrderScanStillQueuedWhenTheScreenIsLeftLooksNothingUp() throws Exception {
		Screens.logIn();
		ActivityController<SystemSettingActivity> settings = Robolectric.buildActivity(SystemSettingActivity.class,
				new Intent().putExtra("from", "我的悠哉")).setup();
		ActivityController<SystemMoreActivity> more = Robolectric.buildActivity(SystemMoreActivity.class).setup();
		int crashes = TourServer.api().crashReports().size();
		synchronized (TourServer.api()) {
			// the stand-in holds the card's answer: each order lookup waits behind that task, and the user leaves
			scan(settings.get(), "U_U880010001");
			scan(settings.get(), "TO_TO2026110001");
			settings.pause().stop().destroy();
			((ListView) more.get().findViewById(R.id.system_list)).performItemClick(null, 3, 3);
			Intent camera = shadowOf(more.get()).getNextStartedActivityForResult().intent;
			shadowOf(more.get()).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("Code", "U_U880010001"));
			shadowOf(more.get()).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("Code", "TO_TO2026110001"));
			more.pause().stop().destroy();
		}
		assertFalse(Screens.waitFor(() -> TourServer.api().crashReports().size() > crashes, 5000));
	}

	@Test
	public void anOrderScanWhoseLookupFailsClosesTheLoadingDialogAndTellsWhy() throws Exception {
		Screens.logIn();
		SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
				new Intent().putExtra("from", "我的悠哉")).setup().get();
		SystemMoreActivity more = Robolectric.buildActivity(SystemMoreActivity.class).setup().get();
		((ListView) more.findViewById(R.id.system_list)).performItemClick(null, 3, 3);
		Intent camera = shadowOf(more).getNextStartedActivityForResult().intent;
		String noAnswer = settings.getString(R.string.no_http_response);
		TourServer.stop();
		try {
			// the back end can't be reached: each screen's order lookup fails
			scan(settings, "TO_TO2026110001");
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(Screens.waitFor(() -> !loading.isShowing() && ShadowAlertDialog.getLatestAlertDialog() != null
					&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
					&& noAnswer.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 30000));
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			shadowOf(more).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("Code", "TO_TO2026110001"));
			Dialog moreLoading = ShadowDialog.getLatestDialog();
			assertTrue(Screens.waitFor(() -> !moreLoading.isShowing() && ShadowAlertDialog.getLatestAlertDialog().isShowing()
					&& noAnswer.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 30000));
		} finally {
			TourServer.start();
		}
	}
}
