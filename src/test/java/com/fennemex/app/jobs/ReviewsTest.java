package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.GoodReputationListActivity;
import com.fennemex.app.activity.ProductDetailUI530;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.TourServer;

/** The reviews tab: travellers' reviews from the stand-in, a like, and the reviewed tour's page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private ListView list;

	private GoodReputationListActivity open() throws Exception {
		GoodReputationListActivity screen = Robolectric.buildActivity(GoodReputationListActivity.class, new Intent()).setup().get();
		list = screen.findViewById(R.id.lv_product_panic_list);
		assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
		return screen;
	}

	private View row(int i) {
		ListAdapter a = list.getAdapter();
		return a.getView(i, null, list);
	}

	@Test
	public void listsReviews() throws Exception {
		GoodReputationListActivity screen = open();
		String shown = Screens.texts(screen.getWindow().getDecorView());
		assertTrue(shown, shown.contains("云上行者") && shown.contains("洱海边骑行是这趟最难忘的回忆。")
				&& shown.contains("金沙岛的海水清澈见底。") && shown.contains("海景房每天都能看日出。"));
		assertEquals("36", ((TextView) row(0).findViewById(R.id.praiseNum)).getText().toString());
	}

	@Test
	public void likeRaisesTheCount() throws Exception {
		open();
		row(0).findViewById(R.id.praise_btn).performClick();
		assertTrue(Screens.waitFor(() -> "37".equals(((TextView) row(0).findViewById(R.id.praiseNum)).getText().toString()), 8000));
	}

	@Test
	public void viewTourOpensItsDetail() throws Exception {
		open();
		row(1).findViewById(R.id.line_btn).performClick();
		Intent next = AppStart.waitForStart(1000);
		assertEquals(ProductDetailUI530.class.getName(), next.getComponent().getClassName());
		assertEquals(1004L, next.getLongExtra("ProductID", 0));
		assertEquals("跟团游", next.getStringExtra("UzaiTravelClass"));
	}
}
