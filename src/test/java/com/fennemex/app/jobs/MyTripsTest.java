package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.MyUzaiProActivity;
import com.fennemex.app.activity.ProductOrderListActivity;
import com.fennemex.app.mvp.module.login.LoginActivity601;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.TourServer;

/** The my-trips tab: logged out it offers login; logged in it shows the account and its orders from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static MyUzaiProActivity open() {
		return Robolectric.buildActivity(MyUzaiProActivity.class, new Intent()).setup().get();
	}

	private static String text(MyUzaiProActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOutOffersLogin() throws Exception {
		MyUzaiProActivity screen = open();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_login_status_layout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.rl_login_status_layout).getVisibility());
		Screens.click(screen.findViewById(R.id.rl_my_uzai_all_order_layout));
		assertEquals(LoginActivity601.class.getName(), AppStart.waitForStart(30000).getComponent().getClassName());
		Screens.click(screen.findViewById(R.id.personal_login_button));
		assertEquals(LoginActivity601.class.getName(), AppStart.waitForStart(30000).getComponent().getClassName());
	}

	/** Logged in: the account, its counts, and the order list (all orders, or those pending payment or review). */
	@Test
	public void loggedInShowsAccountAndOrders() throws Exception {
		Screens.logIn();
		MyUzaiProActivity screen = open();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_login_status_layout).getVisibility());
		assertTrue(Screens.waitFor(() -> "张明 2金卡会员 1 1".equals(text(screen, R.id.tv_my_uzai_username) + " " + text(screen, R.id.tv_my_uzai_dengji)
				+ " " + text(screen, R.id.btn_daifukuan_count) + " " + text(screen, R.id.btn_daipingjia_count)), 30000));
		// the three messages of data.json are unread: the count is kept for the message tip
		android.content.SharedPreferences counts = screen.getSharedPreferences("CommentRecordPre", 0);
		assertTrue(Screens.waitFor(() -> counts.getInt("MessageCount", 0) == 3, 30000));

		Screens.click(screen.findViewById(R.id.rl_my_uzai_all_order_layout));
		Intent next = AppStart.waitForStart(30000);
		assertEquals(ProductOrderListActivity.class.getName(), next.getComponent().getClassName());
		String orders = orders(next, "TO2026100002");
		assertTrue(orders, orders.contains("TO2026110001") && orders.contains("泰国曼谷芭提雅6日游") && orders.contains("桂林阳朔4日游·漓江竹筏"));
		Screens.click(screen.findViewById(R.id.ll_left_bounding_layout));
		String unpaid = orders(AppStart.waitForStart(30000), "TO2026110001");
		assertTrue(unpaid, !unpaid.contains("TO2026100002"));
		Screens.click(screen.findViewById(R.id.ll_middle_bounding_layout));
		String toReview = orders(AppStart.waitForStart(30000), "TO2026100002");
		assertTrue(toReview, !toReview.contains("TO2026110001"));
	}

	/** What the order list shows once it lists the given order. */
	private static String orders(Intent intent, String order) throws Exception {
		ProductOrderListActivity list = Robolectric.buildActivity(ProductOrderListActivity.class, intent).setup().get();
		View rows = list.findViewById(R.id.lv_comment_listview_1);
		assertTrue(Screens.waitFor(() -> Screens.texts(rows).contains(order), 30000));
		return Screens.texts(rows);
	}
}
