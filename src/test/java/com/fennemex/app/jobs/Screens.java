package com.fennemex.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers for the jobs tests: wait for the stand-in, read what a screen shows, log in. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper (background threads run in real time) until the condition holds or maxMillis pass. */
	public static boolean waitFor(BooleanSupplier done, long maxMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + maxMillis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(100);
		}
		return done.getAsBoolean();
	}

	/** Every text the view shows, its list rows included (each adapter item drawn once; carousels: the first 50). */
	public static String texts(View v) {
		StringBuilder out = new StringBuilder();
		collect(v, out);
		return out.toString();
	}

	private static void collect(View v, StringBuilder out) {
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			Adapter a = ((AdapterView<?>) v).getAdapter();
			for (int i = 0; i < Math.min(a.getCount(), 50); i++) {
				collect(a.getView(i, null, (ViewGroup) v), out);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Opens the screen with the caller's Intent and waits until it shows the text. */
	static <T extends Activity> T open(Class<T> screen, Intent intent, String shown) throws Exception {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		if (!waitFor(() -> texts(a.getWindow().getDecorView()).contains(shown), 30000)) {
			throw new AssertionError(texts(a.getWindow().getDecorView()));
		}
		return a;
	}

	/** Stores the stand-in's user 10001 the way the login presenter does (LoginStatus, strings). */
	static void logIn() {
		logIn(10001, "13800000001");
	}

	/** What the login stores for a data-file user (LoginStatus). */
	public static void logIn(long id, String mobile) {
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit()
				.putString("uzaiId", String.valueOf(id)).putString("token", "token-" + id).putString("mobile", mobile).commit();
	}

	/** Starts, with its Intent, the screen the given one started last. */
	static Activity next(Activity from) throws ClassNotFoundException {
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
	}

	/** Waits until the screen takes a tap again: its flag, which a thread of the screen sets a second after the last tap. */
	public static void takesTapsAgain(Activity a, String flag) throws Exception {
		java.lang.reflect.Field f = a.getClass().getDeclaredField(flag);
		f.setAccessible(true);
		if (!waitFor(() -> {
			try {
				return f.getBoolean(a);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}, 30000)) {
			throw new AssertionError(flag + " still off");
		}
	}

	/**
	 * Clicks a button guarded by ClickUtil.isFastClick (at most one click in 800 ms), a while after the last click; the
	 * guard's static is left as after a pause (mvp Screens.click), so that a later test's first click is not dropped.
	 */
	static void click(View v) throws Exception {
		Thread.sleep(850);
		com.fennemex.app.mvp.Screens.click(v);
	}
}
