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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.fennemex.app.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.TourServer;

/**
 * The app's start under Robolectric: starts the stand-in back end, launches the launcher Activity (or the one named
 * by -Dscreen=), runs the main looper past the splash, follows each Activity the app starts, prints the foreground
 * screen's view tree with its texts and saves its picture as target/screens/&lt;Activity&gt;.png.
 * mvn -B -ntp test -Dtest=AppStart [-Dscreen=com.fennemex.app.activity.MainActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	/** Launches the class, then follows every Activity started from the foreground one (at most ten hops). */
	public static Activity follow(Class<? extends Activity> first, Intent intent) {
		Activity current = Robolectric.buildActivity(first, intent).setup().get();
		for (int hop = 0; hop < 10; hop++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null || next.getComponent() == null) {
				break;
			}
			try {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				current = Robolectric.buildActivity(cls, next).setup().get();
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return current;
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

	@Test
	public void start() throws Exception {
		String screen = System.getProperty("screen");
		Class<? extends Activity> first = screen == null || screen.isEmpty()
				? com.fennemex.app.activity.SplashScreenActivity.class
				: Class.forName(screen).asSubclass(Activity.class);
		Activity shown = follow(first, null);
		Activity inner = shown instanceof TabActivity ? ((TabActivity) shown).getCurrentActivity() : null;
		show(shown);
		if (inner != null) {
			show(inner);
		}
		if (screen == null || screen.isEmpty()) {
			assertTrue("home expected, got " + shown, shown instanceof HomeActivity);
			TabHost tabs = ((HomeActivity) shown).getTabHost();
			assertEquals(5, tabs.getTabWidget().getTabCount());
			assertEquals(HomeActivity.TAB_MAIN, tabs.getCurrentTabTag());
		}
	}
}
