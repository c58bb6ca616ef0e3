package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.MainActivity;
import com.fennemex.app.activity.ProductDetailUI530;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** A tour's page (as the lists open it): name, price, itinerary, hotline, offers, flights and hotel, all reviews. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	static ProductDetailUI530 open(long productId) {
		return open(productId, "跟团游");
	}

	static ProductDetailUI530 open(long productId, String travelClass) {
		return Robolectric.buildActivity(ProductDetailUI530.class, new Intent().putExtra("ProductID", productId)
				.putExtra("UzaiTravelClass", travelClass).putExtra("from", "首页")).setup().get();
	}

	private static String text(ProductDetailUI530 screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsNamePriceAndItinerary() throws Exception {
		ProductDetailUI530 screen = open(1002);
		assertTrue(Screens.waitFor(() -> "丽江大理6日跟团游·古城+洱海".equals(text(screen, R.id.sale_detail_0_title)), 30000));
		assertEquals("￥3680", text(screen, R.id.sale_detail_0_price));
		assertEquals(screen.getString(R.string.detail_money_tag) + "4280", text(screen, R.id.sale_detail_0_old_price));
		assertEquals("跟团游", text(screen, R.id.sale_detail_type));

		screen.findViewById(R.id.product_menu_xinchen).performClick();
		View trip = screen.findViewById(R.id.frame_layout);
		assertTrue(Screens.waitFor(() -> Screens.texts(trip).contains("第6天"), 30000));
		String days = Screens.texts(trip);
		assertTrue(days, days.contains("第1天") && days.contains("玉龙雪山") && days.contains("洱海"));
	}

	/** The home list opens a 跟团游 with its itinerary tab and a 自由行 tour as 自助游 with its traffic-and-hotel tab. */
	@Test
	public void homeListOpensEachTourWithItsOwnTabs() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		ListView top = home.findViewById(R.id.outer_listview);
		assertTrue(Screens.waitFor(() -> top.getAdapter() != null && top.getAdapter().getCount() > 1, 30000));
		java.util.Set<Boolean> kinds = new java.util.HashSet<>();
		for (int i = 0; i < top.getAdapter().getCount(); i++) {
			top.performItemClick(null, i, i);
			ProductDetailUI530 screen = (ProductDetailUI530) Screens.next(home);
			boolean selfGuided = "自助游".equals(screen.getIntent().getStringExtra("UzaiTravelClass"));
			assertTrue(Screens.waitFor(() -> text(screen, R.id.sale_detail_type).length() > 0, 30000));
			assertEquals(text(screen, R.id.sale_detail_type), selfGuided, "自由行".equals(text(screen, R.id.sale_detail_type)));
			assertEquals(selfGuided ? View.VISIBLE : View.GONE, screen.findViewById(R.id.product_menu_jieshao).getVisibility());
			assertEquals(selfGuided ? View.GONE : View.VISIBLE, screen.findViewById(R.id.product_menu_xinchen).getVisibility());
			kinds.add(selfGuided);
		}
		assertEquals(2, kinds.size());
		// two seconds after it opens, the home offers the data file's newer version: it comes in this test, not a later one's
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000));
	}

	@Test
	public void hotlineCallIsRecorded() throws Exception {
		ProductDetailUI530 screen = open(1002);
		assertTrue(Screens.waitFor(() -> text(screen, R.id.sale_detail_0_title).length() > 0, 30000));
		int before = TourServer.api().callRecords().size();
		screen.findViewById(R.id.phone_consult).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(() -> TourServer.api().callRecords().size() == before + 1, 30000));
		assertEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void offersListTheTourOffers() throws Exception {
		ProductDetailUI530 screen = open(1001, "自助游");
		assertTrue(Screens.waitFor(() -> screen.findViewById(R.id.menu_tese_yhhd_layout) != null, 30000));
		Screens.click(screen.findViewById(R.id.menu_tese_yhhd_layout));
		ListView offers = Screens.next(screen).findViewById(R.id.youhui_listview);
		assertTrue(Screens.waitFor(() -> offers.getAdapter() != null, 30000));
		assertTrue(Screens.texts(offers).contains("提前30天预订立减200元"));
	}

	/** A 自助游 tour shows its flights and hotel instead of an itinerary; its reviews open in full. */
	@Test
	public void selfGuidedTourShowsTrafficHotelAndAllReviews() throws Exception {
		ProductDetailUI530 screen = open(1001, "自助游");
		assertEquals(View.GONE, screen.findViewById(R.id.product_menu_xinchen).getVisibility());
		screen.findViewById(R.id.product_menu_jieshao).performClick();
		View tab = screen.findViewById(R.id.frame_layout);
		assertTrue(Screens.waitFor(() -> Screens.texts(tab).contains("MU5301") || Screens.texts(tab).contains("亚龙湾海景酒店"), 30000));
		screen.findViewById(R.id.product_menu_dianping).performClick();
		assertTrue(Screens.waitFor(() -> Screens.texts(tab).contains("查看全部2条点评"), 30000));
		ViewGroup reviews = (ViewGroup) ((ViewGroup) tab).getChildAt(0);
		reviews.getChildAt(reviews.getChildCount() - 1).performClick();
		ListView all = Screens.next(screen).findViewById(R.id.lv_product_panic_list);
		assertTrue(Screens.waitFor(() -> Screens.texts(all).contains("行程安排合理，就是航班有点早。"), 30000));
	}

	@Test
	public void unknownTourShowsTheServersMessage() throws Exception {
		ProductDetailUI530 screen = open(9999);
		assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 30000));
		assertEquals("没有该产品", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, R.id.sale_detail_0_title));
	}
}
