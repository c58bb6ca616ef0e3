package com.fennemex.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mobile.core.http.event.IDataEvent;
import com.netfeige.wt.WifiAdmin;
import com.fennemex.app.R;
import com.fennemex.app.activity.WifiKitsActivity;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.entity.LoginInfo;
import com.selrelio.wifi.Bridge;
import com.selrelio.wifi.CMCCExit;
import com.selrelio.wifi.CMCCLogn;
import com.selrelio.wifi.DeductionTimeDao;
import com.selrelio.wifi.WifiConnectManager;
import com.selrelio.wifi.WifiInfo;
import com.selrelio.wifi.WifiInfoKeeper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiService extends Service {

	public static String OPEN_TIMER = "open_timer";
	public static String CLOSE_TIMER = "close_timer";
	private static String SERVICE_LOGIN_WIFI = "serviceLoginWifi";
	public static String OPEN_REMAINING_TIME_COUNT_DOWN = "openRemainingTimeCountDown";
	public static String CLOSE_REMAINING_TIME_COUNT_DOWN = "closeRemainingTimeCountDown";
	public static String EXIT_APP = "exitApp";
	public static String LOGOUT_TO_LOGIN = "logoutToLogin";
	public static String WIFI_CONN_STATE = "wifi_conn_state";
	public static String OPEN_RECEIVER = "openReceiver";
	public static String CLOSE_RECEIVER = "closeReceiver";
	public static String ONCE_HEARTBEAT = "once_heartbeat";
	public static String ONCE_REMAINING_TIME = "once_remainingTime";

	public static boolean loginFlag = false;
	public static boolean logoutFlag = false;
	public static boolean login = false;
	public static boolean logining = false;
	public static boolean click_logining = false;
	public static boolean openWifi = false;

	public static int userRemainingTime = 0;

	private static final int m_nWTRetransmissionLoginAbnormity = 8;
	private static final int m_nWTRetransmissionBackWifi = 9;
	private static final int m_nWTHeartbeat = 10;
	private static final int m_nWTDeductionTime = 11;

	public final static String WIFI_AP_HEADER = "CMCC";

	public static String URL_HEAD = "https://221.176.1.140:8090/wlan/eclient.do";
	public static List<NameValuePair> DISCONNECT_PARAMS = null;

	public static String isBreakOff = "0";


	private ServiceBroadcastReceiver receiver = null;
	private IntentFilter myIntentFilter = null;

	private OpenOrCloseBroadcastReceiver openOrCloseReceiver = null;
	private IntentFilter openOrCloseIntentFilter = null;

	private Intent intent;
	private WifiAdmin m_wiFiAdmin;
	private List<ScanResult> aroundAp = new ArrayList<ScanResult>();
	private List<ScanResult> cmccAll = new ArrayList<ScanResult>();
	public static Thread weakSignalThread = null;
	private long userID;
	private String ssid = null;
	private Handler mHandler = null;
	private Timer timer = null;
	private int DELAY = 3 * 60 * 1000;
	private Timer remainingTimeTimer = null;
	private int REMAINING_TIME_DELAY = 1 * 1000;

	private boolean isDeductionTime = false;
	private int loginAnomalyTimes = 0;
	private int backWiFiTimes = 0;
	private int deductionTime = 0;
	private long userOnlineTime = 0;

	private Bridge bridgeExit = new Bridge();
	private WifiConnectManager connectManager;
	private WifiInfo wifiInfos = new WifiInfo();

	private boolean openOrCloseBoradcastFlag = false;
	static boolean flag = false;

	private int openTimes = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Notification notification = new Notification();
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(new NotificationChannel("wifi_service", "WifiService", NotificationManager.IMPORTANCE_LOW));
			notification = new Notification.Builder(this, "wifi_service").setSmallIcon(R.drawable.icon).build();
		}
		startForeground(1, notification);
		registerBoradcastReceiver();
		openOrCloseBoradcastReceiver();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		registerBoradcastReceiver();
		if (null != intent) {
			userID = intent.getLongExtra("UserID", 0);
			if (userID == 0) {
				SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
				userID = Long.parseLong(settings.getString("uzaiId", "0"));
			}
		}
		connectManager = new WifiConnectManager();

		stratWifiService();
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	private void stratWifiService() {
		m_wiFiAdmin = WifiAdmin.getInstance(this);
		if(openTimes==0){
			if (m_wiFiAdmin.checkNetCardState() != 2  && m_wiFiAdmin.checkNetCardState() != 3) {
				intent = new Intent(WifiKitsActivity.OPEN_PROGRESSDIALOG);
				Bundle bundle = new Bundle();
				bundle.putString("message", getResources().getString(R.string.wifiOpening));
				intent.putExtras(bundle);
				sendBroadcast(intent);
				m_wiFiAdmin.OpenWifi();
			}
		}else{
			if (m_wiFiAdmin.checkNetCardState() != 2  && m_wiFiAdmin.checkNetCardState() != 3) {
				intent = new Intent(WifiKitsActivity.OPEN_PROGRESSDIALOG);
				Bundle bundle = new Bundle();
				bundle.putString("message", getResources().getString(R.string.wifiOpening));
				intent.putExtras(bundle);
				sendBroadcast(intent);
				m_wiFiAdmin.OpenWifi();
			}else{
				judgeConnectWifiAP();
			}
		}


	}

	/**
	 * 判断连接WIFI热点
	 */
	private void judgeConnectWifiAP() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (m_wiFiAdmin.checkNetWorkState(connectivity)) {
					String ssid = m_wiFiAdmin.getSSID();
					if (ssid != null && ssid.length() > 0 && !ssid.equals(WifiManager.UNKNOWN_SSID)) {
						ssid = ssid.replace("\"", "").trim();
						if (ssid.equalsIgnoreCase(WIFI_AP_HEADER)) {
							if (null != connectivity) {
								State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
								if (wifi == State.CONNECTED) {
									alreadyConnectCMCC(ssid);
								}
							}
						} else {
							if (checkupAndConnectNetwork()) {
								alreadyConnectCommonAp(ssid, true);
							} else {
								alreadyConnectCommonAp(ssid, false);
							}
						}
					} else {
						connectCMCC();
					}
				}
			}
		}).start();
	}

	/**
	 * 已经连接CMCCAp
	 * 
	 * @param ssid
	 */
	private void alreadyConnectCMCC(String ssid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(15 * 1000);
					Boolean checkNet = connectManager.judgeNetworking();
					if (checkNet) {
						intent = new Intent(WifiKitsActivity.CONNECTED_CMCC_WIFI);
						sendBroadcast(intent);
					} else {
						aveBeenConnectedCMCC(ssid);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * 已经连接CMCC
	 */
	public void aveBeenConnectedCMCC(String ssid) {
		if (loginFlag && !login && !logining) {
			intent = new Intent(WifiKitsActivity.OPEN_PROGRESSDIALOG);
			Bundle bundle = new Bundle();
			bundle.putString("message", getResources().getString(R.string.loginingCmcc));
			intent.putExtras(bundle);
			sendBroadcast(intent);
			intent = new Intent(WifiKitsActivity.LOGIN_WIFI);
			sendBroadcast(intent);
		} else {
			intent = new Intent(WifiKitsActivity.CLOSE_PROGRESSDIALOG);
			sendBroadcast(intent);
		}
	}

	/**
	 * 已经连接CommonAP
	 */
	private void alreadyConnectCommonAp(String ssid, boolean haveCmcc) {
		intent = new Intent(WifiKitsActivity.CLOSE_PROGRESSDIALOG);
		sendBroadcast(intent);
		if (!haveCmcc) {
			intent = new Intent(WifiKitsActivity.CONNECTED_COMMON_WIFI);
			Bundle bundle = new Bundle();
			bundle.putString("ssid", ssid);
			intent.putExtras(bundle);
			sendBroadcast(intent);
		} else {
			intent = new Intent(WifiKitsActivity.CONNECTED_COMMON_WIFI_HAVECMCC);
			Bundle bundle = new Bundle();
			bundle.putString("ssid", ssid);
			intent.putExtras(bundle);
			sendBroadcast(intent);
		}
	}

	/**
	 * CommonAP中是否有CMCC热点
	 * return boolean
	 */
	private boolean checkupAndConnectNetwork() {
		if (null != aroundAp && !aroundAp.isEmpty()) {
			aroundAp.clear();
		}
		if (null != cmccAll && !cmccAll.isEmpty()) {
			cmccAll.clear();
		}
		m_wiFiAdmin.scanAroundAp();
		aroundAp = m_wiFiAdmin.getWifiList();
		if (null != aroundAp) {
			for (int i = 0; i < aroundAp.size(); i++) {
				ScanResult scanResult = aroundAp.get(i);
				if (scanResult.SSID.equalsIgnoreCase("CMCC")
						&& WifiManager.calculateSignalLevel(scanResult.level, 4) >= 1) {
					cmccAll.add(scanResult);
				}
			}
		}

		if (cmccAll.size() > 0) {
			return true;
		} else if (cmccAll.size() == 0) {
			return false;
		}
		return false;
	}

	/**
	 * 不支持WLAN状态
	 */
	public void withoutSupportOfWLAN() {
		intent = new Intent(WifiKitsActivity.CLOSE_PROGRESSDIALOG);
		sendBroadcast(intent);
		intent = new Intent(WifiKitsActivity.NOT_SUPPORT_WLAN);
		sendBroadcast(intent);
	}

	/**
	 * 连接CMCC
	 */
	private void connectCMCC() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != State.CONNECTED) {
			intent = new Intent(WifiKitsActivity.OPEN_PROGRESSDIALOG);
			Bundle bundle = new Bundle();
			bundle.putString("message", getResources().getString(R.string.scanWifi));
			intent.putExtras(bundle);
			sendBroadcast(intent);
			if (null != aroundAp && !aroundAp.isEmpty()) {
				aroundAp.clear();
			}
			if (null != cmccAll && !cmccAll.isEmpty()) {
				cmccAll.clear();
			}
			m_wiFiAdmin.scanAroundAp();
			aroundAp = m_wiFiAdmin.getWifiList();
			if (null != aroundAp) {
				for (int i = 0; i < aroundAp.size(); i++) {
					ScanResult scanResult = aroundAp.get(i);
					if (scanResult.SSID.equalsIgnoreCase("CMCC")
							&& WifiManager.calculateSignalLevel(scanResult.level, 4) >= 1) {
						cmccAll.add(scanResult);
					}
				}
			}
			if (aroundAp == null || aroundAp.size() == 0) {
				withoutSupportOfWLAN();
				return;
			}
			if (cmccAll.size() > 0 && cmccAll.size() == 1) {
				intent = new Intent(WifiKitsActivity.OPEN_PROGRESSDIALOG);
				Bundle bundle1 = new Bundle();
				bundle1.putString("message", getResources().getString(R.string.conning_cmcc));
				intent.putExtras(bundle1);
				sendBroadcast(intent);
				m_wiFiAdmin.connectCMCC(cmccAll.get(0), this);
				if (weakSignalThread == null) {
					weakSignalThread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(60000);
								Intent intent = new Intent(WIFI_CONN_STATE);
								sendBroadcast(intent);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					});
					weakSignalThread.start();
				}
			} else if (cmccAll.size() > 1) {
				ScanResult signalMax = cmccAll.get(0);
				for (int i = 1; i < cmccAll.size(); i++) {
					if (signalMax.level < cmccAll.get(i).level) {
						signalMax = cmccAll.get(i);
					}
				}
				intent = new Intent(WifiKitsActivity.OPEN_PROGRESSDIALOG);
				Bundle bundle1 = new Bundle();
				bundle1.putString("message", getResources().getString(R.string.conning_cmcc));
				intent.putExtras(bundle1);
				sendBroadcast(intent);
				m_wiFiAdmin.connectCMCC(signalMax, this);
				if (weakSignalThread == null) {
					weakSignalThread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(60000);
								Intent intent = new Intent(WIFI_CONN_STATE);
								sendBroadcast(intent);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					});
					weakSignalThread.start();
				}

			} else {
				withoutSupportOfWLAN();
			}
		}
	}

	/**
	 * 判断网络是否连接
	 */
	public void isNetworkAvailable() {
		ssid = null;
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivity != null) {
					State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
					NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
					if (activeInfo != null && activeInfo.isConnected()) {
						if (wifi == State.CONNECTED) {
							if (m_wiFiAdmin.checkNetWorkState(connectivity)) {
								ssid = m_wiFiAdmin.getSSID();
							}
						}
					} else {
						Intent disconnect_ap_dialog_close = new Intent("disconnect_ap_dialog_close");
						sendBroadcast(disconnect_ap_dialog_close);
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (ssid != null) {
							ssid = ssid.replace("\"", "").trim();
							if (ssid.equalsIgnoreCase(WIFI_AP_HEADER)) {
								alreadyConnectCMCC(ssid);
							} else {
								alreadyConnectCommonAp(ssid, false);
							}
						}
					};
				});
			};
		}).start();
	}

	/**
	 * 开启和关闭registerBoradcastReceiver
	 */
	private void openOrCloseBoradcastReceiver() {
		openOrCloseReceiver = new OpenOrCloseBroadcastReceiver();
		openOrCloseIntentFilter = new IntentFilter();
		openOrCloseIntentFilter.addAction(OPEN_RECEIVER);
		openOrCloseIntentFilter.addAction(CLOSE_RECEIVER);
		registerAppReceiver(openOrCloseReceiver, openOrCloseIntentFilter);
	}

	private void registerAppReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, filter);
		}
	}

	public void registerBoradcastReceiver() {
		if (!openOrCloseBoradcastFlag) {
			openTimes = 1;
			receiver = new ServiceBroadcastReceiver();
			myIntentFilter = new IntentFilter();
			myIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
			myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			myIntentFilter.addAction(SERVICE_LOGIN_WIFI);
			myIntentFilter.addAction(OPEN_TIMER);
			myIntentFilter.addAction(CLOSE_TIMER);
			myIntentFilter.addAction(OPEN_REMAINING_TIME_COUNT_DOWN);
			myIntentFilter.addAction(CLOSE_REMAINING_TIME_COUNT_DOWN);
			myIntentFilter.addAction(WifiKitsActivity.LOGIN_WIFI);
			myIntentFilter.addAction(WifiKitsActivity.EXIT_WIFI);
			myIntentFilter.addAction(EXIT_APP);
			myIntentFilter.addAction(LOGOUT_TO_LOGIN);
			myIntentFilter.addAction(WIFI_CONN_STATE);
			myIntentFilter.addAction(ONCE_HEARTBEAT);
			myIntentFilter.addAction(ONCE_REMAINING_TIME);
			registerAppReceiver(receiver, myIntentFilter);
			openOrCloseBoradcastFlag = true;
		}
	}

	/**
	 * 关闭WIFI
	 */
	private void closeWifi() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (remainingTimeTimer != null) {
			remainingTimeTimer.cancel();
			remainingTimeTimer = null;
		}
		String onlineTime;
		if (userOnlineTime % 60 > 30) {
			onlineTime = userOnlineTime / 60 + 1 + "";
		} else {
			onlineTime = userOnlineTime / 60 + "";
		}
		if (userID == 0) {
			SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			userID = Long.parseLong(settings.getString("uzaiId", "0"));
		}
		deductionUserTime(WifiService.this, userID + "", onlineTime);
		login = false;
		logoutFlag = false;
		intent = new Intent(CLOSE_RECEIVER);
		sendBroadcast(intent);


	}

	/**
	 * login Wifi
	 */
	public void loginWifi(Context context) {
		if (!logining) {
			logining = true;
			WifiInfo wifiInfo = WifiInfoKeeper.readWifiInfo(context);
			if (wifiInfo.getCardNo() != null && wifiInfo.getCardNo().length() == 11 && wifiInfo.getCardPwd() != null && wifiInfo.getCardPwd().length() > 0) {
				Bridge bridge = new Bridge();
				Runnable dynamic = new CMCCLogn(context,bridge);
				Thread t = new Thread(dynamic);
				t.start();
				try {
					t.join();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				LoginInfo loginInfo = CMCCLogn.loginInfo;

				intent = new Intent(WifiKitsActivity.CLOSE_PROGRESSDIALOG);
				sendBroadcast(intent);

				if (loginInfo.getLoginState() == 0) {
					isDeductionTime = false;
					login = true;
					loginFlag = false;
					intent = new Intent(WifiKitsActivity.SHOW_LOGOUT_BTN);
					sendBroadcast(intent);
					intent = new Intent(OPEN_REMAINING_TIME_COUNT_DOWN);
					sendBroadcast(intent);
					mHandler = new Handler(Looper.getMainLooper());
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									if (userID == 0) {
										SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
										userID = Long.parseLong(settings.getString("uzaiId", "0"));
									}
									loginAnomaly(context, userID + "", wifiInfo.getCardID(), wifiInfo.getCardNo(), loginInfo.getLoginState() + "", loginInfo.getTime_Remaining() + "");
								}
							});
						}
					}).start();
					intent = new Intent(OPEN_TIMER);
					sendBroadcast(intent);
					intent = new Intent(WifiKitsActivity.LOGIN_SUCCEED);
					sendBroadcast(intent);
				} else if (loginInfo.getLoginState() == 1) {
					if (userID == 0) {
						SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
						userID = Long.parseLong(settings.getString("uzaiId", "0"));
					}
					recordLoginAnomaly(context, userID + "", wifiInfo.getCardID(), wifiInfo.getCardNo(), loginInfo.getLoginState() + "", loginInfo.getTime_Remaining() + "", loginInfo.getLoginStateMessage());
					loginFlag = false;
					login = false;
					intent = new Intent(WifiKitsActivity.SHOW_LOGIN_BTN);
					sendBroadcast(intent);
					logining = false;
					intent = new Intent(WifiKitsActivity.LOGIN_FAIL);
					sendBroadcast(intent);
				} else if (loginInfo.getLoginState() == 2) {
					if (userID == 0) {
						SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
						userID = Long.parseLong(settings.getString("uzaiId", "0"));
					}
					recordLoginAnomaly(context, userID + "", wifiInfo.getCardID(), wifiInfo.getCardNo(), loginInfo.getLoginState() + "", loginInfo.getTime_Remaining() + "", loginInfo.getLoginStateMessage());
					loginFlag = false;
					login = false;
					intent = new Intent(WifiKitsActivity.SHOW_LOGIN_BTN);
					sendBroadcast(intent);
					logining = false;
					intent = new Intent(WifiKitsActivity.REDIRECT_FAIL);
					sendBroadcast(intent);
				}
			} else {				
				intent = new Intent(WifiKitsActivity.CLOSE_PROGRESSDIALOG);
				sendBroadcast(intent);
				loginFlag = false;
				login = false;
				logining = false;
			}
		}

	}

	/**
	 * exit Wifi
	 * 
	 * @param context
	 */
	public void exitWifi(final Context context, boolean changeAccount, boolean exitApp) {
		Runnable dynamic = new CMCCExit(context,bridgeExit);
		Thread t = new Thread(dynamic);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		Boolean exitLogin = CMCCExit.loginExit;
		if (exitLogin) {
			isDeductionTime = false;
			if (changeAccount && (changeAccount && userRemainingTime / 60 >= 2)) {
				logoutFlag = true;
				login = false;
				logining = false;
				intent = new Intent(WifiKitsActivity.SHOW_LOGOUT_BTN);
				sendBroadcast(intent);
				intent = new Intent(CLOSE_TIMER);
				sendBroadcast(intent);
				intent = new Intent(CLOSE_REMAINING_TIME_COUNT_DOWN);
				sendBroadcast(intent);
				isNetworkAvailable();
			} else {
				intent = new Intent(WifiKitsActivity.SHOW_LOGIN_BTN);
				sendBroadcast(intent);
				intent = new Intent(CLOSE_TIMER);
				sendBroadcast(intent);
				intent = new Intent(CLOSE_REMAINING_TIME_COUNT_DOWN);
				sendBroadcast(intent);
				intent = new Intent(WifiKitsActivity.LOGOUT_SUCCEED);
				sendBroadcast(intent);
				login = false;
				logoutFlag = false;
				if (exitApp) {
					ApplicationValue.getInstance().exit();
				}
			}
		} else {
			if (changeAccount && (changeAccount && userRemainingTime / 60 >= 2)) {
				logoutFlag = true;
				intent = new Intent(WifiKitsActivity.SHOW_LOGOUT_BTN);
				sendBroadcast(intent);
			} else {
				intent = new Intent(WifiKitsActivity.LOGOUT_FAIL);
				sendBroadcast(intent);
				logoutFlag = true;
				intent = new Intent(WifiKitsActivity.SHOW_LOGOUT_BTN);
				sendBroadcast(intent);
				return;
			}
		}
	}

	/**
	 * 登录后上报登录异常信息接口，失败时重发 re_transmission
	 * 
	 * @param context
	 * @param userNo
	 * @param cardID
	 * @param cardNO
	 * @param loginState
	 * @param time_Remaining
	 */
	public void loginAnomaly(final Context context,final String userNo,final String cardID,final String cardNO,final String loginState,final String time_Remaining) {
		Plugin.getWifiHttp(context).loginAnomaly(new IDataEvent<String>() {
			@Override
			public void onProcessFinish(int what, String result) {
				LogUtil.d("WTActivity", " response result ==>>>>" + result);
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObj = new JSONObject(result);
						JSONObject errorMsgObj = jsonObj.getJSONObject("ErrorMessage");
						int errorID = errorMsgObj.getInt("ID");
						if (errorID == 0) {
							loginAnomalyTimes = 0;
							LogUtil.d("访问登录异常信息接口 ", "true");
						} else {
							loginAnomalyTimes++;
							LogUtil.d("访问登录异常信息接口 ", "false");
							if (loginAnomalyTimes < 3) {
								Message msg = handler.obtainMessage(m_nWTRetransmissionLoginAbnormity);
								Bundle bundle = new Bundle();
								bundle.putString("userNo", userNo);
								bundle.putString("cardID", cardID);
								bundle.putString("cardNO", cardNO);
								bundle.putString("loginMessage", loginState);
								bundle.putString("time_Remaining", time_Remaining);
								msg.setData(bundle);
								handler.sendMessage(msg);
							} else {
								loginAnomalyTimes = 0;
								LogUtil.d("访问登录异常信息接口 ", "彻底失败");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					loginAnomalyTimes++;
					LogUtil.d("访问登录异常信息接口 ", "false");
					if (loginAnomalyTimes < 3) {
						Message msg = handler.obtainMessage(m_nWTRetransmissionLoginAbnormity);
						Bundle bundle = new Bundle();
						bundle.putString("userNo", userNo);
						bundle.putString("cardID", cardID);
						bundle.putString("cardNO", cardNO);
						bundle.putString("loginMessage", loginState);
						bundle.putString("time_Remaining", time_Remaining);
						msg.setData(bundle);
						handler.sendMessage(msg);
					} else {
						loginAnomalyTimes = 0;
						LogUtil.d("访问登录异常信息接口 ", "彻底失败");
					}
				}
			}
		}, userNo, cardID, cardNO, loginState, time_Remaining);
	}

	/**
	 * recordLoginAnomaly保存登录失败的记录
	 * 
	 * @param context
	 * @param userNo
	 * @param cardID
	 * @param cardNO
	 * @param loginState
	 * @param time_Remaining
	 */
	public void recordLoginAnomaly(Context context, String userNo, String cardID, String cardNO, String loginState, String time_Remaining, String loginStateMessage) {
		DeductionTimeDao timedao = new DeductionTimeDao(this);
		ContentValues values = new ContentValues();
		values.put("userID", userNo);
		values.put("cardID", cardID);
		values.put("cardNo", cardNO);
		values.put("message", loginState);
		values.put("time_Remaining", time_Remaining);
		values.put("messageContent", loginStateMessage);
		values.put("submitFlag", 1);
		timedao.insert("cmcc_conn_fail_table", values);
		timedao.close();
	}

	/**
	 * deductionTime
	 * 
	 * @param context
	 * @param userNo
	 */
	public void deductionUserTime(final Context context,final String userNo,final String userTime,final boolean exitApp) {
		Plugin.getWifiHttp(context).deductionTime(new IDataEvent<String>() {
			@Override
			public void onProcessFinish(int what, String result) {
				LogUtil.d("WTActivity", " response result ==>>>>" + result);
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObj = new JSONObject(result);
						JSONObject errorMsgObj = jsonObj.getJSONObject("ErrorMessage");
						int errorID = errorMsgObj.getInt("ID");
						if (errorID == 0) {
							userOnlineTime = 0;
							deductionTime = 0;
							LogUtil.d("扣除用户总上网时长接口 ", "true");
							if (isBreakOff.equals("1")) {
								exitWifi(WifiService.this, true, exitApp);
							} else {
								exitWifi(WifiService.this, false, exitApp);
							}

						} else {
							deductionTime++;
							if (deductionTime < 3) {
								LogUtil.d("扣除用户总上网时长接口 ", deductionTime + " false");
								Message msg = handler.obtainMessage(m_nWTDeductionTime);
								Bundle bundle = new Bundle();
								bundle.putString("userNo", userNo);
								bundle.putString("userTime", userTime);
								bundle.putBoolean("exitApp", exitApp);
								msg.setData(bundle);
								handler.sendMessage(msg);
							} else {
								deductionTime = 0;
								LogUtil.d("扣除用户总上网时长接口 ", "彻底失败");
								if (isBreakOff.equals("1")) {
									exitWifi(WifiService.this, true, exitApp);
								} else {
									exitWifi(WifiService.this, false, exitApp);
								}

								// 扣除时间失败，保存数据库
								DeductionTimeDao timedao = new DeductionTimeDao(WifiService.this);
								ContentValues values = new ContentValues();
								if (userID == 0) {
									SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
									userID = Long.parseLong(settings.getString("uzaiId", "0"));
								}
								values.put("userNo", userID);
								values.put("onlineTime", userTime);
								values.put("deductionFlag", 0);
								timedao.insert("deduction_time_table", values);
								timedao.close();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						exitWifi(WifiService.this, isBreakOff.equals("1"), exitApp);
						DeductionTimeDao timedao = new DeductionTimeDao(WifiService.this);
						ContentValues values = new ContentValues();
						if (userID == 0) {
							SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
							userID = Long.parseLong(settings.getString("uzaiId", "0"));
						}
						values.put("userNo", userID);
						values.put("onlineTime", userTime);
						values.put("deductionFlag", 0);
						timedao.insert("deduction_time_table", values);
						timedao.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// 退出Wifi
					if (isBreakOff.equals("1")) {
						exitWifi(WifiService.this, true, exitApp);
					} else {
						exitWifi(WifiService.this, false, exitApp);
					}
					// 扣除时间失败，保存数据库
					DeductionTimeDao timedao = new DeductionTimeDao(WifiService.this);
					ContentValues values = new ContentValues();
					if (userID == 0) {
						SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
						userID = Long.parseLong(settings.getString("uzaiId", "0"));
					}
					values.put("userNo", userID);
					values.put("onlineTime", userTime);
					values.put("deductionFlag", 0);
					timedao.insert("deduction_time_table", values);
					timedao.close();
				}
			}
		}, userNo, userTime);
	}

	/**
	 * deductionTime
	 * 
	 * @param context
	 * @param userNo
	 */
	public void deductionUserTime(final Context context,final String userNo,final String userTime) {
		Plugin.getWifiHttp(context).deductionTime(new IDataEvent<String>() {
			@Override
			public void onProcessFinish(int what, String result) {
				LogUtil.d("WTActivity", " response result ==>>>>" + result);
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObj = new JSONObject(result);
						JSONObject errorMsgObj = jsonObj.getJSONObject("ErrorMessage");
						int errorID = errorMsgObj.getInt("ID");
						if (errorID == 0) {
							userOnlineTime = 0;
							deductionTime = 0;
							LogUtil.d("扣除用户总上网时长接口 ", "true");
						} else {
							LogUtil.d("扣除用户总上网时长接口 ", "false");
							// 扣除时间失败，保存数据库
							DeductionTimeDao timedao = new DeductionTimeDao(WifiService.this);
							ContentValues values = new ContentValues();
							if (userID == 0) {
								SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
								userID = Long.parseLong(settings.getString("uzaiId", "0"));
							}
							values.put("userNo", userID);
							values.put("onlineTime", userTime);
							values.put("deductionFlag", 0);
							timedao.insert("deduction_time_table", values);
							timedao.close();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// 扣除时间失败，保存数据库
					DeductionTimeDao timedao = new DeductionTimeDao(WifiService.this);
					ContentValues values = new ContentValues();
					if (userID == 0) {
						SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
						userID = Long.parseLong(settings.getString("uzaiId", "0"));
					}
					values.put("userNo", userID);
					values.put("onlineTime", userTime);
					values.put("deductionFlag", 0);
					timedao.insert("deduction_time_table", values);
					timedao.close();
				}
			}
		}, userNo, userTime);
	}

	/**
	 * giveBackWiFi re_transmission
	 * 
	 * @param cardID
	 * @param cardNO
	 */
	public void giveBackWiFi(final Context context,final String userNo,final String cardID,final String cardNO,final boolean exitApp) {
		Plugin.getWifiHttp(context).giveBackWiFi(new IDataEvent<String>() {
			@Override
			public void onProcessFinish(int what, String result) {
				LogUtil.d("WTActivity", " response result ==>>>>" + result);
				String onlineTime;
				if (userOnlineTime % 60 > 30) {
					onlineTime = userOnlineTime / 60 + 1 + "";
				} else {
					onlineTime = userOnlineTime / 60 + "";
				}
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObj = new JSONObject(result);
						JSONObject errorMsgObj = jsonObj.getJSONObject("ErrorMessage");
						if (errorMsgObj.getInt("ID") == 0) {
							backWiFiTimes = 0;
							LogUtil.d("访问回收卡号卡密接口 ", "true");
							if (userID == 0) {
								SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
								userID = Long.parseLong(settings.getString("uzaiId", "0"));
							}
							deductionUserTime(context, userID + "", onlineTime + "", exitApp);
						} else if (errorMsgObj.getInt("ID") == 1
								&& (jsonObj.getString("WifiStatus").equals("1") || jsonObj.getString("WifiStatus")
										.equals("4")) ) {
							if (userID == 0) {
								SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
								userID = Long.parseLong(settings.getString("uzaiId", "0"));
							}
							deductionUserTime(context, userID + "", onlineTime + "", exitApp);
						} else if (errorMsgObj.getInt("ID") != 1
								|| ((errorMsgObj.getInt("ID") == 1 && !jsonObj.getString("WifiStatus")
										.equals("1"))
										&& !jsonObj.getString("WifiStatus").equals("4"))) {
							backWiFiTimes++;
							if (backWiFiTimes < 3) {
								LogUtil.d("访问回收卡号卡密接口 ", "backWiFiTimes false");
								Message msg = handler.obtainMessage(m_nWTRetransmissionBackWifi);
								Bundle bundle = new Bundle();
								bundle.putString("userNo", userNo);
								bundle.putString("cardID", cardID);
								bundle.putString("cardNO", cardNO);
								bundle.putBoolean("exitApp", exitApp);
								msg.setData(bundle);
								handler.sendMessage(msg);
							} else {
								backWiFiTimes = 0;
								if (exitApp == false) {
									LogUtil.d("访问回收卡号卡密接口 ", "彻底失败");
									Intent intent = new Intent(WifiKitsActivity.LOGOUT_FAIL);
									sendBroadcast(intent);
								} else {
									if (userID == 0) {
										SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
										userID = Long.parseLong(settings.getString("uzaiId", "0"));
									}
									deductionUserTime(context, userID + "", onlineTime + "", exitApp);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						deductionUserTime(context, userNo, onlineTime + "", exitApp);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					if (exitApp == false) {
						Intent intent = new Intent(WifiKitsActivity.LOGOUT_FAIL);
						sendBroadcast(intent);
					} else {
						if (userID == 0) {
							SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
							userID = Long.parseLong(settings.getString("uzaiId", "0"));
						}
						deductionUserTime(context, userID + "", onlineTime + "", exitApp);
					}
				}
			}
		}, userNo, cardID, cardNO);
	}

	/**
	 * 发送心跳
	 */
	public void sendHeartBeat(final Context context,final String userNo,final String cardID,final String cardNO,final String cardType) {
		Plugin.getWifiHttp(context).sendHeartBeat(new IDataEvent<String>() {
			@Override
			public void onProcessFinish(int what, String result) {
				// 响应中含卡号卡密，不写入日志
				LogUtil.d("WTActivity", " response result received");
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObj = new JSONObject(result);
						JSONObject errorMsgObj = jsonObj.getJSONObject("ErrorMessage");
						if (errorMsgObj.getInt("ID") == 0) {
							isBreakOff = jsonObj.getString("IsBreakOff");
							if (isBreakOff.equals("1")) {
								wifiInfos = WifiInfoKeeper.readWifiInfo(context);
								WifiInfo wifiInfo = new WifiInfo();
								wifiInfo.setCardNo(jsonObj.getString("CardNo"));
								String cardPwd = DESUtil.des3DecodeCBCWifi(jsonObj.getString("CardPwd"));
								wifiInfo.setCardPwd(cardPwd);
								wifiInfo.setCardID(jsonObj.getString("CardID"));
								WifiInfoKeeper.keepWifiInfo(context, wifiInfo);
								loginFlag = true;
								logoutFlag = true;
								logining = false;
								intent = new Intent(WifiKitsActivity.EXIT_WIFI);
								WifiService.this.sendBroadcast(intent);
							}
							flag=true;
						} else if(errorMsgObj.getInt("ID") == 1){						
							if(jsonObj.getString("WifiStatus").equals("1")){
								intent = new Intent(WifiKitsActivity.EXIT_WIFI);
								WifiService.this.sendBroadcast(intent);
								loginFlag = true;
								logining = false;
								flag=true;
							}else {
								flag=false;
							}
						} 
						LogUtil.d("心跳接口 ", flag+"");
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, userNo, cardID, cardNO, cardType);
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case m_nWTHeartbeat:// 心跳接口
				WifiInfo wifiInfo = WifiInfoKeeper.readWifiInfo(WifiService.this);
				if (userID == 0) {
					SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
					userID = Long.parseLong(settings.getString("uzaiId", "0"));
				}
				sendHeartBeat(WifiService.this, userID + "", wifiInfo.getCardID(), wifiInfo.getCardNo(), "1");
				break;
			case m_nWTRetransmissionLoginAbnormity:// 登录失败异常上报接口
				Bundle bundle = msg.getData();
				String userNo_LoginAnomaly = bundle.getString("userNo");
				String cardID_LoginAnomaly = bundle.getString("cardID");
				String cardNO_LoginAnomaly = bundle.getString("cardNO");
				String loginMessage_LoginAnomaly = bundle.getString("loginMessage");
				String time_Remaining_LoginAnomaly = bundle.getString("time_Remaining");
				loginAnomaly(WifiService.this, userNo_LoginAnomaly, cardID_LoginAnomaly, cardNO_LoginAnomaly,loginMessage_LoginAnomaly, time_Remaining_LoginAnomaly);
				break;
			case m_nWTRetransmissionBackWifi:// 回收卡号卡密接口
				Bundle backExitWiFiBundle = msg.getData();
				String userNo_giveBackWiFi = backExitWiFiBundle.getString("userNo");
				String cardID_giveBackWiFi = backExitWiFiBundle.getString("cardID");
				String cardNO_giveBackWiFi = backExitWiFiBundle.getString("cardNO");
				boolean exitApp_giveBackWiFi = backExitWiFiBundle.getBoolean("exitApp");
				giveBackWiFi(WifiService.this, userNo_giveBackWiFi, cardID_giveBackWiFi, cardNO_giveBackWiFi,exitApp_giveBackWiFi);
				break;
			case m_nWTDeductionTime:// 扣除用户总上网时长
				Bundle deductionBundle = msg.getData();
				String userNo_deductionTime = deductionBundle.getString("userNo");
				String time_deductionTime = deductionBundle.getString("userTime");
				boolean exitApp = deductionBundle.getBoolean("exitApp");
				deductionUserTime(WifiService.this, userNo_deductionTime, time_deductionTime, exitApp);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 定时发送心跳时间
	 */
	class MyTimerTask extends TimerTask {
		Context context;

		public MyTimerTask(Context context) {
			this.context = context;
		}

		public void run() {
			Message msg = handler.obtainMessage(m_nWTHeartbeat);
			handler.sendMessage(msg);
		}
	}

	/**
	 * 剩余时间倒计时
	 * 
	 */
	class RemainingTimeTimerTask extends TimerTask {
		Context context;

		public RemainingTimeTimerTask(Context context) {
			this.context = context;
		}

		public void run() {
			if (userRemainingTime <= 0) {
				Intent intent = new Intent(CLOSE_REMAINING_TIME_COUNT_DOWN);
				sendBroadcast(intent);
				intent = new Intent(WifiKitsActivity.EXIT_WIFI);
				sendBroadcast(intent);
			} else {
				userOnlineTime++;
				userRemainingTime--;
				Intent intent = new Intent(WifiKitsActivity.SHOW_REMAINING_TIME);
				Bundle bundle = new Bundle();
				String timeStr = secToTime(userRemainingTime);
				bundle.putString("RemainingTime", timeStr);
				intent.putExtras(bundle);
				sendBroadcast(intent);
			}
		}
	}

	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0) {
			return "00:00:00";
		} else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				minute = minute % 60;
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
			}
		}
		return timeStr;
	}

	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10) {
			retStr = "0" + Integer.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}

	/**
	 * 注册自己定义的广播接受者类去接收信息
	 */
	private class ServiceBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED")) {
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager.getWifiState() == 0) {
					LogUtil.d("WiFi状态", "WiFi关闭中");
				} else if (wifiManager.getWifiState() == 1) {
					LogUtil.d("WiFi状态", "WiFi已关闭");
					if (login) {
						closeWifi();
					}
				} else if (wifiManager.getWifiState() == 2) {
					LogUtil.d("WiFi状态", "WiFi打开中");
				} else if (wifiManager.getWifiState() == 3) {
					intent = new Intent(WifiKitsActivity.OPEN_PROGRESSDIALOG);
					Bundle bundle = new Bundle();
					bundle.putString("message", getResources().getString(R.string.wifi_open_scan_cmcc));
					intent.putExtras(bundle);
					sendBroadcast(intent);
					if (loginFlag && !login && !logining) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(3000);
									connectCMCC();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}

					LogUtil.d("WiFi状态", "WiFi已打开");
				} else if (wifiManager.getWifiState() == 4) {
					LogUtil.d("WiFi状态", "未知的WiFi状态");
				}
			} else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				if (loginFlag && !login && !logining) {
					ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
						judgeConnectWifiAP();
					}
				}
				if (login) {
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
					if (wifi == State.CONNECTED) {
						ssid = m_wiFiAdmin.getSSID();
						ssid = ssid.replace("\"", "").trim();
						if (!ssid.equalsIgnoreCase(WIFI_AP_HEADER)) {
							closeWifi();
						}
					} else if (wifi == State.DISCONNECTED) {
						closeWifi();
					}
				}
			} else if (intent.getAction().equals(OPEN_TIMER)) {
				if (timer == null) {
					timer = new Timer();
					timer.schedule(new MyTimerTask(WifiService.this), DELAY, DELAY);
				}
			} else if (intent.getAction().equals(CLOSE_TIMER)) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			} else if (intent.getAction().equals(SERVICE_LOGIN_WIFI)) {
				stratWifiService();
			} else if (intent.getAction().equals(OPEN_REMAINING_TIME_COUNT_DOWN)) {
				if (remainingTimeTimer == null) {
					remainingTimeTimer = new Timer();
					remainingTimeTimer.schedule(new RemainingTimeTimerTask(WifiService.this), REMAINING_TIME_DELAY,
							REMAINING_TIME_DELAY);
				}
			} else if (intent.getAction().equals(CLOSE_REMAINING_TIME_COUNT_DOWN)) {
				if (remainingTimeTimer != null) {
					remainingTimeTimer.cancel();
					remainingTimeTimer = null;
				}
			} else if (intent.getAction().equals(WifiKitsActivity.LOGIN_WIFI)) {
				if (loginFlag && !login && !logining) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							loginWifi(WifiService.this);
						}
					}).start();
				}
			} else if (intent.getAction().equals(LOGOUT_TO_LOGIN)) {
				if (loginFlag && !login && !logining) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(15000);
								loginWifi(WifiService.this);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			} else if (intent.getAction().equals(WifiKitsActivity.EXIT_WIFI)) {
				if (logoutFlag && login && !isDeductionTime) {
					isDeductionTime = true;
					WifiInfo wifiInfo;
					if (isBreakOff.equals("1")) {
						wifiInfo = wifiInfos;
					} else {
						wifiInfo = WifiInfoKeeper.readWifiInfo(WifiService.this);
					}
					if (userID == 0) {
						SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
						userID = Long.parseLong(settings.getString("uzaiId", "0"));
					}
					Message msg = handler.obtainMessage(m_nWTRetransmissionBackWifi);
					Bundle bundle = new Bundle();
					bundle.putString("userNo", userID + "");
					bundle.putString("cardID", wifiInfo.getCardID());
					bundle.putString("cardNO", wifiInfo.getCardNo());
					bundle.putBoolean("exitApp", false);
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			} else if (intent.getAction().equals(EXIT_APP)) {
				if (logoutFlag && login && !isDeductionTime) {
					isDeductionTime = true;
					WifiInfo wifiInfo;
					if (isBreakOff.equals("1")) {
						wifiInfo = wifiInfos;
					} else {
						wifiInfo = WifiInfoKeeper.readWifiInfo(WifiService.this);
					}
					if (userID == 0) {
						SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
						userID = Long.parseLong(settings.getString("uzaiId", "0"));
					}
					Message msg = handler.obtainMessage(m_nWTRetransmissionBackWifi);
					Bundle bundle = new Bundle();
					bundle.putString("userNo", userID + "");
					bundle.putString("cardID", wifiInfo.getCardID());
					bundle.putString("cardNO", wifiInfo.getCardNo());
					bundle.putBoolean("exitApp", true);
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			} else if (intent.getAction().equals(WIFI_CONN_STATE)) {
				ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != State.CONNECTED) {
					Intent intent1 = new Intent(WifiKitsActivity.CMCC_WEAK_SIGNAL);
					sendBroadcast(intent1);
				}
				weakSignalThread = null;
			} else if (intent.getAction().equals(ONCE_HEARTBEAT)) {
				Message msg = handler.obtainMessage(m_nWTHeartbeat);
				handler.sendMessage(msg);
			} else if (intent.getAction().equals(ONCE_REMAINING_TIME)) {
				if (userRemainingTime <= 0) {
					Intent remaining_time_countDown_close_Intent = new Intent(CLOSE_REMAINING_TIME_COUNT_DOWN);
					sendBroadcast(remaining_time_countDown_close_Intent);
					Intent exit_wifi_Intent = new Intent(WifiKitsActivity.EXIT_WIFI);
					sendBroadcast(exit_wifi_Intent);
				} else {
					userOnlineTime++;
					userRemainingTime--;
					Intent show_remaining_time_Intent = new Intent(WifiKitsActivity.SHOW_REMAINING_TIME);
					Bundle bundle = new Bundle();
					String timeStr = secToTime(userRemainingTime);
					bundle.putString("RemainingTime", timeStr);
					show_remaining_time_Intent.putExtras(bundle);
					sendBroadcast(show_remaining_time_Intent);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (openOrCloseBoradcastFlag) {
			openTimes=0;
			unregisterReceiver(receiver);
			openOrCloseBoradcastFlag = false;
		}
		unregisterReceiver(openOrCloseReceiver);
		Intent wifiService = new Intent(WifiService.this, WifiService.class);
		wifiService.putExtra("UserID", 0);
		startService(wifiService);
	}

	private class OpenOrCloseBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(OPEN_RECEIVER)) {
				registerBoradcastReceiver();
			} else if (intent.getAction().equals(CLOSE_RECEIVER)) {
				if (openOrCloseBoradcastFlag) {
					openTimes=0;
					unregisterReceiver(receiver);
					openOrCloseBoradcastFlag = false;
				}
			}
		}

	}
}
