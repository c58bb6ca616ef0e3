package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.SystemFeedbackActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.TourServer;

/** System feedback (from the my-trips tab): the text is sent, the stand-in stores it, the screen thanks. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private SystemFeedbackActivity screen;

	private void send(String text, String contact) {
		screen = Robolectric.buildActivity(SystemFeedbackActivity.class, new Intent().putExtra("from", "我的悠哉->意见反馈"))
				.setup().get();
		((EditText) screen.findViewById(R.id.feedbank_edit)).setText(text);
		((EditText) screen.findViewById(R.id.emailEditText)).setText(contact);
		screen.findViewById(R.id.right_btn).performClick();
	}

	/** The text is sent without its brackets, an e-mail contact as the e-mail; the thanks close the screen. */
	@Test
	public void sendsFeedbackAndThanks() throws Exception {
		send("希望多一些<海岛>线路(亲子)", "li@example.com");
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000));
		AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.commit_succces), org.robolectric.Shadows.shadowOf(thanks).getTitle().toString());
		List<JSONObject> stored = TourServer.api().feedback();
		JSONObject last = stored.get(stored.size() - 1);
		assertEquals("希望多一些海岛线路亲子", last.getString("content"));
		assertEquals("li@example.com", last.getString("email"));
		assertEquals("", last.getString("phone"));
		thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(screen::isFinishing, 30000));
	}

	@Test
	public void blankTextOrBadContactIsNotSent() throws Exception {
		int before = TourServer.api().feedback().size();
		send("   ", "13800000001");
		assertEquals(screen.getString(R.string.comment_null), ShadowToast.getTextOfLatestToast());
		send("很好用", "12345");
		assertEquals(screen.getString(R.string.not_emailOrPhone), ShadowToast.getTextOfLatestToast());
		Screens.waitFor(() -> false, 1500);
		assertEquals(before, TourServer.api().feedback().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
	}
}
