package com.fennemex.app.mvp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.util.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.BooleanSupplier;

import stubs.server.TourServer;

/** Waits and clicks shared by the mvp and pay tests. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper (background threads run in real time) until the condition holds; false after 30 s. */
	public static boolean until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Lets a second pass so that any answer to a request already sent has arrived. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(200);
		}
	}

	/**
	 * Clicks as a user does, a while after the last click (past the app's 800 ms double-click guard); the guard
	 * is left as after a pause too, so that a later search key or back press of another test is not taken for a double click.
	 * A view tapped again waits a second after its last tap, as MvpBaseActivity's buttons take one tap a second.
	 */
	public static void click(View v) throws Exception {
		afterPause();
		Long at = lastTap.get(v);
		if (at != null) {
			Thread.sleep(Math.max(0, at + 1100 - System.currentTimeMillis()));
		}
		v.performClick();
		lastTap.put(v, System.currentTimeMillis());
		afterPause();
	}

	private static final java.util.Map<View, Long> lastTap = new java.util.WeakHashMap<>();

	/** Taps a list row, a while after the last click. */
	public static void clickRow(ListView lv, int position) throws Exception {
		afterPause();
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		afterPause();
	}

	private static void afterPause() throws Exception {
		java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	/**
	 * Forgets the app's greenDAO session, a static that would keep an earlier test's database (caches, search history,
	 * cities): the next test opens its own, empty as after install.
	 */
	public static void forgetDatabase() throws Exception {
		java.lang.reflect.Field instance = com.fennemex.app.mvp.greendao.DaoManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** The first list in the tree whose adapter (inside any header/footer wrapper) is of the given type. */
	public static ListView listOf(View v, Class<?> adapterType) {
		if (v instanceof ListView && adapterType.isInstance(unwrap(((ListView) v).getAdapter()))) {
			return (ListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView found = listOf(((ViewGroup) v).getChildAt(i), adapterType);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Each row of the list as its adapter draws it, read by the given function; empty when there is no list yet. */
	public static List<String> rows(ListView lv, Function<View, String> read) {
		List<String> out = new ArrayList<>();
		ListAdapter adapter = lv == null ? null : unwrap(lv.getAdapter());
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.add(read.apply(adapter.getView(i, null, lv)));
		}
		return out;
	}

	private static ListAdapter unwrap(ListAdapter a) {
		return a instanceof WrapperListAdapter ? unwrap(((WrapperListAdapter) a).getWrappedAdapter()) : a;
	}

	/** The text of a view found by id inside a row. */
	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Logs in on the password screen as the user would; true when the screen closed with a session stored. */
	public static boolean passwordLogin(String user, String password) throws Exception {
		android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
				com.fennemex.app.mvp.module.login.LoginPassWordActivity.class).putExtra("from", "我的");
		android.app.Activity a = org.robolectric.Robolectric.buildActivity(
				com.fennemex.app.mvp.module.login.LoginPassWordActivity.class, intent).setup().get();
		((TextView) a.findViewById(com.fennemex.app.R.id.et_login_userName)).setText(user);
		((TextView) a.findViewById(com.fennemex.app.R.id.et_verify_code)).setText(password);
		click(a.findViewById(com.fennemex.app.R.id.btn_pass_login_login));
		return until(a::isFinishing);
	}

	/** The session the app's login stores (user 10001 of the stand-in's data). */
	public static void loggedIn() {
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit()
				.putString("uzaiId", "10001").putString("token", "token-10001").commit();
	}

	/**
	 * Books one 千岛湖景区门票+游船 (weekend package 3101) for 2027-01-10 through the app's booking model, as the 度周末
	 * form books it, for the contact given; true once the stand-in accepts it.
	 */
	public static boolean bookWeekendTicket(android.app.Activity from, String name, String mobile) throws InterruptedException {
		com.fennemex.app.domain.GuestDetailYCFDTO contact = new com.fennemex.app.domain.GuestDetailYCFDTO();
		contact.setCName(name);
		contact.setMobile(mobile);
		boolean[] booked = new boolean[1];
		new com.fennemex.app.mvp.model.CreateOrderPageModel().loadcreateOrderData(from, "2027-01-10", "2027-01-10", "千岛湖景区门票+游船",
				1, 219, contact, 3101, null, null, null, null, new com.fennemex.app.mvp.model.CreateOrderPageModel.OnLoadCreateOrderDataListener() {
					public void onLoadCreateOrderDataCompleted() {
					}

					public void onLoadCreateOrderDataError(Throwable e) {
					}

					public void onLoadCreateOrderDataNext(com.fennemex.app.mvp.model.bean.ReceiveDTO receiveDTO) {
						booked[0] = receiveDTO.getMC() == 1000;
					}
				});
		return until(() -> booked[0]);
	}

	/** The SMS screens bind the countdown service: give the binding a running one. */
	public static void bindCountdown() {
		CountTimeService service = Robolectric.setupService(CountTimeService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), CountTimeService.class), service.onBind(null));
	}

	/** The stand-in's data file, to change for one test. */
	public static JSONObject data() throws Exception {
		return JSON.parseObject(new String(Files.readAllBytes(TourServer.dataFile().toPath()), StandardCharsets.UTF_8));
	}

	/** Restarts the stand-in on the changed data; the test's finally clears stub.server.data and restarts it. */
	public static void serve(JSONObject data) throws Exception {
		File file = File.createTempFile("data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("stub.server.data", file.getPath());
		TourServer.start();
	}
}
