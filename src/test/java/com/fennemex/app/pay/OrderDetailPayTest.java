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
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.OrderDetailActivity;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.activity.ProductOrderListActivity;
import com.fennemex.app.activity.webOrPay.OrderForWebActivity;
import com.fennemex.app.activity.webOrPay.PayCmbBankWebActivity;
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

	/** The order list's first row opens the detail as the list does (order id in the "Pay" preferences). */
	private static OrderDetailActivity detailFromList() throws Exception {
		Screens.loggedIn();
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
		click(d.findViewById(R.id.btn_cancel_order));
		AlertDialog reasons = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(until(() -> TourServer.api().orders().get(0).getIntValue("status") == 4));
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
				+ "&orderid=70001&ordercode=TO2026110001&pname=泰国曼谷芭提雅6日游&prepayment=7998&IsUtour=0&IsSSL=0");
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
		Activity plugin = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, union).setup().get();
		shadowOf(page).receiveResult(union, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		assertEquals("用户取消了支付", message());
		assertEquals(1, TourServer.api().orders().get(0).getIntValue("status"));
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
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}
}
