package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.OrderPayYaochufaActivity;
import com.fennemex.app.mvp.model.bean.YaochufaProductListDTO;
import com.fennemex.app.mvp.module.home.weekend.activity.CalendarActivity;
import com.fennemex.app.mvp.module.home.weekend.activity.CreateOrderActivity;
import com.fennemex.app.mvp.module.home.weekend.activity.ProductDetail544Activity;
import com.fennemex.app.mvp.module.home.weekend.activity.SearchForWeekendActivity;
import com.fennemex.app.mvp.module.home.weekend.activity.WeekProuductListActivity;
import com.fennemex.app.mvp.module.home.weekend.activity.YaoqunaProductDetailTaocanActivity;
import com.fennemex.app.mvp.widget.calendar.SimpleMonthAdapter.CalendarDay;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.TourServer;

/** The weekend list by province, a spot's packages, the booking form with its calendar, and the pay page. */
@RunWith(RobolectricTestRunner.class)
public class WeekendTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@After
	public void forgetDatabase() throws Exception {
		Screens.forgetDatabase();
	}

	private static WeekProuductListActivity list(String province) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeekProuductListActivity.class)
				.putExtra("city", province).putExtra("from", "度周末");
		return Robolectric.buildActivity(WeekProuductListActivity.class, intent).setup().get();
	}

	private static List<String> names(ListView lv) {
		return Screens.rows(lv, row -> Screens.text(row, R.id.spend_week_product_name));
	}

	private static List<EditText> fields(View v, List<EditText> out) {
		if (v instanceof EditText) {
			out.add((EditText) v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			fields(((ViewGroup) v).getChildAt(i), out);
		}
		return out;
	}

	@Test
	public void spotPackageDateAndTwoTicketsReachThePayPage() throws Exception {
		Screens.loggedIn();
		WeekProuductListActivity a = list("浙江");
		ListView lv = a.findViewById(R.id.product_list_zs);
		assertSame(lv, ((PtrFrameLayout) a.findViewById(R.id.store_house_ptr_frame)).getContentView());
		assertTrue(until(() -> names(lv).equals(Arrays.asList("千岛湖", "乌镇"))));
		Screens.clickRow(lv, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(3001L, next.getLongExtra("ProductID", 0));

		ProductDetail544Activity spot = Robolectric.buildActivity(ProductDetail544Activity.class, next).setup().get();
		ListView packages = spot.findViewById(R.id.product_listview);
		assertTrue(until(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2));
		assertEquals("千岛湖", ((TextView) spot.findViewById(R.id.productName)).getText().toString());
		assertEquals("千岛湖景区门票+游船", Screens.text(packages.getAdapter().getView(0, null, packages), R.id.product_name));
		click(packages.getChildAt(0).findViewById(R.id.priceInfo));
		YaoqunaProductDetailTaocanActivity pack = Robolectric.buildActivity(YaoqunaProductDetailTaocanActivity.class,
				shadowOf(spot).getNextStartedActivity()).setup().get();
		assertEquals("千岛湖景区门票+游船", ((TextView) pack.findViewById(R.id.productName)).getText().toString());
		click(pack.findViewById(R.id.product_yuding_btn));

		CreateOrderActivity form = Robolectric.buildActivity(CreateOrderActivity.class, shadowOf(pack).getNextStartedActivity())
				.setup().get();
		assertTrue(until(() -> { // the row is drawn once the stand-in answers
			TextView ticket = form.findViewById(R.id.create_order_rule_item_name);
			return ticket != null && "千岛湖景区门票".equals(ticket.getText().toString());
		}));
		click(form.findViewById(R.id.create_order_places_tiem_change));
		Intent pick = shadowOf(form).getNextStartedActivity();
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, pick).setup().get();
		assertTrue(until(() -> shownDay(calendar, 9) != null)); // the stand-in's days, handed to the picker
		calendar.onDayOfMonthSelected(new CalendarDay(2027, 0, 10));
		click(calendar.findViewById(R.id.calendar_ok));
		ShadowActivity result = shadowOf(calendar);
		shadowOf(form).receiveResult(pick, result.getResultCode(), result.getResultIntent());
		click(form.findViewById(R.id.create_order_pre_add));
		assertEquals("2027-01-10(周日)", ((TextView) form.findViewById(R.id.create_order_places_time)).getText().toString());
		assertEquals("总额:￥438.00", ((TextView) form.findViewById(R.id.create_order_total_money)).getText().toString());

		List<EditText> contact = fields(form.findViewById(R.id.create_order_add_contacts_infor_ll), new ArrayList<>());
		contact.get(0).setText("张明");
		contact.get(1).setText("13800000001");
		click(form.findViewById(R.id.create_order_submit_order));
		Intent[] pay = new Intent[1];
		assertTrue(until(() -> (pay[0] = shadowOf(form).getNextStartedActivity()) != null));
		assertEquals(OrderPayYaochufaActivity.class.getName(), pay[0].getComponent().getClassName());
		JSONObject order = TourServer.api().orders().stream().filter(o -> o.getLongValue("productId") == 3101).findFirst().get();
		assertEquals("2027-01-10", order.getString("goDate"));
		assertEquals(2, order.getIntValue("adults"));
		assertEquals(438, order.getIntValue("amount"));
		OrderPayYaochufaActivity page = Robolectric.buildActivity(OrderPayYaochufaActivity.class, pay[0]).setup().get();
		assertEquals("订单金额：¥438.00", ((TextView) page.findViewById(R.id.pay_order_price)).getText().toString());
	}

	/** A package's sheet shows its description in the page as the spot hands it over. */
	@Test
	public void packageSheetShowsItsDescription() throws Exception {
		YaochufaProductListDTO product = new YaochufaProductListDTO();
		product.setProductName("千岛湖景区门票+游船");
		product.setMinPrice("219");
		product.setProductDescription("中心湖区游船");
		YaoqunaProductDetailTaocanActivity pack = Robolectric.buildActivity(YaoqunaProductDetailTaocanActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), YaoqunaProductDetailTaocanActivity.class)
						.putExtra("ProductName", "千岛湖").putExtra("ProductInfo", product)).setup().get();
		WebView page = pack.findViewById(R.id.productInfo);
		assertTrue(until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<body>中心湖区游船</body>"));
	}

	@Test
	public void weekendSearchListsTheMatchingSpots() throws Exception {
		SearchForWeekendActivity search = Robolectric.buildActivity(SearchForWeekendActivity.class,
				new Intent().putExtra("from", "度周末")).setup().get();
		EditText field = search.findViewById(R.id.search_text);
		field.setText("古镇");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals("古镇", next.getStringExtra("searchContent"));
		WeekProuductListActivity a = Robolectric.buildActivity(WeekProuductListActivity.class, next).setup().get();
		ListView lv = a.findViewById(R.id.product_list_zs);
		assertTrue(until(() -> names(lv).equals(Arrays.asList("周庄古镇"))));
	}

	@Test
	public void provinceWithoutSpotsShowsTheEmptyView() throws Exception {
		WeekProuductListActivity a = list("西藏");
		View empty = a.findViewById(R.id.layout_null_data);
		assertTrue(until(() -> empty.getVisibility() == View.VISIBLE));
		assertTrue(names(a.findViewById(R.id.product_list_zs)).isEmpty());
	}

	@Test
	public void dateWithoutStockIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("setmIsSingleSelect", true)
				.putExtra("ProductID", 3101L).putExtra("SubProductType", 2).putExtra("from", "度周末");
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
		assertTrue(until(() -> shownDay(calendar, 9) != null)); // the stand-in's days, handed to the picker
		calendar.onDayOfMonthSelected(new CalendarDay(2027, 0, 11));
		assertEquals("该日期不可预订", ShadowToast.getTextOfLatestToast());
		calendar.onDayOfMonthSelected(new CalendarDay(2027, 0, 9));
		assertEquals("2027-01-09", ((TextView) calendar.findViewById(R.id.left_calendar_time)).getText().toString());
	}

	@Test
	public void stayOverANightWithoutStockIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("setmIsSingleSelect", false)
				.putExtra("ProductID", 3102L).putExtra("SubProductID", new ArrayList<>(Arrays.asList(31021L)))
				.putExtra("SubProductType", 1).putExtra("type", "hotel").putExtra("from", "度周末");
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
		assertTrue(until(() -> shownDay(calendar, 9) != null));
		calendar.onDayOfMonthSelected(new CalendarDay(2027, 0, 9));
		calendar.onDayOfMonthSelected(new CalendarDay(2027, 0, 12)); // the nights of the 10th and 11th have no stock
		assertEquals("所选日期中含不可预订的日期", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) calendar.findViewById(R.id.right_calendar_time)).getText().toString());
	}

	@Test
	public void weekendSearchHistoryKeepsTheLatestFour() throws Exception {
		for (String word : Arrays.asList("一", "二", "三", "四", "五")) {
			SearchForWeekendActivity search = Robolectric.buildActivity(SearchForWeekendActivity.class,
					new Intent().putExtra("from", "度周末")).setup().get();
			EditText field = search.findViewById(R.id.search_text);
			field.setText(word);
			field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			Thread.sleep(900); // a while after the last search (the app's 800 ms double-tap guard)
		}
		SearchForWeekendActivity again = Robolectric.buildActivity(SearchForWeekendActivity.class,
				new Intent().putExtra("from", "度周末")).setup().get();
		ListView history = again.findViewById(R.id.search_duzhoumo_history_listview);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < history.getAdapter().getCount(); i++) {
			shown.add((String) history.getAdapter().getItem(i));
		}
		assertEquals(Arrays.asList("二", "三", "四", "五"), shown);
	}

	/** The picker's day of January 2027 (null until the stand-in's days reach the picker, after an empty year stands there). */
	private static Object shownDay(CalendarActivity calendar, int day) {
		return ((com.fennemex.app.mvp.widget.calendar.DayPickerView) calendar.findViewById(R.id.calendar_pickerView))
				.getDayInfo(new CalendarDay(2027, 0, day));
	}
}
