package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.ModifyBirthdayActivity;
import com.fennemex.app.activity.MyUzaiProActivity;
import com.fennemex.app.activity.PostPhotoActivity;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.mvp.module.home.main.activity.MainAdvActivity;
import com.fennemex.app.mvp.module.login.MemberLevelActivity;
import com.fennemex.app.mvp.module.login.PersonalCheckEmailActivity;
import com.fennemex.app.mvp.module.login.PersonalCheckPhoneActivity;
import com.fennemex.app.mvp.module.login.PersonalInfoActivity;
import com.fennemex.app.mvp.module.login.PersonalPwdReSetActivity;
import com.fennemex.app.mvp.module.login.PersonalPwdVerifyCodeAndImageActivity;
import com.fennemex.app.mvp.module.login.PersonalPwdVerifyMobileActivity;
import com.fennemex.app.mvp.module.login.UpdatePhoneAcitvity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubs.server.TourServer;

/** Personal info of both generations: name, e-mail, phone, password, birthday and picture are stored; the level screen lists its privileges. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@After
	public void forgetDatabase() throws Exception {
		Screens.forgetDatabase();
	}

	@Before
	public void loginAndCountdown() {
		Screens.loggedIn();
		Screens.bindCountdown();
	}

	private static JSONObject user() {
		return TourServer.api().users().get(0);
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		Intent[] next = new Intent[1];
		// the new home opens its advert page once its adverts load: not what the tap opened
		assertTrue(until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
				&& !MainAdvActivity.class.getName().equals(next[0].getComponent().getClassName())));
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, next[0]).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The screen with the extras the account tab (MyUzaiProFragment1) puts. */
	private static PersonalInfoActivity personalInfo() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("from", "我的")
				.putExtra("headImg", "http://img.tour.example/u/10001.jpg").putExtra("name", "").putExtra("sex", "男")
				.putExtra("birthday", "1990-05-01").putExtra("dengji", 2).putExtra("email", "zhang@tour.example")
				.putExtra("mobile", user().getString("mobile"));
		return Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
	}

	/** The mine tab of the mvp tab host, loaded for the logged-in user. */
	private static HomeActivityNew mineTab() throws Exception {
		HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
		click(home.findViewById(R.id.home_tab_mine));
		assertTrue(until(() -> home.findViewById(R.id.my_uzai_user_name_title_top) != null
				&& ((TextView) home.findViewById(R.id.my_uzai_user_name_title_top)).getText().length() > 0));
		return home;
	}

	@Test
	public void nameAndEmailChangedFromTheMineTabAreShownThere() throws Exception {
		HomeActivityNew home = mineTab();
		click(home.findViewById(R.id.my_uzai_user_head_img));
		PersonalInfoActivity a = next(home, PersonalInfoActivity.class);
		click(a.findViewById(R.id.change_person_info_name));
		type(a, R.id.person_info_nickname_et, "小明");
		click(a.findViewById(R.id.right_btn));
		assertTrue(until(() -> "小明".equals(user().getString("nickName"))));
		assertEquals("男", user().getString("sex"));
		assertEquals("1990-05-01", user().getString("bday"));

		click(a.findViewById(R.id.person_email_rl));
		PersonalCheckEmailActivity email = next(a, PersonalCheckEmailActivity.class);
		type(email, R.id.personal_email_et, "ming@mail.test");
		click(email.findViewById(R.id.commit_email_btn));
		assertTrue(until(email::isFinishing));
		assertEquals("ming@mail.test", user().getString("email"));

		HomeActivityNew again = mineTab();
		// the tab shows its cached user first, then the fresh answer
		assertTrue(until(() -> "小明".equals(((TextView) again.findViewById(R.id.my_uzai_user_name_title_top)).getText().toString())));
		click(again.findViewById(R.id.my_uzai_user_head_img));
		Intent info = shadowOf(again).getNextStartedActivity();
		assertEquals("ming@mail.test", info.getStringExtra("email"));
		assertEquals("小明", info.getStringExtra("name"));
	}

	@Test
	public void memberLevelListsTheUsersPrivileges() throws Exception {
		PersonalInfoActivity a = personalInfo();
		click(a.findViewById(R.id.person_info_member_level_ly));
		MemberLevelActivity level = next(a, MemberLevelActivity.class);
		ListView list = (ListView) level.findViewById(R.id.member_level_lv);
		assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertEquals("生日礼", Screens.text(list.getAdapter().getView(1, null, list), R.id.mvp_text_title));
	}

	/** The level screen as the personal info screen opens it for a user of the given level. */
	private static MemberLevelActivity memberLevel(int currentLevel) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberLevelActivity.class).putExtra("from", "我的—会员等级")
				.putExtra("currentLevel", currentLevel);
		return Robolectric.buildActivity(MemberLevelActivity.class, intent).setup().get();
	}

	/** The stand-in has three levels, the screen four pages: the fourth page lists no privileges. */
	@Test
	public void memberLevelPageBeyondTheLevelListShowsNoPrivileges() throws Exception {
		MemberLevelActivity level = memberLevel(3);
		ListView list = (ListView) level.findViewById(R.id.member_level_lv);
		assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		((ViewPager) level.findViewById(R.id.member_level_vp)).setCurrentItem(3);
		assertTrue(until(() -> list.getAdapter().getCount() == 0));
	}

	/** A user above the stand-in's three levels: the screen opens on its last page; the level before lists its privileges. */
	@Test
	public void memberLevelAboveTheLevelListOpens() throws Exception {
		for (int currentLevel : new int[] {4, 5}) {
			MemberLevelActivity level = memberLevel(currentLevel);
			ListView list = (ListView) level.findViewById(R.id.member_level_lv);
			ViewPager pager = (ViewPager) level.findViewById(R.id.member_level_vp);
			assertTrue(until(() -> list.getAdapter() != null));
			assertEquals(3, pager.getCurrentItem());
			assertEquals(0, list.getAdapter().getCount());
			pager.setCurrentItem(2);
			assertTrue(until(() -> list.getAdapter().getCount() == 2));
			assertEquals("专属客服", Screens.text(list.getAdapter().getView(1, null, list), R.id.mvp_text_title));
		}
	}

	/** Logout tapped right after another row, within the app's double-tap guard, still forgets the login. */
	@Test
	public void logoutRightAfterAnotherTapForgetsTheLogin() throws Exception {
		PersonalInfoActivity a = personalInfo();
		a.findViewById(R.id.person_info_chang_psw_ly).performClick();
		a.findViewById(R.id.login_exit_btn).performClick();
		assertTrue(a.isFinishing());
		assertNull(a.getSharedPreferences("LoginStatus", 0).getString("uzaiId", null));
		java.lang.reflect.Field last = com.fennemex.app.util.ClickUtil.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0); // as after a pause, so that a later test's tap is not taken for a double tap
	}

	@Test
	public void passwordResetFromPersonalInfoThenLogIn() throws Exception {
		PersonalInfoActivity a = personalInfo();
		click(a.findViewById(R.id.person_info_chang_psw_ly));
		PersonalPwdVerifyMobileActivity mobile = next(a, PersonalPwdVerifyMobileActivity.class);
		click(mobile.findViewById(R.id.find_password_btn));
		PersonalPwdVerifyCodeAndImageActivity code = next(mobile, PersonalPwdVerifyCodeAndImageActivity.class);
		String number = user().getString("mobile");
		click(code.findViewById(R.id.regist_send_sms_btn));
		assertTrue(until(() -> TourServer.api().smsCode(number) != null));
		type(code, R.id.et_verify_code, TourServer.api().smsCode(number));
		click(code.findViewById(R.id.tv_next_step));
		PersonalPwdReSetActivity reset = next(code, PersonalPwdReSetActivity.class);
		type(reset, R.id.et_new_psw, "abc12345");
		click(reset.findViewById(R.id.tv_confirm));
		assertTrue(until(() -> "abc12345".equals(user().getString("password"))));
		assertTrue(Screens.passwordLogin(number, "abc12345"));
	}

	/** The phone row of a user without a number opens the binding screen; the number bound is then shown. */
	@Test
	public void phoneRowBindsANumber() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("from", "我的")
				.putExtra("headImg", "").putExtra("name", "").putExtra("sex", "男").putExtra("birthday", "1990-05-01")
				.putExtra("dengji", 2).putExtra("email", "").putExtra("mobile", "");
		PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
		click(a.findViewById(R.id.person_phone_rl));
		Intent bind = shadowOf(a).getNextStartedActivity();
		UpdatePhoneAcitvity update = Robolectric.buildActivity(UpdatePhoneAcitvity.class, bind).setup().get();
		assertEquals("绑定手机号", ((TextView) update.findViewById(R.id.middleTitle)).getText().toString());
		shadowOf(a).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra("phone", "13700000009"));
		assertEquals("13700000009", ((TextView) a.findViewById(R.id.person_add_phone_tv)).getText().toString());
	}

	@Test
	public void phoneChangesAfterBothCodes() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCheckPhoneActivity.class).putExtra("phone", "13800000001");
		PersonalCheckPhoneActivity check = Robolectric.buildActivity(PersonalCheckPhoneActivity.class, intent).setup().get();
		click(check.findViewById(R.id.person_send_sms_btn));
		assertTrue(until(() -> TourServer.api().smsCode("13800000001") != null));
		type(check, R.id.person_code_et, "0000".equals(TourServer.api().smsCode("13800000001")) ? "1111" : "0000");
		click(check.findViewById(R.id.commit_phone_btn));
		assertTrue(until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(check).getNextStartedActivity());

		type(check, R.id.person_code_et, TourServer.api().smsCode("13800000001"));
		click(check.findViewById(R.id.commit_phone_btn));
		UpdatePhoneAcitvity update = next(check, UpdatePhoneAcitvity.class);
		type(update, R.id.person_phone_edit, "13700000009");
		click(update.findViewById(R.id.person_send_sms_btn));
		assertTrue(until(() -> TourServer.api().smsCode("13700000009") != null));
		type(update, R.id.person_code_et, TourServer.api().smsCode("13700000009"));
		click(update.findViewById(R.id.commit_phone_btn));
		assertTrue(until(update::isFinishing));
		assertEquals("13700000009", user().getString("mobile"));
	}

	@Test
	public void olderPersonalInfoSavesNameSexBirthdayAndPictureAndTheTabShowsThem() throws Exception {
		JSONObject before = user().clone();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.fennemex.app.activity.PersonalInfoActivity.class)
				.putExtra("headImg", "").putExtra("name", "张明").putExtra("sex", "男").putExtra("birthday", "1990-05-01");
		Activity a = Robolectric.buildActivity(com.fennemex.app.activity.PersonalInfoActivity.class, intent).setup().get();
		click(a.findViewById(R.id.right_btn));
		type(a, R.id.change_person_info_name, "张小明");
		click(a.findViewById(R.id.sex_girl_rb));

		click(a.findViewById(R.id.person_info_birthday_ly));
		ModifyBirthdayActivity birthday = next(a, ModifyBirthdayActivity.class);
		click(birthday.findViewById(R.id.right_btn));
		String chosen = shadowOf(birthday).getResultIntent().getStringExtra("birthday");
		shadowOf(a).receiveResult(new Intent(a, ModifyBirthdayActivity.class), Activity.RESULT_OK, shadowOf(birthday).getResultIntent());

		// the picture: picked from the album, handed back to the info screen
		click(a.findViewById(R.id.person_info_img_ly));
		PostPhotoActivity photo = next(a, PostPhotoActivity.class);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		click(photo.findViewById(R.id.post_photo_album));
		shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(photo.isFinishing());
		shadowOf(a).receiveResult(new Intent(a, PostPhotoActivity.class), Activity.RESULT_OK, null);
		assertTrue(until(() -> ((ImageView) a.findViewById(R.id.person_info_img)).getDrawable() != null)); // saved, then shown

		click(a.findViewById(R.id.right_btn));
		assertTrue(until(a::isFinishing));
		assertEquals("张小明", user().getString("realName"));
		assertEquals(chosen, user().getString("bday"));
		assertNotEquals("http://img.tour.example/u/10001.jpg", user().getString("headImg"));

		Activity tab = Robolectric.buildActivity(MyUzaiProActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyUzaiProActivity.class)).setup().get();
		assertTrue(until(() -> "张小明".equals(((TextView) tab.findViewById(R.id.tv_my_uzai_username)).getText().toString())));
		assertEquals("女", user().getString("sex"));
		click(tab.findViewById(R.id.rl_login_status_layout));
		Activity again = next(tab, com.fennemex.app.activity.PersonalInfoActivity.class);
		assertEquals("女", ((TextView) again.findViewById(R.id.person_info_sex)).getText().toString());
		user().putAll(before);
	}
}
