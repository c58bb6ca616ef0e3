package com.fennemex.app.pay;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennemex.app.R;
import com.fennemex.app.activity.OrderDetailActivity;
import com.fennemex.app.activity.OrderPayActivity;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.activity.ProductOrderListActivity;
import com.fennemex.app.activity.webOrPay.OrderForWebActivity;
import com.fennemex.app.activity.webOrPay.PayCmbBankWebActivity;
import com.fennemex.app.activity.webOrPay.PrivateGroupActivity;
import com.fennemex.app.activity.webOrPay.YoulunTouristWebActivity;
import com.fennemex.app.mvp.Screens;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.TourServer;

/** An order's detail from the order list: load, cancel, pay through the chooser and each way to pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailPayTest {

	@Before
	public void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	/** The order list's first unpaid row opens the detail as the list does (order id in the "Pay" preferences). */
	private static OrderDetailActivity detailFromList() throws Exception {
		Screens.loggedIn();
		return detailOfFirstUnpaid();
	}

	private static OrderDetailActivity detailOfFirstUnpaid() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOrderListActivity.class).putExtra("TravelType", 1);
		ProductOrderListActivity list = Robolectric.buildActivity(ProductOrderListActivity.class, intent).setup().get();
		android.widget.ListView rows = list.findViewById(R.id.lv_comment_listview_1);
		assertTrue(until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1));
		Screens.clickRow(rows, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
		assertTrue(until(() -> text(d, R.id.textview_order_number).length() > 0));
		return d;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void detailLoadsAndCancelStoresTheNewState() throws Exception {
		OrderDetailActivity d = detailFromList();
		assertEquals("TO2026110001", text(d, R.id.textview_order_number));
		assertEquals("待付款", text(d, R.id.textview_order_stauts));
		assertEquals("泰国曼谷芭提雅6日游", text(d, R.id.textview_line_name));
		assertTrue(!d.findViewById(R.id.btn_comment_order).isShown() && !d.findViewById(R.id.btn_comment_query_order).isShown());
		click(d.findViewById(R.id.btn_cancel_order));
		AlertDialog reasons = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(until(() -> TourServer.api().orders().get(0).getIntValue("status") == 4));
		// the list of all orders shows the new state
		Intent all = new Intent(RuntimeEnvironment.getApplication(), ProductOrderListActivity.class).putExtra("TravelType", 100);
		ProductOrderListActivity list = Robolectric.buildActivity(ProductOrderListActivity.class, all).setup().get();
		android.widget.ListView rows = list.findViewById(R.id.lv_comment_listview_1);
		assertTrue(until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1));
		assertTrue(until(() -> texts(rows.getAdapter().getView(1, null, rows)).contains("已取消")));
	}

	private static String texts(android.view.View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	@Test
	public void payOpensTheChooserAndEachWayEndsUnpaid() throws Exception {
		OrderDetailActivity d = detailFromList();
		click(d.findViewById(R.id.btn_immediately_pay));
		Intent web = shadowOf(d).getNextStartedActivity();
		assertEquals(OrderForWebActivity.class.getName(), web.getComponent().getClassName());
		OrderForWebActivity page = Robolectric.buildActivity(OrderForWebActivity.class, web).setup().get();
		WebView view = page.findViewById(R.id.shared_webview);
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://buy.travel.example/new_mobile_four?type=zheng"
				+ "&orderid=70001&ordercode=TO2026110001&pname=泰国曼谷芭提雅6日游&prepayment=7998&IsUtour=0&IsSSL=1");
		Intent chooser = shadowOf(page).getNextStartedActivity();
		PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, chooser).setup().get();
		assertEquals("支付宝支付", ((Button) dialog.findViewById(R.id.bt_alipay)).getText().toString());
		click(dialog.findViewById(R.id.bt_zhaohang));
		assertEquals("bt_zhaohangpay", shadowOf(dialog).getResultIntent().getStringExtra("PayTypeStr"));

		choose(page, chooser, "bt_zhaohangpay");
		assertEquals(PayCmbBankWebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		choose(page, chooser, "bt_weixinpay");
		assertTrue(until(() -> "您还没有安装微信客户端，请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast())));
		choose(page, chooser, "bt_alipay");
		assertTrue(until(() -> "支付失败。".equals(message())));
		choose(page, chooser, "bt_union_pay");
		Intent union = waitStarted(page);
		assertTrue("UnionPay's own trade number", union.getStringExtra("paydata").matches("\\d{14}0170001"));
		Activity plugin = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, union).setup().get();
		shadowOf(page).receiveResult(union, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		assertEquals("用户取消了支付", message());
		assertEquals(1, TourServer.api().orders().get(0).getIntValue("status"));
	}

	@Test
	public void orderInSubOrdersIsPaidBySubOrder() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", android.content.Context.MODE_PRIVATE).edit()
				.putString("uzaiId", "10002").putString("token", "token-10002").commit();
		OrderDetailActivity d = detailOfFirstUnpaid();
		assertEquals("TO2026120003", text(d, R.id.textview_order_number));
		click(d.findViewById(R.id.btn_immediately_pay));
		Intent sub = shadowOf(d).getNextStartedActivity();
		assertEquals(com.fennemex.app.activity.SubOrderPayActivity.class.getName(), sub.getComponent().getClassName());
		assertEquals(70003, sub.getLongExtra("OrderID", 0));
	}

	@Test
	public void privateGroupAndCruisePayPagesOpenTheChooser() throws Exception {
		Screens.loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateGroupActivity.class)
				.putExtra("ActivityUrl", "http://tours.example").putExtra("from", "定制游_私家团").putExtra("TopicsName", "私家团");
		PrivateGroupActivity page = Robolectric.buildActivity(PrivateGroupActivity.class, intent).setup().get();
		WebView view = page.findViewById(R.id.shared_webview);
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://tours.example/new_mobile_four?type=zheng"
				+ "&orderid=70001&ordercode=TO2026110001&pname=泰国曼谷芭提雅6日游&prepayment=7998&IsUtour=0&IsSSL=0");
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(PayDialogActivity.class.getName(), chooser.getComponent().getClassName());
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("PayTypeStr", "bt_weixinpay"));
		assertTrue(until(() -> "您还没有安装微信客户端，请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast())));
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("PayTypeStr", "bt_union_pay"));
		Intent union = waitStarted(page);
		assertEquals(com.unionpay.uppay.PayActivity.class.getName(), union.getComponent().getClassName());
		assertTrue("UnionPay's own trade number", union.getStringExtra("paydata").matches("\\d{14}0170001"));
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("PayTypeStr", "bt_alipay"));
		assertTrue(until(() -> "支付失败。".equals(message())));

		// the cruise page asks for its own pay config: WeChat's comes back, and WeChat is not installed
		Intent cruise = new Intent(RuntimeEnvironment.getApplication(), YoulunTouristWebActivity.class)
				.putExtra("url", "https://cruise.travel.example/Cabin/Room?ProductID=1004&goDate=2026-12-20").putExtra("from", "邮轮详情");
		YoulunTouristWebActivity ship = Robolectric.buildActivity(YoulunTouristWebActivity.class, cruise).setup().get();
		WebView shipView = ship.findViewById(R.id.shared_webview);
		shadowOf(shipView).getWebViewClient().shouldOverrideUrlLoading(shipView, "https://cruise.travel.example/new_mobile_four?type=zheng"
				+ "&orderid=70001&ordercode=TO2026110001&pname=泰国曼谷芭提雅6日游&prepayment=7998&IsUtour=0&IsSSL=1");
		ShadowToast.reset(); // the private group's toast said the same: wait for the cruise page's own
		shadowOf(ship).receiveResult(shadowOf(ship).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("PayTypeStr", "bt_weixinpay"));
		assertTrue(until(() -> "您还没有安装微信客户端，请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void giftCardFromDataPaysAndUnknownCardIsRefused() throws Exception {
		Screens.loggedIn();
		OrderPayActivity unknown = giftCardPage(70001L, 7998);
		verify(unknown, "8800099999");
		assertTrue(until(() -> "代金卡号不存在".equals(ShadowToast.getTextOfLatestToast())));

		// a cheap order (the weekend package 1008, one copy: 499) paid wholly by the card: recorded, still unpaid
		OrderPayTest.submit(OrderPayTest.orderForm(), "张明", "13800000001");
		assertTrue(until(() -> OrderPayTest.ordersOf1008().size() == 1));
		com.alibaba.fastjson.JSONObject cheap = OrderPayTest.ordersOf1008().get(0);
		OrderPayActivity a = giftCardPage(cheap.getLongValue("id"), 499);
		verify(a, "8800012345");
		assertTrue(until(() -> text(a, R.id.balance).endsWith(" 500.00")));
		((EditText) a.findViewById(R.id.payments)).setText("."); // no number: refused with the page's message, no crash
		click(a.findViewById(R.id.sure_buttons));
		assertEquals(a.getString(R.string.amount_operation_error), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		((EditText) a.findViewById(R.id.payments)).setText("499");
		click(a.findViewById(R.id.sure_buttons));
		click(a.findViewById(R.id.pay_sures));
		assertTrue(until(() -> cheap.getDoubleValue("paid") == 499));
		OrderDetailActivity d = detailOfFirstUnpaid();
		assertEquals(cheap.getString("code") + " 待付款", text(d, R.id.textview_order_number) + " " + text(d, R.id.textview_order_stauts));
	}

	/** The U-coin page as PayPublicUtil.payForUCurrency opens it for an order. */
	private static OrderPayActivity giftCardPage(long orderId, double subtotal) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
				.putExtra("OrderID", orderId).putExtra("Subtotal", subtotal);
		return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
	}

	/** Types the card number and, for each place the page asks ("第三组第2位"), the two characters of data.json's grid. */
	private static void verify(OrderPayActivity a, String card) throws Exception {
		JSONArray grid = JSON.parseObject(new String(Files.readAllBytes(TourServer.dataFile().toPath()), StandardCharsets.UTF_8))
				.getJSONArray("giftCards").getJSONObject(0).getJSONArray("grid");
		((EditText) a.findViewById(R.id.cards)).setText(card);
		int[][] ids = {{R.id.payment_validation1, R.id.edit_payment_validation1}, {R.id.payment_validation2, R.id.edit_payment_validation2},
				{R.id.payment_validation3, R.id.edit_payment_validation3}};
		for (int[] id : ids) {
			String asked = text(a, id[0]);
			int place = asked.charAt(asked.length() - 2) - '1';
			((EditText) a.findViewById(id[1])).setText(grid.getString("一二三四五六七".indexOf(asked.charAt(1))).substring(place * 2, place * 2 + 2));
		}
		click(a.findViewById(R.id.validation_button));
	}

	private static void choose(OrderForWebActivity page, Intent chooser, String way) {
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("PayTypeStr", way));
	}

	private static Intent waitStarted(Activity a) throws Exception {
		Intent[] started = new Intent[1];
		assertTrue(until(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null));
		return started[0];
	}

	private static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}
}
