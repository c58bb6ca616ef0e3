package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fennemex.app.R;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.mvp.module.order.adapter.OrderListAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.server.TourServer;

/** The order list after login: the user's orders from the stand-in, newest first; a stale session is refused. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static OrderListNewActivity orderList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListNewActivity.class)
				.putExtra("from", "我的").putExtra("orderListType", 0);
		return Robolectric.buildActivity(OrderListNewActivity.class, intent).setup().get();
	}

	private static List<String> orders(Activity a) {
		return Screens.rows(Screens.listOf(a.getWindow().getDecorView(), OrderListAdapter.class), row -> Screens.text(row, R.id.mvp_text_title));
	}

	@Test
	public void listsTheUsersOrdersNewestFirst() throws Exception {
		Screens.loggedIn();
		OrderListNewActivity a = orderList();
		assertTrue(until(() -> !orders(a).isEmpty()));
		assertEquals(Arrays.asList("泰国曼谷芭提雅6日游", "桂林阳朔4日游·漓江竹筏"), orders(a));
		String first = Screens.rows(Screens.listOf(a.getWindow().getDecorView(), OrderListAdapter.class),
				row -> Screens.text(row, R.id.mvp_text_desc)).get(0);
		assertTrue(first, first.contains("TO2026110001") && first.contains("7998") && first.contains("待付款"));
	}

	@Test
	public void staleSessionShowsServerMessage() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit()
				.putString("uzaiId", "10001").putString("token", "expired").commit();
		OrderListNewActivity a = orderList();
		assertTrue(until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(orders(a).isEmpty());
	}
}
