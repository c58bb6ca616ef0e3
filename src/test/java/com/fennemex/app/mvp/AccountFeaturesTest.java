package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.SystemSettingActivity;
import com.fennemex.app.activity.YearSelectActivity;
import com.fennemex.app.adapter.MyUBiOrJiFenUsedListAdapter;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.mvp.module.home.myuzai.activity.GodShitsActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MessageDetailListActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyCollectionsActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyJiFenInfoUi;
import com.fennemex.app.mvp.module.home.myuzai.activity.VouchersListActivity;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyCollectionsProductFragment;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyCollectionsTopicFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.TourServer;

/** The account tab's features: favourites (products and topics), coupons, points by year, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountFeaturesTest {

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

	@Before
	public void login() {
		Screens.loggedIn();
	}

	private static <T extends Activity> T open(Class<T> type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("from", "我的");
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The list of the screen's fragment of the given type (both tabs' lists are called xlist). */
	private static ListView listIn(MyCollectionsActivity a, Class<?> fragmentType) {
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (fragmentType.isInstance(f) && f.getView() != null) {
				return (ListView) f.getView().findViewById(R.id.xlist);
			}
		}
		return null;
	}

	@Test
	public void favouriteProductsAndTopicsAreListed() throws Exception {
		MyCollectionsActivity a = open(MyCollectionsActivity.class);
		assertTrue(until(() -> Screens.rows(listIn(a, MyCollectionsProductFragment.class),
				row -> Screens.text(row, R.id.cell_product_complex_name)).size() == 1));
		ListView products = listIn(a, MyCollectionsProductFragment.class);
		Screens.clickRow(products, products.getHeaderViewsCount());
		assertEquals(1005L, shadowOf(a).getNextStartedActivity().getLongExtra("ProductID", 0));
		click(a.findViewById(R.id.tv_topic));
		assertTrue(until(() -> Screens.rows(listIn(a, MyCollectionsTopicFragment.class),
				row -> Screens.text(row, R.id.tv_text_title)).equals(Arrays.asList("海岛度假专题", "桂林山水专题"))));
		// a tap on the second row opens the second topic
		ListView topics = listIn(a, MyCollectionsTopicFragment.class);
		Screens.clickRow(topics, topics.getHeaderViewsCount() + 1);
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").startsWith("http://m.tour.example/topic/5202"));
	}

	@Test
	public void unusedCouponsAreListed() throws Exception {
		VouchersListActivity a = open(VouchersListActivity.class);
		ViewGroup unused = (ViewGroup) a.findViewById(R.id.vouchersData);
		assertTrue(until(() -> unused.getChildCount() == 2));
		assertEquals("优惠码：DYQ9001", ((TextView) unused.getChildAt(0).findViewById(R.id.favorableNum)).getText().toString());
		assertEquals("抵用券", ((TextView) unused.getChildAt(0).findViewById(R.id.dikouquan)).getText().toString());
	}

	private static List<String> pointRows(Activity a) {
		List<String> out = new ArrayList<>();
		for (String s : Screens.rows(Screens.listOf(a.getWindow().getDecorView(), MyUBiOrJiFenUsedListAdapter.class),
				row -> row.findViewById(R.id.sonItem).getVisibility() == View.VISIBLE ? Screens.text(row, R.id.usable_ubiNum) : "")) {
			if (!s.isEmpty()) {
				out.add(s);
			}
		}
		return out;
	}

	@Test
	public void pointsOfTheChosenYearAreShown() throws Exception {
		MyJiFenInfoUi a = open(MyJiFenInfoUi.class);
		assertTrue(until(() -> pointRows(a).equals(Arrays.asList("订单TO2026110001出游", "点评桂林阳朔4日游"))));
		assertEquals("2026年", ((TextView) a.findViewById(R.id.time_text)).getText().toString());

		click(a.findViewById(R.id.timeSelectLayout));
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		YearSelectActivity years = Robolectric.buildActivity(YearSelectActivity.class, pick).setup().get();
		Screens.clickRow((ListView) years.findViewById(R.id.year_select_list), 1);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(years).getResultIntent());
		assertEquals("2025年", ((TextView) a.findViewById(R.id.time_text)).getText().toString());
		assertEquals(Arrays.asList("积分兑换U币", "注册赠送"), pointRows(a));
	}

	@Test
	public void feedbackWithoutAnOrderIsStored() throws Exception {
		GodShitsActivity a = open(GodShitsActivity.class);
		click(a.findViewById(R.id.shits_type_fuction_rl));
		((EditText) a.findViewById(R.id.shits_content_et)).setText("希望增加夜间模式");
		((EditText) a.findViewById(R.id.shits_contact_type)).setText("13800000001");
		((EditText) a.findViewById(R.id.shits_name)).setText("张明");
		click(a.findViewById(R.id.shits_commit_info));
		assertTrue(until(a::isFinishing));
		List<JSONObject> stored = TourServer.api().feedback();
		assertEquals(1, stored.size());
		assertEquals("希望增加夜间模式", stored.get(0).getString("content"));
		assertEquals("功能", stored.get(0).getString("type"));
		assertFalse(TourServer.api().comments().stream().anyMatch(c -> "希望增加夜间模式".equals(c.getString("content"))));
	}

	@Test
	public void settingsOpenFromTheMineTab() throws Exception {
		HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
		click(home.findViewById(R.id.home_tab_mine));
		assertTrue(until(() -> home.findViewById(R.id.my_uzai_system_setting) != null));
		click(home.findViewById(R.id.my_uzai_system_setting));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SystemSettingActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(Robolectric.buildActivity(SystemSettingActivity.class, next).setup().get().isFinishing());
	}

	/** The 精选优惠 list as the message centre opens it. */
	private static ListView offers() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailListActivity.class).putExtra("style", 1)
				.putExtra("title", "精选优惠").putExtra("from", "我的");
		return Robolectric.buildActivity(MessageDetailListActivity.class, intent).setup().get().findViewById(R.id.message_list);
	}

	private static List<String> titles(ListView offers) {
		return Screens.rows(offers, row -> Screens.text(row, R.id.message_item_title));
	}

	/** 删除 in a message's swipe menu takes its row away, and the list opened again no longer has it. */
	@Test
	public void aDeletedMessageIsGoneForGood() throws Exception {
		ListView list = offers();
		assertTrue(until(() -> titles(list).equals(Arrays.asList("订单待付款", "出行提醒"))));
		// the second row as the list draws it: its content, then its swipe menu, whose one button is 删除
		ViewGroup row = (ViewGroup) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter().getView(1, null, list);
		TextView delete = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		assertEquals("删除", delete.getText().toString());
		click(delete);
		assertTrue(until(() -> titles(list).equals(Arrays.asList("订单待付款"))));
		ListView again = offers();
		assertTrue(until(() -> titles(again).equals(Arrays.asList("订单待付款"))));
	}
}
