package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.MyAttentionActivity;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.mvp.module.login.LoginActivity601;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.TourServer;

/** Favourites: a tour followed from its page is stored by the stand-in and listed under "my attention". */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static boolean stored(long productId) {
		return TourServer.api().favourites().stream()
				.anyMatch(f -> f.getLongValue("userId") == 10001 && f.getLongValue("productId") == productId);
	}

	private static ProductDetailUI530 followFromDetail(long productId) throws Exception {
		ProductDetailUI530 detail = ProductDetailTest.open(productId);
		TextView title = detail.findViewById(R.id.sale_detail_0_title);
		assertTrue(Screens.waitFor(() -> title.getText().length() > 0, 30000));
		Screens.click(detail.findViewById(R.id.sale_detail_collect));
		return detail;
	}

	private static MyAttentionActivity openList() throws Exception {
		MyAttentionActivity list = Robolectric.buildActivity(MyAttentionActivity.class, new Intent().putExtra("from", "我的悠哉"))
				.setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(list.findViewById(R.id.collect_history)).contains("日本东京"), 30000));
		return list;
	}

	@Test
	public void followedTourIsStoredAndListed() throws Exception {
		Screens.logIn();
		ProductDetailUI530 detail = followFromDetail(1001);
		View followed = detail.findViewById(R.id.sale_detail_collect_cancel);
		assertTrue(Screens.waitFor(() -> followed.getVisibility() == View.VISIBLE, 30000));
		assertTrue(stored(1001));

		String shown = Screens.texts(openList().findViewById(R.id.collect_history));
		assertTrue(shown, shown.contains("三亚5日自由行·亚龙湾海景酒店") && shown.contains("日本东京大阪7日游·富士山温泉"));
	}

	@Test
	public void loggedOutFollowAsksForLogin() throws Exception {
		followFromDetail(1003);
		Intent next = AppStart.waitForStart(30000);
		assertEquals(LoginActivity601.class.getName(), next.getComponent().getClassName());
		assertTrue(TourServer.api().favourites().stream().noneMatch(f -> f.getLongValue("productId") == 1003));
	}

	@Test
	public void clearingAllRemovesThemFromTheServer() throws Exception {
		Screens.logIn();
		MyAttentionActivity list = openList();
		list.findViewById(R.id.iv_tel_btn).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		View empty = list.findViewById(R.id.no_data_layout);
		assertTrue(Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE, 30000));
		assertTrue(TourServer.api().favourites().stream().noneMatch(f -> f.getLongValue("userId") == 10001));
	}
}
