package com.fennemex.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.BookListActivity;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.activity.MainMenuUI;
import com.fennemex.app.activity.ModifyPasswordActivity;
import com.fennemex.app.activity.StartCitySelectActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MessageListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches the screen, lets the stand-in answer, lays it out and returns the texts it shows. */
	private static List<String> shown(Activity a) throws Exception {
		AppStart.waitForStart(3000);
		AppStart.show(a);
		return HomeTabTest.texts(a.getWindow().getDecorView(), new ArrayList<>());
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
		List<String> texts = shown(orderList());
		assertTrue(texts.toString(), texts.contains("泰国曼谷芭提雅6日游"));
	}

	@Test
	public void loaderStaleTokenAsksToLogInAgain() throws Exception {
		login("token-stale");
		shown(orderList());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog.isShowing());
		assertEquals("登录已失效，请重新登录", shadowOf(dialog).getMessage().toString());
	}

	/** Home menu -> start city: the Plugin's city list shows the data file's cities; the chosen one reloads home. */
	@Test
	public void pluginStartCitiesAndChosenCityReloadsHome() throws Exception {
		Activity home = HomeTabTest.homeTab();
		home.findViewById(R.id.main_banner_menu_img).performClick();
		Intent menuIntent = AppStart.waitForStart(3000);
		Activity menu = Robolectric.buildActivity(MainMenuUI.class, menuIntent).setup().get();
		menu.findViewById(R.id.main_menu_startcity).performClick();
		shadowOf(home).receiveResult(menuIntent, Activity.RESULT_OK, shadowOf(menu).getResultIntent());
		Intent cityIntent = AppStart.waitForStart(3000);
		Activity cities = Robolectric.buildActivity(StartCitySelectActivity.class, cityIntent).setup().get();
		AppStart.waitForStart(3000);
		ListView list = (ListView) cities.findViewById(R.id.citys_display);
		List<String> texts = new ArrayList<>();
		View guangzhou = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			List<String> rowTexts = HomeTabTest.texts(row, new ArrayList<>());
			texts.addAll(rowTexts);
			guangzhou = guangzhou == null && rowTexts.contains("广州") ? row.findViewById(R.id.cityItem) : guangzhou;
		}
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("北京", "广州", "成都", "杭州")));
		guangzhou.performClick();
		shadowOf(home).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		texts = shown(home);
		assertTrue(texts.toString(), texts.contains("丽江大理6日跟团游·古城+洱海"));
		assertFalse(texts.toString(), texts.contains("三亚5日自由行·亚龙湾海景酒店"));
		CityHelper.cityId = 2; // a static: later tests start from the default city again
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
		AppStart.waitForStart(3000);
		assertEquals(a.getString(R.string.modify_pass_tip_2), ShadowToast.getTextOfLatestToast());
	}

	/** The message list (NetWorks GetUserMessage) shows the newest activity and order message of the user. */
	@Test
	public void networksMessageListShowsUsersMessages() throws Exception {
		login("token-10001");
		Intent intent = new Intent(app(), MessageListActivity.class).putExtra("from", "我的->系统消息");
		List<String> texts = shown(Robolectric.buildActivity(MessageListActivity.class, intent).setup().get());
		assertTrue(texts.toString(), texts.contains("寒假出游立减200元，详见活动页。"));
		assertTrue(texts.toString(), texts.contains("您的订单TO2026110001尚未付款，请尽快完成支付。"));
	}
}
