package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.fennemex.app.R;
import com.fennemex.app.activity.MyZiXunActivity;
import com.fennemex.app.activity.ZiXunCommitActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

import static org.robolectric.Shadows.shadowOf;

/** Questions about a tour: those asked before, a new one stored and listed, an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static MyZiXunActivity questions(String expected) throws Exception {
		Screens.logIn();
		MyZiXunActivity screen = Robolectric.buildActivity(MyZiXunActivity.class, new Intent().putExtra("ProductCode", "LJ1002")
				.putExtra("ZiXunFlag", true)).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(screen.findViewById(R.id.ll_my_zixun_main)).contains(expected), 30000));
		return screen;
	}

	private static ZiXunCommitActivity ask(MyZiXunActivity from, String question) throws Exception {
		from.findViewById(R.id.right_btn).performClick();
		ZiXunCommitActivity screen = (ZiXunCommitActivity) Screens.next(from);
		((EditText) screen.findViewById(R.id.et_phone_num)).setText("13800000001");
		((EditText) screen.findViewById(R.id.zi_xun_content_edit)).setText(question);
		screen.findViewById(R.id.right_btn).performClick();
		return screen;
	}

	@Test
	public void askedQuestionIsStoredAndListed() throws Exception {
		MyZiXunActivity screen = questions("可以，70岁以上需家属陪同并签署健康声明。");
		ZiXunCommitActivity asking = ask(screen, "儿童需要带户口本吗？");
		assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 30000));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(asking::isFinishing, 30000));
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(Screens.waitFor(() -> Screens.texts(screen.findViewById(R.id.ll_my_zixun_main)).contains("儿童需要带户口本吗？"), 30000));
		assertEquals("13800000001", TourServer.api().consultations().get(TourServer.api().consultations().size() - 1).getString("phone"));
	}

	@Test
	public void emptyQuestionIsRefused() throws Exception {
		MyZiXunActivity screen = questions("老人70岁可以报名吗？");
		int before = TourServer.api().consultations().size();
		ZiXunCommitActivity asking = ask(screen, "");
		assertEquals(asking.getString(R.string.zi_xun_hint_comment), ShadowToast.getTextOfLatestToast());
		assertEquals(before, TourServer.api().consultations().size());
	}
}
