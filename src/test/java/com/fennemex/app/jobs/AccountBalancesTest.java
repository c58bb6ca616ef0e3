package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fennemex.app.R;
import com.fennemex.app.activity.KesongfangQcodeActivity;
import com.fennemex.app.activity.MyChuZhiInfoUi;
import com.fennemex.app.activity.MyHuiyuanCardUi;
import com.fennemex.app.activity.MyJiFenInfoUi;
import com.fennemex.app.activity.MyUBiInfoUi;
import com.fennemex.app.activity.VouchersListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** Coupons, points, U-coins, stored-value and member cards of the account tab, each from the data file. */
@RunWith(RobolectricTestRunner.class)
public class AccountBalancesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static Activity open(Class<? extends Activity> screen, Intent intent, String until) throws Exception {
		Screens.logIn();
		Activity a = Robolectric.buildActivity(screen, intent.putExtra("from", "我的悠哉")).setup().get();
		View root = a.getWindow().getDecorView();
		assertTrue(Screens.texts(root), Screens.waitFor(() -> Screens.texts(root).contains(until), 30000));
		return a;
	}

	private static String alert() throws Exception {
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void couponsListedByState() throws Exception {
		Activity coupons = open(VouchersListActivity.class, new Intent(), "DYQ9001");
		String unused = Screens.texts(coupons.getWindow().getDecorView());
		assertTrue(unused, unused.contains("DYQ9002") && !unused.contains("DYQ9003"));
		coupons.findViewById(R.id.used_tab).performClick();
		assertTrue(Screens.waitFor(() -> Screens.texts(coupons.getWindow().getDecorView()).contains("DYQ9003"), 30000));
	}

	@Test
	public void pointsAndUCoinsWithTheirLogs() throws Exception {
		String points = Screens.texts(open(MyJiFenInfoUi.class, new Intent(), "1200").getWindow().getDecorView());
		assertTrue(points, points.contains("2026年") && points.contains("订单TO2026110001出游") && points.contains("+800"));
		String coins = Screens.texts(open(MyUBiInfoUi.class, new Intent(), "150").getWindow().getDecorView());
		assertTrue(coins, coins.contains("UB26001") && coins.contains("2027-06-30") && !coins.contains("UB25003"));
	}

	@Test
	public void storedValueCardShowsBalanceOnlyWithItsPassword() throws Exception {
		Activity card = open(MyChuZhiInfoUi.class, new Intent(), "");
		((EditText) card.findViewById(R.id.cardNumView)).setText("8800100012345678");
		((EditText) card.findViewById(R.id.passwordView)).setText("11112222");
		card.findViewById(R.id.search_btn).performClick();
		assertEquals("卡号或密码错误", alert());
		ShadowAlertDialog.reset();
		Screens.takesTapsAgain(card, "clickEnabled");
		((EditText) card.findViewById(R.id.passwordView)).setText("86420135");
		card.findViewById(R.id.search_btn).performClick();
		assertTrue(Screens.waitFor(() -> Screens.texts(card.getWindow().getDecorView()).contains("520")
				&& Screens.texts(card.getWindow().getDecorView()).contains("-480"), 30000));
	}

	@Test
	public void memberCardPasswordChanges() throws Exception {
		Activity card = open(MyHuiyuanCardUi.class, new Intent().putExtra("UserCard", "U880010001"), "U880010001");
		((EditText) card.findViewById(R.id.oldPassword)).setText("000000");
		((EditText) card.findViewById(R.id.newPassword)).setText("135246");
		((EditText) card.findViewById(R.id.newPassword2)).setText("135246");
		Screens.click(card.findViewById(R.id.enter_btn));
		assertEquals("原密码错误", alert());
		Screens.takesTapsAgain(card, "submitEnabled");
		((EditText) card.findViewById(R.id.oldPassword)).setText("246810");
		Screens.click(card.findViewById(R.id.enter_btn));
		assertTrue(Screens.waitFor(card::isFinishing, 30000));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qrCodeScreenShowsItsCodeAndExpiry() throws Exception {
		Activity code = open(KesongfangQcodeActivity.class, new Intent().putExtra("qRCodeURL", "http://img.tour.example/q/1.png")
				.putExtra("expiretime", "2027年01月31日 23:59:59").putExtra("qcodenum", "1234567812345678"), "5678");
		String shown = Screens.texts(code.getWindow().getDecorView());
		assertTrue(shown, shown.contains("2027年01月31日\n23:59:59"));
	}
}
