/*
 * Drives a phone-number registration screen: the user requests an SMS code, then submits the phone
 * number, the code and a password typed twice. Each request copies the common device fields from
 * CommReqFieldValuePackag, is serialized to JSON, encrypted with DESUtil.des3EncodeCBC and sent
 * through Plugin.getHttp. The reply reaches an IDataEvent callback, which parses a
 * CommonReceiveDTO and treats result code 1000 as success. A bound CountTimeService pushes
 * countdown ticks into update(), which locks and relabels the SMS button, and the isOneTime flag
 * blocks a second SMS request until the countdown ends or a send fails. Errors are routed to
 * dataHandler as message 2. A successful registration returns the phone number and password to the
 * caller as RESULT_OK extras.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.SendMessageCodeRequest;
import com.fennemex.app.domain.demand.RegisterSearchInviteRequest;
import com.fennemex.app.mvp.model.bean.ReqUserRegDemand;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.ClearEditText;

import java.util.Observable;
import java.util.Observer;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseForGAActivity implements View.OnClickListener,View.OnFocusChangeListener, Observer {
	public static final String LOGIN_UZAIID_NTOKEN = "login_uzaiId_token";

	TextView titleTextView;
	private Button invite_btn;
	/**
	 * Set to null in onDestroy, so code that uses it for toasts or resources must run before
	 * teardown.
	 */
	private Context context = this;
	/**
	 * Built by handler message 3 and closed by cancelDialog; it is also handed to
	 * CatchExceptionUtils when an error is reported.
	 */
	private Dialog dialog;
	/**
	 * Holds the alert returned by CatchExceptionUtils for handler message 2; onPause dismisses it.
	 */
	private AlertDialog builder;
	private ClearEditText phonenumberEditText, passwordEditText, messageCodeEditText, confirmPwdEditText;
	// 注册需要的参数
	private String phonenumberString, passwordString;// 手机号码、密码
	private Button sendSMSBtn;
	private ImageView phoneImg,pwdImg,confirmImg,messageCodeImg;
	/**
	 * Kept as a field so onDestroy can unbind the same connection that onCreate bound.
	 */
	private MyServiceConn conn;
	/**
	 * Stays null until the service connects and goes back to null on disconnect; eventMessageCode
	 * checks it before starting a countdown.
	 */
	private CountTimeService mService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);

		setContentView(R.layout.rigister);
		
		conn = new MyServiceConn();
		// Binding here means the countdown service is usually connected before the first SMS reply
		// arrives; BIND_AUTO_CREATE creates the service if it is not running.
		bindService(new Intent(RegisterActivity.this, CountTimeService.class), conn, BIND_AUTO_CREATE);

		
		initView();
	}

	/**
	 * Casts the binder to CountTimeService.LocalBinder to reach the service instance, then
	 * registers this activity as an observer so countdown ticks arrive in update().
	 */
	public class MyServiceConn implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			mService = ((CountTimeService.LocalBinder) service).getService();
			mService.addTimeObserver(RegisterActivity.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clearing the reference makes eventMessageCode bind again instead of calling a
			// service that has gone away.
			mService = null;
		}

	}
	
	private void initView() {
		phonenumberEditText = (ClearEditText) this.findViewById(R.id.reg_phonenumber);
		confirmPwdEditText = (ClearEditText) this.findViewById(R.id.reg_confirm_password);
		passwordEditText = (ClearEditText) this.findViewById(R.id.reg_password);
		messageCodeEditText = (ClearEditText) this.findViewById(R.id.reg_message_code);


		Button rightButton = (Button) this.findViewById(R.id.right_login_btn);
		// The right button is hidden, yet it still gets a label and a listener that closes the
		// screen.
		rightButton.setVisibility(View.GONE);
		rightButton.setText(getString(R.string.login_username));
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sendSMSBtn = (Button) this.findViewById(R.id.regist_send_sms_btn);
		sendSMSBtn.setOnClickListener(this);
		
		phoneImg = (ImageView) this.findViewById(R.id.rigest_phone_left_img);
		pwdImg = (ImageView) this.findViewById(R.id.rigest_pwd_left_img);
		confirmImg = (ImageView) this.findViewById(R.id.rigest_confirm_pwd_left_img);
		messageCodeImg = (ImageView) this.findViewById(R.id.regist_left_messagecode_image);
		
		// All four fields share one onFocusChange, which picks the matching icon and field by view
		// id.
		phonenumberEditText.setOnFocusChangeListener(this);
		confirmPwdEditText.setOnFocusChangeListener(this);
		passwordEditText.setOnFocusChangeListener(this);
		messageCodeEditText.setOnFocusChangeListener(this);

		titleTextView = (TextView) this.findViewById(R.id.middleTitle);
		titleTextView.setText(getString(R.string.user_register_title));

		Button registBtn = (Button) this.findViewById(R.id.regist_btn);
		registBtn.setOnClickListener(this);

		Button leftButton = (Button) this.findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		// Giving focus to the title means no edit field holds focus when the screen opens.
		titleTextView.setFocusable(true);
		titleTextView.setFocusableInTouchMode(true);
		titleTextView.requestFocus();
		titleTextView.requestFocusFromTouch();
	}

	
	/**
	 * Checks the fields in a fixed order: phone, SMS code, password, then confirmation. The first
	 * failure shows a toast and usually focuses or selects the bad field, and nothing more is
	 * checked. registData runs only when every check passes. The rule codes 2, 5 and 4 passed to
	 * UserInfoCheckUtil are used as they stand, and code 4 is shared by both password fields.
	 */
	public void checkAndReg() {
		// The trimmed values are stored in fields, but eventRegist reads the edit texts again
		// rather than these fields.
		phonenumberString = phonenumberEditText.getText().toString().trim();
		passwordString = passwordEditText.getText().toString().trim();
		String checkCode = messageCodeEditText.getText().toString().trim();
		
		if (phonenumberString.length() == 0) {
			displayToast(getString(R.string.phone_not_null));
			phonenumberEditText.requestFocus();
		}else if (!UserInfoCheckUtil.checkUserInfo(phonenumberString, 2)){
			displayToast(getString(R.string.format_phone));
			phonenumberEditText.requestFocus();
			phonenumberEditText.selectAll();
		}else if (checkCode.length() == 0){
			displayToast(getString(R.string.messageCode_not_null));
			messageCodeEditText.requestFocus();
		}else if (!UserInfoCheckUtil.checkUserInfo(checkCode, 5)){
			displayToast(getString(R.string.format_messageCode));
			messageCodeEditText.requestFocus();
			messageCodeEditText.selectAll();
		}else if (passwordString.length() == 0) {
			displayToast(getString(R.string.passwrod_not_null));
			passwordEditText.requestFocus();
		} else if (!UserInfoCheckUtil.checkUserInfo(passwordString, 4)) {
			displayToast(getString(R.string.format_password));
			passwordEditText.requestFocus();
			passwordEditText.selectAll();
		} else {
			// The confirmation is checked only after the main password has passed, so the equality
			// test compares it with a value already known to be valid. An empty confirmation shows
			// a toast but does not move focus.
			String repeatPassword = confirmPwdEditText.getText().toString().trim();
			if (repeatPassword.length() == 0) {
				DialogUtil.toastForShort(context,getString(R.string.new_comfig_passwprd_not_null));
			} else if (!UserInfoCheckUtil.checkUserInfo(repeatPassword, 4)) {
				DialogUtil.toastForShort(context,getString(R.string.format_password));
				confirmPwdEditText.requestFocus();
				confirmPwdEditText.selectAll();
			} else if (!repeatPassword.equals(passwordString)) {
				DialogUtil.toastForShort(context,getString(R.string.rigest_passwprd_not_same));
			} else {
				// 统计按键
    			PhoneInfoUtil.getInstance().trackEventForGA("注册页面按键_注册");
				// The user name is sent as an empty string, and the remaining arguments are the
				// checked password, phone number and code.
				registData("",passwordString,phonenumberString,checkCode);
			}

		}
	}

	public void displayToast(String tip) {
		DialogUtil.toastForShort(context, tip);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isToast = false;
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Static, so it is shared by every instance. It starts as true and is cleared only by the Back
	 * key in this class.
	 */
	public static boolean isToast = true;
	
	@Override
	public void onPause() {
		super.onPause();
		if (builder != null) {
			builder.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.regist_send_sms_btn:
				// isOneTime gates SMS requests. It is cleared only after a non-empty number has
				// led to a send attempt, and it is set again by any send failure or when the
				// countdown reaches zero. For example, a tap sends a request and clears the flag,
				// so a second tap before the reply does nothing.
				if (isOneTime){
					phonenumberString = phonenumberEditText.getText().toString().trim();
					// Focus moves to the code field even when the phone number is empty and no
					// request is sent.
					messageCodeEditText.requestFocus();
					messageCodeEditText.selectAll();
					if (phonenumberString != null && phonenumberString.trim().length() > 0) {
						sendMessageCode();
						isOneTime = false ;
					} else {
						DialogUtil.toastForShort(RegisterActivity.this, "请输入手机号");
					}
				}
				
				break;
			case R.id.regist_btn:
				checkAndReg();
				break;
			case R.id.left_btn:
				finish();
				break;
			
			default:
				break;
		}

	}

	/**
	 * 弹出 提示输入邀请码的对话框
	 */
	private void popUpBox() {
		final EditText inputServer = new EditText(this);
		inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请输入邀请码").setIcon(android.R.drawable.ic_dialog_info)
				.setView(inputServer).setNegativeButton(getString(R.string.cancel), null);
		builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (inputServer.getText().toString().trim().length() > 0) {
					zxStoreID = inputServer.getText().toString().trim();
					asynLoadData();
				} else {
					invite_btn.setText("门店邀请码");
				}

			}

		});
		builder.show();
	}

	/**
	 * Created as an activity field, so it is bound to the main thread. Message 0 closes the
	 * dialog, 1 closes it and shows the registration-failed toast, 2 passes an exception in obj to
	 * CatchExceptionUtils, and 3 builds the dialog. Other values are ignored.
	 */
	Handler dataHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					cancelDialog();
					break;
				case 1:
					cancelDialog();
					displayToast(getString(R.string.register_fail));
					break;
				case 2:
					// A message 2 with a null obj, as sent when an invite reply parses to null, is
					// ignored here.
					if(msg.obj != null)
						builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj,context,dialog);
					break;
				case 3:
					dialog =DialogUtil.buildDialogRecover(RegisterActivity.this);
					break ;
				default:
					break;
			}
		}
	};
	/**
	 * Set from the invite dialog and reset to an empty string when the server rejects the code.
	 */
	private String zxStoreID = ""; // 邀请码

	/**
	 * 根据用户输入的邀请码来查询邀请信息
	 */
	private void asynLoadData() {

		// The request goes out if Wi-Fi is active or any network is available. Otherwise only a
		// toast is shown and nothing is sent.
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			// Queued rather than built directly, so the dialog is created on the next pass of the
			// main-thread loop.
			dataHandler.sendEmptyMessage(3);
			
			RegisterSearchInviteRequest request = new RegisterSearchInviteRequest();
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			/** 公共字段设值 */
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion()); // 系统版本号
			request.setStartCity(commonRequestField.getStartCity());
			
			// The invite ID is the only field set beyond the common fields.
			request.setInviteID(zxStoreID);
			String jsonStr = JSONHelper.toJSON(request);
			// This message is only used by the catch block below.
			Message msg = new Message();
			try {
				// Any exception from UTF-8 encoding, encryption or dispatch closes the dialog and
				// is reported through handler message 2.
				Plugin.getHttp(mthis).getSearchInvite(event,
						DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "<DES_KEY>"));
			} catch (Exception e) {
				cancelDialog();
				msg.obj = e;
				msg.what = 2;
				dataHandler.sendMessage(msg);
			}
		} else {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}

	}

	/**
	 * Does nothing when no dialog has been built yet or when it is already closed.
	 */
	private void cancelDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		
	}

	/**
	 * Handles the invite lookup reply. Code 1000 puts the accepted code in the button label. Any
	 * other code clears zxStoreID, resets the label and shows the server message, or a default
	 * text when that message is null or empty. A null parse result sends message 2 with no
	 * exception. A parse exception is sent as message 2 and logged.
	 */
	IDataEvent<String> event = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int what, String result) {
			try {
				cancelDialog();
				CommonReceiveDTO receive = JSON.parseObject(result,
						CommonReceiveDTO.class);
				if (receive != null) {
					if (receive.getMC() == 1000) {
						invite_btn.setText("门店邀请码:" + zxStoreID);
					} else {
						zxStoreID = "";
						invite_btn.setText("门店邀请码");
						String message = receive.getMS();
						if (message == null || message.length() == 0) {
							message = "邀请码错误";
						}

						DialogUtil.showBuilders(null, context, "温馨提示",
								message, getString(R.string.confirm));

					}
				} else {
					Message msg = new Message();
					msg.obj = null;
					msg.what = 2;
					dataHandler.sendMessage(msg);
				}
			} catch (Exception ex) {
				Message msg = new Message();
				msg.obj = ex;
				msg.what = 2;
				dataHandler.sendMessage(msg);
				LogUtil.i(context , ex.toString());
			}
		}
	};

	/**
	 * 发送验证码
	 */
	private void sendMessageCode() {
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			SendMessageCodeRequest request = new SendMessageCodeRequest();
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			/** 公共字段设值 */
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneVersion(commonRequestField.getPhoneVersion()); // 系统版本号
			request.setStartCity(commonRequestField.getStartCity());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setMobile(phonenumberString); //手机号
			request.setType(1);     
			
			
			String jsonStr = JSONHelper.toJSON(request);
			try {
				Plugin.getHttp(context).messageCode(eventMessageCode,
						DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "<DES_KEY>"));
			} catch (Exception ex) {
				// A failed dispatch sets the flag again and restores the button so the user can
				// retry at once.
				isOneTime = true;
				setSendMessageBtnNormal();
				Message msg = new Message();
				msg.obj = ex;
				msg.what = 2;
				dataHandler.sendMessage(msg);
			}
		} else {
			//获取短信失败，重置发送短信按钮
			isOneTime = true;
			setSendMessageBtnNormal();
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}

		
	}

	/**
	 * Queues message 3 to build the dialog, then sends the encrypted registration request; the
	 * reply goes to eventRegist. Without a network it closes any dialog and shows a toast instead.
	 */
	private void registData(String userName , String password , String mobile , String checkCode) {
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			dataHandler.sendEmptyMessage(3);
			
			ReqUserRegDemand request = new ReqUserRegDemand();
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			/** 公共字段设值 */
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneVersion(commonRequestField.getPhoneVersion()); // 系统版本号
			request.setStartCity(commonRequestField.getStartCity());
			request.setPhoneType(commonRequestField.getPhoneType());
			
			request.setUserName(userName); 
			request.setPassword(password);
			request.setMobile(mobile);
			request.setCheckCode(checkCode);    
			
			String jsonStr = JSONHelper.toJSON(request);
			try {
				Plugin.getHttp(context).registUser(eventRegist,
						DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "<DES_KEY>"));
			} catch (Exception ex) {
				// A dispatch failure is printed, logged, closes the dialog and is reported as
				// message 2.
				ex.printStackTrace();
				LogUtil.i(context , ex.toString());
				cancelDialog();
				Message msg = new Message();
				msg.obj = ex;
				msg.what = 2;
				dataHandler.sendMessage(msg);
			}
		} else {
			cancelDialog();
			DialogUtil.toastForShort(RegisterActivity.this, "请检查网络是否开启...");
		}
	}
	
	/**
	 * Returns early once onDestroy has cleared dataHandler, so a late reply does not touch the
	 * torn-down screen. On code 1000 it starts the service countdown. If the service is not
	 * connected it binds again instead, and in that path no countdown is started here. A non-1000
	 * code, an empty reply or a parse error restores the button, sets isOneTime again and reports
	 * the problem.
	 */
	IDataEvent<String> eventMessageCode = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int what, String result) {
			if (dataHandler == null) {
				return;
			}
			if (result != null && result.length() > 0) {
				try {
					CommonReceiveDTO receive = JSON.parseObject(result,CommonReceiveDTO.class);
					if (receive != null && receive.getMC() == 1000){
						if(mService != null){
							mService.startCountdown();
						}else{
							bindService(new Intent(RegisterActivity.this, CountTimeService.class), conn, BIND_AUTO_CREATE);
						}
						DialogUtil.toastForShort(context,getString( R.string.messageCodeHasSend));
					}else{
						setSendMessageBtnNormal();
						isOneTime = true ;
						// When parsing returns null, a default failure text is shown instead of
						// the server message.
						DialogUtil.toastForShort(context, receive != null ? receive.getMS() : "获取短信失败,请重新发送！");
					}
				} catch (Exception e) {
					setSendMessageBtnNormal();
					isOneTime = true ;
					Message msg = new Message();
					msg.obj = e;
					msg.what = 2;
					dataHandler.sendMessage(msg);
				}

			} else {
				isOneTime = true ;
				setSendMessageBtnNormal();
				DialogUtil.toastForShort(context, "获取短信失败,请重新发送！");
			}
		}
	};
	
	
	/**
	 * Handles the registration reply. Like eventMessageCode, it returns early once dataHandler is
	 * null. On code 1000 it returns the entered phone number and password to the caller and closes
	 * the screen. Any other code shows the server message. An empty reply closes the dialog and
	 * shows a failure toast.
	 */
	IDataEvent<String> eventRegist = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int what, String result) {
			if (dataHandler == null) {
				return;
			}
			if (result != null && result.trim().length() > 0) {
				try {
					// The dialog is closed before parsing, so it goes away whatever the outcome of
					// the parse.
					cancelDialog();
					CommonReceiveDTO receive = JSON.parseObject(result,
							CommonReceiveDTO.class);
					if(receive != null && receive.getMC() == 1000){
						DialogUtil.toastForShort(context, "注册成功");
						Intent intent = new Intent();
						// The result extras are read again from the edit texts, not from the
						// stored phonenumberString and passwordString.
						intent.putExtra("phoneNumber", phonenumberEditText
								.getText().toString().trim());
						intent.putExtra("Password", passwordEditText.getText()
								.toString().trim());
						setResult(RESULT_OK, intent);
						finish();
					}else{
						DialogUtil.toastForShort(context, receive.getMS());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					LogUtil.i(context , ex.toString());
					Message msg = new Message();
					msg.obj = ex;
					msg.what = 2;
					dataHandler.sendMessage(msg);

				}

			} else {
				cancelDialog();
				DialogUtil.toastForShort(context, "注册失败！");
			}
		}

	};
	/**
	 * Parses a CommonResponseField. A non-zero error ID sends message 1. A zero ID sends message
	 * 0, returns the phone number and password as RESULT_OK and closes the screen. A null parse
	 * result does nothing more than close the dialog.
	 */
	IDataEvent<String> sendClientPhoneInfoEvent = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int what, String result) {
			try {
				cancelDialog();
				CommonResponseField response = JSON.parseObject(result,
						CommonResponseField.class);
				if (response != null) {
					if (response.getErrorMessage().getID() != 0) {
						dataHandler.sendEmptyMessage(1);
					} else {
						dataHandler.sendEmptyMessage(0);
						Intent intent = new Intent();
						intent.putExtra("phoneNumber", phonenumberEditText
								.getText().toString().trim());
						intent.putExtra("Password", passwordEditText.getText()
								.toString().trim());
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			} catch (Exception ex) {
				Message msg = new Message();
				msg.obj = ex;
				msg.what = 2;
				dataHandler.sendMessage(msg);
				LogUtil.i(context , ex.toString());
			}
		}
	};
	
	/**
	 * Sends the uzaiID and token together with the common device fields, and the reply goes to
	 * sendClientPhoneInfoEvent. Without a network it shows a toast and sends nothing.
	 */
	private void sendClientPhoneInfo(long uzaiID, String token) {
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			Message msg = new Message();
			try {
				Plugin.getHttp(mthis).getSendClientPhoneInfo(sendClientPhoneInfoEvent, uzaiID, token,
						commonRequestField.getClientSource(), commonRequestField
								.getPhoneVersion(),
						commonRequestField.getPhoneType(), commonRequestField
								.getStartCity(), commonRequestField.getPhoneID());
			} catch (Exception e) {
				cancelDialog();
				msg.obj = e;
				msg.what = 2;
				dataHandler.sendMessage(msg);
			}
		} else {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.reg_phonenumber:
			if (hasFocus) {
				phoneImg.setBackgroundResource(R.drawable.login_left_name_focused);
				setNormalStyle(phonenumberEditText, false);
			} else {
				phoneImg.setBackgroundResource(R.drawable.login_left_name_normal);
				setNormalStyle(phonenumberEditText, true);
			}
			break;
		case R.id.reg_message_code:
			if (hasFocus) {
				messageCodeImg.setBackgroundResource(R.drawable.login_check_code_pressed);
				setNormalStyle(messageCodeEditText, false);
			} else {
				messageCodeImg.setBackgroundResource(R.drawable.login_check_code_normal);
				setNormalStyle(messageCodeEditText, true);
			}
			break;
		case R.id.reg_password:
			if (hasFocus) {
				pwdImg.setBackgroundResource(R.drawable.login_pwd_pressed);
				setNormalStyle(passwordEditText, false);
			} else {
				pwdImg.setBackgroundResource(R.drawable.login_pwd_normal);
				setNormalStyle(passwordEditText, true);
			}
			break;
		case R.id.reg_confirm_password:
			if (hasFocus) {
				confirmImg.setBackgroundResource(R.drawable.login_pwd_pressed);
				setNormalStyle(confirmPwdEditText, false);
			} else {
				confirmImg.setBackgroundResource(R.drawable.login_pwd_normal);
				setNormalStyle(confirmPwdEditText, true);
			}
			break;
		}
	}
	/**
	 * 重置获取短信按钮状态
	 */
	private void setSendMessageBtnNormal() {
		sendSMSBtn.setText("重新获取");
		sendSMSBtn.setBackgroundResource(R.drawable.login_btn_selector);
		sendSMSBtn.setClickable(true);
	}

	/**
	 * cleareditext设置普通文本框样式
	 * @param editText
	 * @param flage true是没有获取到焦点的样式 false是获取为焦点的样式
	 */
	private void setNormalStyle(ClearEditText editText , boolean flage){
		if(editText != null){
			if(flage){
				editText.setTextColor(context.getResources().getColor(R.color.gray));
				editText.setHintTextColor(context.getResources().getColor(R.color.gray));
				editText.setBackgroundResource(R.drawable.login_edittext_bg_normal);
				titleTextView.setFocusable(true);
					titleTextView.setFocusableInTouchMode(true);
					titleTextView.requestFocus();
					titleTextView.requestFocusFromTouch();
			}else{
				editText.setTextColor(context.getResources().getColor(R.color.white));
				editText.setHintTextColor(context.getResources().getColor(R.color.white));
				editText.setBackgroundResource(R.drawable.login_edittext_bg_focused);
				InputMethodManager inputManager = (InputMethodManager)  
				       getSystemService(Context.INPUT_METHOD_SERVICE);    
				inputManager.showSoftInput(editText, 0);
			}
			// Padding is set again after setBackgroundResource, because Android can replace a
			// view's padding with the padding of its new background drawable.
			editText.setPadding(8, 0, 8, 0);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unbindService(conn);
		
		cancelDialog();
		
		dataHandler.removeMessages(0);
		dataHandler.removeMessages(1);

		dataHandler = null;

		phonenumberEditText = null;
		passwordEditText = null;
		sendSMSBtn = null;
		
		dialog = null;
		builder = null;
		
		context = null;
	}


	@Override
	public void update(Observable observable, Object data) {
		TimingSecond second = (TimingSecond) observable;
		long seconds = second.getSecond();
		if(sendSMSBtn != null){
			if(seconds != 0){
				sendSMSBtn.setClickable(false);
				sendSMSBtn.setText("已发送(" + seconds + "s)");
				sendSMSBtn.setBackgroundColor(context.getResources().getColor(R.color.grey_text));
			}else{
				isOneTime = true ;
				sendSMSBtn.setText("重新获取");
				sendSMSBtn.setBackgroundResource(R.drawable.login_btn_selector);
				sendSMSBtn.setClickable(true);
			}
		}
		
		
	}
	
	/**
	 * Starts as true, so the first tap on the SMS button sends a request.
	 */
	private boolean isOneTime = true ;
}
