/*
 * Drives the password-reset screen for the mobile number passed in the "mobile" intent extra: the
 * user asks for an SMS code, then submits that code with a new password typed twice. Both requests
 * copy the shared device fields from CommReqFieldValuePackag, are turned into JSON, 3DES-CBC
 * encoded with a fixed key string and sent through Plugin.getHttp, with the answers arriving in
 * eventMessageCode and codeEvent. onCreate binds CountTimeService; once it is connected the
 * activity registers itself as an observer, so update() gets the countdown ticks that relabel the
 * send-code button. dataHandler shows the progress dialog for message 3 and hands exceptions to
 * CatchExceptionUtils for message 2.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.domain.CheckCodeAndChangePwdRequest;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.SendMessageCodeRequest;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.util.Observable;
import java.util.Observer;

/**
 * 忘记密码  or  设置密码
 */

public class ResetPasswordActivity extends BaseForGAActivity implements View.OnClickListener,View.OnFocusChangeListener,Observer{

	/**
	 * Holds the dialog that CatchExceptionUtils returns for message 2; it is cleared in onDestroy.
	 */
	private AlertDialog builder;
	private Button saveBtn;//保存密码
	private ImageView checkCodeImg,newPwdImg,comfirmImg;//验证码，新密码，确认密码
	private ClearEditText checkCodeEdit,passwordEdit,repeatPasswordEdit;
	private  Button checkCodeBtn;//发送验证码
	/**
	 * The activity itself, used as the Context for toasts and resources; it is set to null in
	 * onDestroy.
	 */
	private Context context = this;
	private String checkCode,password,repeatPassword;
	TextView titleTextView;
	private String mobile;
	private Dialog dialog;
    private CountTimeService mService;
    private MyServiceConns conn;
    /**
     * Gates the send-code button: while it is false, taps on check_code_again are ignored. The
     * failing answers in eventMessageCode and the countdown reaching zero in update() set it back
     * to true.
     */
    private boolean isOneTime = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,null,"重置密码");
		setContentView(R.layout.reset_password);
        conn = new MyServiceConns();
        // Binding here, before any code is sent, lets mService usually be connected by the time a
        // successful SMS answer needs startCountdown.
        bindService(new Intent(this, CountTimeService.class), conn, Context.BIND_AUTO_CREATE);
		// getStringExtra gives null when the extra is absent, and that value is copied into both
		// requests unchanged.
		mobile = getIntent().getStringExtra("mobile");
		initView();
	}

	private void initView(){
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getResources().getString(R.string.modifify_pass_title));
		
		checkCodeEdit = (ClearEditText) findViewById(R.id.check_code);
		passwordEdit = (ClearEditText) findViewById(R.id.new_password);
		repeatPasswordEdit = (ClearEditText) findViewById(R.id.repeat_new_password);
		checkCodeBtn = (Button) findViewById(R.id.check_code_again);
		checkCodeBtn.setOnClickListener(this);
		saveBtn = (Button) findViewById(R.id.save_new_password);
		saveBtn.setOnClickListener(this);
		checkCodeImg = (ImageView) findViewById(R.id.reset_pwd_check_code_left);
		newPwdImg = (ImageView) findViewById(R.id.reset_pwd_new_left);
		comfirmImg = (ImageView) findViewById(R.id.reset_pwd_confirm_left);
		checkCodeEdit.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		repeatPasswordEdit.setOnFocusChangeListener(this);
		
		// Moving focus to the title keeps the edit fields from starting focused, so the soft
		// keyboard does not pop up when the screen opens.
		titleTextView.setFocusable(true);
		titleTextView.setFocusableInTouchMode(true);
		titleTextView.requestFocus();
		titleTextView.requestFocusFromTouch();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		case R.id.save_new_password:
			// The checks run in a fixed order and the first failure shows a toast and returns:
			// empty password, password format (rule 4), empty repeat, repeat format, mismatch,
			// then empty code. Input is trimmed, so "  " counts as empty.
			checkCode = checkCodeEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			repeatPassword = repeatPasswordEdit.getText().toString().trim();
			if(password.length()==0){
				DialogUtil.toastForShort(context, getString(R.string.new_passwprd_not_null));
				return;
			}
			if(!UserInfoCheckUtil.checkUserInfo(password, 4)){
				DialogUtil.toastForShort(context, getString(R.string.format_password));
				passwordEdit.requestFocus();
				passwordEdit.selectAll();
				return;
			}
			if(repeatPassword.length()==0){
				DialogUtil.toastForShort(context, getString(R.string.new_comfig_passwprd_not_null));
				return;
			}
			if(!UserInfoCheckUtil.checkUserInfo(repeatPassword, 4)){
				DialogUtil.toastForShort(context, getString(R.string.format_password));
				repeatPasswordEdit.requestFocus();
				repeatPasswordEdit.selectAll();
				return;
			}
			if(!repeatPassword.equals(password)){
				DialogUtil.toastForShort(context,getString(R.string.new_passwprd_not_same));
				return;
			}
			if(checkCode.length()==0){
				DialogUtil.toastForShort(context, getString(R.string.check_code_passwprd_not_null));
				return;
			}
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
			// Nothing is sent and the save button stays enabled unless either Wi-Fi or some
			// network reports active.
			if(NetworkManageUtil.isWiFiActive(context) || NetworkManageUtil.isNetworkAvailable(context)){
				// Disabling save blocks a second submit while the request is pending; codeEvent
				// enables it again first thing on every answer.
				saveBtn.setEnabled(false);
				saveBtn.setClickable(false);
				// The progress dialog is built later, when dataHandler processes message 3 on the
				// main looper, not during this click.
				dataHandler.sendEmptyMessage(3);
				CheckCodeAndChangePwdRequest request = new CheckCodeAndChangePwdRequest();
				request.setClientSource(commonRequestField.getClientSource());
				request.setPhoneID(commonRequestField.getPhoneID());
				request.setPhoneVersion(commonRequestField.getPhoneVersion());
				request.setStartCity(commonRequestField.getStartCity());
				request.setPhoneType(commonRequestField.getPhoneType());
				request.setMobile(mobile);
				request.setCheckCode(checkCode);
				request.setNewPwd(password);
				String jsonStr = JSONHelper.toJSON(request);
				try {
					// The UTF-8 bytes of the JSON request are 3DES-CBC encoded with the fixed key
					// string. The encoded result is what is sent, and the answer comes back
					// through codeEvent.
					Plugin.getHttp(context).getCheckCodeAndChangePwd(codeEvent,DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
				} catch (Exception ex) {
					// If building or sending the request throws, the dialog is dismissed and the
					// exception is posted as message 2 for CatchExceptionUtils.
					cancelDialog();
					Message msg = new Message();
					msg.obj = ex;
					msg.what = 2;
					dataHandler.sendMessage(msg);
				}
			} else {
				DialogUtil.toastForShort(context,"no network is avaliable...");
			}
			break;
		case R.id.check_code_again:
			if(isOneTime){
                // The button is greyed before sending, and setSendMessageBtnNormal restores its
                // selector background when the send fails.
                checkCodeBtn.setBackgroundColor(getResources().getColor(R.color.grey_text));
                sendMSGCodeToClient();
                isOneTime = false;
            }
			break;
		}
	}
	
	/**
	 * Does nothing when no dialog has been built yet or it is already hidden.
	 */
	private void cancelDialog(){
		if(dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	/**
	 * Created on the main thread with the no-argument constructor, so messages are handled there.
	 * Code 2 expects an Exception in obj and code 3 creates the progress dialog; other codes are
	 * ignored.
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj,context,dialog);
				}
				break;
			case 3:
				dialog = DialogUtil.buildDialogRecover(ResetPasswordActivity.this);
				break;
			}
		}
	};

	/***
	 * 修改密码
	 */
	IDataEvent<String> codeEvent = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int arg0, String jsonString) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonString);
			saveBtn.setEnabled(true);
			saveBtn.setClickable(true);
			cancelDialog();
			if (jsonString != null && jsonString.length() > 0) {
				try {
					CommonReceiveDTO commonReceiveDTO = JSON.parseObject(jsonString,CommonReceiveDTO.class);
					// Code 1000 means success. The code shows a toast, clears the stored login
					// info, stores the new password encoded under "pasw" in the "Rember_Pawwrod"
					// preferences, returns RESULT_OK and finishes.
					if ((commonReceiveDTO != null)&& commonReceiveDTO.getMC() == 1000) { //success
						DialogUtil.toastForLong(context, ResetPasswordActivity.this.getString(R.string.modify_pass_tip_1));
						UserInfoCheckUtil.clearLoginUserInfo(context);
						SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(context, "Rember_Pawwrod");
						// key stays null if the encoding throws, and in that case null is what
						// gets written under "pasw".
						String key = null;
						if(!password.equals("")){
							try {
								byte[] msg = password.getBytes("UTF-8");
								key = DESUtil.des3EncodeCBC(msg,"DES_KEY_PLACEHOLDER");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						preferencesUtils.putString("pasw",key);
						setResult(RESULT_OK);
						finish();
					} else if (commonReceiveDTO != null && commonReceiveDTO.getMC() != 1000) {
						// For any code other than 1000, the server's MS text is shown when it is
						// non-empty; otherwise the generic modify_pass_tip_2 text is shown.
						if (commonReceiveDTO != null && commonReceiveDTO.getMS() != null && commonReceiveDTO.getMS().length() > 0) {
							DialogUtil.toastForShort(context,commonReceiveDTO.getMS());
						} else {
							DialogUtil.toastForShort(context, getString(R.string.modify_pass_tip_2));
						}
					}else{
						DialogUtil.toastForShort(context, getString(R.string.modify_pass_tip_2));
					}
				} catch (Exception e1) {
					Message msg = new Message();
					msg.obj = e1;
					msg.what = 2;
					dataHandler.sendMessage(msg);
				}
			} else {
				DialogUtil.toastForShort(context,getResources().getString(R.string.network_exception));
			}
		}
	};

	
	/***
	 * EditText获取或失去焦点时，切换左侧图标和输入框样式
	 * @param v 获取焦点到view对象
	 * @param hasFocus 如果是true则说明获取到了焦点否则相反
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Each of the three fields swaps its own left icon between the pressed and normal
		// drawables, then restyles itself through setNormalStyle. Views with any other id are
		// ignored.
		if(v.getId() == R.id.new_password){
			if(hasFocus){
				newPwdImg.setBackgroundResource(R.drawable.login_pwd_pressed);
				setNormalStyle(passwordEdit,false);
			}else{
				newPwdImg.setBackgroundResource(R.drawable.login_pwd_normal);
				setNormalStyle(passwordEdit,true);
			}
		}else if(v.getId() == R.id.check_code){
			if(hasFocus){
				checkCodeImg.setBackgroundResource(R.drawable.login_check_code_pressed);
				setNormalStyle(checkCodeEdit,false);
			}else{
				checkCodeImg.setBackgroundResource(R.drawable.login_check_code_normal);
				setNormalStyle(checkCodeEdit,true);
			}
		}else if(v.getId() == R.id.repeat_new_password){
			if(hasFocus){
				comfirmImg.setBackgroundResource(R.drawable.login_pwd_pressed);
				setNormalStyle(repeatPasswordEdit,false);
			}else{
				comfirmImg.setBackgroundResource(R.drawable.login_pwd_normal);
				setNormalStyle(repeatPasswordEdit,true);
			}
		}
	}

	/**
	 * When isNormal is true, the field gets grey text and the normal background, and focus goes
	 * back to the title. When it is false, the field gets white text and the focused background,
	 * and the soft keyboard is shown for it. A null editText is skipped.
	 */
	private void setNormalStyle(ClearEditText editText,boolean isNormal){
		if(editText!=null){
			if(isNormal){
				editText.setTextColor(context.getResources().getColor(R.color.gray));
				editText.setHintTextColor(context.getResources().getColor(R.color.gray));
				editText.setBackgroundResource(R.drawable.login_edittext_bg_normal);
				//获取焦点重新到标题。防止开始后直接弹出的软件盘。
				titleTextView.setFocusable(true);
				titleTextView.setFocusableInTouchMode(true);
				titleTextView.requestFocus();
				titleTextView.requestFocusFromTouch();
			}else{
				editText.setTextColor(context.getResources().getColor(R.color.white));
				editText.setHintTextColor(context.getResources().getColor(R.color.white));
				editText.setBackgroundResource(R.drawable.login_edittext_bg_focused);
				InputMethodManager inputManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
			// Setting a background drawable can replace the view's padding, so 8px left and right
			// padding is applied again after either style.
			editText.setPadding(8, 0, 8, 0);
		}
	}
	/**
	 * Asks the server to send an SMS code to mobile for password recovery. When there is no
	 * network, or the send throws, the button is restored and isOneTime is set back to true at
	 * once.
	 */
	private void sendMSGCodeToClient(){
		if(NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)){
            final SendMessageCodeRequest request = new SendMessageCodeRequest();
            CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setMobile(mobile);
            request.setType(2);  //type=2 密码找回
            String jsonStr = JSONHelper.toJSON(request);
            try {
                // The JSON is encoded the same way as the change request, and the answer is
                // delivered to eventMessageCode.
                Plugin.getHttp(context).messageCode(eventMessageCode,DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
            } catch (Exception e) {
                isOneTime = true;
                setSendMessageBtnNormal();
                e.printStackTrace();
                LogUtil.i(context, e.toString());
            }
        } else {
            isOneTime = true;
            setSendMessageBtnNormal();
            DialogUtil.toastForShort(this,"请检查网络是否开启...");
        }
	}
    IDataEvent<String> eventMessageCode = new IDataEvent<String>(){
        @Override
        public void onProcessFinish(int arg0, String jsonString) {
            if(jsonString!=null && jsonString.length()>0){
                try{
                    CommonReceiveDTO startCityEncrypt = JSON.parseObject(jsonString, CommonReceiveDTO.class);
                    if (startCityEncrypt != null && startCityEncrypt.getMC() == 1000) {
                        // When the service is not connected, this call only binds again.
                        // onServiceConnected then registers the observer but does not call
                        // startCountdown, so this send gets no countdown.
                        if(mService!=null){
                            mService.startCountdown();
                        }else{
                            bindService(new Intent(ResetPasswordActivity.this,CountTimeService.class),conn , Context.BIND_AUTO_CREATE);
                        }
                        DialogUtil.toastForShort(context,getString(R.string.password_by_tel_message));
                    } else {
                        // A null DTO makes getMS throw here, and the catch below turns that into
                        // the generic retry toast.
                        isOneTime = true;
                        setSendMessageBtnNormal();
                        DialogUtil.toastForShort(context, startCityEncrypt.getMS());
                    }
                } catch (Exception e){
                	isOneTime = true;
                    setSendMessageBtnNormal();
                    DialogUtil.toastForShort(context, "获取短信失败,请重新发送！");
                }
            } else {
            	isOneTime = true;
                setSendMessageBtnNormal();
                DialogUtil.toastForShort(context,"获取短信失败,请重新发送！");
            }
        }
    };
    
    private void setSendMessageBtnNormal(){
        // checkCodeBtn is dropped at onDestroy: an answer that comes after it changes nothing.
        if(checkCodeBtn!=null){
            checkCodeBtn.setText("重新获取");
            checkCodeBtn.setBackgroundResource(R.drawable.login_btn_selector);
            checkCodeBtn.setClickable(true);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(conn);
		dialog = null;
		context = null;
		builder = null;
		checkCodeBtn = null;
	}
	
	
	@Override
    public void update(Observable observable, Object data) {
        TimingSecond myObservable = (TimingSecond) observable;
        long second = myObservable.getSecond();
        if(checkCodeBtn!=null){
            if(second!=0){
                checkCodeBtn.setClickable(false);
                checkCodeBtn.setText("已发送("+second+"s)");
                checkCodeBtn.setBackgroundColor(context.getResources().getColor(R.color.grey_text));
            }else{
            	isOneTime = true;
                checkCodeBtn.setText("重新获取");
                checkCodeBtn.setBackgroundResource(R.drawable.login_btn_selector);
                checkCodeBtn.setClickable(true);
            }
        }
    }
	/**
	 * On connect it gets the service from its LocalBinder and registers the activity for ticks. On
	 * disconnect it clears mService, so the next successful SMS answer binds again instead of
	 * starting the countdown.
	 */
	public class MyServiceConns implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService =((CountTimeService.LocalBinder)service).getService();
            mService.addTimeObserver(ResetPasswordActivity.this);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    }
}
