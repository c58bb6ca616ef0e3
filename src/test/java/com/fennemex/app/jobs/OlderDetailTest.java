package com.fennemex.app.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.ProductDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.TourServer;

/** The older tour page (opened by its own Intent) and the pages it opens: notes, visa, flights, hotel. */
@RunWith(RobolectricTestRunner.class)
public class OlderDetailTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static ProductDetailActivity open(long productId, String travelClass) throws Exception {
		ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class, new Intent()
				.putExtra("ProductID", productId).putExtra("UzaiTravelClass", travelClass)).setup().get();
		assertTrue(Screens.waitFor(() -> ((TextView) screen.findViewById(R.id.product_details_1_title)).length() > 0, 8000));
		return screen;
	}

	/** Taps the view and waits until the page it opens shows the expected text. */
	private static String opened(Activity from, int id, String expected) throws Exception {
		Screens.click(from.findViewById(id));
		Activity next = Screens.next(from);
		Screens.waitFor(() -> Screens.texts(next.getWindow().getDecorView()).contains(expected), 8000);
		return Screens.texts(next.getWindow().getDecorView());
	}

	@Test
	public void selfGuidedTourShowsItsNotesFlightsAndHotel() throws Exception {
		ProductDetailActivity screen = open(1001, "自助游");
		String shown = Screens.texts(screen.getWindow().getDecorView());
		assertTrue(shown, shown.contains("三亚5日自由行·亚龙湾海景酒店") && shown.contains("参考行程（5天）") && shown.contains("酒店很棒，海景房视野开阔，推荐！"));
		assertTrue(opened(screen, R.id.feiyongLayout, "含往返机票").contains("含往返机票、4晚住宿及早餐。"));
		assertTrue(opened(screen, R.id.yudingLayout, "儿童不占床").contains("请至少提前3天预订，儿童不占床。"));
		String flights = opened(screen, R.id.hangbanLayout, "浦东机场");
		assertTrue(flights, flights.contains("08:05") && flights.contains("凤凰机场"));
		Gallery hotels = screen.findViewById(R.id.product_details_2_gallery);
		assertTrue(Screens.waitFor(() -> hotels.getAdapter() != null, 8000));
		hotels.performItemClick(null, 0, 0);
		Activity hotel = Screens.next(screen);
		assertTrue(Screens.waitFor(() -> Screens.texts(hotel.getWindow().getDecorView()).contains("一线海景，私家沙滩。"), 8000));
	}

	@Test
	public void outboundTourShowsItsVisaNote() throws Exception {
		ProductDetailActivity screen = open(1004, "跟团游");
		String visa = opened(screen, R.id.qianzhengLayout, "落地签");
		assertTrue(visa, visa.contains("签证说明") && visa.contains("持中国护照可办理落地签。"));
	}
}
