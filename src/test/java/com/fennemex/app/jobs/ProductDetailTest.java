package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.ProductDetailUI530;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** A tour's page (as the lists open it): name, price and day-by-day itinerary from the stand-in. */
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
		return Robolectric.buildActivity(ProductDetailUI530.class, new Intent().putExtra("ProductID", productId)
				.putExtra("UzaiTravelClass", "跟团游").putExtra("from", "首页")).setup().get();
	}

	private static String text(ProductDetailUI530 screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsNamePriceAndItinerary() throws Exception {
		ProductDetailUI530 screen = open(1002);
		assertTrue(Screens.waitFor(() -> text(screen, R.id.sale_detail_0_title).length() > 0, 8000));
		assertEquals("丽江大理6日跟团游·古城+洱海", text(screen, R.id.sale_detail_0_title));
		assertEquals("￥3680", text(screen, R.id.sale_detail_0_price));
		assertEquals(screen.getString(R.string.detail_money_tag) + "4280", text(screen, R.id.sale_detail_0_old_price));
		assertEquals("跟团游", text(screen, R.id.sale_detail_type));

		screen.findViewById(R.id.product_menu_xinchen).performClick();
		View trip = screen.findViewById(R.id.frame_layout);
		assertTrue(Screens.waitFor(() -> Screens.texts(trip).contains("第6天"), 8000));
		String days = Screens.texts(trip);
		assertTrue(days, days.contains("第1天") && days.contains("玉龙雪山") && days.contains("洱海"));
	}

	@Test
	public void unknownTourShowsTheServersMessage() throws Exception {
		ProductDetailUI530 screen = open(9999);
		assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 8000));
		assertEquals("没有该产品", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, R.id.sale_detail_0_title));
	}
}
