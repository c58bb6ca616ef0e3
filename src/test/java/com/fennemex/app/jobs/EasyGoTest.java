package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

	/** A start city without visa-free countries empties the list; back at a city with them, they show again. */
	@Test
	public void countriesShowAgainAfterACityWithout() throws Exception {
		ActivityController<TalkGoTalkGoListUi> tab = Robolectric.buildActivity(TalkGoTalkGoListUi.class, new Intent()).setup();
		ListView list = tab.get().findViewById(R.id.destination_listview);
		assertTrue(Screens.waitFor(() -> Screens.texts(list).contains("Maldives"), 30000));
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(TourServer.dataFile().toPath()), StandardCharsets.UTF_8));
		data.put("noVisaCountries", new JSONArray());
		File file = File.createTempFile("data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
		SharedPreferences city = tab.get().getSharedPreferences("StartCity", Context.MODE_PRIVATE);
		try {
			System.setProperty("stub.server.data", file.getPath());
			TourServer.start();
			city.edit().putString("name", "北京").commit();
			tab.pause().resume(); // back from the home tab where the city was picked
			assertTrue(Screens.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() == null, 30000));
			System.clearProperty("stub.server.data");
			TourServer.start();
			city.edit().putString("name", "上海").commit();
			tab.pause().resume();
			assertTrue(Screens.waitFor(() -> Screens.texts(list).contains("Maldives"), 30000));
		} finally {
			System.clearProperty("stub.server.data");
			TourServer.start();
		}
	}
}
