package com.fennemex.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.XXBroadcastReceiver;
import com.fennemex.app.activity.LeidaSaomiaoUi;
import com.fennemex.app.mvp.Screens;
import com.fennemex.app.mvp.module.login.LoginPassWordActivity;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.service.XMPPService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ChatServer;
import stubs.server.TourServer;

/** Radar chat (account tab -> LeidaSaomiaoUi, XMPPService over Smack): rooms on the XMPP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RadarChatTest {

	@BeforeClass
	public static void startServers() throws Exception {
		TourServer.start();
		ChatServer.start();
	}

	@AfterClass
	public static void stopServers() {
		ChatServer.stop();
		TourServer.stop();
	}

	@After
	public void asAfterInstall() {
		System.clearProperty("baidu.location"); // later tests get no location fix
		XXBroadcastReceiver.mListeners.clear(); // the chat screen and service listen in a static list
	}

	private XMPPService service;

	private LeidaSaomiaoUi open() throws Exception {
		System.setProperty("baidu.location", "31.2304,121.4737");
		// logged in with the password screen, which also stores the chat account
		LoginPassWordActivity login = Robolectric.buildActivity(LoginPassWordActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_userName)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_verify_code)).setText("123456");
		Screens.click(login.findViewById(R.id.btn_pass_login_login));
		assertTrue(Screens.until(login::isFinishing));
		service = Robolectric.buildService(XMPPService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), XMPPService.class), service.onBind(null));
		ActivityController<LeidaSaomiaoUi> c = Robolectric.buildActivity(LeidaSaomiaoUi.class,
				new Intent().putExtra("from", "我的悠哉")).setup();
		c.windowFocusChanged(true);
		return c.get();
	}

	/** The companion's phone: logs in, joins room 1234 and sends its position as XMPPService does. */
	private static void companion() {
		try {
			XMPPConnection other = new XMPPConnection(new ConnectionConfiguration("chat-host.example", 5222));
			other.connect();
			other.login("10002", "token-10002", "android");
			MultiUserChat room = new MultiUserChat(other, "1234@conference.chat-host.example");
			room.join("10002#5E2612李华");
			Message position = new Message("1234@conference.chat-host.example", Message.Type.groupchat);
			position.addSubject("from_userId", "10002");
			position.addSubject("messageType", "location");
			position.setBody("121.4837,31.2404");
			room.sendMessage(position);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void joinsRoomAndListsTheOthersWithTheirDistance() throws Exception {
		LeidaSaomiaoUi screen = open();
		assertTrue(com.fennemex.app.jobs.Screens.waitFor(() -> service.isAuthenticated(), 30000));
		((EditText) screen.findViewById(R.id.roomNo)).setText("1234");
		TextView pair = (TextView) screen.findViewById(R.id.pairBtn);
		pair.performClick();
		assertEquals("取消匹配", pair.getText().toString());
		// joined: the radar's scan turns
		assertTrue(com.fennemex.app.jobs.Screens.waitFor(() -> screen.findViewById(R.id.saomiao).getAnimation() != null, 30000));
		new Thread(RadarChatTest::companion).start();

		ListView list = (ListView) screen.findViewById(R.id.pairList);
		assertTrue(com.fennemex.app.jobs.Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
				&& ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.distance)).getText().toString()
						.matches("1[0-9]{3}米"), 30000));
		assertEquals("李华", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.userName)).getText());
	}

	@Test
	public void roomCodeOfOtherThanFourDigitsIsRefused() throws Exception {
		LeidaSaomiaoUi screen = open();
		((EditText) screen.findViewById(R.id.roomNo)).setText("123");
		screen.findViewById(R.id.pairBtn).performClick();
		assertEquals("请输入4位数字进行匹配！", ShadowToast.getTextOfLatestToast());
		assertEquals(screen.getString(R.string.leida_pair), ((TextView) screen.findViewById(R.id.pairBtn)).getText().toString());
	}

	@Test
	public void cancelledPairingJoinsNoRoomOnceTheRoomFrees() throws Exception {
		LeidaSaomiaoUi screen = open();
		assertTrue(com.fennemex.app.jobs.Screens.waitFor(() -> service.isAuthenticated(), 30000));
		// the same user, on their other phone, is in room 4321 under the nick the screen joins with
		SharedPreferencesUtils xmpp = new SharedPreferencesUtils(screen, "XMPP");
		XMPPConnection other = new XMPPConnection(new ConnectionConfiguration("chat-host.example", 5222));
		other.connect();
		other.login(xmpp.getString("account", ""), xmpp.getString("password", ""), "phone2");
		new MultiUserChat(other, "4321@conference.chat-host.example")
				.join(xmpp.getString("account", "") + "#5E2612" + xmpp.getString("UserName", ""));
		((EditText) screen.findViewById(R.id.roomNo)).setText("4321");
		TextView pair = (TextView) screen.findViewById(R.id.pairBtn);
		pair.performClick();
		com.fennemex.app.jobs.Screens.waitFor(() -> false, 1000); // the join is refused: the nick is taken
		pair.performClick(); // 取消匹配
		assertEquals(screen.getString(R.string.leida_pair), pair.getText().toString());
		other.disconnect(); // the room frees
		assertFalse(com.fennemex.app.jobs.Screens.waitFor(() -> screen.findViewById(R.id.saomiao).getAnimation() != null, 8000));
	}
}
