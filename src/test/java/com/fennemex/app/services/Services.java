package com.fennemex.app.services;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for the stand-ins and logs a data-file user in, as the services tests need. */
final class Services {

	private Services() {
	}

	/** Runs the main looper (background threads run in real time) until the condition holds or maxMillis pass. */
	static boolean waitFor(BooleanSupplier done, long maxMillis) throws InterruptedException {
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

	/** Every text the view shows, list rows included (each adapter item drawn once). */
	static String texts(View v) {
		StringBuilder out = new StringBuilder();
		if (v != null && v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView) {
				out.append(((TextView) v).getText()).append('\n');
			}
			if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
				Adapter a = ((AdapterView<?>) v).getAdapter();
				for (int i = 0; i < a.getCount(); i++) {
					out.append(texts(a.getView(i, null, (ViewGroup) v)));
				}
			} else if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					out.append(texts(((ViewGroup) v).getChildAt(i)));
				}
			}
		}
		return out.toString();
	}

	/** What the login stores for a data-file user (LoginStatus). */
	static void logIn(long id, String mobile) {
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit()
				.putString("uzaiId", String.valueOf(id)).putString("token", "token-" + id).putString("mobile", mobile).commit();
	}
}
