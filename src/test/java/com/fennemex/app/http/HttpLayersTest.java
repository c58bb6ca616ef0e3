package com.fennemex.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.BookListActivity;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.activity.MainMenuUI;
import com.fennemex.app.activity.ModifyPasswordActivity;
import com.fennemex.app.activity.PersonalInfoActivity;
import com.fennemex.app.activity.StartCitySelectActivity;
import com.fennemex.app.jobs.Screens;
import com.fennemex.app.mvp.module.home.myuzai.activity.MessageListActivity;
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

import java.util.Arrays;

import stubs.server.TourServer;

/**
 * One job per HTTP layer against the stand-in (a data/load loader through HttpRequestResponseManager, Plugin calls,
 * a NetWorks call) and the errors layers 1 and 2 show the user; layer 3's error envelopes reaching the screen are in
 * mvp/LoginTest (wrong password) and mvp/OrderListTest (stale session).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayersTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@After
	public void defaultStartCity() throws Exception {
		CityHelper.cityId = 2; // a static the chosen start city sets: later tests start from the default city again
		com.fennemex.app.mvp.Screens.forgetDatabase();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Lets the stand-in answer until the screen, laid out, shows the texts. */
	private static boolean shows(Activity a, String... texts) throws Exception {
		return Screens.waitFor(() -> HomeTabTest.shown(a).containsAll(Arrays.asList(texts)), 30000);
	}

	private static void login(String token) {
		app().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit().putString("uzaiId", "10001")
				.putString("token", token).commit();
	}

	/** The order list as an order's booking opens it; ReqOrderListLoader loads its first tab (unpaid orders). */
	private static Activity orderList() {
		return Robolectric.buildActivity(BookListActivity.class, new Intent(app(), BookListActivity.class)).setup().get();
	}

	@Test
	public void loaderShowsUsersOrders() throws Exception {
		login("token-10001");
		assertTrue(shows(orderList(), "泰国曼谷芭提雅6日游"));
	}

	@Test
	public void loaderStaleTokenAsksToLogInAgain() throws Exception {
		login("token-stale");
		orderList();
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("登录已失效，请重新登录", shadowOf(dialog).getMessage().toString());
	}

	/**
	 * Home menu -> start city: the Plugin's city list shows the data file's cities; the chosen one reloads home, and the
	 * home's outbound list shows that city's tours.
	 */
	@Test
	public void pluginStartCitiesAndChosenCityReloadsHome() throws Exception {
		Activity home = HomeTabTest.homeTab();
		home.findViewById(R.id.main_banner_menu_img).performClick();
		Intent menuIntent = AppStart.waitForStart(30000);
		Activity menu = Robolectric.buildActivity(MainMenuUI.class, menuIntent).setup().get();
		menu.findViewById(R.id.main_menu_startcity).performClick();
		shadowOf(home).receiveResult(menuIntent, Activity.RESULT_OK, shadowOf(menu).getResultIntent());
		Intent cityIntent = AppStart.waitForStart(30000);
		Activity cities = Robolectric.buildActivity(StartCitySelectActivity.class, cityIntent).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.citys_display);
		assertTrue(Screens.waitFor(() -> Arrays.asList(Screens.texts(list).split("\n")).containsAll(Arrays.asList("北京", "广州", "成都", "杭州")), 30000));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Screens.texts(row).trim().equals("广州")) {
				row.findViewById(R.id.cityItem).performClick();
				break;
			}
		}
		shadowOf(home).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		// 广州's tours: 丽江 as from 上海, 三亚 no more
		assertTrue(Screens.waitFor(() -> HomeTabTest.shown(home).contains("丽江大理6日跟团游·古城+洱海")
				&& !HomeTabTest.shown(home).contains("三亚5日自由行·亚龙湾海景酒店"), 30000));
		home.findViewById(R.id.home_outer_title).performClick();
		Activity outbound = Robolectric.buildActivity(ProductShowList520Activity.class, AppStart.waitForStart(30000)).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(outbound.getWindow().getDecorView()).contains("马尔代夫6日自由行"), 30000));
		String shown = Screens.texts(outbound.getWindow().getDecorView());
		assertTrue(shown, shown.contains("泰国曼谷芭提雅6日游") && !shown.contains("日本"));
	}

	/** A wrong old password: the stand-in answers MC 1001, the screen shows the app's failure message. */
	@Test
	public void pluginWrongOldPasswordShowsFailure() throws Exception {
		login("token-10001");
		Activity a = Robolectric.buildActivity(ModifyPasswordActivity.class,
				new Intent(app(), ModifyPasswordActivity.class).putExtra("from", "设置—修改密码")).setup().get();
		((EditText) a.findViewById(R.id.original_password_editext)).setText("999999");
		((EditText) a.findViewById(R.id.new_password)).setText("abcdef");
		((EditText) a.findViewById(R.id.new_password_comfig)).setText("abcdef");
		a.findViewById(R.id.save_new_password).performClick();
		assertTrue(Screens.waitFor(() -> a.getString(R.string.modify_pass_tip_2).equals(ShadowToast.getTextOfLatestToast()), 30000));
	}

	/** A Plugin POST carries a typed name with brackets as typed: the older personal-info screen saves it. */
	@Test
	public void pluginSavesANameWithBrackets() throws Exception {
		login("token-10001");
		Activity a = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent(app(), PersonalInfoActivity.class)
				.putExtra("from", "我的悠哉").putExtra("name", "张明").putExtra("sex", "男").putExtra("birthday", "1990-05-01")).setup().get();
		a.findViewById(R.id.right_btn).performClick();
		((EditText) a.findViewById(R.id.change_person_info_name)).setText("张明[Tom]");
		a.findViewById(R.id.right_btn).performClick();
		assertTrue(Screens.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
		JSONObject user = TourServer.api().users().stream().filter(u -> u.getLongValue("id") == 10001).findFirst().get();
		assertEquals("张明[Tom]", user.getString("realName"));
		user.put("realName", "张明"); // the stand-in's user as in its data file for the other tests
	}

	/** The message list (NetWorks GetUserMessage) shows the newest activity and order message of the user. */
	@Test
	public void networksMessageListShowsUsersMessages() throws Exception {
		login("token-10001");
		Intent intent = new Intent(app(), MessageListActivity.class).putExtra("from", "我的->系统消息");
		assertTrue(shows(Robolectric.buildActivity(MessageListActivity.class, intent).setup().get(), "寒假出游立减200元，详见活动页。",
				"您的订单TO2026110001尚未付款，请尽快完成支付。"));
	}
}
