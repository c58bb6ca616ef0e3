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

	private RegistModel registModel = new RegistModel();
	private NetWorksSubscriber messageCodeSubscriber;
	private NetWorksSubscriber registSubscriber;

	private String inviteCode = "";
	private String confirmedInviteCode = "";


	@Override
	protected void a(RegisterActivity view) {
		super.a(view);

	}

	public void registUser(String userName, String password,
						   String mobile, String verificationCode){

		registSubscriber = registModel.registUser(f(), this,userName,password,mobile,verificationCode,confirmedInviteCode);
	}

	public void sendMessageCode(String mobile){
		messageCodeSubscriber = registModel.sendMessageCode(f(),this,mobile,1);
	}

	public void showInviteCodeDialog(){
		final EditText inviteCodeInput = new EditText(f());
		inviteCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		AlertDialog.Builder builder = new AlertDialog.Builder(f());
		builder.setTitle("").setIcon(
				android.R.drawable.ic_dialog_info).setView(
				inviteCodeInput).setNegativeButton(
				f().getString(R.string.cancel),null);
		builder.setPositiveButton(f().getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {

						if (inviteCodeInput.getText().toString().trim().length() > 0) {
							inviteCode = inviteCodeInput.getText().toString().trim();

							registModel.checkInviteCode(f(),RegistPresenter.this,inviteCode);

						} else {
							f().getInviteCodeText().setText("");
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
		SharedPreferencesUtils helper = new SharedPreferencesUtils(f(), "Rember_Pawwrod");
		helper.putString("pasw", LoginUtil.encode(con));

	}

	/**
	 * 记住用户名
	 *
	 * @param con
	 */
	public void rememberUserName(String con) {
		SharedPreferencesUtils helper = new SharedPreferencesUtils(f(), "Rember_UserName");
		helper.putString("username", LoginUtil.encode(con));
	}


	/*--------------校验邀请码s----------------*/
	@Override
	public void onInviteCodeCompleted() {
		ViewUtil.cancelDialog(f());
		LogUtil.i("MAIN2","onCompleted");
	}

	@Override
	public void onInviteCodeError(Throwable e) {
		ViewUtil.cancelDialog(f());
		errorDialog= ExceptionUtil.handleException((Exception) e,f(),dialog);
	}

	@Override
	public void onInviteCodeNext(ReceiveDTO receiveDTO) {
		ViewUtil.cancelDialog(f());
		if(receiveDTO == null){
			ToastUtil.showToast(f(), "");
			return;
		}
		if(receiveDTO.getMC() == 1000){
			confirmedInviteCode = receiveDTO.getContent();
			f().getInviteCodeText().setText("" + inviteCode);
		}else{
			// 校验邀请码失败 清空 邀请码
			confirmedInviteCode = "";
			inviteCode = "";
			f().getInviteCodeText().setText("");
			String message = receiveDTO.getMS();
			if(message == null || message.length() == 0){
				message = "";
			}
			ToastUtil.showConfirmDialog(null, f(), "",message, f().getString(R.string.confirm));
		}
	}
	/*--------------校验邀请码e----------------*/

	/*--------------注册s----------------*/
	@Override
	public void onCompleted() {
		ViewUtil.cancelDialog(f());
		LogUtil.i("MAIN2","onCompleted");
	}

	@Override
	public void onError(Throwable e) {
		ViewUtil.cancelDialog(f());
		errorDialog= ExceptionUtil.handleException((Exception) e,f(),dialog);
	}

	@Override
	public void onNext(ReceiveDTO receiveDTO) {
		ViewUtil.cancelDialog(f());
		if(receiveDTO != null && receiveDTO.getMC() == 1000){
			ToastUtil.showToast(f(), "");
			f().onRegisterSuccess();
		}else{
			ToastUtil.showToast(f(), receiveDTO != null ? receiveDTO.getMS() : "");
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
		f().canSendCode = true;
		f().resetSendButton();
		errorDialog= ExceptionUtil.handleException((Exception) e,f(),dialog);
	}

	@Override
	public void onMessageNext(ReceiveDTO receiveDTO) {
		if(receiveDTO != null && receiveDTO.getMC() == 1000){
			f().startCountdown();
		}else{
			if(receiveDTO != null){
				f().resetSendButton();
				f().canSendCode = true;
				ToastUtil.showToast(f(), receiveDTO.getMS());
			}else{
				// 验证码发送失败
				f().canSendCode = true;
				f().resetSendButton();
				ToastUtil.showToast(f(), "");
			}
		}
	}
	/*--------------验证码e----------------*/

	@Override
	protected void b() {
		super.b();
		if(dialog!=null){
			dialog=null;
		}

		if(errorDialog!=null){
			if (errorDialog.isShowing()) {
				errorDialog.dismiss();
			}
			errorDialog=null;
		}

		if (messageCodeSubscriber!= null){
			messageCodeSubscriber.unsubscribe();
		}

		if (registSubscriber!= null){
			registSubscriber.unsubscribe();
		}

	}



}
