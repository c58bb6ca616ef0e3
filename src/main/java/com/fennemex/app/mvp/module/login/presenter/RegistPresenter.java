/*
 * Runs account registration. It asks for an invite code in a dialog and validates it, sends an SMS
 * code, and registers the user, each through RegistModel with this presenter as the listener. A
 * validated invite code is stored in confirmedInviteCode and sent with registUser, so validation
 * must finish before registration for the code to be included. The three sets of callbacks close
 * the progress dialog, update the view and show toasts or error dialogs. onDestroy dismisses
 * dialogs and cancels the SMS and register subscriptions.
 */
package com.fennemex.app.mvp.module.login.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.RegistModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.RegisterActivity;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

public class RegistPresenter extends Presenter<RegisterActivity> implements RegistModel.OnInviteCodeListener, RegistModel.OnMessageCodeListener, RegistModel.OnRegistUserListener{
	private Dialog dialog;
	private AlertDialog errorDialog;

	/**
	 * A single model instance serves the invite check, the SMS request and registration.
	 */
	private RegistModel registModel = new RegistModel();
	private NetWorksSubscriber messageCodeSubscriber;
	private NetWorksSubscriber registSubscriber;

	/**
	 * inviteCode is what the user typed. confirmedInviteCode is the content returned by a
	 * successful check, and it is the value registration sends.
	 */
	private String inviteCode = "";
	private String confirmedInviteCode = "";


	@Override
	protected void onCreateView(RegisterActivity view) {
		super.onCreateView(view);

	}

	public void registUser(String userName, String password,
						   String mobile, String verificationCode){

		// Sends confirmedInviteCode, which stays empty if no code was validated or if the last
		// check failed.
		registSubscriber = registModel.registUser(getView(), this,userName,password,mobile,verificationCode,confirmedInviteCode);
	}

	public void sendMessageCode(String mobile){
		messageCodeSubscriber = registModel.sendMessageCode(getView(),this,mobile,1);
	}

	public void showInviteCodeDialog(){
		final EditText inviteCodeInput = new EditText(getView());
		// Limits the input to a number keyboard for the invite code.
		inviteCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		AlertDialog.Builder builder = new AlertDialog.Builder(getView());
		builder.setTitle("").setIcon(
				android.R.drawable.ic_dialog_info).setView(
				inviteCodeInput).setNegativeButton(
				getView().getString(R.string.cancel),null);
		builder.setPositiveButton(getView().getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {

						// The input is trimmed, so whitespace alone counts as empty and only
						// clears the invite button text instead of sending a check.
						if (inviteCodeInput.getText().toString().trim().length() > 0) {
							inviteCode = inviteCodeInput.getText().toString().trim();

							// The check's subscriber is not stored, so onDestroy does not cancel
							// it.
							registModel.checkInviteCode(getView(),RegistPresenter.this,inviteCode);

						} else {
							getView().getInviteButton().setText("");
						}
					}
				});
		builder.show();

	}

	/**
	 * 记住密码
	 *
	 * @param con
	 */
	public void rememberPassword(String con) {
		SharedPreferencesUtils helper = new SharedPreferencesUtils(getView(), "Rember_Pawwrod");
		// The value passes through LoginUtil.encrypt before being stored under "pasw" in the
		// "Rember_Pawwrod" preferences.
		helper.putString("pasw", LoginUtil.encrypt(con));

	}

	/**
	 * 记住用户名
	 *
	 * @param con
	 */
	public void rememberUserName(String con) {
		SharedPreferencesUtils helper = new SharedPreferencesUtils(getView(), "Rember_UserName");
		// Follows the same pattern as rememberPassword, under the key "username" in
		// "Rember_UserName".
		helper.putString("username", LoginUtil.encrypt(con));
	}


	/*--------------校验邀请码s----------------*/
	@Override
	public void onInviteCodeCompleted() {
		ViewUtil.cancelDialog(getView());
		LogUtil.i("MAIN2","onCompleted");
	}

	@Override
	public void onInviteCodeError(Throwable e) {
		ViewUtil.cancelDialog(getView());
		errorDialog= ExceptionUtil.handleException((Exception) e,getView(),dialog);
	}

	@Override
	public void onInviteCodeNext(ReceiveDTO receiveDTO) {
		ViewUtil.cancelDialog(getView());
		if(receiveDTO == null){
			ToastUtil.showToast(getView(), "");
			return;
		}
		if(receiveDTO.getMC() == 1000){
			// On success, the server content, not the typed text, becomes the code sent with
			// registration.
			confirmedInviteCode = receiveDTO.getContent();
			getView().getInviteButton().setText("" + inviteCode);
		}else{
			// 校验邀请码失败 清空 邀请码
			confirmedInviteCode = "";
			inviteCode = "";
			getView().getInviteButton().setText("");
			String message = receiveDTO.getMS();
			// A null or empty MS is replaced before the confirm dialog is shown.
			if(message == null || message.length() == 0){
				message = "";
			}
			ToastUtil.showConfirmDialog(null, getView(), "",message, getView().getString(R.string.confirm));
		}
	}
	/*--------------校验邀请码e----------------*/

	/*--------------注册s----------------*/
	@Override
	public void onCompleted() {
		ViewUtil.cancelDialog(getView());
		LogUtil.i("MAIN2","onCompleted");
	}

	@Override
	public void onError(Throwable e) {
		ViewUtil.cancelDialog(getView());
		errorDialog= ExceptionUtil.handleException((Exception) e,getView(),dialog);
	}

	@Override
	public void onNext(ReceiveDTO receiveDTO) {
		ViewUtil.cancelDialog(getView());
		// Only code 1000 finishes the screen. Otherwise the MS text is toasted, or a fixed text
		// when the reply is null.
		if(receiveDTO != null && receiveDTO.getMC() == 1000){
			ToastUtil.showToast(getView(), "");
			getView().submitAndFinish();
		}else{
			ToastUtil.showToast(getView(), receiveDTO != null ? receiveDTO.getMS() : "");
		}
	}
	/*--------------注册e----------------*/

	/*--------------验证码s----------------*/
	@Override
	public void onMessageCompleted() {
		LogUtil.i("MAIN2","onCompleted");
	}

	@Override
	public void onMessageError(Throwable e) {
		// Re-enables sending and resets the button so that the user can retry.
		getView().canSendSms = true;
		getView().resetSendButton();
		errorDialog= ExceptionUtil.handleException((Exception) e,getView(),dialog);
	}

	@Override
	public void onMessageNext(ReceiveDTO receiveDTO) {
		if(receiveDTO != null && receiveDTO.getMC() == 1000){
			// Only code 1000 counts as sent, and the view decides what follows.
			getView().onCodeSent();
		}else{
			if(receiveDTO != null){
				getView().resetSendButton();
				getView().canSendSms = true;
				ToastUtil.showToast(getView(), receiveDTO.getMS());
			}else{
				// 验证码发送失败
				getView().canSendSms = true;
				getView().resetSendButton();
				ToastUtil.showToast(getView(), "");
			}
		}
	}
	/*--------------验证码e----------------*/

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog!=null){
			dialog=null;
		}

		if(errorDialog!=null){
			if (errorDialog.isShowing()) {
				errorDialog.dismiss();
			}
			errorDialog=null;
		}

		// Pending requests are cancelled so that their callbacks do not reach the destroyed view.
		if (messageCodeSubscriber!= null){
			messageCodeSubscriber.unsubscribe();
		}

		if (registSubscriber!= null){
			registSubscriber.unsubscribe();
		}

	}



}
