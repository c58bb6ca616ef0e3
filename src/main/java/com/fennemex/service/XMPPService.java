/*
 * Keeps one XMPP session alive in a background Android service and shares the user's position with
 * a chat room. Login runs on a worker thread, and state changes are posted to the main handler for
 * the single registered IConnectionStatusCallback. On failure, a reconnect alarm is scheduled
 * whose delay doubles each time, up to a cap. After createRooms joins a room, each location fix is
 * sent as a groupchat message. Incoming location messages and participant join/leave events
 * maintain userInfoDataList, which is pushed to the callback after each change. Callers bind
 * through XXBinder and register a callback; createRooms needs a finished Login because it uses
 * mSmackable directly.
 */
package com.fennemex.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fennemex.app.XXBroadcastReceiver;
import com.fennemex.app.domain.receive.UserInfoData;
import com.fennemex.app.exception.XXException;
import com.fennemex.app.smack.SmackImpl;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.ParticipantStatusListener;
import org.jivesoftware.smackx.packet.DelayInformation;

/**
 * Implements XXBroadcastReceiver.EventHandler so that network changes arrive in onNetChange; the
 * service adds itself to that listener list in onCreate and removes itself in onDestroy.
 */
public class XMPPService extends Service implements XXBroadcastReceiver.EventHandler
{
	private String TAG = "XMPPService";
	private ActivityManager mActivityManager;
	private String mPackageName;
	
	/**
	 * A new instance is created for every login attempt on the connecting thread; it is null
	 * before the first Login and after logout.
	 */
	private SmackImpl mSmackable;
	public static String LOGIN_XMPP="loginXmpp";
	public static String LOGOUT_XMPP="logoutXmpp";
	/**
	 * Non-null while a login attempt is running, which makes Login return early; it is cleared by
	 * the thread's finally block or by logout.
	 */
	private Thread mConnectingThread;
	private IBinder mBinder = new XXBinder();

	/**
	 * Holds only one listener, so a second registration replaces the first.
	 */
	private IConnectionStatusCallback mConnectionStatusCallback;
	
	/**
	 * 设置服务的回调函数
	 */
	public void registerConnectionStatusCallback(IConnectionStatusCallback cb) {
		mConnectionStatusCallback = cb;
	}

	public void unRegisterConnectionStatusCallback() {
		mConnectionStatusCallback = null;
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		myParticipantStatusListener = new MyParticipantStatusListener();
		multiListener = new MultiListener();
		//初始化广播
		XXBroadcastReceiver.mListeners.add(this);
		mActivityManager = (ActivityManager) XMPPService.this.getSystemService(Context.ACTIVITY_SERVICE);
		mPackageName = XMPPService.this.getPackageName();
		
		// Request code 0 with FLAG_UPDATE_CURRENT yields one shared PendingIntent, so each set or
		// cancel in connectionFailed acts on the same alarm, and setting it again replaces the
		// pending one.
		mPAlarmIntent = PendingIntent.getBroadcast(this, 0, mAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// This reconnect receiver stays registered until onDestroy unregisters it.
		registerReceiver(mAlarmReceiver, new IntentFilter(RECONNECT_ALARM));
		// 声明LocationClient类
		mLocClient = new LocationClient(this);
		// 注册监听函数
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("gcj02"); // 设置坐标类型
		// Asks for a fix about every 1000 ms; each fix calls sendMessage(false), so a joined room
		// gets a location message roughly once a second.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		openOrCloseBoradcastReceiver();
		mLocClient.start();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return mBinder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getAction() != null) {
			// After boot, logs in again from the saved credentials, but only when both are
			// non-empty and no session is authenticated.
			if (TextUtils.equals(intent.getAction(), "com.selrelio.action.BOOT_COMPLETED")) {
				SharedPreferencesUtils sp = new SharedPreferencesUtils(this, "XMPP");
				String account = sp.getString("account", "");
				String password = sp.getString("password", "");
				if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !isAuthenticated()) {
					Login(account, password);
				}
			}
		}
		//启动一个任务监控应用程序的状态, 在前台时关闭前台通知
		mMainHandler.removeCallbacks(monitorStatus);  
		mMainHandler.postDelayed(monitorStatus, 1000);  
		// START_STICKY lets the system restart the service after it is killed; the restart can
		// deliver a null intent, which the check at the top handles.
		return START_STICKY;
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	
	private void openOrCloseBoradcastReceiver(){
		openOrCloseReceiver = new OpenOrCloseBroadcastReceiver();
		openOrCloseIntentFilter = new IntentFilter();
		openOrCloseIntentFilter.addAction(LOGIN_XMPP);
		openOrCloseIntentFilter.addAction(LOGOUT_XMPP);
		registerReceiver(openOrCloseReceiver, openOrCloseIntentFilter);
	}
	public class XXBinder extends Binder {
		public XMPPService getService() {
			return XMPPService.this;
		}
	}
	
	/**
	 * 登陆的主要方法
	 */
	public void Login(final String account, final String password) {
		// Set before the network check; MultiListener uses it to skip the user's own messages, and
		// addMember uses it to keep the user out of the list.
		userId = account;
		// A state of 0 counts as no network; connectionFailed then cancels the reconnect alarm
		// instead of scheduling one.
		if ( NetworkUtil.getNetworkState(this) == 0 ) {
			connectionFailed(NETWORK_ERROR);
		} else {
			if ( mConnectingThread != null ) {
				LogUtil.i(TAG, "连接仍在继续!");
				return;
			}
			mConnectingThread = new Thread() {
				@Override
				public void run() {
					try {
						// Posts CONNECTING to the main thread before the blocking login, and
						// builds a fresh SmackImpl for every attempt.
						postConnecting();	
						mSmackable = new SmackImpl(XMPPService.this);
						if (mSmackable.login(account, password) ) {
							// 登陆成功
							postConnectionScuessed();
						} else {
							// 登陆失败
							postConnectionFailed(LOGIN_FAILED);
						}
					} catch (XXException e) {
						// Appends the cause on a new line; for example, "connect failed" with
						// cause "timeout" becomes "connect failed\ntimeout".
						String message = e.getLocalizedMessage();
						// 判断是否带有内部异常
						if ( e.getCause() != null ) {
							message += "\n" + e.getCause().getLocalizedMessage();
						}
						postConnectionFailed(message);
						LogUtil.i(TAG, "登陆失败XMPPException in doConnect():");
						e.printStackTrace();
					} finally {
						// Inside the anonymous Thread, this is the thread itself, the same monitor
						// logout locks on. The identity check stops a finished old attempt from
						// clearing the field after a newer Login has set it.
						synchronized (this) {
							if ( mConnectingThread == this ) {
								mConnectingThread = null;
							}
						}
					}
				}
			};
			mConnectingThread.start();
		}
	}
	
	

	public static final String DISCONNECTED_WITHOUT_WARNING = "disconnected without warning";
	public static final String PONG_TIMEOUT = "pong timeout";
	public static final String LOGIN_FAILED= "login failed";
	public static final String NETWORK_ERROR= "network error";
	
	/**
	 * 联系人列表变化时检查连接是否已失效
	 */
	public void rosterChanged() {
		// A roster change while the connection is no longer authenticated is treated as a silent
		// disconnect, which runs the failure path and may schedule a reconnect.
		if (mSmackable != null && !mSmackable.isAuthenticated()) {
			LogUtil.i(TAG, "rosterChanged(): " + DISCONNECTED_WITHOUT_WARNING);
			connectionFailed(DISCONNECTED_WITHOUT_WARNING);
		}
	}
	
	public boolean logout(){
		boolean isLogout = false;
		// Reads the field into a local once, so a concurrent clear by the thread's finally block
		// cannot null it between the check and the use.
		Thread connectingThread = mConnectingThread;
		if (connectingThread != null) {
			synchronized (connectingThread) {
				try {
					connectingThread.interrupt();
					// Waits at most 50 ms, so the thread may still be running afterwards; the
					// field is cleared anyway so that a later Login can start.
					connectingThread.join(50);
				} catch (InterruptedException e) {
					LogUtil.e(TAG, "doDisconnect: 捕捉连接线程失败");
				} finally {
					mConnectingThread = null;
				}
			}
		}
		if (mSmackable != null) {
			isLogout = mSmackable.logout();
			mSmackable = null;
		}
		// The LOGOUT reason makes connectionFailed cancel the alarm and skip the callback, so an
		// explicit logout never leads to a reconnect.
		connectionFailed(LOGOUT);
		return isLogout;
	}
	
	public void sendMessage(String user, String message){
		if(mSmackable!=null){
			mSmackable.sendMessage(user, message);
		}
	}
	
	public void setStatusFromConfig(){
		// Calls mSmackable directly, so it assumes a login has already created the connection.
		mSmackable.setStatusFromConfig();
	}
	
	public boolean isAuthenticated(){
		
		if(mSmackable!=null){
			return mSmackable.isAuthenticated();
		}else {
			return false;
		}
	}
	
	/**
	 *                ****************回调函数说明*******************
	 * postConnectionScuessed()和connectionScuessed()是联系的,主要用于连接成功的时候
	 * postConnectionFailed()和connectionFailed()是联系的,主要用于连接失败的时候
	 * postConnecting()和connecting()是联系的,主要用于连接中的方法
	 */
	
	/**
	 * 连接成功的回调函数
	 */
	
	private void postConnectionScuessed() {
		// Login's worker thread calls this; posting runs the state change and the callback on the
		// main thread.
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				connectionScuessed();
			}
		});
	}

	private void connectionScuessed() {
		mConnectedState = CONNECTED;
		// A successful connection resets the backoff, so the next failure waits the shortest delay
		// again.
		mReconnectTimeout = RECONNECT_AFTER;
		if (mConnectionStatusCallback != null) {
			mConnectionStatusCallback.connectionStatusChanged(mConnectedState, "");
		}
	}
	
	/**
	 * 连接过程中的回调函数
	 */
	
	private void postConnecting() {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				connecting();
			}
		});
	}

	private void connecting() {
		mConnectedState = CONNECTING;
		if (mConnectionStatusCallback != null) {
			mConnectionStatusCallback.connectionStatusChanged(mConnectedState, "");
		}
	}
	
	
	/**
	 * 连接错误的回调函数
	 */

	public void postConnectionFailed(final String reason) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				connectionFailed(reason);
			}
		});
	}

	/**
	 * Called both directly and through postConnectionFailed; it always marks the state
	 * DISCONNECTED and then decides whether to cancel or schedule the reconnect alarm.
	 */
	private void connectionFailed(String reason) {
		LogUtil.i(TAG, "connectionFailed: " + reason);
		mConnectedState = DISCONNECTED;
		// An explicit logout only cancels a pending reconnect; it does not notify the callback or
		// schedule anything.
		if(TextUtils.equals(reason, LOGOUT)){
			AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmMgr.cancel(mPAlarmIntent);
		}else{
			if (mConnectionStatusCallback != null) {
				// A reason containing "conflict" wipes the saved user info and credentials and
				// broadcasts LOGOUT_XMPP, which this service's own receiver handles by calling
				// logout(). This runs only while a callback is registered.
				if(reason.contains("conflict")){
					isShowMessage = true;
					UserInfoCheckUtil.clearLoginUserInfo(this);
					SharedPreferencesUtils preferences = new SharedPreferencesUtils(this,"XMPP");
					preferences.putString("account", "");
					preferences.putString("password", "");
					Intent i = new Intent(LOGOUT_XMPP);
					XMPPService.this.sendBroadcast(i);
				}
				mConnectionStatusCallback.connectionStatusChanged(mConnectedState, reason);
			}
			// With no network, no alarm is left pending; onNetChange logs in again once the
			// network comes back.
			if ( NetworkUtil.getNetworkState(this) == 0 ) {
				AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmMgr.cancel(mPAlarmIntent);
			}else{
				SharedPreferencesUtils mSpUtils = new SharedPreferencesUtils(this,"XMPP");
				String account = mSpUtils.getString("account", "");
				String password = mSpUtils.getString("password", "");
				// With empty credentials, for example after a conflict wiped them, no reconnect is
				// scheduled.
				if ( TextUtils.isEmpty(account) || TextUtils.isEmpty(password) ) {
					LogUtil.d(TAG,"account = null || password = null");
				}else{
					boolean isReconnect = mSpUtils.getBoolean("reconnect", true);			
					if ( isReconnect ) {
						LogUtil.d(TAG, "connectionFailed(): 注册连接在" + mReconnectTimeout + "s");
						AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
						// Uses RTC_WAKEUP, so the alarm fires mReconnectTimeout seconds from now
						// even if the device is asleep.
						alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + mReconnectTimeout * 1000,mPAlarmIntent);
						// Delays run 5, 10, 20, 40, 80, 160, 320 seconds; 640 is capped to 600,
						// which then repeats until a success resets the delay.
						mReconnectTimeout = mReconnectTimeout * 2;
						if ( mReconnectTimeout > RECONNECT_MAXIMUM ) {
							mReconnectTimeout = RECONNECT_MAXIMUM;
						}
					}else{	
						AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
						alarmMgr.cancel(mPAlarmIntent);
					}
				}
			}
		}
	}	
	
	/**
	 * Compares the top activity of the most recent task with this package; an empty task list
	 * gives false.
	 */
	public boolean isAppOnForeground() {  
        // Returns the most recent running task
        List<ActivityManager.RunningTaskInfo> appProcesses = mActivityManager.getRunningTasks(1);
        if (appProcesses.size() > 0) {
        	
        	if (TextUtils.equals(getPackageName(), appProcesses.get(0).topActivity.getPackageName())) {  
    			return true;
    		}
		}
        return false;
	}
	
    /**
     * Runs once per post and does not post itself again, so it runs only after onStartCommand.
     * When the app is in the foreground, stopForeground(true) removes any foreground notification.
     */
    Runnable monitorStatus = new Runnable() {  
        @Override  
        public void run() {  
            try {  
                LogUtil.i(TAG, "监控运行状态... " + mPackageName);
            	
                //先终止掉所有的监控的线程  
                mMainHandler.removeCallbacks(monitorStatus);  
                
                boolean isAppOnForeground = isAppOnForeground();
				if (!isAppOnForeground) {
                    LogUtil.i(TAG, "应用程序在后台运行...");  
                } else {  
                	 stopForeground(true); 
                }  

            } catch (Exception e) {  
                e.printStackTrace();  
            }  
        }  
    };  
    
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		// Releases the login/logout receiver, location updates, listener registration, alarm and
		// reconnect receiver, then logs out. It then pushes an empty participant list so the UI
		// clears.
		unregisterReceiver(openOrCloseReceiver);
		mLocClient.stop();
		//注销广播
		XXBroadcastReceiver.mListeners.remove(this);
		//取消重连的广播
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.cancel(mPAlarmIntent);
		unregisterReceiver(mAlarmReceiver);
		//下线
		logout();
		synchronized (userInfoDataList) { userInfoDataList.clear(); }
		if (mConnectionStatusCallback != null)
			mConnectionStatusCallback.participantStatusChanged(userInfoDataList);
		super.onDestroy();
	}
	
	@Override
	public void onNetChange() {
		if ( NetworkUtil.getNetworkState(this) == 0 ) {
			connectionFailed(NETWORK_ERROR);
			synchronized (userInfoDataList) { userInfoDataList.clear(); }
			if (mConnectionStatusCallback != null)
				mConnectionStatusCallback.participantStatusChanged(userInfoDataList);
		} else if ( !isAuthenticated() ) {
			SharedPreferencesUtils spUtils = new SharedPreferencesUtils(this,"XMPP");
			String account = spUtils.getString("account","");
			String password = spUtils.getString("password","");
			boolean isReconnect = spUtils.getBoolean("reconnect", true);
			if ( !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && isReconnect ) {
				Login(account, password);
			}
		}
	}
	
	/**
	 * 监听网络状态(重连广播接收器)
	 */
	private static final int RECONNECT_AFTER = 5;
	/**
	 * Caps the reconnect delay at 600 seconds; mReconnectTimeout is also counted in seconds.
	 */
	private static final int RECONNECT_MAXIMUM = 10 * 60;
	private static final String RECONNECT_ALARM = "com.selrelio.xx.RECONNECT_ALARM";
	private Intent mAlarmIntent = new Intent(RECONNECT_ALARM);
	private PendingIntent mPAlarmIntent;
	private BroadcastReceiver mAlarmReceiver = new ReconnectAlarmReceiver();
	private Handler mMainHandler = new Handler();
	private int mReconnectTimeout = RECONNECT_AFTER;
	/**
	 * Takes one of the three values below; the alarm receiver starts a login only while the state
	 * is DISCONNECTED.
	 */
	private int mConnectedState = DISCONNECTED;	
	public static final int DISCONNECTED = -1;
	public static final int CONNECTED = 0;
	public static final int CONNECTING = 1;
	public static final String LOGOUT = "logout";
	/**
	 * Set to true whenever a disconnect reason contains "conflict".
	 */
	public static boolean isShowMessage = false;
	
	private class ReconnectAlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent i) {
			LogUtil.d(TAG, "报警.");
			SharedPreferencesUtils spUtils = new SharedPreferencesUtils(XMPPService.this, "XMPP");
			boolean isReconnect = spUtils.getBoolean("reconnect", true);
			if (isReconnect) {
				// When the state is CONNECTED or CONNECTING, the alarm is ignored and only logged.
				if (mConnectedState != DISCONNECTED) {
					LogUtil.d(TAG, "连接尝试失败:我们再次连接!");
				} else {
					String account = spUtils.getString("account", "");
					String password = spUtils.getString("password", "");
					if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
						Login(account, password);	
					}else{
						LogUtil.d(TAG,"account = null || password = null");
					}
				}
			}
		}
	}
	/*
	 *       ***********************创建多人聊天*****************************
	 */
	
	
	private MultiUserChat multiChat ;
	/**
	 * Shared between Smack listener callbacks and service methods, with access guarded by
	 * synchronizing on the list; the callback receives this live list, not a copy.
	 */
	private ArrayList<UserInfoData> userInfoDataList = new ArrayList<UserInfoData>();
	public MultiListener multiListener;
	public MyParticipantStatusListener myParticipantStatusListener;
	public class MultiListener implements PacketListener {

		@Override
		public void processPacket(Packet packet) {
			// New senders are added only from inside this check, so the first entry must come from
			// joined(); until the list has an entry, every location packet is ignored.
			if (userInfoDataList!=null&&userInfoDataList.size()>0) {
				Message message = (Message) packet;
				String messageType = message.getSubject("messageType");
				String[] temp = message.getBody() != null ? message.getBody().split(",") : new String[0];
				final String from_userId = message.getSubject("from_userId");
				if (message.getBody() != null) {
					// Skips delayed (replayed history) messages, the user's own messages and
					// anything other than location. The body must split into exactly two parts;
					// for example, "116.40,39.91" gives lon 116.40 and lat 39.91.
					DelayInformation inf = (DelayInformation) message.getExtension("x", "jabber:x:delay");
					if (inf == null && from_userId != null && from_userId.length()>0 &&!from_userId.equals(userId)&&"location".equals(messageType)&&temp.length==2) {
						Double lon;
						Double lat;
						try {
							lon = Double.valueOf(temp[0]);
							lat = Double.valueOf(temp[1]);
						} catch (NumberFormatException e) {
							return;
						}
						boolean isHave = false;
						synchronized (userInfoDataList) {
						for(UserInfoData userInfoData:userInfoDataList){
							// Updates an existing entry in place; the photo is filled only while
							// empty, so the first known photo is kept.
							if(userInfoData.getFrom_userId().equals(from_userId)){
								isHave = true;
								userInfoData.setMessageType(messageType);
								userInfoData.setT_lon(lon);
								userInfoData.setT_lat(lat);
								if(userInfoData.getPhotoURL()==null||userInfoData.getPhotoURL().length()==0){
									userInfoData.setPhotoURL(message.getSubject("photoURL"));
								}
								userInfoData.setFrom_userId(message.getSubject("from_userId"));
								userInfoData.setTime(message.getSubject("time"));
								mConnectionStatusCallback.participantStatusChanged(userInfoDataList);
								break;
							}
						}
						}
						if(!isHave){
							String from = message.getFrom();
							// The sender's resource after the first "/" is split by decollator,
							// and part 1 is the display name. Without a "/", indexOf gives -1, so
							// the whole string is split.
							String[] nameParts = from != null ? from.substring(from.indexOf("/")+1).split(decollator) : new String[0];
							if (nameParts.length < 2) {
								return;
							}
							UserInfoData userInfoData = new UserInfoData();
							Random random = new Random();
							userInfoData.setUserName(nameParts[1]);
							userInfoData.setMessageType(messageType);
							userInfoData.setT_lon(lon);
							userInfoData.setT_lat(lat);
							userInfoData.setPhotoURL(message.getSubject("photoURL"));
							userInfoData.setFrom_userId(message.getSubject("from_userId"));
							userInfoData.setTime(message.getSubject("time"));
							// nextInt(205)+50 gives each colour channel a value from 50 to 254.
							userInfoData.setColourR(random.nextInt(205)+50);
							userInfoData.setColourG(random.nextInt(205)+50);
							userInfoData.setColourB(random.nextInt(205)+50);
							// addMember also sends the user's own location with a photo, so the
							// newcomer learns this user's position.
							addMember(userInfoData);
						}
					}
				}
			}
		}
	}
	
	public class MyParticipantStatusListener implements ParticipantStatusListener{

		@Override
		public void adminGranted(String arg0) {
		}

		@Override
		public void adminRevoked(String arg0) {
		}

		@Override
		public void banned(String arg0, String arg1, String arg2) {
		}

		@Override
		public void joined(String participant) {
			LogUtil.d(TAG,"执行了joined方法:"+participant+"加入了房间");
			String temp = participant.substring(participant.indexOf("/")+1);
			String[] parts = temp.split(decollator);
			if (parts.length < 2) {
				return;
			}
			String from_userId = parts[0];
			String userName = parts[1];
			final UserInfoData userInfoData = new UserInfoData();
			Random random = new Random();
			userInfoData.setFrom_userId(from_userId);
			userInfoData.setUserName(userName);
			userInfoData.setColourR(random.nextInt(205)+50);
			userInfoData.setColourG(random.nextInt(205)+50);
			userInfoData.setColourB(random.nextInt(205)+50);
			addMember(userInfoData);
		}

		@Override
		public void kicked(String arg0, String arg1, String arg2) {
		}

		@Override
		public void left(String participant) {
			// Only the part before the separator is used as the id; with no separator, the whole
			// resource is used as the id.
			participant = participant.substring(participant.indexOf("/")+1);
			LogUtil.d(TAG,"执行了left方法:"+participant+"离开的房间");
			String userId = participant.split(decollator)[0];
			removeMember(userId);
			
		}

		@Override
		public void membershipGranted(String arg0) {
		}

		@Override
		public void membershipRevoked(String arg0) {
		}

		@Override
		public void moderatorGranted(String arg0) {
		}

		@Override
		public void moderatorRevoked(String arg0) {
		}

		@Override
		public void nicknameChanged(String arg0, String arg1) {
		}

		@Override
		public void ownershipGranted(String arg0) {
		}

		@Override
		public void ownershipRevoked(String arg0) {
		}

		@Override
		public void voiceGranted(String arg0) {
		}

		@Override
		public void voiceRevoked(String arg0) {
		}
	}
	
	
	/** 
	 * 
	 *        ****************************定位功能***************************
	 * 
	 * */
	private class OpenOrCloseBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// LOGIN_XMPP has no effect here; only LOGOUT_XMPP acts, by logging out.
			if (action.equals(LOGIN_XMPP)) {
			} else if (action.equals(LOGOUT_XMPP)) {
				logout();
			}
		}
	}
	
	private LocationClient mLocClient;
	private MyLocationListenner myListener = new MyLocationListenner();
	private String locationBody="" ;
	/**
	 * Separates the user id from the display name in a participant's room resource, as parsed in
	 * joined and MultiListener.
	 */
	private String decollator = "#5E2612";
	private IntentFilter openOrCloseIntentFilter = null;
	private OpenOrCloseBroadcastReceiver openOrCloseReceiver = null;
	
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// Longitude comes first, matching MultiListener, which reads temp[0] as lon.
			locationBody = location.getLongitude() + "," + location.getLatitude();
			sendMessage(false);
		}
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	private String userName = "",photoURL="",userId = "";
	/**
	 * Sends only while a room is joined; subjects carry the sender id, time and type, and the
	 * photo is added only when isJoin is true. A lost network still runs the failure path before
	 * the room check.
	 */
	private void sendMessage(boolean isJoin){
		if ( NetworkUtil.getNetworkState(this) == 0 ) 
			connectionFailed(NETWORK_ERROR);
		if (multiChat == null || !multiChat.isJoined())
			return;
		Message message = new Message();
		message.setFrom(userName);
		message.addSubject("from_userId", userId);
		// Formats the time as yyyy-MM-dd HH:mm:ss in the device's local time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(new Date());
		message.addSubject("time", time);
		message.addSubject("messageType", "location");
		if(isJoin){
			message.addSubject("photoURL", photoURL);
		}
		message.setBody(locationBody);
		// Builds the room address from toRoom and a fixed conference host.
		message.setTo(toRoom + "@conference.chat-host.example");
		message.setType(Message.Type.groupchat);
		mSmackable.sendRoomMessage(message);
	}
	
	private String toRoom = "";
	/**
	 * 
	 *        ****************************控制房间***************************
	 * 
	 * */
	/** 
	 * @param roomName
	 * 				房间名称
	 * @param nickName
	 * 				昵称
	 * @param photoUrl
	 * 				头像
	 * @param userName
	 * 				用户名称
	 * */
	public MultiUserChat createRooms(String roomName, String nickName, String photoUrl, String userName) {
		// Clears the participants and pushes the empty list first, then stores the profile fields
		// that sendMessage reads. Returns null when there is no network or the room was not
		// joined.
		synchronized (userInfoDataList) { userInfoDataList.clear(); }
		mConnectionStatusCallback.participantStatusChanged(userInfoDataList);
		photoURL = photoUrl;
		toRoom = roomName;
		this.userName = userName;
		if ( NetworkUtil.getNetworkState(this) == 0 ) {
			connectionFailed(NETWORK_ERROR);
			return null;
		}else{
			multiChat = mSmackable.createRoom(roomName, nickName);		
			if( multiChat!=null && multiChat.isJoined()){
				//发送定位信息
				sendMessage(true);
			}else{
				// A room that could not be joined ends this with null, as a lost network does.
				return null;
			}
		}
		return multiChat;
	}
	

	/**
	 * Nulling multiChat makes sendMessage stop sending and refreshData stop pushing the list.
	 */
	public void leaveRoom() {
		if(mSmackable!=null){
			mSmackable.leaveRoom();
			multiChat = null;
			synchronized (userInfoDataList) { userInfoDataList.clear(); }
			mConnectionStatusCallback.participantStatusChanged(userInfoDataList);
		}
	}
	
	/** 
	 * 向用户界面传递数据
	 * */
	public void refreshData(){
		// Pushes the list only while a room is held; without a network, runs the failure path
		// instead.
		if ( NetworkUtil.getNetworkState(this) == 0 ) {
			connectionFailed(NETWORK_ERROR);
		}else{
			if(multiChat!=null)
				mConnectionStatusCallback.participantStatusChanged(userInfoDataList);
		}
	}
	
	
	/**
	 * 将成员添加到列表中
	 */
	public void addMember(UserInfoData userInfoData){
		// Sends the user's own location with a photo on every call, before the list is checked.
		// The user's own id is never added, and a duplicate id is not added again, but the
		// callback still fires.
		sendMessage(true);
		boolean isHave = false;
		String from_userId = userInfoData.getFrom_userId();
		if(!userId.equals(from_userId)){
			synchronized (userInfoDataList) {
			if(userInfoDataList!=null&&userInfoDataList.size()>0){	
				for(int i=0;i<userInfoDataList.size();i++){
					if(userInfoDataList.get(i).getFrom_userId().equals(from_userId)){
						isHave = true;
						break;
					}
				}
			}
			if(!isHave){
				userInfoDataList.add(userInfoData);
			}
			}
			mConnectionStatusCallback.participantStatusChanged(userInfoDataList);
		}
	}

	/**
	 * 将成员从列表中移除
	 */
	public void removeMember(String userId){
		// Removes only the first match; since addMember blocks duplicate ids, at most one entry
		// can match.
		synchronized (userInfoDataList) {
		if(userInfoDataList!=null&&userInfoDataList.size()>0){
			for(int i=0;i<userInfoDataList.size();i++){
				if(userInfoDataList.get(i).getFrom_userId().equals(userId)){
					userInfoDataList.remove(i);
					break;
				}
			}
		}
		}
		mConnectionStatusCallback.participantStatusChanged(userInfoDataList);
	}
	/**
	 * Only delegates when a connection exists; with no login, the call does nothing.
	 */
	public void updataListener(){
		if (mSmackable != null)
			mSmackable.updataListener();
	}
}
