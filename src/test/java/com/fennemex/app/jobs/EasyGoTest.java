package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.TalkGoTalkGoListUi;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.TourServer;

/** The "go now" tab: outbound tours and visa-free countries from the stand-in; a country opens its tours. */
@RunWith(RobolectricTestRunner.class)
public class EasyGoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@Test
	public void listsVisaFreeCountriesAndOpensOnesTours() throws Exception {
		TalkGoTalkGoListUi screen = Robolectric.buildActivity(TalkGoTalkGoListUi.class, new Intent()).setup().get();
		ListView list = screen.findViewById(R.id.destination_listview);
		assertTrue(Screens.waitFor(() -> Screens.texts(list).contains("马尔代夫") && Screens.texts(list).contains("泰国曼谷芭提雅6日游")
				&& Screens.texts(list).contains("Thailand") && Screens.texts(list).contains("Maldives"), 30000));

		// the header (the carousel's row) and the load-more footer open nothing
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, list.getCount() - 1, 0);
		list.performItemClick(null, 2, 2);
		Intent next = AppStart.waitForStart(30000);
		assertEquals(ProductShowList520Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("马尔代夫", next.getStringExtra("searchContent"));
	}
}
