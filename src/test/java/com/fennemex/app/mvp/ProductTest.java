package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.adapter.ProductListAdapter;
import com.fennemex.app.view.ExtendSearchListview;
import com.fennemex.app.mvp.model.bean.ResHotelReceive;
import com.fennemex.app.mvp.module.product.activity.HotelDetailActivity;
import com.fennemex.app.view.ViewUtil;
import com.fennemex.app.mvp.module.product.activity.PinDanYouhuiActivity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.mvp.module.home.search.activity.Search553Activity;
import com.fennemex.app.mvp.module.hybrid.activity.BaseWebActivity;
import com.fennemex.app.mvp.module.hybrid.activity.ProductDetail548Activity;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.util.CalendarUtil;
import com.fennemex.app.util.ClickUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubs.server.TourServer;

/** The mvp product list (by keyword, by travel class) and the product detail it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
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

	private static ProductShowList520Activity list(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), ProductShowList520Activity.class);
		return Robolectric.buildActivity(ProductShowList520Activity.class, intent).setup().get();
	}

	/** Name and price of each row as the list's adapter draws it. */
	private static List<String> rows(Activity a) {
		return Screens.rows(Screens.listOf(a.getWindow().getDecorView(), ProductListAdapter.class),
				row -> Screens.text(row, R.id.cell_product_complex_name) + " " + Screens.text(row, R.id.cell_product_complex_money));
	}

	@Test
	public void travelClassListShowsThatClassAndOpensDetailWithPrice() throws Exception {
		ProductShowList520Activity a = list(new Intent().putExtra("travelClassID", 2).putExtra("searchContent", "")
				.putExtra("noSelect", true).putExtra("from", "首页").putExtra("ga_to_flag", "线路列表"));
		assertTrue(until(() -> rows(a).equals(Arrays.asList("上海周边·乌镇西塘2日游 ￥499", "桂林阳朔4日游·漓江竹筏 ￥1580",
				"三亚5日自由行·亚龙湾海景酒店 ￥2999", "丽江大理6日跟团游·古城+洱海 ￥3680"))));
		assertEquals(a.getString(R.string.inside_tourism), ((TextView) a.findViewById(R.id.middleTitle)).getText().toString());

		ListView lv = Screens.listOf(a.getWindow().getDecorView(), ProductListAdapter.class);
		Screens.clickRow(lv, 2);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductDetailUi540.class.getName(), next.getComponent().getClassName());
		assertEquals(1001L, next.getLongExtra("ProductID", 0));

		ProductDetailUi540 detail = Robolectric.buildActivity(ProductDetailUi540.class, next).setup().get();
		TextView price = detail.findViewById(R.id.product_now_price_tv);
		assertTrue(until(() -> "2999".equals(price.getText().toString())));
		assertEquals("三亚5日自由行·亚龙湾海景酒店", ((TextView) detail.findViewById(R.id.sale_detail_0_title)).getText().toString());
		// the offers row shows the tour's offer tag (早订: its first character marked)
		assertEquals("早订", ((TextView) detail.findViewById(R.id.product_youhui_info_tv_one)).getText().toString()
				+ ((TextView) detail.findViewById(R.id.product_youhui_info_tv_one_end)).getText());
		assertEquals("SY1001", ((TextView) detail.findViewById(R.id.product_detail_code_tv)).getText().toString()
				.replace(detail.getString(R.string.detail_product_code), ""));
	}

	/** The product names the 553 list's adapter holds, in its order. */
	private static List<String> names553(Activity a) {
		RecyclerView rv = a.findViewById(R.id.data_recyclerview);
		List<String> out = new ArrayList<>();
		for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
			RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
			rv.getAdapter().bindViewHolder(h, i);
			TextView name = h.itemView.findViewById(R.id.showlist_553_description);
			if (name != null) {
				out.add(name.getText().toString());
			}
		}
		return out;
	}

	/** Picks a row of the filter popup the list shows last (the newest window). */
	private static void pick(int row) throws Exception {
		Class<?> global = Class.forName("android.view.WindowManagerGlobal");
		Field views = global.getDeclaredField("mViews");
		views.setAccessible(true);
		List<?> windows = (List<?>) views.get(global.getMethod("getInstance").invoke(null));
		RecyclerView rv = ((View) windows.get(windows.size() - 1)).findViewById(R.id.pop_show_list_screen_recyclerview);
		rv.measure(0, 0);
		rv.layout(0, 0, 480, 800);
		Screens.click(rv.getChildAt(row));
	}

	@Test
	public void searchSuggestsTypesAndTheListSortsAndFilters() throws Exception {
		Search553Activity search = Robolectric.buildActivity(Search553Activity.class, new Intent().putExtra("from", "首页")).setup().get();
		((EditText) search.findViewById(R.id.et_search_key)).setText("海岛");
		RecyclerView types = search.findViewById(R.id.recycler_recommend);
		assertTrue(until(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3));
		types.measure(0, 0);
		types.layout(0, 0, 480, 800);
		assertEquals(Arrays.asList("全部", "跟团游", "自由行"), HomeNewTest.texts(types, new ArrayList<>()));
		((EditText) search.findViewById(R.id.et_search_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ProductShowList553Activity a = Robolectric.buildActivity(ProductShowList553Activity.class, shadowOf(search).getNextStartedActivity())
				.setup().get();
		assertTrue(until(() -> names553(a).equals(Arrays.asList("泰国曼谷芭提雅6日游", "三亚5日自由行·亚龙湾海景酒店", "马尔代夫6日自由行·水上别墅"))));

		Screens.click(a.findViewById(R.id.filter_sort_bottom));
		pick(1);
		assertTrue(until(() -> names553(a).equals(Arrays.asList("三亚5日自由行·亚龙湾海景酒店", "泰国曼谷芭提雅6日游", "马尔代夫6日自由行·水上别墅"))));

		Screens.click(a.findViewById(R.id.filter_type_bottom));
		pick(2);
		assertTrue(until(() -> names553(a).equals(Arrays.asList("三亚5日自由行·亚龙湾海景酒店", "马尔代夫6日自由行·水上别墅"))));
		assertEquals("自由行", ((TextView) a.findViewById(R.id.filter_type_bottom)).getText().toString());
	}

	@Test
	public void hybridDetailsHistoryPopupListsTheToursSeen() throws Exception {
		Screens.loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail548Activity.class).putExtra("productID", "1001")
				.putExtra("from", "列表");
		ProductDetail548Activity a = Robolectric.buildActivity(ProductDetail548Activity.class, intent).setup().get();
		Field popup = ProductDetail548Activity.class.getDeclaredField("historyView");
		popup.setAccessible(true);
		View history = (View) popup.get(a);
		TextView index = history.findViewById(R.id.tv_viewpager_index);
		assertTrue(until(() -> "1 / 2".equals(index.getText().toString())));
		ViewPager pages = history.findViewById(R.id.viewpager);
		View first = (View) pages.getAdapter().instantiateItem(pages, 0);
		assertTrue(HomeNewTest.texts(first, new ArrayList<>()).containsAll(Arrays.asList("三亚5日自由行·亚龙湾海景酒店", "￥2999起")));
	}

	@Test
	public void hybridDetailsPageOrdersThroughTheBridge() throws Exception {
		Screens.loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail548Activity.class).putExtra("productID", "1002")
				.putExtra("from", "列表");
		ProductDetail548Activity a = Robolectric.buildActivity(ProductDetail548Activity.class, intent).setup().get();
		String post = "{\"UserID\":\"10001\",\"UzaiToken\":\"token-10001\",\"ProductID\":1002,\"GoDate\":\"2027-02-18\",\"AdultNum\":2,"
				+ "\"ContactName\":\"张明\",\"ContactMobile\":\"13800000001\"}";
		a.getPresenter().requestPage(7, "", new JSONObject().fluentPut("Path", "http://buy.travel.example/api/").fluentPut("ControllerName", "Order")
				.fluentPut("ActionName", "CreateOrder").fluentPut("PostData", JSONObject.parseObject(post)).toJSONString(), 0);
		assertTrue(until(() -> "2027-02-18".equals(CalendarUtil.defaultCalendarTitle)));
		List<JSONObject> orders = TourServer.api().orders();
		JSONObject order = orders.get(orders.size() - 1);
		assertEquals(1002, order.getLongValue("productId"));
		assertEquals(2, order.getIntValue("adults"));
		assertEquals(7760, order.getIntValue("amount"));

		// an order without its date is refused, and the page is told why
		Field page = BaseWebActivity.class.getDeclaredField("webView");
		page.setAccessible(true);
		WebView web = (WebView) page.get(a);
		int stored = TourServer.api().orders().size();
		a.getPresenter().requestPage(8, "", new JSONObject().fluentPut("Path", "http://buy.travel.example/api/").fluentPut("ControllerName", "Order")
				.fluentPut("ActionName", "CreateOrder").fluentPut("PostData", JSONObject.parseObject(post.replace("\"GoDate\":\"2027-02-18\",", "")))
				.toJSONString(), 0);
		assertTrue(until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("请选择出发日期")));
		assertEquals(stored, TourServer.api().orders().size());
	}

	/** The hybrid detail's page asks the bridge to share the tour: the share screen opens. */
	@Test
	public void hybridDetailsPageSharesThroughTheBridge() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail548Activity.class).putExtra("productID", "1001")
				.putExtra("from", "列表");
		ProductDetail548Activity a = Robolectric.buildActivity(ProductDetail548Activity.class, intent).setup().get();
		Field page = BaseWebActivity.class.getDeclaredField("webView");
		page.setAccessible(true);
		Object bridge = shadowOf((WebView) page.get(a)).getJavascriptInterface("uzaiApp");
		Method execute = bridge.getClass().getDeclaredMethod("execute", String.class, String.class);
		execute.setAccessible(true);
		shadowOf(a).clearNextStartedActivities();
		Field last = ClickUtil.class.getDeclaredField("lastClickTime"); // as after a pause: the share is no double tap
		last.setAccessible(true);
		last.setLong(null, 0);
		execute.invoke(bridge, "action.openShare", "{\"Title\":\"三亚5日自由行\",\"Content\":\"亚龙湾\",\"Url\":\"http://m.travel.example/product/1001\"}");
		assertEquals(ShareEntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** A link of the hybrid detail ending with a bare "?" is loaded in the page. */
	@Test
	public void hybridDetailsFollowsALinkEndingWithAQuestionMark() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail548Activity.class).putExtra("productID", "1001")
				.putExtra("from", "列表");
		ProductDetail548Activity a = Robolectric.buildActivity(ProductDetail548Activity.class, intent).setup().get();
		Field page = BaseWebActivity.class.getDeclaredField("webView");
		page.setAccessible(true);
		WebView web = (WebView) page.get(a);
		String link = "https://m.travelshop.example/product/detail.html?";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
	}

	/** The detail of tour 1001, loaded, and the screen its given part opens. */
	private static Activity fromDetail(int part) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailUi540.class).putExtra("ProductID", 1001L)
				.putExtra("UzaiTravelClass", "自由行").putExtra("from", "列表");
		ProductDetailUi540 detail = Robolectric.buildActivity(ProductDetailUi540.class, intent).setup().get();
		TextView price = detail.findViewById(R.id.product_now_price_tv);
		assertTrue(until(() -> price.getText().length() > 0));
		Screens.click(detail.findViewById(part));
		Intent next = shadowOf(detail).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
	}

	@Test
	public void detailsItineraryListsEveryDay() throws Exception {
		Activity trip = fromDetail(R.id.product_xingchenggailan_layout);
		ListView days = trip.findViewById(R.id.orgin_listview);
		assertTrue(until(() -> days.getAdapter() != null && days.getAdapter().getCount() == 5));
		assertEquals("上海—三亚", Screens.text(days.getAdapter().getView(0, null, days), R.id.item_traffic));
		assertEquals("三亚—上海", Screens.text(days.getAdapter().getView(4, null, days), R.id.item_traffic));
	}

	@Test
	public void detailsOffersListTheToursOffers() throws Exception {
		Activity offers = fromDetail(R.id.product_youhui_layout);
		ListView list = offers.findViewById(R.id.youhui_listview);
		assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertEquals("提前30天预订立减200元", Screens.text(list.getAdapter().getView(0, null, list), R.id.mvp_text_desc));
		assertEquals("出游归来写点评，返50元现金券。", Screens.text(list.getAdapter().getView(1, null, list), R.id.mvp_text_desc));
	}

	@Test
	public void seckillTourCountsDownToItsClose() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailUi540.class).putExtra("ProductID", 1005L)
				.putExtra("UzaiTravelClass", "跟团游").putExtra("from", "列表");
		ProductDetailUi540 a = Robolectric.buildActivity(ProductDetailUi540.class, intent).setup().get();
		TextView countdown = a.findViewById(R.id.daojishi);
		assertTrue(until(() -> countdown.isShown() && countdown.getText().toString().matches(".*\\d+:\\d+:\\d+.*")));
		assertTrue(a.findViewById(R.id.product_yuding).isShown());
	}

	@Test
	public void detailsChargeAndVisaPageOpensItsNotices() throws Exception {
		Activity page = fromDetail(R.id.product_visia_layout);
		assertTrue(until(() -> "含往返机票、4晚住宿及早餐。".equals(Screens.text(page.getWindow().getDecorView(), R.id.xuzhi_detail_cost_contains_desc))));
		Screens.click(page.findViewById(R.id.xuzhi_detail_book_xuzhi));
		assertEquals("请至少提前3天预订，儿童不占床。", Screens.text(page.getWindow().getDecorView(), R.id.xuzhi_detail_book_xuzhi_desc));
	}

	@Test
	public void detailsOnlineConsultOpensTheChatScreen() throws Exception {
		Activity chat = fromDetail(R.id.online_consult);
		assertEquals("在线客服暂时无法接通，请电话咨询", ((TextView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}

	@Test
	public void groupOffersListTheToursOffersForTheDate() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinDanYouhuiActivity.class).putExtra("ProductID", 1001L)
				.putExtra("BanQi", "2027-01-20").putExtra("chenrenPeople", 2).putExtra("from", "详情");
		ListView list = Robolectric.buildActivity(PinDanYouhuiActivity.class, intent).setup().get().findViewById(R.id.youhui_listview);
		assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertEquals("提前30天预订立减200元  本单可省¥400", Screens.text(list.getAdapter().getView(0, null, list), R.id.mvp_text_desc));
	}

	/** A hotel of the detail without an introduction opens its page (as the detail's hotel row opens it) all the same. */
	@Test
	public void hotelWithoutIntroductionOpensItsPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class).putExtra("from", "详情")
				.putExtra("hotelInfo", JSONObject.parseObject("{Hid:1,Hname:'亚龙湾海景酒店',Star:5,Rname:'海景房'}", ResHotelReceive.class));
		Activity a = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
		assertTrue(Screens.text(a.getWindow().getDecorView(), R.id.hotelitem_instrcut).endsWith("暂无信息"));
	}

	/** Turns a filter wheel to its given row as a finger would: scroll, lift, and let it settle. */
	private static void turn(View wheel, int row) throws Exception {
		Screens.settle();
		wheel.scrollTo(0, row * ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(0).getMeasuredHeight());
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Screens.settle();
	}

	@Test
	public void destinationWheelSwitchesTheListToTheChosenPlace() throws Exception {
		ProductShowList520Activity a = list(new Intent().putExtra("travelClassID", 1).putExtra("searchContent", "海岛")
				.putExtra("from", "首页").putExtra("ga_to_flag", "海岛列表页"));
		assertTrue(until(() -> rows(a).size() == 2 && a.getPresenter().destinationData != null));
		Screens.click(a.findViewById(R.id.one_layout));
		View drawer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		turn(drawer.findViewById(R.id.bottom_right_wheel_scrollview), 1);
		Screens.click(drawer.findViewById(R.id.sure_btn));
		assertTrue(until(() -> rows(a).equals(Arrays.asList("日本东京大阪7日游·富士山温泉 ￥6999", "海洋之星号邮轮·上海—福冈—长崎5日游 ￥3299"))));
		assertEquals("日本", ((TextView) a.findViewById(R.id.middleTitle)).getText().toString());
	}

	private static ExtendSearchListview filterIn(View v) {
		for (int i = 0; !(v instanceof ExtendSearchListview) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ExtendSearchListview found = filterIn(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return v instanceof ExtendSearchListview ? (ExtendSearchListview) v : null;
	}

	@Test
	public void filterDrawerNarrowsTheListByGrade() throws Exception {
		ProductShowList520Activity a = list(new Intent().putExtra("travelClassID", 1).putExtra("searchContent", "海岛")
				.putExtra("from", "首页").putExtra("ga_to_flag", "海岛列表页"));
		assertTrue(until(() -> rows(a).size() == 2 && a.getPresenter().destinationData != null));
		Screens.click(a.findViewById(R.id.four_layout));
		View drawer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ViewGroup filter = filterIn(drawer);
		turn(filter.findViewById(R.id.bottom_left_wheel_scrollview), 3);
		GridView grades = filter.findViewById(R.id.bottom_right_grid);
		assertTrue(until(() -> grades.isShown() && grades.getAdapter().getCount() == 3));
		grades.getAdapter().getView(1, null, grades).findViewById(R.id.bottom_right_grid_item_text).performClick();
		Screens.click(filter.findViewById(R.id.sure_btn));
		assertTrue(until(() -> rows(a).equals(Arrays.asList("马尔代夫6日自由行·水上别墅 ￥15800"))));
	}

	/** Drags a date wheel on by the given rows, as a finger would. */
	private static void spin(View wheel, int rows) {
		float row = 36 * wheel.getResources().getDisplayMetrics().scaledDensity;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 200 - rows * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 200 - rows * row, 0));
	}

	@Test
	public void filterDrawerKeepsTheConfirmedGoDateWithItsWeekday() throws Exception {
		ProductShowList520Activity a = list(new Intent().putExtra("travelClassID", 1).putExtra("searchContent", "海岛")
				.putExtra("from", "首页").putExtra("ga_to_flag", "海岛列表页"));
		assertTrue(until(() -> rows(a).size() == 2 && a.getPresenter().destinationData != null));
		Screens.click(a.findViewById(R.id.four_layout));
		ViewGroup filter = filterIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
		turn(filter.findViewById(R.id.bottom_left_wheel_scrollview), 2);
		spin(filter.findViewById(R.id.year_and_months), 1); // this month
		spin(filter.findViewById(R.id.days), 1); // its first day
		Screens.click(filter.findViewById(R.id.sure_btn));
		assertTrue(until(() -> !ViewUtil.loadingDialogStatus())); // the list has come back for that date
		Screens.click(a.findViewById(R.id.four_layout)); // opened again, the drawer shows the date confirmed
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DATE, 1);
		assertEquals(first.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月1日    星期" + "日一二三四五六".charAt(first.get(Calendar.DAY_OF_WEEK) - 1),
				((TextView) filter.findViewById(R.id.date_text)).getText().toString());
		Screens.click(filter.findViewById(R.id.cancel_btn));
	}

	@Test
	public void keywordWithoutMatchesShowsEmptyView() throws Exception {
		ProductShowList520Activity a = list(new Intent().putExtra("searchContent", "南极").putExtra("from", "搜索")
				.putExtra("ga_to_flag", "搜索结果"));
		View empty = a.findViewById(R.id.layout_null_data);
		assertTrue(until(() -> empty.getVisibility() == View.VISIBLE));
		assertTrue(rows(a).isEmpty());
	}

	/** A tour whose prices carry no departure date is not booked: the book button says the route is off sale. */
	@Test
	public void tourWithoutDatesIsNotBooked() throws Exception {
		JSONObject data = Screens.data();
		data.getJSONArray("products").getJSONObject(0).put("dates", new JSONArray()); // tour 1001
		Screens.serve(data);
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailUi540.class).putExtra("ProductID", 1001L)
					.putExtra("UzaiTravelClass", "自由行").putExtra("from", "列表");
			ProductDetailUi540 a = Robolectric.buildActivity(ProductDetailUi540.class, intent).setup().get();
			TextView price = a.findViewById(R.id.product_now_price_tv);
			assertTrue(until(() -> "2999".equals(price.getText().toString())));
			shadowOf(a).clearNextStartedActivities();
			Screens.click(a.findViewById(R.id.product_yuding));
			assertEquals("此线路已下架，请电话咨询！", ShadowToast.getTextOfLatestToast());
			assertEquals(null, shadowOf(a).getNextStartedActivity());
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	/** A detail link naming the tour's type (productType) but no menu id opens the tour it names. */
	@Test
	public void detailLinkWithItsTypeOpensTheTour() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailUi540.class).putExtra("ProductID", "1003")
				.putExtra("productType", "跟团游").putExtra("channel", "wx").putExtra("from", "wxmLink->启动页->首页->跟团产品页");
		ProductDetailUi540 a = Robolectric.buildActivity(ProductDetailUi540.class, intent).setup().get();
		TextView price = a.findViewById(R.id.product_now_price_tv);
		assertTrue(until(() -> "1580".equals(price.getText().toString())));
		assertEquals("桂林阳朔4日游·漓江竹筏", ((TextView) a.findViewById(R.id.sale_detail_0_title)).getText().toString());
	}

	/** A list link as the app's productListNew handler builds it, with the keyword and the given filters. */
	private static ProductShowList553Activity listLink(String keyword, String... filters) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductShowList553Activity.class).putExtra("keyword", keyword)
				.putExtra("mLinkFlag", "1").putExtra("channel", "wx").putExtra("from", "wxmLink->启动页->首页->新版货架列表页");
		for (int i = 0; i < filters.length; i += 2) {
			intent.putExtra(filters[i], filters[i + 1]);
		}
		return Robolectric.buildActivity(ProductShowList553Activity.class, intent).setup().get();
	}

	/** A list link whose price holds no figure (不限) lists the keyword's tours unfiltered by price. */
	@Test
	public void listLinkWithAPriceWithoutFiguresListsTheTours() throws Exception {
		ProductShowList553Activity a = listLink("海岛", "price", "不限");
		assertTrue(until(() -> names553(a).equals(Arrays.asList("泰国曼谷芭提雅6日游", "三亚5日自由行·亚龙湾海景酒店", "马尔代夫6日自由行·水上别墅"))));
	}

	/** A list link with an open price range (from 10000 up) lists the keyword's tours from that price. */
	@Test
	public void listLinkWithAnOpenPriceRangeListsTheToursAboveIt() throws Exception {
		ProductShowList553Activity a = listLink("海岛", "price", "10000-?");
		assertTrue(until(() -> names553(a).equals(Arrays.asList("马尔代夫6日自由行·水上别墅"))));
	}

	/** The chosen filters the 553 list shows above its rows, laid out at 480x800. */
	private static List<String> chosen(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		View chips = a.findViewById(R.id.filter_show_filter);
		return chips.isShown() ? HomeNewTest.texts(chips, new ArrayList<>()) : new ArrayList<>();
	}

	/** A list link naming a destination the answer offers (日本, its cruise's) shows it chosen, and the list keeps it when sorted. */
	@Test
	public void listLinkWithADestinationShowsItChosenAndKeepsItSorted() throws Exception {
		ProductShowList553Activity a = listLink("游", "destination", "日本");
		assertTrue(until(() -> chosen(a).equals(Arrays.asList("日本 ×"))));
		Screens.click(a.findViewById(R.id.filter_sort_bottom));
		pick(1);
		assertTrue(until(() -> names553(a).equals(Arrays.asList("海洋之星号邮轮·上海—福冈—长崎5日游", "日本东京大阪7日游·富士山温泉"))));
	}

	/** A list link naming a month the answer offers none of, beside a destination it offers, still shows the destination chosen. */
	@Test
	public void listLinkWithAMonthNotOfferedStillShowsItsDestination() throws Exception {
		ProductShowList553Activity a = listLink("游", "date", "201801", "destination", "日本");
		assertTrue(until(() -> chosen(a).equals(Arrays.asList("日本 ×"))));
	}

	/** The search screen's hot destinations answered with a null list: the row is hidden. */
	@Test
	public void searchHidesHotDestinationsAnsweredAsNull() throws Exception {
		Search553Activity search = Robolectric.buildActivity(Search553Activity.class, new Intent().putExtra("from", "首页")).setup().get();
		View hot = search.findViewById(R.id.layout_hot_desti);
		assertTrue(until(() -> hot.getVisibility() == View.VISIBLE));
		CommonReceiver nullList = new CommonReceiver(); // the answer as the presenter hands it on
		nullList.setErrorCode(200);
		nullList.setJsonResult("null");
		search.commonReceiver = nullList;
		search.showHotDesti();
		assertEquals(View.GONE, hot.getVisibility());
	}

	/** Scrolling a keyword's results so that the next page loads keeps one history record of the search. */
	@Test
	public void searchListRecordsTheSearchOnceAsPagesLoad() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("search_histroy", 0).edit().clear().commit();
		ProductShowList520Activity a = list(new Intent().putExtra("searchContent", "游").putExtra("count", "3").putExtra("from", "搜索")
				.putExtra("ga_to_flag", "搜索结果"));
		assertTrue(until(() -> rows(a).size() == 3));
		ListView lv = Screens.listOf(a.getWindow().getDecorView(), ProductListAdapter.class);
		for (int drag = 0; drag < 3 && rows(a).size() == 3; drag++) {
			lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
			lv.layout(0, 0, 480, 400);
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 380, 0));
			for (int i = 1; i <= 30; i++) {
				lv.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, 240, 380 - i * 30, 0));
			}
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 240, -520, 0));
			Screens.settle();
		}
		assertEquals(6, rows(a).size());
		assertEquals("{record_0=游;7}", RuntimeEnvironment.getApplication().getSharedPreferences("search_histroy", 0).getAll().toString());
	}

	/** A seckill tour whose price answer is refused stops loading and offers the reload. */
	@Test
	public void seckillPriceRefusedOffersTheReload() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailUi540.class).putExtra("ProductID", 1005L)
				.putExtra("UzaiTravelClass", "跟团游").putExtra("from", "列表");
		ProductDetailUi540 a = Robolectric.buildActivity(ProductDetailUi540.class, intent).setup().get();
		assertTrue(until(() -> a.findViewById(R.id.daojishi).isShown()));
		JSONObject data = Screens.data();
		data.getJSONArray("products").removeIf(p -> ((JSONObject) p).getIntValue("id") == 1005); // the tour is gone meanwhile
		Screens.serve(data);
		try {
			a.getPresenter().loadSeckillPrice(); // as the price's reload does
			View reload = a.findViewById(R.id.product_price_img_reload_data);
			assertTrue(until(() -> reload.isShown()));
			assertEquals(View.GONE, a.findViewById(R.id.product_price_loading).getVisibility());
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	@Test
	public void unknownProductShowsNoDataView() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailUi540.class)
				.putExtra("ProductID", 9999L).putExtra("UzaiTravelClass", "跟团游").putExtra("from", "列表");
		ProductDetailUi540 a = Robolectric.buildActivity(ProductDetailUi540.class, intent).setup().get();
		View noData = a.findViewById(R.id.layout_no_data);
		assertTrue(until(() -> noData.getVisibility() == View.VISIBLE));
		assertEquals("", ((TextView) a.findViewById(R.id.sale_detail_0_title)).getText().toString());
	}
}
