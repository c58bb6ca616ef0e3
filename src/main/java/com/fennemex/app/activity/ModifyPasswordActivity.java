/*
 * Lets a signed-in user change their password. changePassword checks the three fields on the
 * device and, if they pass, builds a request from the common client fields plus the user id and
 * token saved in "LoginStatus". It turns the request into JSON, encrypts it with
 * DESUtil.des3EncodeCBC and sends it, with eventChangPassWord as the callback. The callback closes
 * the wait dialog and reads the reply; a result code of 1000 posts message 4 to dataHandler, which
 * clears the login data, saves the encrypted new password and finishes with RESULT_OK. The dialog
 * field is shared between the handler, which creates it on message 3, and the callback, which
 * dismisses it.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ChangPassWordRequest;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.ClearEditText;

import java.io.UnsupportedEncodingException;

public class ModifyPasswordActivity extends BaseForGAActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private Context context = this;
	private Button commitButton;
	private TextView titleTextView;
	private ImageView originalPwdImg, newPwdImg, comfirmImg;
	private ClearEditText originalPasswordEditext, newPasswordEditext,
			newPasswordComfigEditext;
	private String riginalPasswordString, newPasswordString,
			newPasswordComfigString;
	/**
	 * Wait dialog: built by dataHandler message 3 and dismissed by the callback or by handler
	 * cases 0 and 1; it stays null until message 3 has been handled.
	 */
	private Dialog dialog;
	private ResponseDTOReceive responsedtoreceive;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 // Passes the "from" intent extra up to the base activity, which is given the page's
		 // origin.
		 super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),null);
		setContentView(R.layout.modify_password);
		intiView();
	}

	/**
	 * Moving focus to the title at the end means no password field holds focus when the screen
	 * opens, so onFocusChange styles all three as unfocused and the keyboard does not pop up.
	 */
	private void intiView() {
		originalPasswordEditext = (ClearEditText) findViewById(R.id.original_password_editext);
		newPasswordEditext = (ClearEditText) findViewById(R.id.new_password);
		newPasswordComfigEditext = (ClearEditText) findViewById(R.id.new_password_comfig);
		
		originalPwdImg = (ImageView) findViewById(R.id.modify_pwd_old_left_img);//原密码
		newPwdImg = (ImageView) findViewById(R.id.modify_pwd_new_left_img);//新密码
		comfirmImg = (ImageView) findViewById(R.id.modify_pwd_confirm_left_img);//确认密码
		
		originalPasswordEditext.setOnFocusChangeListener(this);
		newPasswordEditext.setOnFocusChangeListener(this);
		newPasswordComfigEditext.setOnFocusChangeListener(this);
		
		titleTextView = (TextView) this.findViewById(R.id.middleTitle);
		titleTextView.setText(R.string.modifify_pass_title);
		commitButton = (Button) findViewById(R.id.save_new_password);
		commitButton.setOnClickListener(this);
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		titleTextView.setFocusable(true);
        titleTextView.setFocusableInTouchMode(true);
        titleTextView.requestFocus();
        titleTextView.requestFocusFromTouch();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.save_new_password:
			changePassword();
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in order and only the first failure is shown. Each new-password field must be
	 * non-empty and pass checkUserInfo rule 4; the confirmation must also equal the new password
	 * exactly. For example, "abc123" and "abc124" both pass the format rule but fail the equality
	 * check.
	 */
	private void changePassword() {
		riginalPasswordString = originalPasswordEditext.getText().toString();
		newPasswordString = newPasswordEditext.getText().toString();
		newPasswordComfigString = newPasswordComfigEditext.getText().toString();
		if (riginalPasswordString.length() == 0) {
			DialogUtil.toastForShort(context, getString(R.string.origiy_passwprd_not_null));
		} else if (newPasswordString.length() == 0) {
			DialogUtil.toastForShort(context, getString(R.string.new_passwprd_not_null));
		} else if (!UserInfoCheckUtil.checkUserInfo(newPasswordString, 4)) {
			DialogUtil.toastForShort(context, getString(R.string.format_password));
			newPasswordEditext.requestFocus();
			newPasswordEditext.selectAll();
		} else if (newPasswordComfigString.length() == 0) {
			DialogUtil.toastForShort(context, getString(R.string.new_comfig_passwprd_not_null));
		} else if (!UserInfoCheckUtil.checkUserInfo(newPasswordComfigString, 4)) {
			DialogUtil.toastForShort(context, getString(R.string.format_password));
			newPasswordComfigEditext.requestFocus();
			newPasswordComfigEditext.selectAll();
		} else if (!newPasswordComfigString.equals(newPasswordString)) {
			DialogUtil.toastForShort(context, getString(R.string.new_passwprd_not_same));
		} else {

			// Opened before the network check so the stored user id and token can be read once the
			// request is built.
			SharedPreferences settings = context.getSharedPreferences("LoginStatus",Context.MODE_PRIVATE);
			// The request is only sent when Wi-Fi is active or some network is available;
			// otherwise a toast is shown and nothing is sent.
			if(!NetworkManageUtil.isWiFiActive(this)&&!NetworkManageUtil.isNetworkAvailable(this)){
				DialogUtil.toastForShort(this, "请检查网络是否开启...");
			}else{
				// 开启等待状态
				dataHandler.sendEmptyMessage(3);
				//公共参数
				CommonRequestField comm=CommReqFieldValuePackag.getCommReqField(context);
				//Post对象
				ChangPassWordRequest getchangPassword=new ChangPassWordRequest();
				// Copies the device and client fields from the shared common-field object so this
				// request carries the same identity as other calls.
				getchangPassword.setClientSource(comm.getClientSource());
				getchangPassword.setPhoneID(comm.getPhoneID());
				getchangPassword.setPhoneVersion(comm.getPhoneVersion());
				getchangPassword.setStartCity(comm.getStartCity());
				getchangPassword.setPhoneType(comm.getPhoneType());
				// Parsing and re-concatenating turns a stored id such as "0042" into "42"; with no
				// stored id the default "-1" is sent.
				getchangPassword.setUserID(""+Long.parseLong(settings.getString("uzaiId", "-1")));
				getchangPassword.setOldPassWord(riginalPasswordString);
				getchangPassword.setNewPassWord(newPasswordString);
				getchangPassword.setUzaiToken(settings.getString("token", null));
				
				String str=JSONHelper.toJSON(getchangPassword);
				try {
					// The whole JSON body is encrypted as UTF-8 bytes and sent as one string; a
					// failure while encoding or sending is only printed, and the wait dialog from
					// message 3 stays open.
					Plugin.getHttp(context).changePassword(eventChangPassWord, DESUtil.des3EncodeCBC(str.getBytes("UTF-8"),"DES_KEY_PLACEHOLDER"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Runs when the change-password call completes. An empty or null result is treated as a
	 * failure, and so is a reply that fails to parse. Only a result code of 1000 counts as
	 * success.
	 */
	IDataEvent<String> eventChangPassWord = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int what, String result) {
			if(dialog!=null){
				dialog.dismiss();
			}
			// The dialog is dismissed before the result is checked, so it closes on every outcome.
			if(result!=null&&result.length()>0){
				try {
					CommonReceiveDTO changPass=JSON.parseObject(result, CommonReceiveDTO.class);
					if(changPass!=null&&changPass.getMC()==1000){
						DialogUtil.toastForLong(context, getString(R.string.modify_pass_tip_1));
						dataHandler.sendEmptyMessage(4);
					}else{
						DialogUtil.toastForLong(context, getString(R.string.modify_pass_tip_2));
					}
				} catch (Exception e) {
					DialogUtil.toastForLong(context, getString(R.string.modify_pass_tip_2));
				}
			}else{
				DialogUtil.toastForLong(context, getString(R.string.modify_pass_tip_2));
				// sendEmptyMessage leaves obj null, so case 2 shows the failure toast above and
				// does not call catchExceptions.
				dataHandler.sendEmptyMessage(2);
			}
		}

	};

	/**
	 * 消息传递
	 */
	Handler dataHandler = new Handler() {
		// Messages 0 to 4 select the UI step to run on the main thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				dialog.dismiss();
				// checkLogin receives the reply and dialog. The reply's message is shown only when
				// it returns true, and the screen closes only when the error ID is 0.
				if(UserInfoCheckUtil.checkLogin(ModifyPasswordActivity.this, responsedtoreceive, 1, dialog,"密码修改界面_登录界面")){
					DialogUtil.toastForShort(context, responsedtoreceive.getErrorMessage().getMessage());
					if (responsedtoreceive.getErrorMessage().getID() == 0) {
						ModifyPasswordActivity.this.finish();
					}
				}
				break;
			case 1:
				dialog.dismiss();
				DialogUtil.toastForShort(context, getString(R.string.register_fail));
				break;
			case 2:
				if (msg.obj != null) {
					CatchExceptionUtils.catchExceptions((Exception) msg.obj,context,dialog);
				}
				break;
			case 3:
				// 开启等待状态
				dialog = DialogUtil.buildDialogRecover(ModifyPasswordActivity.this);
				break;
			case 4:
				// After a successful change, the old login is cleared and checkLogin is called
				// with a null reply and mode 0 to prompt a fresh login. Only then is RESULT_OK
				// returned to the caller.
				UserInfoCheckUtil.clearLoginUserInfo(context);
				mBaseApplicate.ifRutrnMyUzaiPage = false;
				SharedPreferencesUtils preferencesUtils = new  SharedPreferencesUtils(context,"Rember_Pawwrod");
				String password = null;
				// changePassword only sends the request after checking that the new password is
				// non-empty, so this branch normally encrypts it. If encryption throws, null is
				// stored under "pasw".
				if(!newPasswordString.equals("")){
					try {
						password = DESUtil.des3EncodeCBC(newPasswordString.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Stores the encrypted new password under "pasw" in the "Rember_Pawwrod"
				// preferences, using the same encryption call as the request body.
				preferencesUtils.putString("pasw", password);
				UserInfoCheckUtil.checkLogin(ModifyPasswordActivity.this, null, 0,null,"密码修改界面_登录界面");
				setResult(RESULT_OK);
				ModifyPasswordActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};

	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.original_password_editext://old password
			if(hasFocus){
				originalPwdImg.setBackgroundResource(R.drawable.login_check_code_pressed);
				setNormalStyle(originalPasswordEditext, false);
			}else{
				originalPwdImg.setBackgroundResource(R.drawable.login_check_code_normal);
				setNormalStyle(originalPasswordEditext, true);
			}
			break;
		case R.id.new_password://new password
			if(hasFocus){
				newPwdImg.setBackgroundResource(R.drawable.login_pwd_pressed);
				setNormalStyle(newPasswordEditext, false);
			}else{
				newPwdImg.setBackgroundResource(R.drawable.login_pwd_normal);
				setNormalStyle(newPasswordEditext, true);
			}
			break;
		case R.id.new_password_comfig://confirm
			if(hasFocus){
				comfirmImg.setBackgroundResource(R.drawable.login_pwd_pressed);
				setNormalStyle(newPasswordComfigEditext, false);
			}else{
				comfirmImg.setBackgroundResource(R.drawable.login_pwd_normal);
				setNormalStyle(newPasswordComfigEditext, true);
			}
			break;
		}
	}
	
	/**
	 * isNormal true gives the unfocused look: gray text, the normal background, and focus moved to
	 * the title. False gives white text, the focused background and the soft keyboard.
	 */
	private void setNormalStyle(ClearEditText editText,boolean isNormal){
		if(editText!=null){
			if(isNormal){
				editText.setTextColor(context.getResources().getColor(R.color.gray));
				editText.setHintTextColor(context.getResources().getColor(R.color.gray));
				editText.setBackgroundResource(R.drawable.login_edittext_bg_normal);
				//添加隐藏键盘
				titleTextView.setFocusable(true);
				titleTextView.setFocusableInTouchMode(true);
				titleTextView.requestFocus();
				titleTextView.requestFocusFromTouch();
			}else{
				editText.setTextColor(context.getResources().getColor(R.color.white));
				editText.setHintTextColor(context.getResources().getColor(R.color.white));
				editText.setBackgroundResource(R.drawable.login_edittext_bg_focused);
				//弹出输入法
				InputMethodManager inputManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
			// setBackgroundResource replaces padding with the drawable's own, so the 8 px side
			// padding is applied again after each background change.
			editText.setPadding(8, 0, 8, 0);
		}
	}
	
}
