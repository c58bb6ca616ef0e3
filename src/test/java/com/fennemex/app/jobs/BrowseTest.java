package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.CustomTourActivity;
import com.fennemex.app.activity.DaohangSecondLevelListUi;
import com.fennemex.app.activity.PushDailyActivity;
import com.fennemex.app.activity.VisaSearchActivity;
import com.fennemex.app.activity.VisaToHandleActivity;
import com.fennemex.app.activity.WeekendTripProductUi;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** Screens the home opens: a region, weekend trips, the daily pick, visas, a custom tour; the product list's tabs. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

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
		com.fennemex.app.mvp.Screens.forgetDatabase();
	}

	@Test
	public void regionShowsItsDestinationsProductsAndOpensOnesTours() throws Exception {
		DaohangSecondLevelListUi region = Screens.open(DaohangSecondLevelListUi.class, new Intent().putExtra("ParentNavLinkId", 9850)
				.putExtra("Title", "东·南亚").putExtra("leftPosition", 3), "马尔代夫6日自由行");
		AdapterView<?> grid = region.findViewById(R.id.daohang_grid);
		grid.performItemClick(null, 1, 1);
		Intent list = AppStart.waitForStart(30000);
		assertEquals(ProductShowList520Activity.class.getName(), list.getComponent().getClassName());
		assertEquals("马尔代夫", list.getStringExtra("searchContent"));
		assertEquals(1, list.getIntExtra("travelClassID", -1));
		Screens.open(ProductShowList520Activity.class, list, "马尔代夫6日自由行");
	}

	@Test
	public void weekendShowsShortTrips() throws Exception {
		String shown = Screens.texts(Screens.open(WeekendTripProductUi.class, new Intent(), "乌镇西塘2日游").getWindow().getDecorView());
		assertTrue(shown, shown.contains("桂林阳朔4日游") && !shown.contains("日本"));
	}

	@Test
	public void dailyPickShowsItsDestinationsTours() throws Exception {
		Screens.open(PushDailyActivity.class, new Intent().putExtra("ID", 1021L).putExtra("Name", "泰国"), "大皇宫、芭提雅金沙岛");
	}

	@Test
	public void visaSearchListsCountriesAndOpensOne() throws Exception {
		VisaSearchActivity search = Screens.open(VisaSearchActivity.class, new Intent(), "法国");
		AdapterView<?> list = search.findViewById(R.id.visa_city_list);
		list.performItemClick(null, 6, 6);
		Intent next = AppStart.waitForStart(30000);
		assertEquals("日本", next.getStringExtra("CountryName"));
		String visas = Screens.texts(Screens.open(VisaToHandleActivity.class, next, "日本单次旅游签证").getWindow().getDecorView());
		assertTrue(visas, visas.contains("北京领区") && !visas.contains("韩国"));
		search.findViewById(R.id.visa_tags12).performClick(); // the header's second hot country
		next = AppStart.waitForStart(30000);
		visas = Screens.texts(Screens.open(VisaToHandleActivity.class, next, "韩国单次旅游签证").getWindow().getDecorView());
		assertTrue(visas, "韩国".equals(next.getStringExtra("CountryName")) && !visas.contains("日本"));
	}

	@Test
	public void customTourIsStoredAndBadPhoneRefused() throws Exception {
		CustomTourActivity form = Screens.open(CustomTourActivity.class, new Intent(), "定制游");
		((TextView) form.findViewById(R.id.custom_tour_startcity_result)).setText("上海");
		((TextView) form.findViewById(R.id.custom_tour_tocity_result)).setText("冰岛");
		((TextView) form.findViewById(R.id.custom_tour_startdate_result)).setText("2027-03-01");
		((EditText) form.findViewById(R.id.custom_tour_name_result)).setText("张明");
		((EditText) form.findViewById(R.id.custom_tour_mail_result)).setText("zhang@tour.cn");
		((EditText) form.findViewById(R.id.custom_tour_tel_result)).setText("12345");
		form.findViewById(R.id.post_custom_tour_btn).performClick();
		assertEquals(form.getString(R.string.format_phone), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.custom_tour_tel_result)).setText("13800000001");
		form.findViewById(R.id.post_custom_tour_btn).performClick();
		assertTrue(Screens.waitFor(() -> !TourServer.api().customTours().isEmpty(), 30000));
		assertEquals("冰岛", TourServer.api().customTours().get(0).getString("destination"));
		assertEquals("", TourServer.api().customTours().get(0).getString("budget"));
		assertTrue(Screens.waitFor(() -> "提交成功，定制师将尽快与您联系".equals(ShadowToast.getTextOfLatestToast()), 30000));
		assertTrue(form.isFinishing());
	}

	/** The list's group tab asks for group tours only; the destination filter lists the found tours' destinations. */
	@Test
	public void listSplitsGroupToursAndFiltersByDestination() throws Exception {
		ProductShowList520Activity list = Screens.open(ProductShowList520Activity.class,
				new Intent().putExtra("travelClassID", 0).putExtra("searchContent", "海岛"), "马尔代夫6日自由行");
		list.findViewById(R.id.gentuan_product_tab).performClick();
		assertTrue(Screens.waitFor(() -> list.getPresenter().productListData.getTotal() == 1, 30000));
		assertEquals("泰国曼谷芭提雅6日游", list.getPresenter().productListData.getProductList().get(0).getProductName());
		assertEquals(3, list.getPresenter().destinationData.getDestinationClass().get(0).getDestinationDTO().size());
	}
}
