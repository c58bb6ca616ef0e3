package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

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

/**
 * The order list after login with a stale session: refused; its type popup's 当地玩乐 (the user's orders, newest first:
 * pay/OrderDetailNewTest).
 */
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
		return orderList(0);
	}

	/** Opened on the given tab, as the mine tab's 待付款 / 待出行 / 待点评 open it. */
	private static OrderListNewActivity orderList(int tab) {
		OrderListNewActivity.needReload = false; // a static an earlier screen's stop leaves set
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListNewActivity.class)
				.putExtra("from", "我的").putExtra("orderListType", tab);
		return Robolectric.buildActivity(OrderListNewActivity.class, intent).setup().get();
	}

	private static List<String> orders(Activity a) {
		return Screens.rows(Screens.listOf(a.getWindow().getDecorView(), OrderListAdapter.class), row -> Screens.text(row, R.id.mvp_text_title));
	}

	@Test
	public void staleSessionShowsServerMessage() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit()
				.putString("uzaiId", "10001").putString("token", "expired").commit();
		OrderListNewActivity a = orderList();
		assertTrue(until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(orders(a).isEmpty());
	}

	/** A weekend package booked as the 度周末 booking form books it is 当地玩乐: the title popup's 当地玩乐 lists only it. */
	@Test
	public void localPlayListsOnlyTheWeekendOrders() throws Exception {
		Screens.loggedIn();
		OrderListNewActivity a = orderList();
		assertTrue(until(() -> orders(a).size() == 2)); // user 10001's two tours of data.json
		assertTrue(Screens.bookWeekendTicket(a, "张明", "13800000001"));
		Screens.click(a.findViewById(R.id.middleLayout));
		Screens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.native_play_order_list_tv));
		assertTrue(until(() -> orders(a).equals(Arrays.asList("千岛湖景区门票+游船"))));
	}

	/** Opened on 待出行 (user 10001 has none), the 全部 tab chosen then lists the user's orders. */
	@Test
	public void openedOnTravelTabTheAllTabStillLoads() throws Exception {
		Screens.loggedIn();
		OrderListNewActivity a = orderList(2);
		Screens.settle();
		Screens.click(a.findViewById(R.id.all_order_tab));
		assertTrue(until(() -> orders(a).size() >= 2));
	}

	/** On 待点评, a tap on the list's footer row below the orders opens nothing (and does not crash). */
	@Test
	public void reviewTabFooterTapOpensNothing() throws Exception {
		Screens.loggedIn();
		OrderListNewActivity a = orderList(3);
		assertTrue(until(() -> orders(a).size() >= 1)); // order 70002, travelled
		ListView lv = Screens.listOf(a.getWindow().getDecorView(), OrderListAdapter.class);
		Screens.clickRow(lv, lv.getAdapter().getCount() - 1);
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
