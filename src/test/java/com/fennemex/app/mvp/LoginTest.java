package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Activity;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.fennemex.app.R;
import com.fennemex.app.activity.ModifyPasswordActivity;
import com.fennemex.app.activity.SystemSettingActivity;
import com.fennemex.app.mvp.module.login.LoginActivity601;
import com.fennemex.app.mvp.module.login.LoginPassWordActivity;
import com.fennemex.app.mvp.module.login.RegisterActivity;
import com.fennemex.app.mvp.module.login.UnionLoginBoundIDActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** The mvp login screens: user name + password, and phone + SMS code, against the stand-in's users. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
		// the SMS screen binds its countdown service; give the binding a running one
		Screens.bindCountdown();
	}

	private static SharedPreferences session() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
	}

	private static LoginActivity601 smsScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity601.class).putExtra("PageName", "我的");
		return Robolectric.buildActivity(LoginActivity601.class, intent).setup().get();
	}

	/** The password screen as the SMS screen's "密码登录" opens it. */
	private static LoginPassWordActivity passwordScreen() throws Exception {
		LoginActivity601 sms = smsScreen();
		click(sms.findViewById(R.id.tv_login_title_right));
		Intent next = shadowOf(sms).getNextStartedActivity();
		assertEquals(LoginPassWordActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(LoginPassWordActivity.class, next).setup().get();
	}

	private static void fill(LoginPassWordActivity a, String user, String password) {
		((EditText) a.findViewById(R.id.et_login_userName)).setText(user);
		((EditText) a.findViewById(R.id.et_verify_code)).setText(password);
	}

	@Test
	public void passwordLoginStoresSessionAndCloses() throws Exception {
		LoginPassWordActivity a = passwordScreen();
		fill(a, "13800000001", "123456");
		click(a.findViewById(R.id.btn_pass_login_login));
		assertTrue("screen should close after login", until(a::isFinishing));
		assertEquals("10001", session().getString("uzaiId", null));
		assertFalse(session().getString("token", "").isEmpty());
		assertEquals("13800000001", a.getSharedPreferences("Rember_UserName", 0).getString("username", null));

		// the older settings then offer 修改密码, which opens the password change
		SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
				new Intent().putExtra("from", "我的")).setup().get();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.my_modify_pwd).getVisibility());
		click(settings.findViewById(R.id.my_modify_pwd));
		assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/** A password login from the SMS screen leaves no login screen open: both close, the SMS screen answering RESULT_OK to the page that asked. */
	@Test
	public void passwordLoginFromTheSmsScreenLeavesNoLoginScreen() throws Exception {
		LoginActivity601 sms = smsScreen();
		click(sms.findViewById(R.id.tv_login_title_right));
		LoginPassWordActivity a = Robolectric.buildActivity(LoginPassWordActivity.class, shadowOf(sms).getNextStartedActivity()).setup().get();
		fill(a, "13800000001", "123456");
		click(a.findViewById(R.id.btn_pass_login_login));
		assertTrue(until(() -> a.isFinishing() && sms.isFinishing()));
		assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndClearsPassword() throws Exception {
		LoginPassWordActivity a = passwordScreen();
		fill(a, "13800000001", "wrong99");
		click(a.findViewById(R.id.btn_pass_login_login));
		assertTrue(until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		until(() -> ((EditText) a.findViewById(R.id.et_verify_code)).getText().length() == 0);
		assertEquals("", ((EditText) a.findViewById(R.id.et_verify_code)).getText().toString());
		assertFalse(a.isFinishing());
		assertNull(session().getString("uzaiId", null));
	}

	@Test
	public void malformedPasswordIsRejectedBeforeAnyRequest() throws Exception {
		LoginPassWordActivity a = passwordScreen();
		fill(a, "13800000001", "12");
		click(a.findViewById(R.id.btn_pass_login_login));
		assertEquals(a.getString(R.string.format_password), ShadowToast.getTextOfLatestToast());
		Screens.settle();
		assertFalse(a.isFinishing());
		assertNull(session().getString("uzaiId", null));
	}

	@Test
	public void smsCodeLoginStoresSession() throws Exception {
		LoginActivity601 a = smsScreen();
		((EditText) a.findViewById(R.id.et_login_phone)).setText("13900000002");
		click(a.findViewById(R.id.btn_login_numCode));
		assertTrue(until(() -> TourServer.api().smsCode("13900000002") != null));
		assertTrue(until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
		((EditText) a.findViewById(R.id.et_login_numcode)).setText(TourServer.api().smsCode("13900000002"));
		click(a.findViewById(R.id.btn_login_login));
		assertTrue("screen should close after login", until(a::isFinishing));
		assertEquals("10002", session().getString("uzaiId", null));
		assertEquals("13900000002", session().getString("mobile", null));
	}

	/** The code typed before the phone number: the number then turns the login button on. */
	@Test
	public void codeTypedBeforeThePhoneEnablesLogin() {
		LoginActivity601 a = smsScreen();
		((EditText) a.findViewById(R.id.et_login_numcode)).setText("1234");
		((EditText) a.findViewById(R.id.et_login_phone)).setText("13900000002");
		assertTrue(a.findViewById(R.id.btn_login_login).isEnabled());
	}

	@Test
	public void wrongSmsCodeShowsServerMessage() throws Exception {
		LoginActivity601 a = smsScreen();
		((EditText) a.findViewById(R.id.et_login_phone)).setText("13900000002");
		click(a.findViewById(R.id.btn_login_numCode));
		assertTrue(until(() -> TourServer.api().smsCode("13900000002") != null));
		String wrong = TourServer.api().smsCode("13900000002").equals("000000") ? "111111" : "000000";
		((EditText) a.findViewById(R.id.et_login_numcode)).setText(wrong);
		click(a.findViewById(R.id.btn_login_login));
		assertTrue(until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(a.isFinishing());
		assertNull(session().getString("uzaiId", null));
	}

	@Test
	public void registeredUserLogsIn() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("from", "我的");
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.reg_phonenumber)).setText("13612345678");
		click(a.findViewById(R.id.regist_send_sms_btn));
		assertTrue(until(() -> TourServer.api().smsCode("13612345678") != null));
		((EditText) a.findViewById(R.id.reg_message_code)).setText(TourServer.api().smsCode("13612345678"));
		((EditText) a.findViewById(R.id.reg_password)).setText("pass1234");
		click(a.findViewById(R.id.regist_btn));
		assertTrue("screen should close after registering", until(a::isFinishing));
		assertTrue(Screens.passwordLogin("13612345678", "pass1234"));
		assertFalse(session().getString("uzaiId", "10001").startsWith("1000"));
	}

	@Test
	public void olderRegisteredUserLogsIn() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.fennemex.app.activity.RegisterActivity.class);
		Activity a = Robolectric.buildActivity(com.fennemex.app.activity.RegisterActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.reg_phonenumber)).setText("13612340000");
		click(a.findViewById(R.id.regist_send_sms_btn));
		assertTrue(until(() -> TourServer.api().smsCode("13612340000") != null));
		((EditText) a.findViewById(R.id.reg_message_code)).setText(TourServer.api().smsCode("13612340000"));
		((EditText) a.findViewById(R.id.reg_password)).setText("pass1234");
		((EditText) a.findViewById(R.id.reg_confirm_password)).setText("pass1234");
		click(a.findViewById(R.id.regist_btn));
		assertTrue(until(a::isFinishing));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.passwordLogin("13612340000", "pass1234"));
	}

	/** The binding screen as a sign-in SDK's answer opens it (nothing in the app starts it: its own Intent). */
	private static Activity bindingScreen(int button, String openId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnionLoginBoundIDActivity.class)
				.putExtra("OpenId", openId).putExtra("UniteLoginType", 1).putExtra("headUrl", "");
		UnionLoginBoundIDActivity a = Robolectric.buildActivity(UnionLoginBoundIDActivity.class, intent).setup().get();
		click(a.findViewById(button));
		Intent next = shadowOf(a).getNextStartedActivity();
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
	}

	@Test
	public void bindingAsksAnImageCodeAfterAWrongPasswordAndChecksIt() throws Exception {
		Activity a = bindingScreen(R.id.bound_login_tv, "wx-open-1");
		((EditText) a.findViewById(R.id.bound_edit_phone)).setText("13800000001");
		((EditText) a.findViewById(R.id.bound_edit_pwd)).setText("wrong12");
		click(a.findViewById(R.id.login_bound_tv));
		assertTrue(until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.GONE, a.findViewById(R.id.bound_id_ivcode_layout).getVisibility());

		((EditText) a.findViewById(R.id.bound_edit_pwd)).setText("123456");
		click(a.findViewById(R.id.login_bound_tv));
		ImageView picture = (ImageView) a.findViewById(R.id.bound_code_iv);
		assertTrue(until(() -> a.findViewById(R.id.bound_id_ivcode_layout).getVisibility() == View.VISIBLE && picture.getDrawable() != null));
		Drawable first = picture.getDrawable();
		String shown = TourServer.api().lastImgCode();
		((EditText) a.findViewById(R.id.bound_edit_code)).setText("0000".equals(shown) ? "1111" : "0000");
		click(a.findViewById(R.id.login_bound_tv));
		assertTrue(until(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(session().getString("uzaiId", null));

		// a new picture comes with the refusal
		assertTrue(until(() -> picture.getDrawable() != first));
		((EditText) a.findViewById(R.id.bound_edit_code)).setText(TourServer.api().lastImgCode());
		click(a.findViewById(R.id.login_bound_tv));
		assertTrue(until(a::isFinishing));
		assertEquals("10001", session().getString("uzaiId", null));
		// the push registration the binding sends is stored under the bound user
		assertTrue(TourServer.api().clientPhones().stream().anyMatch(c -> c.getLongValue("uzaiId") == 10001));
	}

	@Test
	public void registeringANewNumberBindsTheAccount() throws Exception {
		Activity a = bindingScreen(R.id.bound_regist_tv, "wx-open-2");
		((EditText) a.findViewById(R.id.bound_reg_phonenumber)).setText("13655550000");
		click(a.findViewById(R.id.regist_bound_send_sms_btn));
		assertTrue(until(() -> TourServer.api().smsCode("13655550000") != null));
		((EditText) a.findViewById(R.id.bound_reg_message_code)).setText(TourServer.api().smsCode("13655550000"));
		((EditText) a.findViewById(R.id.bound_reg_password)).setText("pass1234");
		click(a.findViewById(R.id.bound_reg_tv));
		assertTrue(until(a::isFinishing));
		assertTrue(Screens.passwordLogin("13655550000", "pass1234"));
	}
}
