package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.CalendarShowActivity;
import com.fennemex.app.activity.FreeTouristWebActivity;
import com.fennemex.app.activity.GroupTouristWebActivity;
import com.fennemex.app.mvp.module.login.LoginActivity601;
import com.fennemex.app.activity.PayDialogActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.TourServer;

/** From a tour's page: the price calendar, travellers, the booking page of the tour's type, and its pay step. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static CalendarShowActivity calendar(long productId, String travelClass) throws Exception {
		Activity detail = ProductDetailTest.open(productId, travelClass);
		Screens.click(detail.findViewById(R.id.product_yuding));
		CalendarShowActivity screen = (CalendarShowActivity) Screens.next(detail);
		GridView days = screen.findViewById(R.id.gridview_calendar);
		assertTrue(Screens.waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0, 30000));
		return screen;
	}

	/** Taps the day (month counted from 0, as the calendar keeps it) in the month shown. */
	private static void pick(CalendarShowActivity screen, int month, int day) {
		GridView days = screen.findViewById(R.id.gridview_calendar);
		for (int i = 0; i < days.getAdapter().getCount(); i++) {
			Map<?, ?> cell = (Map<?, ?>) days.getAdapter().getItem(i);
			if (String.valueOf(day).equals(cell.get("detail1")) && String.valueOf(month).equals(cell.get("detail2"))) {
				days.performItemClick(null, i, i);
			}
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The pay page the booking page loads opens the pay chooser. */
	private static void payStepOpensTheChooser(Activity booking, String payUrl) {
		WebView page = booking.findViewById(R.id.shared_webview);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, payUrl);
		assertEquals(PayDialogActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void groupTourBooksTwoAdultsAndReachesThePayChooser() throws Exception {
		Screens.logIn();
		CalendarShowActivity screen = calendar(1002, "跟团游");
		assertEquals("3680" + screen.getString(R.string.payment_rmb_unit) + "/人", text(screen, R.id.adult_tv));
		pick(screen, 0, 20);
		screen.findViewById(R.id.adult_add_btn).performClick();
		assertEquals("2", text(screen, R.id.adult_count_tv));
		screen.findViewById(R.id.product_yuding).performClick();
		Activity booking = Screens.next(screen);
		assertTrue(booking instanceof GroupTouristWebActivity);
		assertTrue(booking.getIntent().getStringExtra("url").contains("touch_one/2027-01-20/2/0/3680/1840/1002/"));
		payStepOpensTheChooser(booking, "http://buy.travel.example/new_mobile_four?type=zheng&orderid=70001&ordercode=TO2026110001&prepayment=7998");
	}

	@Test
	public void selfGuidedTourOpensItsOwnBookingPage() throws Exception {
		Screens.logIn();
		CalendarShowActivity screen = calendar(1001, "自助游");
		pick(screen, 0, 15);
		screen.findViewById(R.id.product_yuding).performClick();
		Activity booking = Screens.next(screen);
		assertTrue(booking instanceof FreeTouristWebActivity);
		assertTrue(booking.getIntent().getStringExtra("url").endsWith("/1001?goDate=2027-01-15&personNum=1&childNum=0"));
		payStepOpensTheChooser(booking, "http://www.travel.example/trip/new_mobile_four?type=zheng&orderid=70001&prepayment=7998");
	}

	/** Counts stay within 1 adult and 0 children; a day without departure is refused; back returns date and counts. */
	@Test
	public void countsDaysAndReturnToTheDetail() throws Exception {
		CalendarShowActivity screen = calendar(1002, "跟团游");
		screen.findViewById(R.id.adult_minus_btn).performClick();
		screen.findViewById(R.id.kid_minus_btn).performClick();
		assertEquals("1", text(screen, R.id.adult_count_tv));
		assertEquals("0", text(screen, R.id.kid_count_tv));
		pick(screen, 0, 21);
		assertEquals(screen.getString(R.string.today_no_trip), ShadowToast.getTextOfLatestToast());
		pick(screen, 0, 20);
		screen.findViewById(R.id.kid_add_btn).performClick();
		screen.findViewById(R.id.left_btn).performClick();
		Intent back = shadowOf(screen).getResultIntent();
		assertEquals("2027-01-20", back.getStringExtra("banqi"));
		assertEquals(1, back.getIntExtra("kidCount", 0));
		assertEquals(1840L, back.getLongExtra("kidPrice", 0));
	}

	@Test
	public void loggedOutBookingAsksToLogIn() throws Exception {
		CalendarShowActivity screen = calendar(1002, "跟团游");
		pick(screen, 0, 20);
		screen.findViewById(R.id.product_yuding).performClick();
		assertEquals(LoginActivity601.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
