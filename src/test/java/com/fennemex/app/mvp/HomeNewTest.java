package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.SystemAboutActivity;
import com.fennemex.app.activity.webOrPay.YoulunTouristWebActivity;
import com.fennemex.app.discovery.swipexlistview.xlistview.XListView;
import com.fennemex.app.domain.receive.DiscoverySubject;
import com.fennemex.app.mvp.module.channelpage.activity.ChannelPageHomeActivity;
import com.fennemex.app.mvp.module.channelpage.activity.RanklingListActivity;
import com.fennemex.app.mvp.module.channelpage.activity.RanklingPolymerizationListActivity;
import com.fennemex.app.mvp.module.channelpage.fragment.DomesticTravelFragment;
import com.fennemex.app.mvp.module.channelpage.fragment.OutboundTravelFragment;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.mvp.module.home.main.activity.MoreDestinationChannelActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContacts543Activity;
import com.fennemex.app.mvp.module.home.temai.activity.TeMaiHuiGuiZeActivity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.view.ViewUtil;
import com.fennemex.app.mvp.module.home.main.activity.StartCitySelectActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.magicwindow.MLinkAPIFactory;
import stubs.server.TourServer;

/** The mvp tab host: the home tab's banner, recommendations and flash-sale strip; the flash-sale and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewTest {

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

	/** Every text shown under the view. */
	static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), out);
		}
		return out;
	}

	/** Lays the view out on a phone-sized screen (lists fill their rows then) and checks that it shows every text. */
	private static boolean shows(View root, String... wanted) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return texts(root, new ArrayList<>()).containsAll(Arrays.asList(wanted));
	}

	@Test
	public void tabsShowTheDataFile() throws Exception {
		Screens.loggedIn();
		HomeActivityNew a = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
		View content = a.findViewById(R.id.home_content);
		assertTrue(until(() -> shows(content, "为你推荐", "桂林阳朔4日游·漓江竹筏", "¥1280", "九点半秒杀")));
		assertTrue(((TextView) a.findViewById(R.id.tv_banner_index)).getText().toString().endsWith("/2"));

		Screens.click(a.findViewById(R.id.home_tab_temai));
		assertTrue(until(() -> a.findViewById(R.id.tabs) != null
				&& ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildCount() == 2));
		assertTrue(until(() -> shows(content, "尾单甩卖", "预售聚惠", "丽江大理6日跟团游·古城+洱海", "￥2980", "¥4280")));

		Screens.click(a.findViewById(R.id.home_tab_find));
		assertTrue(until(() -> shows(content, "三亚私藏海滩指南", "曼谷街头小吃地图", "乌镇西栅夜游")));

		Screens.click(a.findViewById(R.id.home_tab_mine));
		assertTrue(until(() -> shows(content, "待付款", "待出行", "待评价", "积分", "1200", "优惠券", "2张")));
		RecyclerView menu = a.findViewById(R.id.my_uzai_item_recyclerview);
		assertEquals(8, menu.getAdapter().getItemCount());
	}

	/** The subjects Discover's list holds, in its order. */
	private static List<String> subjects(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof DiscoverySubject) {
				out.add(((DiscoverySubject) list.getAdapter().getItem(i)).getSubjectName());
			}
		}
		return out;
	}

	/** Discover shows ten subjects a page: with 22 more in the data file, 查看更多 adds page 2's subjects, then page 3's. */
	@Test
	public void discoverMoreAddsTheNextPage() throws Exception {
		JSONObject data = Screens.data();
		JSONArray all = data.getJSONArray("findSubjects");
		for (int i = 1; i <= 22; i++) { // less visited than the file's three, so they follow them
			all.add(all.getJSONObject(0).clone().fluentPut("id", 9100 + i).fluentPut("name", String.format("发现专题%02d", i))
					.fluentPut("visits", 3000 - i));
		}
		Screens.serve(data);
		try {
			HomeActivityNew a = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
			Screens.click(a.findViewById(R.id.home_tab_find));
			assertTrue(until(() -> a.findViewById(R.id.lv_comment_listview_1) != null && subjects(a.findViewById(R.id.lv_comment_listview_1)).size() == 10));
			XListView list = a.findViewById(R.id.lv_comment_listview_1);
			Screens.click(list.getFooterView());
			assertTrue(until(() -> subjects(list).size() > 10)); // a page comes in at once
			List<String> shown = subjects(list);
			assertEquals(Arrays.asList(20, "发现专题08", "发现专题17"), Arrays.asList(shown.size(), shown.get(10), shown.get(shown.size() - 1)));
			Screens.click(list.getFooterView());
			assertTrue(until(() -> subjects(list).size() > 20));
			assertEquals(Arrays.asList(25, "发现专题18"), Arrays.asList(subjects(list).size(), subjects(list).get(20)));
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	/** A theme linking to the whole tour list (a search address without a query) opens that list. */
	@Test
	public void themeLinkingToTheWholeListOpensIt() throws Exception {
		JSONObject data = Screens.data();
		data.getJSONObject("mvpHome").getJSONObject("themes").getJSONArray("items").getJSONObject(1).put("url", "http://m.travel.example/search/list");
		Screens.serve(data);
		try {
			HomeActivityNew a = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
			View theme = a.findViewById(R.id.iv_theme_style2);
			assertTrue(until(() -> theme.hasOnClickListeners()));
			Screens.click(theme);
			assertEquals(ProductShowList553Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	/** A flash-sale channel that comes without its type leaves the others shown. */
	@Test
	public void flashSaleChannelWithoutTypeLeavesTheOthersShown() throws Exception {
		JSONObject data = Screens.data();
		data.getJSONArray("flashSaleChannels").getJSONObject(2).remove("type");
		Screens.serve(data);
		try {
			HomeActivityNew a = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
			Screens.click(a.findViewById(R.id.home_tab_temai));
			assertTrue(until(() -> shows(a.findViewById(R.id.home_content), "尾单甩卖", "丽江大理6日跟团游·古城+洱海", "￥2980")));
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	/** A touch at the view's centre on its window, laid out as shows lays it out (past the app's double-tap guard). */
	private static void tap(View window, View v) throws Exception {
		java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
		shows(window);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the sheet slides in for 300 ms
		last.setLong(null, 0); // as after a pause, so that a later test's tap is not taken for a double tap
	}

	/** The home's phone icon opens the consultation sheet (the number, 在线咨询, 取消); tapping the number dials it. */
	@Test
	public void phoneIconOffersTheHotlineAndDialsIt() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		HomeActivityNew a = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
		View home = a.getWindow().getDecorView();
		assertTrue(until(() -> shows(home, "为你推荐")));
		tap(home, a.findViewById(R.id.iv_header_phone));
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(shows(sheet, AppConfig.servicePhone, "在线咨询", "取消"));
		shadowOf(a).clearNextStartedActivities(); // the home asked for the location as it opened
		tap(sheet, sheet.findViewById(R.id.dialog_consultation_phone));
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:" + AppConfig.servicePhoneDigits), call.getData());
	}

	/** The mine tab's row of the given title, as the menu lays it out. */
	private static View menuRow(HomeActivityNew a, String title) {
		RecyclerView menu = a.findViewById(R.id.my_uzai_item_recyclerview);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (title.equals(((TextView) menu.getChildAt(i).findViewById(R.id.my_uzai_item_item_tv_name)).getText().toString())) {
				return menu.getChildAt(i).findViewById(R.id.my_uzai_item_item_layout);
			}
		}
		return null;
	}

	/** The mine tab's icons open the screens their AppParam names: 关于我们 logged out, 常用信息 logged in. */
	@Test
	public void mineTabIconsOpenTheirScreens() throws Exception {
		ActivityController<HomeActivityNew> c = Robolectric.buildActivity(HomeActivityNew.class).setup();
		HomeActivityNew a = c.get();
		View home = a.getWindow().getDecorView();
		tap(home, a.findViewById(R.id.home_tab_mine));
		assertTrue(until(() -> shows(home, "关于我们", "意见反馈")));
		shadowOf(a).clearNextStartedActivities();
		tap(home, menuRow(a, "关于我们"));
		assertTrue(until(() -> opens(a, SystemAboutActivity.class)));

		Screens.loggedIn();
		c.pause().resume();
		RecyclerView menu = a.findViewById(R.id.my_uzai_item_recyclerview);
		assertTrue(until(() -> shows(home, "抵用券") && menu.getAdapter().getItemCount() == 8));
		Screens.settle(); // the user's answers laid out before the tap
		shadowOf(a).clearNextStartedActivities();
		tap(home, menuRow(a, "常用信息"));
		assertTrue(until(() -> opens(a, MyContacts543Activity.class)));
	}

	/** Whether the next screens started from the home, past its advert (asked for as it resumes), include the given one. */
	private static boolean opens(HomeActivityNew a, Class<?> screen) {
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
			if (i.getComponent().getClassName().equals(screen.getName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startCityPickerListsTheDataFilesCities() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartCitySelectActivity.class).putExtra("from", "首页")
				.putExtra("location", "left");
		StartCitySelectActivity a = Robolectric.buildActivity(StartCitySelectActivity.class, intent).setup().get();
		ListView cities = a.findViewById(R.id.citys_display);
		assertTrue(until(() -> {
			List<String> shown = new ArrayList<>();
			for (int i = 0; cities.getAdapter() != null && i < cities.getAdapter().getCount(); i++) {
				texts(cities.getAdapter().getView(i, null, cities), shown);
			}
			return shown.containsAll(Arrays.asList("北京", "上海", "广州", "成都", "杭州", "深圳"));
		}));
		tap(a.getWindow().getDecorView(), a.findViewById(R.id.middleTitle)); // a touch on the title, nothing focused
		assertFalse(a.isFinishing());
	}

	/** The weekend tab's back arrow shows the first tab; 首页 on the cruise page leaves it, and the home comes back on its first tab. */
	@Test
	public void waysBackShowTheHomesFirstTab() throws Exception {
		ActivityController<HomeActivityNew> controller = Robolectric.buildActivity(HomeActivityNew.class).setup();
		HomeActivityNew a = controller.get();
		View home = a.getWindow().getDecorView();
		TextView first = a.findViewById(R.id.home_tab_main_title);
		tap(home, a.findViewById(R.id.home_tab_weekend));
		assertTrue(until(() -> shows(home, "华南地区")) && a.findViewById(R.id.spend_back).isShown() && !first.isSelected());
		tap(home, a.findViewById(R.id.spend_back));
		assertTrue(first.isSelected() && !a.findViewById(R.id.spend_back).isShown());

		tap(home, a.findViewById(R.id.home_tab_mine));
		controller.pause().stop(); // the cruise page opens over the home, as the product detail opens it
		YoulunTouristWebActivity ship = Robolectric.buildActivity(YoulunTouristWebActivity.class, new Intent(a, YoulunTouristWebActivity.class)
				.putExtra("url", "https://cruise.travel.example/Cabin/Room?ProductID=1004&goDate=2026-12-20").putExtra("from", "邮轮详情")).setup().get();
		tap(ship.getWindow().getDecorView(), ship.findViewById(R.id.right_home_btn));
		assertTrue(ship.isFinishing());
		controller.restart().resume();
		assertTrue(first.isSelected() && !a.findViewById(R.id.home_tab_mine_title).isSelected());
	}

	/** Recreated (a rotation) on the mine tab, the home shows one tab at a time, not new tabs over the restored ones. */
	@Test
	public void aRecreatedHomeShowsOneTab() throws Exception {
		ActivityController<HomeActivityNew> controller = Robolectric.buildActivity(HomeActivityNew.class).setup();
		tap(controller.get().getWindow().getDecorView(), controller.get().findViewById(R.id.home_tab_mine));
		HomeActivityNew a = controller.recreate().get();
		tap(a.getWindow().getDecorView(), a.findViewById(R.id.home_tab_weekend));
		ViewGroup content = a.findViewById(R.id.home_content);
		int shown = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, shown);
	}

	/** A banner linking to a product's AppDetail page opens the product's detail on the first tap. */
	@Test
	public void aBannerLinkingToAProductOpensIt() throws Exception {
		JSONObject data = Screens.data();
		for (Object banner : data.getJSONObject("mvpHome").getJSONArray("banners")) {
			((JSONObject) banner).put("url", "http://m.travel.example/AppDetail/1003/1");
		}
		Screens.serve(data);
		try {
			HomeActivityNew a = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
			View home = a.getWindow().getDecorView();
			assertTrue(until(() -> shows(home, "为你推荐")));
			shadowOf(a).clearNextStartedActivities();
			tap(home, a.findViewById(R.id.gallery));
			Intent detail = shadowOf(a).getNextStartedActivity();
			assertEquals(ProductDetailUi540.class.getName(), detail.getComponent().getClassName());
			assertEquals(1003L, detail.getLongExtra("ProductID", 0));
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	@Test
	public void rankingsListTheToursByTheirOrder() throws Exception {
		RanklingPolymerizationListActivity groups = Robolectric.buildActivity(RanklingPolymerizationListActivity.class,
				new Intent().putExtra("from", "首页")).setup().get();
		View all = groups.findViewById(android.R.id.content);
		assertTrue(until(() -> shows(all, "旅游排行榜", "上海周边·乌镇西塘2日游")));

		RanklingListActivity lists = Robolectric.buildActivity(RanklingListActivity.class,
				new Intent().putExtra("positionTypeId", "1").putExtra("from", "首页")).setup().get();
		View tabs = lists.findViewById(android.R.id.content);
		assertTrue(until(() -> shows(tabs, "人气榜", "低价榜")));
		List<String> shown = texts(tabs, new ArrayList<>());
		assertTrue(shown.toString(), shown.indexOf("上海周边·乌镇西塘2日游") < shown.indexOf("泰国曼谷芭提雅6日游")
				&& shown.indexOf("泰国曼谷芭提雅6日游") < shown.indexOf("桂林阳朔4日游·漓江竹筏"));

		// A tour tapped twice in quick succession opens its detail once.
		View window = lists.getWindow().getDecorView();
		shows(window);
		View tour = ((RecyclerView) lists.findViewById(R.id.rv_recommmend_product)).getChildAt(0);
		int[] at = new int[2];
		tour.getLocationInWindow(at);
		float x = at[0] + tour.getWidth() / 2f, y = at[1] + tour.getHeight() / 2f;
		shadowOf(lists).clearNextStartedActivities();
		for (int i = 0; i < 2; i++) {
			long t = SystemClock.uptimeMillis();
			window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(ProductDetailUi540.class.getName(), shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadowOf(lists).getNextStartedActivity());
	}

	/** With the back end out of reach, the ranking page closes its loading dialog and says so. */
	@Test
	public void rankingsWithoutTheServerCloseTheirLoadingDialog() throws Exception {
		TourServer.stop();
		try {
			Robolectric.buildActivity(RanklingListActivity.class, new Intent().putExtra("positionTypeId", "1").putExtra("from", "首页")).setup();
			assertTrue(until(() -> !ViewUtil.loadingDialogStatus()));
			assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
		} finally {
			TourServer.start();
		}
	}

	@Test
	public void channelPageShowsItsTabsAndTours() throws Exception {
		ChannelPageHomeActivity a = channelPage("1");
		View page = a.findViewById(android.R.id.content);
		assertTrue(until(() -> shows(page, "国内游", "出境游", "跟团游", "自由行", "热门目的地", "热门推荐")));
		RecyclerView tours = a.findViewById(R.id.rv_recommmend_product);
		assertEquals(4, tours.getAdapter().getItemCount());
	}

	/** Touches a title of the channel page's tab strip, once the strip has drawn a frame (its scroll to the selected title done). */
	private static void tapChannelTab(View window, String title) throws Exception {
		shows(window);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		window.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		View tab = null;
		for (View t : window.findViewById(R.id.indicator_title).getTouchables()) {
			tab = texts(t, new ArrayList<>()).contains(title) ? t : tab;
		}
		int[] at = new int[2];
		tab.getLocationInWindow(at);
		float x = at[0] + tab.getWidth() / 2f, y = at[1] + tab.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Screens.settle();
	}

	/** The channel page of a channel whose type is the same, opened from the home (首页). */
	private static ChannelPageHomeActivity channelPage(String channel) {
		return Robolectric.buildActivity(ChannelPageHomeActivity.class, new Intent().putExtra("channelId", channel)
				.putExtra("TourChannelType", channel).putExtra("from", "首页")).setup().get();
	}

	/** With the network gone, each return to the 出境游 tab leaves its page set up once: three entrances, one spacing a list; back online, a return loads it. */
	@Test
	public void channelTabRevisitedOfflineIsSetUpOnce() throws Exception {
		ChannelPageHomeActivity a = channelPage("1");
		View window = a.getWindow().getDecorView();
		assertTrue(until(() -> shows(window, "国内游", "出境游", "热门目的地")));
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		for (String title : new String[] {"出境游", "国内游", "出境游", "国内游", "出境游"}) {
			tapChannelTab(window, title);
		}
		assertEquals(1, ((ViewPager) a.findViewById(R.id.channel_page_content_vp)).getCurrentItem());
		View page = null;
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			page = f instanceof OutboundTravelFragment ? f.getView() : page;
		}
		assertEquals(3, ((ViewGroup) page.findViewById(R.id.layout_single_entrance)).getChildCount());
		assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_outboundtravel_destination_one)).getItemDecorationCount());
		assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_outboundtravel_destination_two)).getItemDecorationCount());
		shadowOf(cm).setActiveNetworkInfo(online);
		tapChannelTab(window, "国内游");
		tapChannelTab(window, "出境游");
		View loaded = page;
		assertTrue(until(() -> loaded.findViewById(R.id.outbound_layout_reload_data).getVisibility() == View.GONE));
	}

	/** Opened on 出境游, its page let go for 自由行 and made anew on the way back shows its entrances, destinations and recommended tours (with their height) again. */
	@Test
	public void channelPageComingBackShowsItsEntrancesAgain() throws Exception {
		try {
			JSONObject data = Screens.data();
			JSONArray entrances = new JSONArray();
			for (String title : new String[] {"签证办理", "邮轮旅行", "当地玩乐"}) {
				entrances.add(new JSONObject().fluentPut("title", title).fluentPut("keyword", title));
			}
			data.getJSONArray("tourChannels").getJSONObject(1).put("entrances", entrances);
			Screens.serve(data);
			ChannelPageHomeActivity a = channelPage("2");
			View window = a.getWindow().getDecorView();
			assertTrue(until(() -> shows(window, "签证办理", "邮轮旅行", "当地玩乐", "泰国", "热门推荐", "法国瑞士意大利12日游")));
			tapChannelTab(window, "自由行");
			assertTrue(until(() -> { // the pager lets the page two tabs away go once its scroll has drawn to the end
				window.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
				return a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof OutboundTravelFragment);
			}));
			tapChannelTab(window, "出境游");
			View page = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OutboundTravelFragment).findFirst().get().getView();
			assertTrue(until(() -> shows(page, "签证办理", "邮轮旅行", "当地玩乐", "泰国", "日本")));
			assertTrue(until(() -> shows(page, "热门推荐", "法国瑞士意大利12日游") && page.findViewById(R.id.vp_recommend_product).getHeight() > 0));
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}

	/** Opened on 跟团游, a tap on 国内游 makes the 国内游 page anew (the pager let it go when it moved on) and shows its content. */
	@Test
	public void channelPageOpenedOnGroupToursShowsDomesticOnItsTab() throws Exception {
		ChannelPageHomeActivity a = channelPage("3");
		View window = a.getWindow().getDecorView();
		assertTrue(until(() -> shows(window, "国内游", "跟团游", "热门推荐")));
		tapChannelTab(window, "国内游");
		View page = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DomesticTravelFragment).findFirst().get().getView();
		assertTrue(until(() -> shows(page, "热门目的地", "三亚", "丽江", "上海周边·乌镇西塘2日游")));
	}

	/** A channel link (as MagicWindow hands it in) opens the more-destinations page of its region. */
	private static View channelLink(String query) {
		Application app = RuntimeEnvironment.getApplication();
		MLinkAPIFactory.createAPI(app).router(app, Uri.parse("http://m.tour.example/mlink/channel?channel=wx&" + query));
		Intent next = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(MoreDestinationChannelActivity.class, next).setup().get().findViewById(android.R.id.content);
	}

	@Test
	public void moreDestinationsListTheRegionsDestinations() throws Exception {
		try {
			View page = channelLink("navLinkID=102&travelClassID=1&navLinkName=出境");
			assertTrue(until(() -> shows(page, "出境全部目的地", "泰国", "日本", "马尔代夫")));
			View domestic = channelLink("navLinkID=101&travelClassID=2&navLinkName=国内");
			assertTrue(until(() -> shows(domestic, "国内全部目的地", "三亚", "丽江", "桂林")));
		} finally {
			AppConfig.isFromMLink = false;
		}
	}

	@Test
	public void flashSaleRulesListTheDataFilesRules() throws Exception {
		TeMaiHuiGuiZeActivity a = Robolectric.buildActivity(TeMaiHuiGuiZeActivity.class, new Intent().putExtra("from", "特卖会")).setup().get();
		ListView rules = a.findViewById(R.id.bottom_left_list);
		assertTrue(until(() -> rules.getAdapter() != null && rules.getAdapter().getCount() == 2));
		assertEquals("1. 抢购时间：每日9:30准时开抢，售完即止。",
				((TextView) rules.getAdapter().getView(0, null, rules).findViewById(android.R.id.text1)).getText().toString());
	}
}
