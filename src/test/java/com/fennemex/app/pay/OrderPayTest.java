package com.fennemex.app.pay;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.OrderPayJieguoYaochufaActivity;
import com.fennemex.app.activity.webOrPay.OrderPayYaochufaActivity;
import com.fennemex.app.mvp.Screens;
import com.fennemex.app.mvp.model.bean.YaochufaProductListDTO;
import com.fennemex.app.mvp.module.home.weekend.activity.CreateOrderActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.TourServer;

/** Weekend package order: the order form creates an order on the stand-in; paying it ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@Before
	public void login() {
		Screens.loggedIn();
	}

	/** The order form as the weekend detail's package list opens it. */
	static CreateOrderActivity orderForm() throws Exception {
		YaochufaProductListDTO pack = new YaochufaProductListDTO();
		pack.setProductID("1008");
		pack.setProductName("上海周边·乌镇西塘2日游");
		pack.setMinPrice("499");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class)
				.putExtra("ProductName", "乌镇").putExtra("ProductInfo", pack).putExtra("from", "度周末")
				.putExtra("ga_to_flag", "订单第一步");
		CreateOrderActivity a = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
		assertTrue("contact fields from the booking rules", until(() -> contactFields(a).size() == 2));
		return a;
	}

	private static List<EditText> contactFields(CreateOrderActivity a) {
		List<EditText> out = new ArrayList<>();
		collect(a.findViewById(R.id.create_order_add_contacts_infor_ll), out);
		return out;
	}

	private static void collect(View v, List<EditText> out) {
		if (v instanceof EditText) {
			out.add((EditText) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	static List<JSONObject> ordersOf1008() {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : TourServer.api().orders()) {
			if (o.getLongValue("productId") == 1008) {
				out.add(o);
			}
		}
		return out;
	}

	static void submit(CreateOrderActivity a, String name, String mobile) throws Exception {
		List<EditText> fields = contactFields(a);
		fields.get(0).setText(name);
		fields.get(1).setText(mobile);
		click(a.findViewById(R.id.create_order_submit_order));
	}

	@Test
	public void orderIsStoredAndPayingEndsUnpaid() throws Exception {
		CreateOrderActivity form = orderForm();
		click(form.findViewById(R.id.create_order_pre_add));
		assertEquals("总额:￥998.00", ((TextView) form.findViewById(R.id.create_order_total_money)).getText().toString());
		submit(form, "张明", "13800000001");
		Intent[] started = new Intent[1];
		assertTrue(until(() -> (started[0] = shadowOf(form).getNextStartedActivity()) != null));
		Intent next = started[0];
		assertEquals(OrderPayYaochufaActivity.class.getName(), next.getComponent().getClassName());
		List<JSONObject> stored = ordersOf1008();
		assertEquals(1, stored.size());
		assertEquals(10001, stored.get(0).getLongValue("userId"));
		assertEquals("张明", stored.get(0).getString("contact"));
		assertEquals(2, stored.get(0).getIntValue("adults"));
		assertEquals(998, stored.get(0).getIntValue("amount"));
		assertEquals(1, stored.get(0).getIntValue("status"));

		OrderPayYaochufaActivity pay = Robolectric.buildActivity(OrderPayYaochufaActivity.class, next).setup().get();
		assertEquals("上海周边·乌镇西塘2日游", ((TextView) pay.findViewById(R.id.pay_product_name)).getText().toString());
		assertEquals("订单金额：¥998.00", ((TextView) pay.findViewById(R.id.pay_order_price)).getText().toString());
		click(pay.findViewById(R.id.pay_submit_btn));
		// the pay config is computed from the order; WeChat (first choice) is not installed: the app says so
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("您还没有安装微信客户端，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
		assertNull("no pay result without a payment", shadowOf(pay).getNextStartedActivity());
		assertEquals(1, ordersOf1008().get(0).getIntValue("status"));
	}

	@Test
	public void invalidContactIsRejectedBeforeAnyOrder() throws Exception {
		CreateOrderActivity form = orderForm();
		submit(form, "张明", "12345");
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		Screens.settle();
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals(0, ordersOf1008().size());
	}

	@Test
	public void payResultQueriedUnpaidShowsFailure() throws Exception {
		com.fennemex.app.domain.receive.OrderInfoYCFEntity order = new com.fennemex.app.domain.receive.OrderInfoYCFEntity();
		order.setOrderId(70001L);
		order.setProductId(1004L);
		order.setProductName("泰国曼谷芭提雅6日游");
		order.setSceneName("泰国");
		order.setPrice("7998.00");
		order.setPerson(2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayJieguoYaochufaActivity.class)
				.putExtra("OrderPayDetail", order).putExtra("from", "订单支付");
		OrderPayJieguoYaochufaActivity a = Robolectric.buildActivity(OrderPayJieguoYaochufaActivity.class, intent).setup().get();
		TextView status = a.findViewById(R.id.order_pay_status_info);
		assertTrue(until(() -> "你的订单已支付失败".equals(status.getText().toString())));
		assertEquals(View.VISIBLE, a.findViewById(R.id.back_product_detail).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.look_order).getVisibility());
	}

	/** An order passed in without a price (as the display allows) still shows its result: total 0.00. */
	@Test
	public void payResultOfAnOrderWithoutPriceShows() throws Exception {
		com.fennemex.app.domain.receive.OrderInfoYCFEntity order = new com.fennemex.app.domain.receive.OrderInfoYCFEntity();
		order.setOrderId(70001L);
		order.setProductName("泰国曼谷芭提雅6日游");
		order.setPrice("");
		order.setPerson(2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayJieguoYaochufaActivity.class)
				.putExtra("OrderPayDetail", order).putExtra("from", "订单支付");
		OrderPayJieguoYaochufaActivity a = Robolectric.buildActivity(OrderPayJieguoYaochufaActivity.class, intent).setup().get();
		TextView status = a.findViewById(R.id.order_pay_status_info);
		assertTrue(until(() -> "你的订单已支付失败".equals(status.getText().toString())));
		assertEquals("0.00", ((TextView) a.findViewById(R.id.want_go_order_price_tv)).getText().toString());
	}
}
