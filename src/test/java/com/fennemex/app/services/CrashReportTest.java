package com.fennemex.app.services;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.TourServer;
import com.fennemex.app.CrashHandler;
import com.fennemex.app.jobs.Screens;

/** A crash: the app's CrashHandler (installed by BaseApplication) uploads its report, which the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@Test
	public void aCrashIsUploadedAndStored() throws Exception {
		// the JVM keeps one default handler for all tests, and each sandbox's app start chains its own CrashHandler to the
		// last one (AppStart's and the native-graphics tests' come from another sandbox, so the chain can loop): this
		// app's handler alone, as after install
		Thread.setDefaultUncaughtExceptionHandler(null);
		CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("行程加载失败");
		});
		crashing.start();
		crashing.join();
		assertTrue(Screens.waitFor(() -> TourServer.api().crashReports().stream().anyMatch(r -> r.getString("errorMsg")
				.contains("java.lang.IllegalStateException: 行程加载失败")), 30000));
	}
}
