package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.DestinationActivity;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.TourServer;

/** The destinations tab: groups and destinations from the stand-in; a destination opens its product list. */
@RunWith(RobolectricTestRunner.class)
public class DestinationTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	/** The first group's destinations are searched as domestic tours (class 2), any other group's as outbound (class 1). */
	@Test
	public void listsDestinationsAndOpensOnesProducts() throws Exception {
		DestinationActivity screen = Robolectric.buildActivity(DestinationActivity.class, new Intent()).setup().get();
		assertTrue(Screens.waitFor(() -> Arrays.stream(new String[] {"出境", "国内", "三亚", "丽江"})
				.allMatch(Screens.texts(screen.getWindow().getDecorView())::contains), 30000));
		String products = products(screen, 2, "三亚", "三亚5日自由行");
		assertTrue(products, !products.contains("泰国"));
		ListView left = screen.findViewById(R.id.destination_left_list);
		left.performItemClick(left.getChildAt(2), 2, 2);
		GridView grid = screen.findViewById(R.id.grid_right);
		assertTrue(Screens.waitFor(() -> "法国".equals(Screens.texts(grid.getAdapter().getView(0, null, grid)).trim()), 30000));
		products = products(screen, 1, "法国", "法国瑞士意大利12日游");
		assertTrue(products, !products.contains("三亚"));
	}

	/** Clicks the first destination of the grid; checks the list Intent; returns what the list shows once it lists the tour. */
	private static String products(DestinationActivity screen, int travelClass, String destination, String tour) throws Exception {
		GridView grid = screen.findViewById(R.id.grid_right);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent next = AppStart.waitForStart(30000);
		assertEquals(ProductShowList520Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(destination, next.getStringExtra("searchContent"));
		assertEquals(travelClass, next.getIntExtra("travelClassID", -1));
		ProductShowList520Activity list = Robolectric.buildActivity(ProductShowList520Activity.class, next).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains(tour), 30000));
		return Screens.texts(list.getWindow().getDecorView());
	}
}
