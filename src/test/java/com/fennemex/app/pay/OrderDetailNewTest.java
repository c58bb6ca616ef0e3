package com.fennemex.app.pay;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.OrderDetailNewActivity;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.activity.SubOrderPayActivity;
import com.fennemex.app.activity.webOrPay.OrderForWebActivity;
import com.fennemex.app.activity.webOrPay.PayCmbBankWebActivity;
import com.fennemex.app.mvp.Screens;
import com.fennemex.app.mvp.module.hybrid.activity.PayWebActivity550;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.mvp.module.order.adapter.OrderListAdapter;
import com.fennemex.app.util.CalendarUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.TourServer;

/** The newer order list's tabs, the newer order detail (load, pay, cancel) and an order paid in sub-orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailNewTest {

	@Before
	public void startServer() throws Exception {
		TourServer.start();
		// user 10002 of data.json: an unpaid order in two sub-orders (70003) and a paid one (70004)
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit()
				.putString("uzaiId", "10002").putString("token", "token-10002").commit();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@After
	public void forgetGoDate() throws Exception {
		CalendarUtil.defaultCalendarTitle = null; // a static the hybrid detail's order sets: later tests start without it
		Screens.forgetDatabase();
	}

	private static List<String> rows(OrderListNewActivity a, String list) {
		try {
			java.lang.reflect.Field f = OrderListNewActivity.class.getDeclaredField(list);
			f.setAccessible(true);
			return Screens.rows((ListView) f.get(a), row -> Screens.text(row, R.id.mvp_text_desc));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsListTheOrdersInTheirStatesAndDetailPaysOrCancels() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListNewActivity.class)
				.putExtra("from", "我的").putExtra("orderListType", 0);
		OrderListNewActivity list = Robolectric.buildActivity(OrderListNewActivity.class, intent).setup().get();
		// the first tab: every order of the user, newest first
		assertTrue(until(() -> String.join("|", rows(list, "listAll")).matches("订单号：TO2026120004[^|]*\\|订单号：TO2026120003[^|]*¥6400[^|]*待付款")));
		((android.support.v4.view.ViewPager) list.findViewById(R.id.order_list_viewpage)).setCurrentItem(2);
		assertTrue(until(() -> rows(list, "listTravel").size() == 1));
		assertTrue(rows(list, "listTravel").get(0), rows(list, "listTravel").get(0).contains("TO2026120004"));

		Screens.clickRow(Screens.listOf(list.getWindow().getDecorView(), OrderListAdapter.class), 1);
		OrderDetailNewActivity d = Robolectric.buildActivity(OrderDetailNewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertTrue(until(() -> "TO2026120003".equals(text(d, R.id.traval_order_code))));
		assertEquals("待付款", text(d, R.id.order_detail_state));
		click(d.findViewById(R.id.order_detail_pay));
		Intent sub = shadowOf(d).getNextStartedActivity();
		assertEquals(SubOrderPayActivity.class.getName(), sub.getComponent().getClassName());
		SubOrderPayActivity subs = Robolectric.buildActivity(SubOrderPayActivity.class, sub).setup().get();
		ListView subRows = subs.findViewById(R.id.sub_order_listview);
		assertEquals(2, subRows.getAdapter().getCount());
		click(subRows.getAdapter().getView(0, null, subRows).findViewById(R.id.btn_sub_order_immediately_pay));
		assertEquals(OrderForWebActivity.class.getName(), shadowOf(subs).getNextStartedActivity().getComponent().getClassName());

		click(d.findViewById(R.id.order_detail_cancle));
		Intent reason = shadowOf(d).getNextStartedActivity();
		shadowOf(d).receiveResult(reason, Activity.RESULT_OK, new Intent().putExtra("cancle_cause", "行程有变"));
		assertTrue(until(() -> TourServer.api().orders().get(2).getIntValue("status") == 4));
	}

	/** A group-travel order of class 41 pays through the detail's own chooser: 一网通 opens the bank page for that order. */
	@Test
	public void classFortyOneOrderPaysByBankFromItsChooser() throws Exception {
		JSONObject data = Screens.data();
		for (Object p : data.getJSONArray("products")) {
			if (((JSONObject) p).getLongValue("id") == 1004) { // the tour of user 10001's unpaid order 70001
				((JSONObject) p).put("classId", 41);
			}
		}
		try {
			OrderDetailNewActivity d = payOrder70001On(data);
			Intent chooser = shadowOf(d).getNextStartedActivity();
			PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, chooser).setup().get();
			click(dialog.findViewById(R.id.bt_zhaohang));
			shadowOf(d).receiveResult(chooser, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
			Intent bank = shadowOf(d).getNextStartedActivity();
			assertEquals(PayCmbBankWebActivity.class.getName(), bank.getComponent().getClassName());
			assertTrue(bank.getStringExtra("payJsonRequsetString").contains("\"outOrderCode\":\"0170001\""));
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	/** An order whose detail carries no pay url pays on the order's own pay page (touch_three), not on a bare id. */
	@Test
	public void orderWithoutPayUrlOpensItsPayPage() throws Exception {
		JSONObject data = Screens.data();
		data.getJSONArray("orders").getJSONObject(0).put("payUrl", ""); // user 10001's unpaid order 70001
		try {
			OrderDetailNewActivity d = payOrder70001On(data);
			assertEquals("https://buy.tourapp.example/touch_three/70001/1", shadowOf(d).getNextStartedActivity().getStringExtra("URL"));
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	/** The stand-in serving the data given (the test starts it again on its own file), user 10001 taps pay on order 70001's detail. */
	private static OrderDetailNewActivity payOrder70001On(JSONObject data) throws Exception {
		Screens.serve(data);
		Screens.loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailNewActivity.class).putExtra("orderID", "70001");
		OrderDetailNewActivity d = Robolectric.buildActivity(OrderDetailNewActivity.class, intent).setup().get();
		assertTrue(until(() -> "TO2026110001".equals(text(d, R.id.traval_order_code))));
		click(d.findViewById(R.id.order_detail_pay));
		return d;
	}

	/** The showing alert of the screen with the message, or null. */
	private static AlertDialog shown(Activity a, String message) {
		for (android.app.Dialog x : ShadowAlertDialog.getShownDialogs()) {
			Context c = x.getContext();
			while (c instanceof android.content.ContextWrapper && c != a) {
				c = ((android.content.ContextWrapper) c).getBaseContext();
			}
			if (c == a && x.isShowing() && x instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) x).getMessage()))) {
				return (AlertDialog) x;
			}
		}
		return null;
	}

	/** A weekend package's order (type 43) cancels from its detail: 取消订单, 是, then 确定 on 订单已取消 shows 已取消. */
	@Test
	public void weekendOrderCancelsFromItsDetail() throws Exception {
		assertTrue(Screens.bookWeekendTicket(Robolectric.buildActivity(Activity.class).setup().get(), "李华", "13900000002"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListNewActivity.class)
				.putExtra("from", "我的").putExtra("orderListType", 0);
		OrderListNewActivity list = Robolectric.buildActivity(OrderListNewActivity.class, intent).setup().get();
		assertTrue(until(() -> rows(list, "listAll").size() == 3)); // the weekend order first, the newest
		Screens.clickRow(Screens.listOf(list.getWindow().getDecorView(), OrderListAdapter.class), 0);
		OrderDetailNewActivity d = Robolectric.buildActivity(OrderDetailNewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertTrue(until(() -> "待付款".equals(text(d, R.id.order_detail_state))));
		click(d.findViewById(R.id.order_detail_cancle));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)); // 是否取消订单: 是
		// 订单已取消 on this detail (the previous test's tour cancel may still answer it on its own)
		assertTrue(until(() -> shown(d, "订单已取消") != null));
		click(shown(d, "订单已取消").getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(until(() -> "已取消".equals(text(d, R.id.order_detail_state))));
		assertEquals(4, TourServer.api().orders().get(4).getIntValue("status"));
		OrderListNewActivity.needReload = false; // set by 确定 for the list to reload
	}

	@Test
	public void payPageAnswersItsOrderRequests() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity550.class)
				.putExtra("PayUrl", "https://mpay.shop.example/pay/index.html?orderid=70003&devicetype=android");
		PayWebActivity550 a = Robolectric.buildActivity(PayWebActivity550.class, intent).setup().get();
		a.getPresenter().loadData(7, "", "{\"Path\":\"\",\"ActionName\":\"GetOrderDetail\",\"ControllerName\":\"Web\","
				+ "\"PostData\":\"{\\\"OrderId\\\":70003,\\\"UserID\\\":10002,\\\"UzaiToken\\\":\\\"token-10002\\\"}\"}", 0);
		WebView page = a.findViewById(R.id.webview);
		assertTrue(until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("appCallback")));
		String js = shadowOf(page).getLastLoadedUrl();
		assertTrue(js, js.contains("TO2026120003") && js.contains("200"));
	}

	/** A pay url naming its product among other parameters opens the pay page on that url. */
	@Test
	public void payPageOpensForAUrlNamingItsProduct() throws Exception {
		String url = "https://mpay.shop.example/pay/index.html?orderid=70003&productid=1003&devicetype=android";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity550.class).putExtra("PayUrl", url);
		PayWebActivity550 a = Robolectric.buildActivity(PayWebActivity550.class, intent).setup().get();
		assertEquals(1003, a.productID);
		assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void payPageAddsTheTripReminderTheDayBefore() throws Exception {
		Robolectric.setupContentProvider(CalendarStore.class, "com.android.calendar");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
		CalendarUtil.defaultCalendarTitle = "2027-03-01"; // the go date the detail page keeps when it creates the order (ProductTest)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity550.class)
				.putExtra("PayUrl", "https://mpay.shop.example/pay/index.html?orderid=70003&devicetype=android");
		PayWebActivity550 a = Robolectric.buildActivity(PayWebActivity550.class, intent).setup().get();
		Object bridge = shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("uzaiApp");
		java.lang.reflect.Method execute = bridge.getClass().getDeclaredMethod("execute", String.class, String.class);
		execute.setAccessible(true);
		execute.invoke(bridge, "action.addCalendar", "TO2026120003");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		ContentValues event = CalendarStore.rows.get("events").get(0);
		assertEquals("TO2026120003", event.getAsString("description"));
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2027-02-28").getTime(), (long) event.getAsLong("dtstart"));
		assertEquals(1, CalendarStore.rows.get("reminders").size());
	}

	/** The device's calendar provider (none under Robolectric): rows kept per table, every row listed by a query. */
	public static class CalendarStore extends ContentProvider {
		static final Map<String, List<ContentValues>> rows = new HashMap<>();

		@Override
		public boolean onCreate() {
			rows.clear();
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			List<ContentValues> table = rows.computeIfAbsent(uri.getLastPathSegment(), k -> new ArrayList<>());
			values.put("_id", table.size() + 1);
			table.add(values);
			return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), table.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[] {"_id", "description"});
			for (ContentValues v : rows.getOrDefault(uri.getLastPathSegment(), new ArrayList<>())) {
				c.addRow(new Object[] {v.get("_id"), v.get("description")});
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
