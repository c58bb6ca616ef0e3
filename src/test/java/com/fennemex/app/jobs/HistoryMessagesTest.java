package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.MessageDetailActivity;
import com.fennemex.app.activity.MessageListActivity;
import com.fennemex.app.activity.MyUzaiProActivity;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.activity.SaoMiaoHistoryActivity;
import com.fennemex.app.activity.ScanRecordsActivity;
import com.fennemex.app.activity.StoreListActivity;
import com.fennemex.app.db.MySQLiteOpenHelper;
import com.fennemex.app.domain.Product;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.util.ApplicationValue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** Browsing history, QR scan history, favourites by tab and the message centre of the account tab. */
@RunWith(RobolectricTestRunner.class)
public class HistoryMessagesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static Activity open(Class<? extends Activity> screen, String until) throws Exception {
		Screens.logIn();
		Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("from", "我的悠哉")).setup().get();
		View root = a.getWindow().getDecorView();
		assertTrue(Screens.texts(root), Screens.waitFor(() -> Screens.texts(root).contains(until), 30000));
		return a;
	}

	@Test
	public void browsingHistoryListedThenCleared() throws Exception {
		Activity history = open(ScanRecordsActivity.class, "三亚5日自由行");
		assertTrue(Screens.texts(history.getWindow().getDecorView()).contains("桂林阳朔4日游"));
		// a group tour's row opens its tour
		((ListView) history.findViewById(R.id.lv_scan_records_list)).performItemClick(null, 1, 0);
		Activity tour = Robolectric.buildActivity(ProductDetailUi540.class, shadowOf(history).getNextStartedActivity()).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(tour.getWindow().getDecorView()).contains("产品编号：GL1003"), 30000));
		history.findViewById(R.id.right_home_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(() -> history.getString(R.string.clear_scan_records_success).equals(ShadowToast.getTextOfLatestToast()), 30000));
		assertFalse(Screens.texts(history.getWindow().getDecorView()).contains("三亚5日自由行"));
	}

	@Test
	public void scannedProductsListedFromTheDevice() throws Exception {
		ContentValues row = new ContentValues();
		row.put("productcode", "SY1001");
		row.put("imageurl", "http://img.tour.example/p/1001.jpg");
		row.put("productname", "三亚5日自由行·亚龙湾海景酒店");
		row.put("datetime", "2026-12-12 10:00");
		row.put("productnum", 1001);
		new MySQLiteOpenHelper(RuntimeEnvironment.getApplication(), "saveimage.db", null, 1).getWritableDatabase().insert("imagetable", null, row);
		open(SaoMiaoHistoryActivity.class, "三亚5日自由行·亚龙湾海景酒店");
	}

	@Test
	public void favouritesListed() throws Exception {
		ListView list = (ListView) open(StoreListActivity.class, "我的收藏").findViewById(R.id.lv_store);
		assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 30000));
		assertEquals("日本东京大阪7日游·富士山温泉", ((Product) list.getAdapter().getItem(1)).getProductName());
	}

	@Test
	public void messagesListedOpenAndTheTabTipClears() throws Exception {
		Screens.logIn();
		ActivityController<MyUzaiProActivity> tab = Robolectric.buildActivity(MyUzaiProActivity.class).setup();
		View tip = tab.get().findViewById(R.id.iv_my_uzai_msg_tip_flag);
		assertTrue(Screens.waitFor(tip::isShown, 30000));
		Screens.click(tab.get().findViewById(R.id.my_message_layout));
		Intent next = AppStart.waitForStart(30000);
		assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
		Activity list = open(MessageListActivity.class, "订单待付款");
		tab.pause().resume();
		assertTrue(Screens.waitFor(() -> !tip.isShown(), 30000));

		ListView rows = (ListView) list.findViewById(R.id.my_message_list);
		rows.performItemClick(null, 2, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("订单待付款", detail.getStringExtra("msgTitle"));
		assertTrue(detail.getStringExtra("WebUrl").contains("TO2026110001"));
		// a message of jump type 2 opens its web page, one of type 3 its tour
		rows.performItemClick(null, 1, 0);
		assertEquals("http://m.travel.example/topic/winter", shadowOf(list).getNextStartedActivity().getStringExtra("ActivityUrl"));
		rows.performItemClick(null, 3, 0);
		Intent tour = shadowOf(list).getNextStartedActivity();
		assertEquals(ProductDetailUI530.class.getName(), tour.getComponent().getClassName());
		assertEquals(1003L, tour.getLongExtra("ProductID", 0));
	}

	@Test
	public void theFavouritesScreenClosedLeavesTheAppsPageList() throws Exception {
		Screens.logIn();
		ActivityController<StoreListActivity> favourites = Robolectric.buildActivity(StoreListActivity.class,
				new Intent().putExtra("from", "我的悠哉")).setup();
		assertTrue(ApplicationValue.getInstance().activityList.contains(favourites.get()));
		favourites.get().findViewById(R.id.left_btn).performClick();
		favourites.pause().stop().destroy();
		assertFalse(ApplicationValue.getInstance().activityList.contains(favourites.get()));
	}
}
