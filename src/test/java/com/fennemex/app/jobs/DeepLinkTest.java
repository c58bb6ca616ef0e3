package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ClickUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.magicwindow.MLinkAPIFactory;
import stubs.server.TourServer;

/** Deep links: the handlers registered at the app's start open the screen a link's key names, with its parameters. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@After
	public void forgetTheLink() throws Exception {
		// statics the link handlers set: later tests start as after install, without a link
		AppConfig.isFromMLink = false;
		AppConfig.isMLinkToHome = false;
		AppConfig.isMLinkToWeb = false;
		AppConfig.isMLinkSpecial = false;
		AppConfig.isMLinkSpecialPending = false;
		AppConfig.mLinkChannel = "";
		com.fennemex.app.mvp.Screens.forgetDatabase();
	}

	/** Hands the link to MagicWindow as an arriving link, then opens the screen its handler started. */
	private static Activity follow(String link, Class<? extends Activity> expected, String until) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MLinkAPIFactory.createAPI(app).router(app, Uri.parse(link));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(expected, next).setup().get();
		assertTrue(Screens.texts(a.getWindow().getDecorView()),
				Screens.waitFor(() -> Screens.texts(a.getWindow().getDecorView()).contains(until), 30000));
		return a;
	}

	@Test
	public void productDetailLinkOpensTheProduct() throws Exception {
		Activity detail = follow("http://m.tour.example/mlink/productDetail?ProductID=1003&channel=wx", ProductDetailUi540.class, "GL1003");
		assertEquals("桂林阳朔4日游·漓江竹筏", ((TextView) detail.findViewById(R.id.sale_detail_0_title)).getText().toString());
		assertEquals("wxmLink->启动页->首页->自由行产品页", detail.getIntent().getStringExtra("from"));
	}

	/** A detail link of the menu, with the tour under productID and its type, opens that tour. */
	@Test
	public void productDetailLinkWithTheMenuIdOpensTheProduct() throws Exception {
		Activity detail = follow("http://m.tour.example/mlink/productDetail?productID=1003&productType=%E8%B7%9F%E5%9B%A2%E6%B8%B8&channel=wx",
				ProductDetailUi540.class, "GL1003");
		assertEquals("桂林阳朔4日游·漓江竹筏", ((TextView) detail.findViewById(R.id.sale_detail_0_title)).getText().toString());
	}

	@Test
	public void productListLinkOpensTheSearch() throws Exception {
		follow("http://m.tour.example/mlink/listpage?searchContent=%E4%B8%89%E4%BA%9A&channel=wx", ProductShowList520Activity.class,
				"三亚5日自由行·亚龙湾海景酒店");
	}

	/** A list link of a travel class (the link carries no ga_to_flag): a tap on a tour's row opens its detail. */
	@Test
	public void productListLinkOfAClassOpensATappedTour() throws Exception {
		Activity list = follow("http://m.tour.example/mlink/listpage?travelClassID=1&searchContent=%E6%B5%B7%E5%B2%9B&channel=wx",
				ProductShowList520Activity.class, "泰国曼谷芭提雅6日游");
		View window = list.getWindow().getDecorView();
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		View row = ((ListView) list.findViewById(R.id.product_list)).getChildAt(0);
		int[] at = new int[2];
		row.getLocationInWindow(at);
		float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
		java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(Screens.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null, 5000));
		last.setLong(null, 0); // as after a pause, so that a later test's tap is not taken for a double tap
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ProductDetailUi540.class.getName(), next.getComponent().getClassName());
		Activity detail = Screens.open(ProductDetailUi540.class, next, "TH1004");
		assertEquals("泰国曼谷芭提雅6日游", ((TextView) detail.findViewById(R.id.sale_detail_0_title)).getText().toString());
	}

	/** A web page link opens in the app on the app's own site; another site's page goes to the browser. */
	@Test
	public void webLinkOpensOnlyTheAppsOwnPagesInApp() throws Exception {
		Activity page = follow("http://m.tour.example/mlink/activityNoNav?skipURL=http%3A%2F%2Fm.travel.example%2Ftopic%2Fsanya&channel=wx",
				IndexWebActivityNew.class, "");
		assertEquals("http://m.travel.example/topic/sanya", shadowOf((WebView) page.findViewById(R.id.shared_webview)).getLastLoadedUrl());
		Application app = RuntimeEnvironment.getApplication();
		MLinkAPIFactory.createAPI(app).router(app, Uri.parse("http://m.tour.example/mlink/activityNoNav?skipURL=http%3A%2F%2Fwww.other.test%2Fnews&channel=wx"));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("http://www.other.test/news", next.getDataString());
	}

	@Test
	public void unknownKeyOpensHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MLinkAPIFactory.createAPI(app).router(app, Uri.parse("http://m.tour.example/mlink/nosuchpage?channel=wx"));
		assertEquals(HomeActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
