package com.fennemex.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.WifiKitsActivity;
import com.fennemex.service.WifiService;
import com.selrelio.wifi.DeductionTimeDao;
import com.selrelio.wifi.WifiInfo;
import com.selrelio.wifi.WifiInfoKeeper;
import com.fennemex.app.jobs.Screens;
import com.netfeige.wt.WifiAdmin;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

import stubs.server.TourServer;

/** Wi-Fi kit: the user's time from the Wi-Fi API, a CMCC card lent, the captive portal's login on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WifiKitTest {

	@Before
	public void startServer() throws Exception {
		TourServer.start();
		// the Wi-Fi helper's singleton keeps the WifiManager of the test that made it: this test's kit makes its own
		java.lang.reflect.Field instance = WifiAdmin.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static final String URL_HEAD = WifiService.URL_HEAD;

	@After
	public void kitAsAfterInstall() {
		// statics the kit sets: the next test starts logged out, with no minutes and the fixed address
		WifiService.login = false;
		WifiService.logining = false;
		WifiService.userRemainingTime = 0;
		WifiService.URL_HEAD = URL_HEAD;
	}

	/** The phone is on the CMCC hotspot, which lets nothing out before the portal's login. */
	private static WifiKitsActivity open(long user, String mobile) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Screens.logIn(user, mobile);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		android.net.wifi.WifiInfo cmcc = ShadowWifiInfo.newInstance();
		shadowOf(cmcc).setSSID("CMCC");
		shadowOf(wifi).setConnectionInfo(cmcc);
		NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(up);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, up);
		return Robolectric.buildActivity(WifiKitsActivity.class, new Intent().putExtra("from", "Wi-Fi")).setup().get();
	}

	private static String time(WifiKitsActivity screen) {
		return ((TextView) screen.findViewById(R.id.time_remaining)).getText().toString();
	}

	private static String lastDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
	}

	@Test
	public void thirtyMinutesLogInThroughThePortalAndCountDown() throws Exception {
		WifiKitsActivity screen = open(10001, "13800000001");
		assertTrue(Screens.waitFor(() -> "00:30:00".equals(time(screen)), 30000));
		screen.findViewById(R.id.login_cmcc).performClick();
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 30000));
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(10001L, start.getLongExtra("UserID", 0));
		Robolectric.buildService(WifiService.class, start).create().startCommand(0, 1);
		assertTrue(Screens.waitFor(() -> lastDialog().equals("CMCC 登录成功，可以上网了"), 30000));
		assertTrue(Screens.waitFor(() -> time(screen).startsWith("00:29:"), 30000));

		screen.findViewById(R.id.login_cmcc).performClick();
		assertTrue(Screens.waitFor(() -> lastDialog().equals("已退出 CMCC 登录"), 30000));
	}

	/** Online over mobile data, Wi-Fi on but joined to nothing (no SSID): the kit joins the CMCC hotspot around. */
	@Test
	public void noSsidOnMobileDataJoinsCmcc() throws Exception {
		WifiKitsActivity screen = open(10001, "13800000001");
		Application app = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
		shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("CMCC", "00:11:22:33:44:55", "", -50, 2412)));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
				0, true, NetworkInfo.State.CONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertTrue(Screens.waitFor(() -> "00:30:00".equals(time(screen)), 30000));
		screen.findViewById(R.id.login_cmcc).performClick();
		assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 30000));
		Robolectric.buildService(WifiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		assertTrue(Screens.waitFor(() -> screen.getString(R.string.conning_cmcc).equals(lastDialog())
				&& wifi.getConfiguredNetworks().stream().anyMatch(c -> "\"CMCC\"".equals(c.SSID)), 30000));
	}

	@Test
	public void punchCardAddsTheDaysMinutesOnce() throws Exception {
		WifiKitsActivity screen = open(10002, "13900000002");
		assertTrue(Screens.waitFor(() -> "00:05:00".equals(time(screen)), 30000));
		screen.findViewById(R.id.punch_card).performClick();
		assertTrue(Screens.waitFor(() -> "00:35:00".equals(time(screen)), 30000));
		assertEquals(screen.getString(R.string.punch_card_succeed) + "35" + screen.getString(R.string.minute), lastDialog());
		screen.findViewById(R.id.punch_card).performClick();
		assertTrue(Screens.waitFor(() -> lastDialog().equals("今天已经打过卡了"), 30000));
	}

	@Test
	public void underTenMinutesIsRefused() throws Exception {
		WifiKitsActivity screen = open(10002, "13900000002");
		assertTrue(Screens.waitFor(() -> "00:05:00".equals(time(screen)), 30000));
		screen.findViewById(R.id.login_cmcc).performClick();
		assertEquals(screen.getString(R.string.no_user_remainingTime), lastDialog());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null);
	}

	@Test
	public void portalRefusalIsRecorded() throws Exception {
		open(10001, "13800000001");
		Application app = RuntimeEnvironment.getApplication();
		WifiInfo usedUp = new WifiInfo();
		usedUp.setCardID("9002");
		usedUp.setCardNo("13512340002");
		usedUp.setCardPwd("cm5517");
		WifiInfoKeeper.keepWifiInfo(app, usedUp);
		WifiService.logining = false;
		Robolectric.buildService(WifiService.class).create().get().loginWifi(app);
		assertTrue(Screens.waitFor(() -> lastDialog().equals("CMCC 登录失败，请稍后重试"), 30000));
		assertFalse(WifiService.logining); // a later login is tried again
		DeductionTimeDao dao = new DeductionTimeDao(app);
		Cursor row = dao.query("cmcc_conn_fail_table", null, "cardNo=?", new String[] {"13512340002"});
		assertTrue(row.moveToFirst());
		assertTrue(row.getString(row.getColumnIndex("messageContent")).contains("套餐余额不足"));
		row.close();
		dao.close();
	}
}
