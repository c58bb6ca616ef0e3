package com.fennemex.app.pay;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.SystemMoreActivity;
import com.fennemex.app.activity.TeamFeedbackActivity;
import com.fennemex.app.mvp.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** Team-tour feedback as the "more" page opens it: the order looked up by its code, the ratings stored. */
@RunWith(RobolectricTestRunner.class)
public class TeamFeedbackTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static TeamFeedbackActivity lookUp(String code) throws Exception {
		Screens.loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamFeedbackActivity.class).putExtra("from", "更多_团队意见反馈");
		TeamFeedbackActivity a = Robolectric.buildActivity(TeamFeedbackActivity.class, intent).setup().get();
		// the screen's own question (a dialog an earlier screen's late answer shows may come after it)
		AlertDialog ask = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_order_code) != null)
				.findFirst().get();
		((EditText) ask.findViewById(R.id.tv_order_code)).setText(code);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return a;
	}

	@Test
	public void feedbackOnAnOrderFoundByCodeIsStored() throws Exception {
		TeamFeedbackActivity a = lookUp("TO2026100002");
		TextView title = a.findViewById(R.id.middleTitle);
		assertTrue(until(() -> "TO2026100002".equals(title.getText().toString())));
		for (int id : new int[] {R.id.service_satisfied, R.id.tourist_bus_general, R.id.hotel_satisfied, R.id.dining_not_satisfied}) {
			click(a.findViewById(id));
		}
		((EditText) a.findViewById(R.id.et_travel_order_comment_content)).setText("导游讲解很好");
		click(a.findViewById(R.id.right_btn));
		assertTrue(until(() -> !TourServer.api().feedback().isEmpty()));
		JSONObject stored = TourServer.api().feedback().get(0);
		assertEquals(70002, stored.getLongValue("orderId"));
		assertEquals("导游讲解很好", stored.getString("content"));
		assertEquals("1,3", stored.getJSONArray("ratings").getString(0));
		assertEquals("14,1", stored.getJSONArray("ratings").getString(13));
	}

	@Test
	public void unknownOrderCodeIsRefused() throws Exception {
		lookUp("TO0000000000");
		assertTrue(until(() -> "没有该订单".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void scannedOrderCodeOpensFeedbackForThatOrder() throws Exception {
		Screens.loggedIn();
		SystemMoreActivity more = Robolectric.buildActivity(SystemMoreActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SystemMoreActivity.class)).setup().get();
		java.lang.reflect.Method result = SystemMoreActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		result.setAccessible(true);
		result.invoke(more, 0, Activity.RESULT_OK, new Intent().putExtra("Code", "TO_TO2026100002"));
		Intent[] next = new Intent[1];
		assertTrue(until(() -> (next[0] = shadowOf(more).getNextStartedActivity()) != null));
		assertEquals("TO2026100002", next[0].getStringExtra("OrderCode"));
		assertEquals(70002, next[0].getLongExtra("OrderID", 0));
	}
}
