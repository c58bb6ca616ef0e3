package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fennemex.app.R;
import com.fennemex.app.activity.ImageSlippingActivity;
import com.fennemex.app.activity.ImageSlippingProActivity;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.activity.ProductDetailActivity;
import com.fennemex.app.activity.ProductDetailWebActivity;
import com.fennemex.app.activity.ProductInfoWebActivity;
import com.fennemex.app.activity.ProductListInfoContentActivity;
import com.fennemex.app.activity.TouristLineDetailsActivity;
import com.fennemex.app.domain.TravelJourney;
import com.fennemex.app.util.ApplicationValue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import stubs.server.TourServer;

/** The older tour page (opened by its own Intent), the pages it opens (notes, visa, flights, hotel), and the tour pages nothing in the app opens. */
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
		assertTrue(Screens.waitFor(() -> ((TextView) screen.findViewById(R.id.product_details_1_title)).length() > 0, 30000));
		return screen;
	}

	/** Taps the view and waits until the page it opens shows the expected text. */
	private static String opened(Activity from, int id, String expected) throws Exception {
		Screens.click(from.findViewById(id));
		Activity next = Screens.next(from);
		assertTrue(Screens.waitFor(() -> Screens.texts(next.getWindow().getDecorView()).contains(expected), 30000));
		return Screens.texts(next.getWindow().getDecorView());
	}

	@Test
	public void selfGuidedTourShowsItsNotesFlightsAndHotel() throws Exception {
		ProductDetailActivity screen = open(1001, "自助游");
		String shown = Screens.texts(screen.getWindow().getDecorView());
		assertTrue(shown, shown.contains("三亚5日自由行·亚龙湾海景酒店") && shown.contains("参考行程（5天）") && shown.contains("酒店很棒，海景房视野开阔，推荐！"));
		// The itinerary gallery recycles its first page (days 1-3) for the second: days 4-5 and one blank row.
		Gallery route = screen.findViewById(R.id.book_list);
		View page = route.getAdapter().getView(1, route.getAdapter().getView(0, null, route), route);
		assertEquals(3, ((ViewGroup) page.findViewById(R.id.routeList)).getChildCount());
		assertTrue(opened(screen, R.id.feiyongLayout, "含往返机票").contains("含往返机票、4晚住宿及早餐。"));
		assertTrue(opened(screen, R.id.yudingLayout, "儿童不占床").contains("请至少提前3天预订，儿童不占床。"));
		String flights = opened(screen, R.id.hangbanLayout, "浦东机场");
		assertTrue(flights, flights.contains("08:05") && flights.contains("凤凰机场"));
		Gallery hotels = screen.findViewById(R.id.product_details_2_gallery);
		assertTrue(Screens.waitFor(() -> hotels.getAdapter() != null, 30000));
		hotels.performItemClick(null, 0, 0);
		Activity hotel = Screens.next(screen);
		assertTrue(Screens.waitFor(() -> Screens.texts(hotel.getWindow().getDecorView()).contains("一线海景，私家沙滩。"), 30000));
	}

	@Test
	public void outboundTourShowsItsVisaNote() throws Exception {
		ProductDetailActivity screen = open(1004, "跟团游");
		String visa = opened(screen, R.id.qianzhengLayout, "落地签");
		assertTrue(visa, visa.contains("签证说明") && visa.contains("持中国护照可办理落地签。"));
	}

	private static Activity start(Class<? extends Activity> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The picture pages load the tour's pictures from the stand-in (its pictures are 32 pixels square). */
	@Test
	public void picturePagesLoadThePictures() throws Exception {
		String[] pics = {"http://img.tour.example/p/1001_1.jpg", "http://img.tour.example/p/1001_2.jpg"};
		Activity pages = start(ImageSlippingActivity.class, new Intent().putExtra("LargeImageUrls", pics).putExtra("ID", 1L));
		ViewFlipper flipper = pages.findViewById(R.id.vflp_image_slipping);
		assertTrue(Screens.waitFor(() -> flipper.getChildCount() == 2
				&& ((ImageView) flipper.getChildAt(1)).getDrawable().getIntrinsicWidth() == 32, 30000));
		Activity zoom = start(ImageSlippingProActivity.class, new Intent().putExtra("LargeImageUrls", pics[0]));
		assertTrue(Screens.waitFor(() -> zoom.findViewById(R.id.zoomview).getBackground() != null, 30000));
		// zooming in under a locale whose decimal separator is a comma
		int width = zoom.findViewById(R.id.zoomview).getLayoutParams().width;
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			((View) ReflectionHelpers.getField(zoom.findViewById(R.id.zoomCtrl), "mZoomIn")).performClick();
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals((int) (width * 1.3f), zoom.findViewById(R.id.zoomview).getLayoutParams().width);
	}

	/** Day-by-day itinerary and a note's text, each on its own page. */
	@Test
	public void itineraryAndNotePagesShowTheirTexts() throws Exception {
		TravelJourney day = new TravelJourney();
		day.setDays(1);
		day.setSportList("玉龙雪山");
		day.setHotel("古城客栈");
		day.setLunch("含");
		day.setContent("乘索道上玉龙雪山。");
		day.setTrafficList(new String[] {"丽江", "1", "玉龙雪山"});
		day.setNewlyImageUrls(new String[0]);
		ApplicationValue.getInstance().travelJourneys = Collections.singletonList(day);
		Activity trip = start(TouristLineDetailsActivity.class, new Intent().putExtra("JouneyName", "丽江大理6日跟团游"));
		String shown = Screens.texts(trip.getWindow().getDecorView());
		assertTrue(shown, shown.contains("丽江大理6日跟团游") && shown.contains("乘索道上玉龙雪山。") && shown.contains("古城客栈"));
		Activity note = start(ProductListInfoContentActivity.class, new Intent().putExtra("InfoName", "费用说明").putExtra("InfoContent", "含往返机票"));
		assertTrue(Screens.texts(note.getWindow().getDecorView()).contains("费用说明\n"));
	}

	/** Web pages of a tour: a tour link opens its page by type; the pay page opens the pay chooser. */
	@Test
	public void tourWebPagesRouteTheirLinks() throws Exception {
		Activity info = start(ProductInfoWebActivity.class, new Intent().putExtra("ActivityUrl", "http://m.travel.example/ProductModule/1004-1")
				.putExtra("TopicsName", "签证须知").putExtra("ProductID", 1004L));
		WebView page = info.findViewById(R.id.shared_webview);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://m.travel.example/ProductModule/1004-1?"));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://m.travel.example/AppDetail/1001/4");
		Intent detail = shadowOf(info).getNextStartedActivity();
		assertEquals(1001L, detail.getLongExtra("ProductID", 0));
		assertEquals("自助游", detail.getStringExtra("UzaiTravelClass"));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://m.travel.example/AppDetail/1001"); // no class digit: shown as a page
		assertTrue(Screens.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("/AppDetail/1001"), 30000));
		Activity tour = start(ProductDetailWebActivity.class, new Intent().putExtra("ProductID", 1002L).putExtra("PageName", "收藏"));
		WebView tourPage = tour.findViewById(R.id.shared_webview);
		assertTrue(Screens.waitFor(() -> String.valueOf(shadowOf(tourPage).getLastLoadedUrl()).contains("waptour-1002.html"), 30000));
		shadowOf(tourPage).getWebViewClient().shouldOverrideUrlLoading(tourPage, "http://buy.travel.example/new_mobile_four?type=zheng&orderid=70001");
		assertTrue(Screens.waitFor(() -> shadowOf(tour).peekNextStartedActivity() != null, 30000));
		assertEquals(PayDialogActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
	}
}
