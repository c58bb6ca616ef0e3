package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.AppStart;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.CityObtainService;
import com.fennemex.app.R;
import com.fennemex.app.activity.CityExchangeActivity;
import com.fennemex.app.activity.PreferentialChildActivity;
import com.fennemex.app.activity.PreferentialSelectionActivity;
import com.fennemex.app.activity.ProductListActivity;
import com.fennemex.app.activity.ProductListByClassActivity;
import com.fennemex.app.activity.ProductListByClassActivity2;
import com.fennemex.app.activity.ProductSpecialOffersListActivity;
import com.fennemex.app.activity.SpecialUserApplyActivity;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.activity.TravelAimInfoActivity;
import com.fennemex.app.activity.TravelDreamActivity;
import com.fennemex.app.activity.TravelForDomesticActivity;
import com.fennemex.app.activity.TravelForOutBoundActivity;
import com.fennemex.app.activity.XCRHomeUi;
import com.fennemex.app.activity.help.ProductData;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** The older catalogue screens nothing in the app opens, each opened by its own Intent. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@After
	public void forgetTheProductClasses() throws Exception {
		// ProductData keeps the classes it loaded (and the screen that asked) in statics: later tests start without them
		for (java.lang.reflect.Field f : ProductData.class.getDeclaredFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				f.set(null, null);
			}
		}
	}

	/** Opens the adapter view's item and returns the Intent it started. */
	private static Intent tap(Activity a, int list, int position) throws Exception {
		AdapterView<?> v = a.findViewById(list);
		v.performItemClick(null, position, position);
		return AppStart.waitForStart(30000);
	}

	/** The home's start-city list (filled by CityObtainService): the home's city is checked, a tap returns the chosen one. */
	@Test
	public void cityExchangeListsTheHomesCities() throws Exception {
		AppStart.currentTab(AppStart.follow(SplashScreenActivity.class, null));
		Robolectric.buildService(CityObtainService.class, new Intent(RuntimeEnvironment.getApplication(), CityObtainService.class)).create().startCommand(0, 1);
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		assertTrue(Screens.waitFor(() -> !app.cityDataList.isEmpty(), 30000));
		Activity cities = Screens.open(CityExchangeActivity.class, new Intent().putExtra("location", "left"), "成都");
		ListView list = cities.findViewById(R.id.lv_popup_list);
		int mine = app.cityDataList.indexOf(app.mStartCityBtn.getText().toString());
		assertTrue(list.getAdapter().getView(mine, null, list).findViewById(R.id.location_city_check).getVisibility() == View.VISIBLE);
		list.performItemClick(null, 2, 2);
		assertEquals(200, shadowOf(cities).getResultCode());
		assertEquals(app.cityDataList.get(2), shadowOf(cities).getResultIntent().getStringExtra("cityName"));
	}

	@Test
	public void outboundClassOpensItsTours() throws Exception {
		Activity classes = Screens.open(TravelForOutBoundActivity.class, new Intent().putExtra("PageName", "出境游目的地列表页"), "马尔代夫");
		Intent next = tap(classes, R.id.lv_destination_first_level, 1);
		assertEquals(ProductListByClassActivity.class.getName(), next.getComponent().getClassName());
		String tours = Screens.texts(Screens.open(ProductListByClassActivity.class, next, "泰国曼谷芭提雅6日游").getWindow().getDecorView());
		assertTrue(tours, !tours.contains("马尔代夫6日"));
	}

	/** The class tree's group opens its subclasses; a subclass opens its tours (rows are pagers: read from the adapter). */
	@Test
	public void classTreeOpensASubclassTours() throws Exception {
		ProductListActivity tree = Screens.open(ProductListActivity.class, new Intent().putExtra("title", "出境游").putExtra("listId", 1), "日韩");
		((AdapterView<?>) tree.findViewById(R.id.list_main)).performItemClick(null, 1, 1);
		Intent next = tap(tree, R.id.list_right, 0);
		ProductListByClassActivity2 list = Screens.open(ProductListByClassActivity2.class, next, "日本-上海出发");
		ListView rows = list.findViewById(R.id.lv_product_list);
		assertTrue(Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4, 30000));
		assertEquals("日本东京大阪7日游·富士山温泉", ((Product) rows.getAdapter().getItem(2)).getProductName());
		// the filter panel (opened by a tap) offers the tours' departure months; one is chosen and searched
		long t = SystemClock.uptimeMillis();
		View filter = list.findViewById(R.id.right_btn);
		filter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		filter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		ListView choices = list.findViewById(R.id.lv_set);
		assertTrue(Screens.waitFor(() -> {
			list.findViewById(R.id.start_date).performClick();
			return choices.getAdapter() != null && choices.getAdapter().getCount() == 4;
		}, 30000));
		choices.performItemClick(null, 3, 3);
		assertEquals("2027年04月", ((TextView) list.findViewById(R.id.start_date_right)).getText().toString());
		list.findViewById(R.id.sure_btn).performClick();
		assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() == 3, 30000));
	}

	/** A class's list (云南广西: 丽江 ￥3680, 桂林 ￥1580) opens cheapest first; each tap of 价格 turns the price order round. */
	@Test
	public void classListSortsByPriceEachWay() throws Exception {
		ProductClass group = new ProductClass();
		group.setClassID(22);
		group.setClassName("云南广西");
		group.setLevel(1);
		group.setTravelClassType("F");
		group.setUzaiTravelClassID(2);
		ProductListByClassActivity2 list = Screens.open(ProductListByClassActivity2.class, new Intent().putExtra("ThirdLevel", group), "云南广西");
		ListView rows = list.findViewById(R.id.lv_product_list);
		View price = list.findViewById(R.id.btn_jiage);
		String[] firsts = {"桂林阳朔4日游·漓江竹筏", "丽江大理6日跟团游·古城+洱海", "桂林阳朔4日游·漓江竹筏"};
		for (int i = 0; i < firsts.length; i++) {
			String first = firsts[i];
			if (i > 0) {
				long t = SystemClock.uptimeMillis();
				price.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
				price.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
			}
			assertTrue(first, Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4
					&& first.equals(((Product) rows.getAdapter().getItem(1)).getProductName()), 30000));
		}
	}

	@Test
	public void domesticClassesListed() throws Exception {
		String shown = Screens.texts(Screens.open(TravelForDomesticActivity.class, new Intent(), "云南广西").getWindow().getDecorView());
		assertTrue(shown, shown.contains("桂林") && !shown.contains("泰国"));
	}

	@Test
	public void preferentialPicksOpenAnAdvertsTours() throws Exception {
		Activity picks = Screens.open(PreferentialSelectionActivity.class, new Intent().putExtra("SearchType", 1), "日本特惠");
		Intent next = tap(picks, R.id.preferential_listview, 1);
		assertEquals("日本", next.getStringExtra("TreeName"));
		String tours = Screens.texts(Screens.open(PreferentialChildActivity.class, next, "日本东京大阪7日游").getWindow().getDecorView());
		assertTrue(tours, !tours.contains("泰国"));
	}

	@Test
	public void specialOffersListed() throws Exception {
		String shown = Screens.texts(Screens.open(ProductSpecialOffersListActivity.class, new Intent(), "乌镇西塘2日游").getWindow().getDecorView());
		assertTrue(shown, !shown.contains("日本东京"));
	}

	@Test
	public void tripHouseShowsItsGroups() throws Exception {
		XCRHomeUi home = Screens.open(XCRHomeUi.class, new Intent(), "行程屋");
		Activity room = AppStart.currentTab(home);
		assertTrue(Screens.waitFor(() -> Screens.texts(room.getWindow().getDecorView()).contains("欧洲"), 30000));
	}

	/** A tapped group tile opens the tours of its name; the trip house, a tab of its host, stays open. */
	@Test
	public void tripHouseTileOpensItsTours() throws Exception {
		XCRHomeUi home = Screens.open(XCRHomeUi.class, new Intent(), "行程屋");
		Activity room = AppStart.currentTab(home);
		View window = room.getWindow().getDecorView();
		assertTrue(Screens.waitFor(() -> Screens.texts(window).contains("欧洲"), 30000));
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		AdapterView<?> grid = room.findViewById(R.id.xingchengRoom_grid);
		View tile = null;
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (Screens.texts(grid.getChildAt(i)).contains("欧洲")) {
				tile = grid.getChildAt(i);
			}
		}
		int[] at = new int[2];
		tile.getLocationInWindow(at);
		float x = at[0] + tile.getWidth() / 2f, y = at[1] + tile.getHeight() / 2f;
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Intent next = AppStart.waitForStart(30000);
		assertEquals("欧洲", next.getStringExtra("searchContent"));
		assertTrue(!room.isFinishing());
		String tours = Screens.texts(Screens.open(ProductShowList520Activity.class, next, "法国瑞士意大利12日游").getWindow().getDecorView());
		assertTrue(tours, !tours.contains("泰国曼谷"));
	}

	@Test
	public void weatherOfADestinationAndItsSubscription() throws Exception {
		TravelAimInfoActivity weather = Screens.open(TravelAimInfoActivity.class, new Intent().putExtra("LocationName", "丽江")
				.putExtra("LocationID", 1012), "小雪");
		weather.findViewById(R.id.right_btn).performClick();
		AlertDialog subscribe = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) subscribe.findViewById(R.id.tv_phone_num)).setText("13800000001");
		subscribe.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(() -> weather.getString(R.string.txt_subscribe_weather_success_tip)
				.equals(ShadowToast.getTextOfLatestToast()), 30000));
	}

	@Test
	public void travelDreamIsStored() throws Exception {
		Screens.logIn();
		TravelDreamActivity form = Screens.open(TravelDreamActivity.class, new Intent(), "北京");
		// the answer for the stored dream (none yet) sets the birthday to today; the form is sent only with one
		assertTrue(Screens.waitFor(() -> ((TextView) form.findViewById(R.id.et_travel_dream_info_brithday)).length() > 0, 30000));
		form.findViewById(R.id.rb_weekend).performClick();
		form.findViewById(R.id.rb_with_group).performClick();
		form.findViewById(R.id.rb_sex_female).performClick();
		assertTrue(Screens.waitFor(() -> "三亚".equals(((TextView) form.findViewById(R.id.tv_hot_city_1)).getText().toString()), 30000));
		form.findViewById(R.id.tv_hot_city_1).performClick();
		((EditText) form.findViewById(R.id.et_travel_dream_info_name)).setText("张明");
		form.findViewById(R.id.right_btn).performClick();
		assertTrue(Screens.waitFor(() -> TourServer.api().users().get(0).get("travelDream") != null, 30000));
		JSONObject dream = TourServer.api().users().get(0).getJSONObject("travelDream");
		assertEquals("三亚", dream.getString("MostWantedTravelPlace"));
		assertEquals("2 2 0", dream.get("RecentlyTravelDateType") + " " + dream.get("LoveTourOrTrip") + " " + dream.get("Sex"));
		// reopened: the stored dream fills the form
		TravelDreamActivity again = Screens.open(TravelDreamActivity.class, new Intent(), "北京");
		assertTrue(Screens.waitFor(() -> ((RadioGroup) again.findViewById(R.id.radioGroup_3)).getCheckedRadioButtonId() == R.id.rb_sex_female, 30000));
	}

	@Test
	public void specialUserRequestStoredAndBadPhoneRefused() throws Exception {
		SpecialUserApplyActivity form = Screens.open(SpecialUserApplyActivity.class, new Intent(), "");
		((EditText) form.findViewById(R.id.phoneEditText)).setText("1380000");
		form.findViewById(R.id.right_btn).performClick();
		assertEquals(form.getString(R.string.format_phone), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.phoneEditText)).setText("13800000001");
		((EditText) form.findViewById(R.id.qqEditText)).setText("10001");
		form.findViewById(R.id.right_btn).performClick();
		assertTrue(Screens.waitFor(() -> !TourServer.api().specialUsers().isEmpty(), 30000));
		assertEquals("10001", TourServer.api().specialUsers().get(0).getString("email"));
		assertTrue(Screens.waitFor(() -> "申请已提交，我们会尽快与您联系".equals(ShadowToast.getTextOfLatestToast()), 30000));
	}

	@Test
	public void specialUserRequestWaitsForASlowAnswer() throws Exception {
		SpecialUserApplyActivity form = Screens.open(SpecialUserApplyActivity.class, new Intent(), "");
		((EditText) form.findViewById(R.id.phoneEditText)).setText("13800000001");
		synchronized (TourServer.api()) {
			// the stand-in answers only after this block: the tap returns while the request waits
			form.findViewById(R.id.right_btn).performClick();
		}
		assertTrue(Screens.waitFor(() -> "申请已提交，我们会尽快与您联系".equals(ShadowToast.getTextOfLatestToast()), 30000));
	}
}
