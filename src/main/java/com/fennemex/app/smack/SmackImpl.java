package com.fennemex.app.smack;

import android.text.TextUtils;

import com.fennemex.app.exception.XXException;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.service.XMPPService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.ParticipantStatusListener;

/**
 * 雷达聊天的 XMPP 连接：登录、单聊、加入/离开聊天室，连接异常时通知 XMPPService
 */
public class SmackImpl {

	private static final String TAG = "SmackImpl";
	private static final String SERVER = "chat-host.example";
	private static final String CONFERENCE = "@conference." + SERVER;
	private static final int PORT = 5222;

	private final XMPPService service;
	private final XMPPConnection connection;
	private MultiUserChat multiChat;
	private ConnectionListener connectionListener;
	private PacketListener roomMessageListener;
	private ParticipantStatusListener roomStatusListener;

	public SmackImpl(XMPPService service) {
		this.service = service;
		ConnectionConfiguration config = new ConnectionConfiguration(SERVER, PORT);
		config.setReconnectionAllowed(false);
		connection = new XMPPConnection(config);
	}

	public boolean login(String account, String password) throws XXException {
		try {
			if (!connection.isConnected()) {
				connection.connect();
			}
			if (connectionListener == null) {
				connectionListener = new ConnectionListener() {
					public void connectionClosed() {
					}

					public void connectionClosedOnError(Exception e) {
						service.postConnectionFailed(e.getMessage());
					}

					public void reconnectingIn(int seconds) {
					}

					public void reconnectionSuccessful() {
					}

					public void reconnectionFailed(Exception e) {
					}
				};
			}
			connection.removeConnectionListener(connectionListener);
			connection.addConnectionListener(connectionListener);
			connection.login(account, password, "android");
			setStatusFromConfig();
			return connection.isAuthenticated();
		} catch (XMPPException e) {
			throw new XXException(e.getLocalizedMessage(), e);
		}
	}

	public boolean isAuthenticated() {
		return connection.isConnected() && connection.isAuthenticated();
	}

	public boolean logout() {
		leaveRoom();
		if (connection.isConnected()) {
			connection.disconnect();
		}
		return true;
	}

	public void sendMessage(String user, String message) {
		if (!isAuthenticated()) {
			return;
		}
		String to = user.contains("@") ? user : user + "@" + SERVER;
		try {
			connection.getChatManager().createChat(to, null).sendMessage(message);
		} catch (XMPPException e) {
			LogUtil.e(TAG, "sendMessage: " + e.getMessage());
		}
	}

	/** 按 XMPP 设置里保存的签名发送在线状态 */
	public void setStatusFromConfig() {
		if (!isAuthenticated()) {
			return;
		}
		Presence presence = new Presence(Presence.Type.available);
		String status = new SharedPreferencesUtils(service, "XMPP").getString("status", "");
		if (!TextUtils.isEmpty(status)) {
			presence.setStatus(status);
		}
		connection.sendPacket(presence);
	}

	public MultiUserChat createRoom(String roomName, String nickName) {
		if (!isAuthenticated()) {
			return null;
		}
		leaveRoom();
		multiChat = new MultiUserChat(connection, roomName + CONFERENCE);
		try {
			multiChat.join(nickName);
			multiChat.addMessageListener(service.multiListener);
			multiChat.addParticipantStatusListener(service.myParticipantStatusListener);
			roomMessageListener = service.multiListener;
			roomStatusListener = service.myParticipantStatusListener;
		} catch (XMPPException e) {
			LogUtil.e(TAG, "join room " + roomName + ": " + e.getMessage());
			multiChat = null;
			return null;
		}
		return multiChat;
	}

	public void sendRoomMessage(Message message) {
		if (multiChat == null || !multiChat.isJoined()) {
			return;
		}
		try {
			multiChat.sendMessage(message);
		} catch (XMPPException e) {
			LogUtil.e(TAG, "sendRoomMessage: " + e.getMessage());
		}
	}

	public void leaveRoom() {
		if (multiChat == null) {
			return;
		}
		multiChat.removeMessageListener(service.multiListener);
		multiChat.removeParticipantStatusListener(service.myParticipantStatusListener);
		if (multiChat.isJoined()) {
			multiChat.leave();
		}
		multiChat = null;
	}

	/** 重新挂上聊天室的消息与成员监听（服务重建监听对象后调用） */
	public void updataListener() {
		if (multiChat == null) {
			return;
		}
		multiChat.removeMessageListener(roomMessageListener);
		multiChat.removeParticipantStatusListener(roomStatusListener);
		multiChat.addMessageListener(service.multiListener);
		multiChat.addParticipantStatusListener(service.myParticipantStatusListener);
		roomMessageListener = service.multiListener;
		roomStatusListener = service.myParticipantStatusListener;
	}
}
