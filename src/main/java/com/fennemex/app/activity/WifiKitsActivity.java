package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.netfeige.wt.WifiAdmin;
import com.umeng.analytics.MobclickAgent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.data.load.ClientExceptionUploadLoader;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.AbSliderButton;
import com.fennemex.entity.LoginInfo;
import com.fennemex.service.WifiService;
import com.selrelio.wifi.DeductionTimeDao;
import com.selrelio.wifi.DeductionTimeInfo;
import com.selrelio.wifi.SimpleDialog;
import com.selrelio.wifi.WifiInfo;
import com.selrelio.wifi.WifiInfoKeeper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiKitsActivity extends BaseForGAActivity implements View.OnClickListener,Serializable {

	private static final long serialVersionUID = 1L;
	
	private Context context = WifiKitsActivity.this; 
	
	public static String LOGIN_WIFI = "LoginWifi";
    public static String EXIT_WIFI = "ExitWifi";
    public static String GET_ACCOUNTS_SUCCEED = "getAccountsSucceeed";
    public static String GET_ACCOUNTS_FAIL = "getAccountsfail";
    public static String SEARCH_CIRCUM_CMCC = "search_circum_cmcc";
    public static String NOT_SUPPORT_WLAN = "without_support_of_WLAN";
    public static String SHOW_REMAINING_TIME = "show_remaining_time";
    public static String SHOW_LOGIN_BTN = "show_login_btn";
    public static String SHOW_LOGOUT_BTN = "show_logout_btn";
    public static String NO_NETWORK = "no_network";
    public static String LOGIN_SUCCEED = "login_succeed";
    public static String LOGIN_FAIL = "login_fail";
    public static String REDIRECT_FAIL = "redirect_fail";
    public static String LOGOUT_SUCCEED = "logout_succeed";
    public static String LOGOUT_FAIL = "logout_fail";
    public static String CONNECTED_COMMON_WIFI = "connected_common_wifi";
    public static String CONNECTED_COMMON_WIFI_HAVECMCC = "connected_common_wifi_havecmcc";
    public static String CONNECTED_CMCC_WIFI = "connected_cmcc_wifi";
    public static String OPEN_PROGRESSDIALOG = "open_progressDialog";
    public static String CLOSE_PROGRESSDIALOG = "close_progressDialog";
    public static String CMCC_WEAK_SIGNAL = "cmcc_weak_signal";
    public static String CLOSE_ACTIVITY = "closeActivity";
    public static String CLOSE_WIFICONN = "closeWifiConn";
    public static String CLOSE_WIFICONN_CONN_CMCC = "closeWifiConn_connCmcc";
    
	static boolean flag = false; 
	private Dialog dialog;
	private mBroadcastReceiver receiver;
	private IntentFilter myIntentFilter;
	private Intent intent;
	private ProgressDialog progressDialog;
	private WifiAdmin m_wiFiAdmin;
	private long userID;
	private TextView time_remainingText,time_remaining_text;
	private Button punch_card;
	private AbSliderButton login_cmcc;
	private List<DeductionTimeInfo> timeInfoLists = new ArrayList<DeductionTimeInfo>();//CMCC上网时间扣除信息集合
	private List<LoginInfo> cmccLoginAbnormalLists = new ArrayList<LoginInfo>();//CMCC登录异常信息集合
	
	public static final int m_nWTGetUserRemainingTime = 10,m_nWTGetCMCCAccount = 11,m_nWTDeductUserRemainingTime = 12,//扣除用户总上网时长
	m_nWTSubmitUserRemainingTime = 13,m_nWTSubmitLoginFailInfo = 14;
	private int getUserRemainingTimes=0,getCMCCAccountTimes=0;
	private boolean changeSize = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		mBaseApplicate.context = this;
		setContentView(R.layout.wifi_kits_layout);
		m_wiFiAdmin = WifiAdmin.getInstance(this);
		registerBoradcastReceiver();
		//初始化界面
		initView();
		
		//重新绘制布局，调整字体大小
		ViewTreeObserver vto = time_remaining_text.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

		@Override
		public boolean onPreDraw() {
			if(!changeSize){
				DisplayMetrics dm = new DisplayMetrics();
	        	float xdpi = getResources().getDisplayMetrics().density;
				setButText(getResources().getString(R.string.time_remaining_text), time_remaining_text, xdpi);
			}
			return true;
			}
		});
		
		initData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	private void initData() {
		
		if(UserInfoCheckUtil.ifLogin(context)&&!WifiService.login){
			dialog = DialogUtil.buildDialogRecover(this);
			SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			userID = Long.parseLong(settings.getString("uzaiId", "0"));
			getUserRemainingTime(context, userID+"");
		}
		
		if(login_cmcc!=null){
			login_cmcc.resetStatus(WifiService.login);
		}
		
	}

	private void initView() {
		//头部右侧按钮返回首页
		TitelHelper.setRightBtnGoHome(this);
		TextView titleHelper = (TextView) findViewById(R.id.middleTitle);
    	titleHelper.setText(R.string.wifi_kits_title);
    	
    	time_remaining_text = (TextView)findViewById(R.id.time_remaining_text);
    	
		Button left_btn = (Button) findViewById(R.id.left_btn);
		left_btn.setVisibility(View.VISIBLE);
		left_btn.setOnClickListener(this);
		
		time_remainingText = (TextView)findViewById(R.id.time_remaining);
		
		punch_card = (Button)findViewById(R.id.punch_card);
		punch_card.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mBaseApplicate.ifRutrnMyUzaiPage = false;
				if(UserInfoCheckUtil.checkLogin(WifiKitsActivity.this, null, 0, null, "WifiKitsActivity")){
					dialog = DialogUtil.buildDialogRecover(WifiKitsActivity.this);
					if(userID==0){
						SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			    		userID = Long.parseLong(settings.getString("uzaiId", "0"));
					}
					signIn();
				}
			}
		});
		
		login_cmcc = (AbSliderButton) findViewById(R.id.login_cmcc);
		login_cmcc.SetOnChangedListener(new AbSliderButton.OnChangedListener() {
			
			@Override
			public void OnChanged( boolean CheckState) {
				if(CheckState){
					login_cmcc.resetStatus(false);
					mBaseApplicate.ifRutrnMyUzaiPage = false;
					if(UserInfoCheckUtil.checkLogin(WifiKitsActivity.this, null, 0, null, "WifiKitsActivity")){
						if(userID==0){
							SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
				    		userID = Long.parseLong(settings.getString("uzaiId", "0"));
						}
						openProgressDialog(getResources().getString(R.string.nowStartLogin));
							if(WifiService.userRemainingTime >= 600){
								WifiService.loginFlag = true;
								WifiService.logining = false;
								WifiService.openWifi = false;
								WifiService.weakSignalThread = null;
								sendCoinForApp(userID+"",WifiKitsActivity.this);
							}else{			
								closeProgressDialog();
								AlertDialog.Builder builder = new AlertDialog.Builder(WifiKitsActivity.this);
								builder.setMessage(R.string.no_user_remainingTime);
								builder.setTitle(R.string.prompt);
								builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								builder.create().show();
							}
					}
				}else{
					login_cmcc.resetStatus(true);
					dialog = DialogUtil.buildDialogRecover(WifiKitsActivity.this);
					WifiService.logining = true;
					WifiService.logoutFlag = true;
					WifiService.isBreakOff = "0";
					intent = new Intent(EXIT_WIFI);
					sendBroadcast(intent);
				}								
			}
		});
		
		login_cmcc.resetStatus(WifiService.login);
		
	}
	
	/**
	 * 从数据库查询需要提交的上网时长数据
	 * @return
	 */
	private List<DeductionTimeInfo> delDecutionTimeInfo(){
		List<DeductionTimeInfo> lists = new ArrayList<DeductionTimeInfo>();
		DeductionTimeDao timedao = new DeductionTimeDao(this);
		Cursor cursor = null;
		try {
			//extra：值为1的数据已经提交成功，要删除
				String deductionWhere = "deductionFlag=?";
				String[] deductionWhereValue = {"1"};
				timedao.delete("deduction_time_table", deductionWhere, deductionWhereValue);

			//extra：查询值为0的数据，这些数据需要提交服务器
				String where = "deductionFlag=?";
				String[] whereValue = {"0"};
				cursor = timedao.query("deduction_time_table", null, where, whereValue);
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					DeductionTimeInfo info = new DeductionTimeInfo();
					info.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
					info.setUserNo(cursor.getInt(cursor.getColumnIndex("userNo")));
					info.setOnlineTime(cursor.getString(cursor.getColumnIndex("onlineTime")));
					info.setDeductionFlag(cursor.getInt(cursor.getColumnIndex("deductionFlag")));
					lists.add(info);
					cursor.moveToNext();
				}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			timedao.close();
		}
		return lists;
	}
	
	/**
	 * 从数据库查询CMCC账号异常信息集合
	 * @return
	 */
	private List<LoginInfo> getCMCCLoginAbnormalLists(){
		List<LoginInfo> lists = new ArrayList<LoginInfo>();
		DeductionTimeDao loginMessage = new DeductionTimeDao(this);
		Cursor cursor = null;
		
		try {
				String messageWhere = "submitFlag=?";
				String[] messageWhereValue = {"0"};				
				loginMessage.delete("cmcc_conn_fail_table", messageWhere, messageWhereValue);
				
				String where = "submitFlag=?";
				String[] whereValue = {"1"};
				cursor = loginMessage.query("cmcc_conn_fail_table", null, where, whereValue);
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					LoginInfo info = new LoginInfo();
					info.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
					info.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					info.setCardID(cursor.getString(cursor.getColumnIndex("cardID")));
					info.setCardNo(cursor.getString(cursor.getColumnIndex("cardNo")));
					info.setLoginState(cursor.getInt(cursor.getColumnIndex("message")));
					info.setTime_Remaining(cursor.getInt(cursor.getColumnIndex("time_Remaining")));
					info.setLoginStateMessage(cursor.getString(cursor.getColumnIndex("messageContent")));
					info.setSubmitFlag(cursor.getInt(cursor.getColumnIndex("submitFlag")));
					lists.add(info);
					cursor.moveToNext();
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}
				loginMessage.close();
			}
		return lists;
	}
	
	
/**
 * 提交用户的上网时长
 * @param context
 * @param info
 */
public void deductionUserTime(final Context context,final DeductionTimeInfo info){
	Plugin.getWifiHttp(context).deductionTime(new IDataEvent<String>(){

		@Override
		public void onProcessFinish(int what, String result) {
			LogUtil.d("HomeActivity", " response result ==>>>>" + result);		    
			if(!TextUtils.isEmpty(result)){
				try {
			 		JSONObject jsonObj = new JSONObject(result);
			 		JSONObject jsonObject = jsonObj.getJSONObject("ErrorMessage");
			 		if(jsonObject.getInt("ID") == 0){
			 			LogUtil.d("扣除用户总上网时长接口 ", "true");
			 			DeductionTimeDao timedao = new DeductionTimeDao(WifiKitsActivity.this);
			 			ContentValues values = new ContentValues();
			 			values.put("deductionFlag", 1);
			 			String where = "_id=?";
			 			String[] whereValue = {String.valueOf(info.get_id())};
			 			timedao.update("deduction_time_table", values, where, whereValue);
			 			timedao.close();
			 		}
			 	} catch (JSONException e) {
			 		e.printStackTrace();
			 	}
				catch (Exception e) {
					e.printStackTrace();
				}
			 }							 
		}	
	}, info.getUserNo()+"", info.getOnlineTime());
}
	
	
	
	
	/**
	 * 提交CMCC账号登录异常信息
	 * @param context
	 */
	public void dellLoginAbnormalInfo(final Context context,final LoginInfo info){
		
		String versioninfo = getVersionInfo();//App版本号
		String mobileInfo = getMobileInfo();//型号等信息（Build）
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UserID", info.getUserID());
			jsonObject.put("CardID", info.getCardID());
			jsonObject.put("CardNo", info.getCardNo());
			jsonObject.put("Message", info.getLoginState());
			jsonObject.put("MessageContent", info.getLoginStateMessage());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String errorinfo = jsonObject.toString();

		String infoStr = DateUtil.getStandardTime() + "\n下载平台："
				+ Const.DOWNLOAD_PLATFORM_NAME[Arrays.asList(Const.DOWNLOAD_PLATFORM_ID).indexOf(CommReqFieldValuePackag.FROM)]
				+ "\n"+ versioninfo +"\n"+ getPixels()+ "\n"+ mobileInfo+"\n\nCMCC登录失败的详情："+">>"+errorinfo;//错误详情
		
		try {
			Boolean result = new ClientExceptionUploadLoader().uploadCmcc(infoStr,this);
			if(result){//提交成功，数据库修改submitFlag字段值为0
				DeductionTimeDao Messagedao = new DeductionTimeDao(WifiKitsActivity.this);
	 			ContentValues values = new ContentValues();
	 			values.put("submitFlag", 0);
	 			String where = "_id=?";
	 			String[] whereValue = {String.valueOf(info.get_id())};
	 			Messagedao.update("cmcc_conn_fail_table", values, where, whereValue);
	 			Messagedao.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void registerBoradcastReceiver(){
        //注册广播        
        receiver = new mBroadcastReceiver();
        myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(GET_ACCOUNTS_SUCCEED);
        myIntentFilter.addAction(GET_ACCOUNTS_FAIL);
        myIntentFilter.addAction(SEARCH_CIRCUM_CMCC);
        myIntentFilter.addAction(NOT_SUPPORT_WLAN);
        myIntentFilter.addAction(SHOW_REMAINING_TIME);
        myIntentFilter.addAction(NO_NETWORK);
        myIntentFilter.addAction(SHOW_LOGIN_BTN);
        myIntentFilter.addAction(SHOW_LOGOUT_BTN);
        myIntentFilter.addAction(LOGIN_SUCCEED);
        myIntentFilter.addAction(LOGIN_FAIL);
        myIntentFilter.addAction(REDIRECT_FAIL);
        myIntentFilter.addAction(LOGOUT_SUCCEED);
        myIntentFilter.addAction(LOGOUT_FAIL);
        myIntentFilter.addAction(CONNECTED_COMMON_WIFI);
        myIntentFilter.addAction(CONNECTED_COMMON_WIFI_HAVECMCC);
        myIntentFilter.addAction(CONNECTED_CMCC_WIFI);
        myIntentFilter.addAction(OPEN_PROGRESSDIALOG);
        myIntentFilter.addAction(CLOSE_PROGRESSDIALOG);
        myIntentFilter.addAction(CMCC_WEAK_SIGNAL);
        myIntentFilter.addAction(CLOSE_ACTIVITY);
        myIntentFilter.addAction(CLOSE_WIFICONN);
        myIntentFilter.addAction(CLOSE_WIFICONN_CONN_CMCC);
        registerReceiver(receiver, myIntentFilter);
	}
	
	
	   public void sendCoinForApp(String userID,final Context context){
	    	Plugin.getWifiHttp(context).getWifiInfo(new IDataEvent<String>(){
				@Override
	            public void onProcessFinish(int what, String result) {
	                LogUtil.d("WifiInfoService", " response received");
	                if(!TextUtils.isEmpty(result)){
	                	 try {
	      				   	JSONObject jsonObj = new JSONObject(result);
	      				   	JSONObject jsonObject = jsonObj.getJSONObject("ErrorMessage");
	      				          if(jsonObject.getInt("ID") == 0){
	                                  WifiInfo wifiInfo = new WifiInfo();
	                                  wifiInfo.setCardNo(jsonObj.getString("CardNo"));
	                                  String cardPwd = DESUtil.des3DecodeCBCWifi(jsonObj.getString("CardPwd"));
	                                  wifiInfo.setCardPwd(cardPwd);
	                                  wifiInfo.setCardID(jsonObj.getString("CardID"));
	                                  WifiInfoKeeper.keepWifiInfo(context, wifiInfo);
	                                  Intent intent = new Intent(GET_ACCOUNTS_SUCCEED);
	                                  sendBroadcast(intent);
	      				              
	      				          }else if(jsonObject.getInt("ID") == 1){
	      				        	  
	      				        	getCMCCAccountTimes +=1;
	      				        	if(getCMCCAccountTimes < 3){
	      				        		Message msg = handler.obtainMessage(m_nWTGetCMCCAccount);
		      				        	Bundle bundle = new Bundle();
		      				    	    bundle.putString("userNo", userID);
		      				    	    msg.setData(bundle);
			      						handler.sendMessage(msg);
	      				        	}else{
	      				        		closeProgressDialog();
	      				        		WifiService.loginFlag = false;
	      				        		getCMCCAccountTimes = 0;
	      				        		AlertDialog.Builder builder = new AlertDialog.Builder(WifiKitsActivity.this);
	      				        		builder.setMessage(R.string.notGetCMCCAccount);
	      				        		builder.setTitle(R.string.prompt);
	      				        		builder.setNegativeButton(R.string.confirm,
	      				        				new DialogInterface.OnClickListener() {
	      				        					@Override
	      				        					public void onClick(DialogInterface dialog,
	      				        							int which) {
	      				        						dialog.dismiss();
	      				        						finish();
	      				        						overridePendingTransition(0, 0);
	      				        					}
	      				        				});
	      				        		builder.create().show();
	      				        	}		      				        	  
	      				          }else if(jsonObject.getInt("ID") == 2){
	      				        	  
	      				        	  closeProgressDialog();
	      				        	  WifiService.loginFlag = false;//从账号接口未成功不能重连，设为false
	      				        	  Intent intent = new Intent(GET_ACCOUNTS_FAIL);
	                                  sendBroadcast(intent);
	                                  
	      				          }
	      		        } catch (JSONException e) {
	      		           e.printStackTrace();
	      		           closeProgressDialog();
	      		           WifiService.loginFlag = false;
	      		           sendBroadcast(new Intent(GET_ACCOUNTS_FAIL));
	      		        }catch (Exception e) {
	      		    		e.printStackTrace();
	      		    		closeProgressDialog();
	      		    		WifiService.loginFlag = false;
	      		    		sendBroadcast(new Intent(GET_ACCOUNTS_FAIL));
	      		    	}
	                	 							 
	                }else{
	                	closeProgressDialog();
	                	WifiService.loginFlag = false;//从账号接口未成功不能重连，设为false
	                	Intent intent = new Intent(NO_NETWORK);
	                    sendBroadcast(intent);
	                }
	            }
	        }, userID);
	    }
	   
	public void signIn(){
		Plugin.getWifiHttp(this).wifiSignForApp(new IDataEvent<String>(){
			@Override
			public void onProcessFinish(int what, String result) {
				LogUtil.d("WTActivity", " response result ==>>>>" + result);
				if(!TextUtils.isEmpty(result)){
					
					try {
						JSONObject jsonObj = new JSONObject(result);
						JSONObject jsonObject = jsonObj.getJSONObject("ErrorMessage");
						if(jsonObject.getInt("ID") == 0){
			        		  if (dialog!=null) {
		             			 dialog.dismiss();
		             		  }
			        		  
			        		  WifiService.userRemainingTime = Integer.valueOf(jsonObj.getString("UserTotalTime"))*60;
			        		  time_remainingText.setText(WifiService.secToTime(WifiService.userRemainingTime));
			        		  
			        		  String message = getResources().getString(R.string.punch_card_succeed)+jsonObj.getString("UserTotalTime")+getResources().getString(R.string.minute);
			        		  AlertDialog.Builder builder = new AlertDialog.Builder(WifiKitsActivity.this);
							  builder.setMessage(message);
							  builder.setTitle(R.string.prompt);
							  builder.setNegativeButton(R.string.confirm,
							  new DialogInterface.OnClickListener() {
								  @Override
								  public void onClick(DialogInterface dialog, int which) {
									  dialog.dismiss();
								  }
							  });
							  builder.create().show();
			          }else if(jsonObject.getInt("ID") == 1){
			        	  if (dialog!=null) {
		              			 dialog.dismiss();
		              		  }
			        	  WifiService.userRemainingTime = Integer.valueOf(jsonObj.getString("UserTotalTime"))*60;
			        	  time_remainingText.setText(WifiService.secToTime(WifiService.userRemainingTime));
			        	  
			        	  String message = jsonObject.getString("Message");
			        	  AlertDialog.Builder builder = new AlertDialog.Builder(WifiKitsActivity.this);
			        	  builder.setMessage(message);
			        	  builder.setTitle(R.string.prompt);
			        	  builder.setNegativeButton(R.string.confirm,
			        			  new DialogInterface.OnClickListener() {
			        		          @Override
									public void onClick(DialogInterface dialog, int which) {
			        		                      dialog.dismiss();
			        		               }
			        	  });
			        	  builder.create().show();
			        	  
			          }else if(jsonObject.getInt("ID") == 2){			        	  
			        	  if (dialog!=null) {
		              			 dialog.dismiss();
		              		  }
			        	  
			        	  String message = jsonObject.getString("Message");
			        	  AlertDialog.Builder builder = new AlertDialog.Builder(WifiKitsActivity.this);
			        	  builder.setMessage(message);
			        	  builder.setTitle(R.string.prompt);
			        	  builder.setNegativeButton(R.string.confirm,
			        			  new DialogInterface.OnClickListener() {
			        		          @Override
									public void onClick(DialogInterface dialog, int which) {
			        		                      dialog.dismiss();
			        		               }
			        	  });
			        	  builder.create().show();

			          }	
			        	  if (dialog!=null) {
	              			 dialog.dismiss();
	              		  }
					} catch (JSONException e) {
						e.printStackTrace();
						if (dialog!=null) {
							dialog.dismiss();
						}
						sendBroadcast(new Intent(NO_NETWORK));
					} catch (Exception e) {
						e.printStackTrace();
						if (dialog!=null) {
							dialog.dismiss();
						}
						sendBroadcast(new Intent(NO_NETWORK));
					}
				}else{
					if (dialog!=null) {
	          			 dialog.dismiss();
	          		  }
					Intent intent = new Intent(NO_NETWORK);
	                sendBroadcast(intent);
				}
				
			}
			
		}, userID+"");
	}
	
	
	public void getUserRemainingTime(final Context context,final String userNo){
		Plugin.getWifiHttp(context).getUserRemainingTime(new IDataEvent<String>(){

			@Override
			public void onProcessFinish(int what, String result) {
				LogUtil.d("WTActivity", " response result ==>>>>" + result);
				if(!TextUtils.isEmpty(result)){
					try {
						JSONObject jsonObj = new JSONObject(result);
						JSONObject jsonObject = jsonObj.getJSONObject("ErrorMessage");
						if(jsonObject.getInt("ID") == 0){
							Message msg = handler.obtainMessage(m_nWTDeductUserRemainingTime);
			            	handler.sendMessage(msg);
							getUserRemainingTimes = 0;
							if (dialog!=null) {
			         			 dialog.dismiss();
			         		  }
		        		  if(jsonObj.getString("UseTime") != null && jsonObj.getString("UseTime").length() >0){
		        			  WifiService.userRemainingTime = Integer.valueOf(jsonObj.getString("UseTime"))*60;
		        			  time_remainingText.setText(WifiService.secToTime(WifiService.userRemainingTime));
		        		  }
						}else{
							getUserRemainingTimes += 1; 	
							LogUtil.d("访问登录异常信息接口 ", "false");
							if(getUserRemainingTimes < 3){
		        				Message msg = handler.obtainMessage(m_nWTGetUserRemainingTime);
		        				Bundle bundle = new Bundle();
		    	    		    bundle.putString("userNo", userNo);
		    	    		    msg.setData(bundle);
								handler.sendMessage(msg);
							}else{
								if (dialog!=null) {
		             			 dialog.dismiss();
		             		  }
								getUserRemainingTimes = 0;
								LogUtil.d("访问登录异常信息接口 ", "彻底失败");
								AlertDialog.Builder builder = new AlertDialog.Builder(WifiKitsActivity.this);
								builder.setMessage(R.string.notGetTime);
								builder.setTitle(R.string.prompt);
								builder.setNegativeButton(R.string.confirm,
										new DialogInterface.OnClickListener() {
									        @Override
									        public void onClick(DialogInterface dialog, int which) {
									                    dialog.dismiss();
									         		}
								});
								builder.create().show();							
							}
						}					
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					if (dialog!=null) {
	          			 dialog.dismiss();
	          		  }
					Intent intent = new Intent(NO_NETWORK);
	                sendBroadcast(intent);
				}
				
			}
			
		}, userNo);
	}
	
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {         
            case R.id.left_btn: 
            	intent = new Intent("WifiKitsAcitivty");
            	sendBroadcast(intent);
            	finish();
            	overridePendingTransition(0,0);
            	break;         
        }
    }  
    
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {			
				switch (msg.what) {
				case m_nWTGetUserRemainingTime:
					String userNo = msg.getData().getString("userNo");//回传函数中的参数
					getUserRemainingTime(WifiKitsActivity.this,userNo);										
					break;
					
				case m_nWTGetCMCCAccount:
					String userNo2 = msg.getData().getString("userNo");//回传函数中的参数
					sendCoinForApp(userNo2, WifiKitsActivity.this);
					break;
					
				case m_nWTSubmitUserRemainingTime:
					DeductionTimeInfo deductionTimeInfo = (DeductionTimeInfo) msg.getData().getSerializable("timeInfo");
					if(deductionTimeInfo!=null)
						deductionUserTime(WifiKitsActivity.this,deductionTimeInfo);
					break;
					
				case m_nWTDeductUserRemainingTime:
					DeductionTimeDao timedao = new DeductionTimeDao(WifiKitsActivity.this);
					boolean flag = timedao.tabIsExist("deduction_time_table")&&timedao.tabIsExist("cmcc_conn_fail_table");
					timedao.close();
					if(flag){
						new Thread(new Runnable() {
							@Override
							public void run() {
								timeInfoLists = delDecutionTimeInfo();
								if(timeInfoLists!=null&&timeInfoLists.size()>0){
									for(DeductionTimeInfo info:timeInfoLists){									
		            					Message msg = handler.obtainMessage(m_nWTSubmitUserRemainingTime);
		    						    Bundle bundle = new Bundle();
		    						    bundle.putSerializable("timeInfo",info);
		    						    msg.setData(bundle);
		    						    handler.sendMessage(msg);     										
									} 
								}
								
			            		cmccLoginAbnormalLists = getCMCCLoginAbnormalLists();
								if(cmccLoginAbnormalLists!=null&&cmccLoginAbnormalLists.size()>0){
									for(LoginInfo info:cmccLoginAbnormalLists){									
		            					Message msg = handler.obtainMessage(m_nWTSubmitLoginFailInfo);
										Bundle bundle = new Bundle();
										bundle.putSerializable("loginInfo",info);
										msg.setData(bundle);
										handler.sendMessage(msg);     										
									} 
								}
								
							}
						}).start();
											
					}
					break;
		     
				case m_nWTSubmitLoginFailInfo:
					final LoginInfo loginInfo = (LoginInfo) msg.getData().getSerializable("loginInfo");
					if(loginInfo!=null){
						new Thread(new Runnable() {
							@Override
							public void run() {
								dellLoginAbnormalInfo(WifiKitsActivity.this,loginInfo);//提交账号登录异常信息
							}
						}).start();			
					}
					break;
								
				}			
		}
	};
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeProgressDialog();
        submitGAData();
     // 注销广播
        unregisterReceiver(receiver);
    }
    
    
	private class mBroadcastReceiver extends BroadcastReceiver {
		@Override
		@SuppressWarnings("deprecation")
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(GET_ACCOUNTS_SUCCEED)) { // 从服务器成功获取到卡号密码		
				Intent intent1 = new Intent(WifiKitsActivity.this, WifiService.class);
				intent1.putExtra("UserID",userID);//uzai用户ID
				startService(intent1);
	        }
			else if (intent.getAction().equals(GET_ACCOUNTS_FAIL)) { // 从服务器获取卡号密码失败
				Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
				sendBroadcast(intent1);
				SimpleDialog.noWifiAccounts_Dialog(WifiKitsActivity.this);
	        }
			else if (intent.getAction().equals(NOT_SUPPORT_WLAN)) { // 本手机不支持wifi功能
				Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
				sendBroadcast(intent1);
				SimpleDialog.withoutWifi_Dialog(WifiKitsActivity.this);
				
	        }
			else if (intent.getAction().equals(SHOW_REMAINING_TIME)) { // 刷新剩余时间
				time_remainingText.setText(intent.getExtras().getString("RemainingTime"));
	        }
			else if (intent.getAction().equals(NO_NETWORK)) { // 提示网络不可用
				AlertDialog.Builder builder = new AlertDialog.Builder(WifiKitsActivity.this);
				builder.setMessage(R.string.no_network);
				builder.setTitle(R.string.prompt);
				builder.setNegativeButton(R.string.confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
	        }
			else if (intent.getAction().equals(SHOW_LOGIN_BTN)) { // 重置登录按钮状态为可登录
					login_cmcc.resetStatus(WifiService.login);
	        }
			else if (intent.getAction().equals(SHOW_LOGOUT_BTN)) { // 重置登录按钮状态为可登出
					login_cmcc.resetStatus(WifiService.login);
	        }
			else if (intent.getAction().equals(LOGIN_SUCCEED)) { // dialog提示登录成功			 
					SimpleDialog.loginedCmcc_Dialog(WifiKitsActivity.this);
	        }
			else if (intent.getAction().equals(LOGIN_FAIL)) { // dialog提示登录失败
				Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
				sendBroadcast(intent1);
				SimpleDialog.loginCmccFail_Dialog(WifiKitsActivity.this);
	        }
			else if (intent.getAction().equals(REDIRECT_FAIL)) { // dialog提示CMCC重定向失败
				Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
				sendBroadcast(intent1);
				SimpleDialog.cmccRedirectFail_Dialog(WifiKitsActivity.this);
	        }
			else if (intent.getAction().equals(LOGOUT_SUCCEED)) { // dialog提示登出成功
					if (dialog!=null) {
	         			 dialog.dismiss();
	         		  }	
					Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
					sendBroadcast(intent1);
					SimpleDialog.logoutedCmcc_Dialog(WifiKitsActivity.this);
	        }
	        else if (intent.getAction().equals(LOGOUT_FAIL)) { // dialog提示登出失败
	        	   if (dialog!=null) {
	        			 dialog.dismiss();
	        		  }
				   SimpleDialog.logoutCmccFail_Dialog(WifiKitsActivity.this);
	        }
	        else if (intent.getAction().equals(CONNECTED_COMMON_WIFI)) { // dialog提示连接打开普通wifi
		       	String ssid = intent.getExtras().getString("ssid");//获取连接的wifi热点名称
	        	Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
	        	sendBroadcast(intent1);
	        	SimpleDialog.connCommonWifi_Dialog(WifiKitsActivity.this,ssid);
	        }
	        else if (intent.getAction().equals(CONNECTED_COMMON_WIFI_HAVECMCC)) { // dialog提示连接打开普通wifi&&切换登录
		       	String ssid = intent.getExtras().getString("ssid");//获取连接的wifi热点名称
	        	Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
	        	sendBroadcast(intent1);
	        	SimpleDialog.connCommonWifi_haveCmcc_Dialog(WifiKitsActivity.this,ssid);
	        }
	        else if (intent.getAction().equals(CONNECTED_CMCC_WIFI)) { // dialog提示已连接CMCC,pls login
	        	Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
	        	sendBroadcast(intent1);
	        	SimpleDialog.connCmccOnline_Dialog(WifiKitsActivity.this);
	        }	        	
	        else if (intent.getAction().equals(OPEN_PROGRESSDIALOG)) { // 打开dialog
	        	String message = intent.getExtras().getString("message");//dialog内容
	        	openProgressDialog(message);
	        }
	        else if (intent.getAction().equals(CLOSE_PROGRESSDIALOG)) { // 关闭dialog
	        	closeProgressDialog();
	        }
	        else if (intent.getAction().equals(CMCC_WEAK_SIGNAL)) { // Dialog提示信号弱
	        	closeProgressDialog();
	        	Intent intent1 = new Intent(WifiService.CLOSE_RECEIVER);
	        	sendBroadcast(intent1);
	        	SimpleDialog.cmccWeakSignal_Dialog(WifiKitsActivity.this);
	        }
	        else if (intent.getAction().equals(CLOSE_ACTIVITY)) { // 关闭acitivity
	        	m_wiFiAdmin.disconnectWifi();
	        	finish();
	            overridePendingTransition(0,0);
	        }
	        else if (intent.getAction().equals(CLOSE_WIFICONN)) { // WIFI断开连接
	        	m_wiFiAdmin.disconnectWifi();
	        }
            else if (intent.getAction().equals(CLOSE_WIFICONN_CONN_CMCC)) { // WIFI断开连接并重连cmcc
            	m_wiFiAdmin.disconnectWifi();
    		    Intent intent1 = new Intent(WifiKitsActivity.this, WifiService.class);
    		    intent1.putExtra("UserID",userID);//uzai用户ID
    		    startService(intent1);
	        }
		}
	}
	
	private void setButText(String s, TextView ti,float density)
    {    
		TextPaint p = ti.getPaint();
		p.setTextScaleX(density);
	    int Sortest = 10;//最小字体大小
	    int Sballon = 20;//最大字体大小
	    int width = time_remaining_text.getWidth()-10;//字体的显示宽度
	    if(width>0){
		    for (int i =Sballon; i>=Sortest; i--)
		    {    
		        p.setTextSize(i);
		        int textwidth = (int) p.measureText(s);
		        if (textwidth<width)
		        {     
		        	changeSize = true;
		        	
		        	ti.setTextScaleX(density);
		            ti.setTextSize(i-1);
		            ti.setText(s);
		            break;
		        }else{
		        if(i == Sortest){
		        	ti.setTextScaleX(density);
		            ti.setTextSize(i);
		            ti.setText(s);
		        }
		        }
		    }
	    }
        
    }
	
	public void openProgressDialog(String message){
		if (progressDialog != null&&progressDialog.isShowing()) { 
	           progressDialog.setMessage(message);
	           progressDialog.setCancelable(true);
		}else{
			progressDialog = new ProgressDialog(WifiKitsActivity.this); 
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.show();
		}
	    	
	}
	
	public void closeProgressDialog(){
		if (progressDialog != null&&progressDialog.isShowing()) { 
			progressDialog.dismiss();
		} 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode ==RESULT_OK&&requestCode==0){ //表示登录
			initData();
		}
	}
	
    private String getVersionInfo() {
		String version = "未知版本号";
		try {
			PackageManager mPackageManager = context.getPackageManager();
			PackageInfo server = mPackageManager.getPackageInfo(context.getPackageName(), 0);
			version = "App Android 版本 ：   " + server.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	
	private String getPixels(){
		DisplayMetrics dm = PhoneInfoUtil.getInstance().getDisplayMetrics(context);
		return "手机分辨率： " + dm.widthPixels + "x" +dm.heightPixels;
	}
	
	private String getMobileInfo(){
		StringBuffer sb = new StringBuffer();
		try {
			Field[] fields = Build.class.getDeclaredFields(); 
			for(Field field : fields){
				field.setAccessible(true); 
				   String name = field.getName(); 
				   String value = field.get(null).toString(); 
				   sb.append(name + "=" + value);
				   sb.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return sb.toString();
	}
}
