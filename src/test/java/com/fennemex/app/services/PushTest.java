package com.fennemex.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.GCMIntentService;
import com.fennemex.app.R;
import com.fennemex.app.activity.AlbumProductListActivity;
import com.fennemex.app.activity.OrderDetailActivity;
import com.fennemex.app.activity.ProFourShowActivity;
import com.fennemex.app.activity.ProductDetailWebActivity;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.jobs.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.TourServer;

/** Push: Baidu's and GCM's broadcasts reach the manifest's receivers (GCM's then GCMIntentService); a tapped notification opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	/** Sends GCM's broadcast, runs the service the receiver starts, and returns the Intent the notification opens. */
	private static Intent deliver(Intent gcm) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		app.sendBroadcast(gcm.addCategory(app.getPackageName()));
		assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 30000));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// a message shows a notification; a registration none
		Screens.waitFor(() -> !gcm.hasExtra("alert") || shadowOf(nm).getNotification(0) != null, 30000);
		return nm.getActiveNotifications().length == 0 ? null
				: shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
	}

	private static Intent message(String type, String idName, String id) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "新消息").putExtra("notificationType", type)
				.putExtra(idName, id);
	}

	@Test
	public void baiduNotificationTapOpensTheAlbum() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK").putExtra("extra_extra_custom_content",
				"{\"push_type\":\"9\",\"push_flag\":\"p0\"}"));
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK").putExtra("extra_extra_custom_content",
				"{\"push_type\":\"4\",\"push_flag\":\"p1\",\"topics_name\":\"海岛度假\",\"topics_id\":\"1011\"}"));
		assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(AlbumProductListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1011L, open.getLongExtra("ID", 0));
		assertNull(shadowOf(app).getNextStartedActivity()); // the unknown push type opened nothing
	}

	@Test
	public void registrationIsSentToTheServer() throws Exception {
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-reg-42"));
		assertTrue(Screens.waitFor(() -> TourServer.api().clientPhones().size() == 1, 30000));
		JSONObject phone = TourServer.api().clientPhones().get(0);
		assertEquals("gcm-reg-42", phone.getString("phoneToken"));
		assertEquals(-1L, phone.getLongValue("uzaiId"));
	}

	@Test
	public void productMessageOpensTheTourAndOtherMessagesTheSplash() throws Exception {
		Intent open = deliver(message("001", "productID", "1002"));
		WebView page = Robolectric.buildActivity(ProductDetailWebActivity.class, open).setup().get().findViewById(R.id.shared_webview);
		assertTrue(Screens.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 30000));
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("waptour-1002.html"));
		Intent other = deliver(message("009", "productID", "1002"));
		assertEquals(SplashScreenActivity.class.getName(), other.getComponent().getClassName());
		// one without its ID opens the splash too; a later product's tap opens that product
		assertEquals(SplashScreenActivity.class.getName(), deliver(message("001", "productID", "")).getComponent().getClassName());
		assertEquals(1001L, deliver(message("001", "productID", "1001")).getLongExtra("ProductID", 0));
	}

	@Test
	public void topicMessageOpensTheTopicsProducts() throws Exception {
		Intent open = deliver(message("002", "topicID", "31").putExtra("subjectname", "海岛度假"));
		Activity screen = Robolectric.buildActivity(ProFourShowActivity.class, open).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()).contains("三亚5日自由行"), 30000));
		assertEquals("海岛度假", ((TextView) screen.findViewById(R.id.middleTitle)).getText().toString());
	}

	@Test
	public void orderMessageOpensTheOrder() throws Exception {
		Screens.logIn(10001, "13800000001");
		Intent open = deliver(message("003", "orderID", "70001"));
		Activity screen = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
		assertTrue(Screens.waitFor(() -> "TO2026110001".contentEquals(
				((TextView) screen.findViewById(R.id.textview_order_number)).getText()), 30000));
	}
}
