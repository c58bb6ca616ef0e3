package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.module.login.CheckPhoneActivity;
import com.fennemex.app.mvp.module.login.ConfirmChangPasswordActivity;
import com.fennemex.app.mvp.module.login.FindPswActivity;
import com.fennemex.app.mvp.module.login.FogetPasswordActivity;
import com.fennemex.app.mvp.module.login.ResetPswActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** Forgotten passwords: each way through the SMS steps sets a new password that then logs in; image and SMS codes are checked. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@Before
	public void countdownService() {
		Screens.bindCountdown();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		assertTrue(until(() -> shadowOf(from).peekNextStartedActivity() != null));
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The first screen of the SMS reset with a code asked for the number (LoginPassWordActivity's "forgot" opens it). */
	private static FindPswActivity askCode(String mobile) throws Exception {
		FindPswActivity a = open(FindPswActivity.class, new Intent(RuntimeEnvironment.getApplication(), FindPswActivity.class));
		type(a, R.id.et_phone_number, mobile);
		click(a.findViewById(R.id.tv_get_verify_code));
		// the answer starts the countdown or, from the third code, asks for an image code
		assertTrue(until(() -> ((TextView) a.findViewById(R.id.tv_get_verify_code)).getText().toString().endsWith("S后重新获取")
				|| a.findViewById(R.id.layout_img_verify_code).getVisibility() == View.VISIBLE));
		return a;
	}

	@Test
	public void smsResetThenLogIn() throws Exception {
		FindPswActivity a = askCode("13900000002");
		type(a, R.id.et_verify_code, TourServer.api().smsCode("13900000002"));
		click(a.findViewById(R.id.tv_next_step));
		ResetPswActivity reset = next(a, ResetPswActivity.class);
		type(reset, R.id.et_new_psw, "newpw123");
		click(reset.findViewById(R.id.tv_confirm));
		assertTrue(until(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(Screens.passwordLogin("13900000002", "newpw123"));
	}

	@Test
	public void wrongSmsCodeKeepsPassword() throws Exception {
		FindPswActivity a = askCode("13800000001");
		type(a, R.id.et_verify_code, "0000".equals(TourServer.api().smsCode("13800000001")) ? "1111" : "0000");
		click(a.findViewById(R.id.tv_next_step));
		ResetPswActivity reset = next(a, ResetPswActivity.class);
		type(reset, R.id.et_new_psw, "other123");
		click(reset.findViewById(R.id.tv_confirm));
		assertTrue(until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNotEquals("other123", TourServer.api().users().stream().filter(u -> "13800000001".equals(u.getString("mobile"))).findFirst()
				.get().getString("password"));
	}

	@Test
	public void imageCodeIsAskedFromTheThirdCodeAndChecked() throws Exception {
		askCode("13700000005");
		askCode("13700000005");
		FindPswActivity a = askCode("13700000005");
		View row = a.findViewById(R.id.layout_img_verify_code);
		assertEquals(View.VISIBLE, row.getVisibility());
		String shown = TourServer.api().imgCode("13700000005");
		assertNotNull(shown);
		String sms = TourServer.api().smsCode("13700000005");

		type(a, R.id.et_img_verify_code, shown.equals("0000") ? "1111" : "0000");
		click(a.findViewById(R.id.tv_get_verify_code));
		assertTrue(until(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(sms, TourServer.api().smsCode("13700000005"));

		type(a, R.id.et_img_verify_code, TourServer.api().imgCode("13700000005"));
		click(a.findViewById(R.id.tv_get_verify_code));
		assertTrue(until(() -> TourServer.api().imgCode("13700000005") == null));
	}

	@Test
	public void forgottenPasswordStepsThenLogIn() throws Exception {
		FogetPasswordActivity a = open(FogetPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), FogetPasswordActivity.class));
		type(a, R.id.password_by_phone_edit, "13800000001");
		click(a.findViewById(R.id.find_password_btn));
		CheckPhoneActivity check = next(a, CheckPhoneActivity.class);
		assertTrue(until(() -> TourServer.api().smsCode("13800000001") != null));
		type(check, R.id.reg_message_code, TourServer.api().smsCode("13800000001"));
		click(check.findViewById(R.id.next_stupe_btn));
		ConfirmChangPasswordActivity confirm = next(check, ConfirmChangPasswordActivity.class);
		type(confirm, R.id.reg_password, "newpw456");
		click(confirm.findViewById(R.id.confirm_change_password_btn));
		assertTrue(until(confirm::isFinishing));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.passwordLogin("13800000001", "newpw456"));
	}

	@Test
	public void olderResetThenLogIn() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.fennemex.app.activity.FindPasswordActivity.class);
		Activity a = open(com.fennemex.app.activity.FindPasswordActivity.class, intent);
		type(a, R.id.password_by_phone_edit, "13900000002");
		click(a.findViewById(R.id.find_password_btn));
		Activity reset = next(a, com.fennemex.app.activity.ResetPasswordActivity.class);
		click(reset.findViewById(R.id.check_code_again));
		assertTrue(until(() -> TourServer.api().smsCode("13900000002") != null));
		type(reset, R.id.check_code, TourServer.api().smsCode("13900000002"));
		type(reset, R.id.new_password, "newpw789");
		type(reset, R.id.repeat_new_password, "newpw789");
		click(reset.findViewById(R.id.save_new_password));
		assertTrue(until(reset::isFinishing));
		assertTrue(Screens.passwordLogin("13900000002", "newpw789"));
	}

	@Test
	public void olderResetLeftWhileItsCodeIsAskedFor() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.fennemex.app.activity.ResetPasswordActivity.class)
				.putExtra("mobile", "13900000002");
		ActivityController<com.fennemex.app.activity.ResetPasswordActivity> reset =
				Robolectric.buildActivity(com.fennemex.app.activity.ResetPasswordActivity.class, intent).setup();
		synchronized (TourServer.api()) {
			// the code is asked for, the user leaves, and then the network goes before the answer comes
			click(reset.get().findViewById(R.id.check_code_again));
			reset.pause().stop().destroy();
			TourServer.stop();
		}
		try {
			Screens.settle();
		} finally {
			TourServer.start();
		}
	}
}
