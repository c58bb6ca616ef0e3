package com.fennemex.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fennemex.app.CityObtainService;
import com.fennemex.app.CommentService;
import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.domain.StartCityOrderDTO;
import com.fennemex.app.domain.receive.StartCityDao;
import com.fennemex.app.jobs.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.TourServer;

/** The services nothing in the app starts, run by their own Intents: start cities and comment counts. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@Test
	public void startCitiesLandInTheLocalTables() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(CityObtainService.class, new Intent(app, CityObtainService.class)).create().startCommand(0, 1);
		CityDataDeal cities = new CityDataDeal(app);
		assertTrue(Screens.waitFor(() -> !cities.getCityID("上海").isEmpty(), 30000));
		assertEquals("2", cities.getCityID("上海市"));
		cities.close();
		StartCityDao dao = new StartCityDao(app);
		List<StartCityOrderDTO> hot = dao.queryList(StartCityOrderDTO.class, "start_city_table", null, "fristName=?",
				new String[] {"热门"}, null, null, null);
		dao.close();
		assertEquals(4, hot.size());
	}

	@Test
	public void commentCountsLandInCommentRecordPre() throws Exception {
		Screens.logIn(10001, "13800000001");
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(CommentService.class, new Intent(app, CommentService.class)).create().startCommand(0, 1);
		SharedPreferences counts = app.getSharedPreferences("CommentRecordPre", Context.MODE_PRIVATE);
		assertTrue(Screens.waitFor(() -> counts.getInt("FlagType", -1) == 1, 30000));
		assertEquals(1, counts.getInt("CommentCount", -1));
		assertEquals(50, counts.getInt("CommentBaseUcions", -1));
	}
}
