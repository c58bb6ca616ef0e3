package com.fennemex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.fennemex.app.activity.DestinationActivity;
import com.fennemex.app.activity.GoodReputationListActivity;
import com.fennemex.app.activity.HomeActivity;
import com.fennemex.app.activity.MainActivity;
import com.fennemex.app.activity.MyUzaiProActivity;
import com.fennemex.app.activity.TalkGoTalkGoListUi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.ChatServer;
import cn.magicwindow.MLinkAPIFactory;
import stubs.server.TourServer;

/**
 * The app's start under Robolectric: starts the stand-in back end, launches the launcher Activity (or the one named
 * by -Dscreen=), runs the main looper past the splash, follows each Activity the app starts, prints the foreground
 * screen's view tree with its texts and saves its picture as target/screens/&lt;Activity&gt;.png.
 * mvn -B -ntp test -Dtest=AppStart [-Dscreen=com.fennemex.app.activity.MainActivity] [-Dlink=a deep link, e.g.
 * http://m.tour.example/mlink/productDetail?ProductID=1003]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
		ChatServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
		ChatServer.stop();
	}

	/**
	 * Launches the class, then follows every Activity started from the foreground one (at most ten hops). Background
	 * threads (the splash timer, HTTP calls) run in real time, so the main looper is run until nothing new is started
	 * for six seconds (the splash waits two on its own thread; a loaded machine may be slow to get there).
	 */
	public static Activity follow(Class<? extends Activity> first, Intent intent) throws Exception {
		Activity current = Robolectric.buildActivity(first, intent).setup().get();
		for (int hop = 0; hop < 10; hop++) {
			Intent next = waitForStart(6000);
			if (next == null || next.getComponent() == null) {
				break;
			}
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			current = Robolectric.buildActivity(cls, next).setup().get();
		}
		return current;
	}

	/** Runs the main looper until an Activity is started or quietMillis pass; returns its Intent or null. */
	public static Intent waitForStart(long quietMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + quietMillis;
		while (System.currentTimeMillis() < end) {
			runLooper(500);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Runs the main looper's tasks due within the next millis of its clock, then moves the clock on. Bounded: a view
	 * that keeps posting itself (galleries, countdowns) can't hold the looper.
	 */
	public static void runLooper(long millis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long until = SystemClock.uptimeMillis() + millis;
		for (int n = 0; n < 2000; n++) {
			long next = looper.getNextScheduledTaskTime().toMillis();
			if (next == 0 || next > until) {
				break;
			}
			looper.runOneTask();
		}
		long now = SystemClock.uptimeMillis();
		if (until > now) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(until - now));
		}
	}

	/** Prints the view tree with ids and texts, and saves target/screens/NAME.png. */
	public static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName());
		print(root, "");
		int w = 480, h = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("== saved " + out);
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() == View.GONE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
		if (v.getId() > 0) {
			try {
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (Exception ignored) {
			}
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			line.append(" \"").append(((TextView) v).getText()).append('"');
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), indent + "  ");
			}
		}
	}

	/** The Activity a tab host's current tab shows, started the way the host starts it (its content Intent). */
	public static Activity currentTab(Activity host) throws Exception {
		TabHost tabs = (TabHost) host.findViewById(android.R.id.tabhost);
		Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
		return follow(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content);
	}

	@Test
	public void start() throws Exception {
		String screen = System.getProperty("screen");
		Class<? extends Activity> first = screen == null || screen.isEmpty()
				? com.fennemex.app.activity.SplashScreenActivity.class
				: Class.forName(screen).asSubclass(Activity.class);
		Activity shown = follow(first, null);
		show(shown);
		if (shown instanceof TabActivity) {
			show(currentTab(shown));
		}
		if (screen == null || screen.isEmpty()) {
			assertTrue("home expected, got " + shown, shown instanceof HomeActivity);
			ShadowTabHost tabs = shadowOf((TabHost) shown.findViewById(android.R.id.tabhost));
			String[] tags = {HomeActivity.TAB_CATEGORY, HomeActivity.TAB_GO_ON, HomeActivity.TAB_MAIN, HomeActivity.TAB_DAREN,
					HomeActivity.TAB_MYUZAI};
			Class<?>[] screens = {DestinationActivity.class, TalkGoTalkGoListUi.class, MainActivity.class,
					GoodReputationListActivity.class, MyUzaiProActivity.class};
			for (int i = 0; i < tags.length; i++) {
				assertEquals(screens[i].getName(),
						shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
			}
			assertEquals(HomeActivity.TAB_MAIN, tabs.getCurrentTabSpec().getTag());
			shown.findViewById(R.id.home_tab_arround).performClick();
			assertEquals(HomeActivity.TAB_CATEGORY, tabs.getCurrentTabSpec().getTag());
		}
		String link = System.getProperty("link");
		if (link != null && !link.isEmpty()) {
			// a deep link arriving while the app runs: MagicWindow hands it to the handler registered for its key
			MLinkAPIFactory.createAPI(shown).router(RuntimeEnvironment.getApplication(), android.net.Uri.parse(link));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			show(follow(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
		}
	}
}
