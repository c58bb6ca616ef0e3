/*
 * Submits a password reset. submitResetPassword reads the phone number, new password, SMS code and
 * image code from the activity's public fields and passes them, with a new subscriber, to
 * LoginActivity601Model.resetPassword. The subscriber decrypts the response content with DesCipher
 * and parses it into CommonReceiver. Error code 200 logs the user out, and every other outcome
 * only shows a toast. Only one request is tracked at a time, and onDestroyView cancels it.
 */
package com.fennemex.app.mvp.module.login.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.LoginActivity601Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.PersonalPwdReSetActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

public class PersonalPwdReSetPresenter extends Presenter<PersonalPwdReSetActivity> {
	private LoginActivity601Model loginModel;
	private NetWorksSubscriber subscriber;
	private Dialog dialog;
	private AlertDialog errorDialog;

	@Override
	protected void onCreateView(PersonalPwdReSetActivity view) {
		super.onCreateView(view);
		loginModel = new LoginActivity601Model();
	}

	@Override
	protected void onDestroyView() {
		// Cancelling here stops a late reply from touching the view after it is detached.
		if (subscriber != null) {
			subscriber.unsubscribe();
			subscriber = null;
		}
		super.onDestroyView();
	}

	public void submitResetPassword(){
		// When the network check fails, nothing is sent and no message is shown.
		if(NetworkUtil.isNetworkAvailable(getView().activityContext) ||
				NetworkUtil.isNetworkAvailable(getView().activityContext)){

			// A request that is still running is cancelled first, so its reply cannot arrive after
			// the new one starts.
			if(subscriber!=null){
				subscriber.unsubscribe();
				subscriber=null;
			}

			subscriber=new NetWorksSubscriber() {
				@Override
				public void onNext(Object object) {
					// Each emitted item is cast to ReceiveDTO, so the model must emit that type.
					handleReceive((ReceiveDTO) object);
				}

				@Override
				public void onCompleted(){
					super.onCompleted();
					ViewUtil.cancelDialog(getView().mActivity);
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);

					ToastUtil.showToast(getView().activityContext, "");
					ViewUtil.cancelDialog(getView().mActivity);
				}
				public void handleReceive(ReceiveDTO result){
					// Calls the base onNext directly, because the overridden onNext only forwards
					// here.
					super.onNext(result);
					ViewUtil.cancelDialog(getView().mActivity);
					try {

						if (result != null) {
							// 1000 is the transport success code, and only then is the content
							// decrypted.
							if (result.getMC() == 1000) {
								if (result.getContent().length() > 0) {
									String content = result.getContent();
									String decryContent = DesCipher.desDecrypt(content);
									LogUtil.d(this, decryContent + "");

									CommonReceiver commonReceiver = JSON.parseObject(decryContent, CommonReceiver.class);
									// 200 means the reset succeeded. The server message, if there
									// is one, is shown before logout.
									if (commonReceiver.getErrorCode() == 200) {
										if (!TextUtils.isEmpty(commonReceiver.getErrorMsg())) {
											ToastUtil.showToast(getView().activityContext, commonReceiver.getErrorMsg());
										}
										getView().logout();
									} else {
										if (!TextUtils.isEmpty(commonReceiver.getErrorMsg())) {
											ToastUtil.showToast(getView().activityContext, commonReceiver.getErrorMsg());
										}
									}
								} else {
									ToastUtil.showToast(getView().activityContext, "");
								}
							} else {
								ToastUtil.showToast(getView().activityContext, "");
							}
						} else {
							ToastUtil.showToast(getView().activityContext, "");
						}
					} catch (Exception e) {
						LogUtil.d(getView(), e.toString());
						errorDialog = ExceptionUtil.handleException(e,getView().activityContext,dialog);
					}
				}
			};
			loginModel.resetPassword(getView().activityContext,getView().phoneNumber,getView().newPassword,getView().verifyCode,getView().imgCode,subscriber);

		}
	}
}
