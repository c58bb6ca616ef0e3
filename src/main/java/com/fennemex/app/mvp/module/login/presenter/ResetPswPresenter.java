/*
 * Submits a password reset and turns the server reply into toasts and a success callback. The
 * phone number, new password, SMS code and image code are read from the ResetPswActivity view.
 * onCreateView builds the model, submitPasswordReset builds one subscriber per call and hands it
 * to the model, and onDestroyView unsubscribes it so no reply reaches a destroyed view.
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
import com.fennemex.app.mvp.module.login.ResetPswActivity;
import com.fennemex.app.util.DecodeUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

public class ResetPswPresenter extends Presenter<ResetPswActivity> {
	/**
	 * Holds the subscriber of the request in flight. It is replaced on each submit and cleared on
	 * destroy.
	 */
	private NetWorksSubscriber subscriber;
	private LoginActivity601Model model;
	private Dialog dialog;
	private AlertDialog errorDialog;

	@Override
	protected void onCreateView(ResetPswActivity acitvity) {
		super.onCreateView(acitvity);
		// submitPasswordReset calls the model without a null check, so the view must be created
		// before any submit.
		model = new LoginActivity601Model();
	}

	@Override
	protected void onDestroyView() {
		// Unsubscribing before super.onDestroyView stops later callbacks, which all call
		// getView().
		if (subscriber != null) {
			subscriber.unsubscribe();
			subscriber = null;
		}
		super.onDestroyView();
	}

	public void submitPasswordReset() {
		// Without a network nothing is sent and no message is shown.
		if (NetworkUtil.isNetworkAvailable(getView().context) || NetworkUtil.isNetworkAvailable(getView().context)) {
			if (subscriber != null) {
				subscriber.unsubscribe();
				subscriber = null;
			}
			// A fresh subscriber is built on every submit; the previous one is unsubscribed
			// first, so an earlier request no longer delivers to this view.
			subscriber = new NetWorksSubscriber() {
				@Override
				public void onNext(Object o) {
					handleResponse((ReceiveDTO)o);
				}

				@Override
				public void onCompleted() {
					super.onCompleted();
					ViewUtil.cancelDialog(getView().mActivity);
				}
				@Override
				public void onError(Throwable e) {
					super.onError(e);
					ToastUtil.showToast(getView().context, "修改失败，请重试");
					ViewUtil.cancelDialog(getView().mActivity);
				}
				public void handleResponse(ReceiveDTO receiveDto) {
					super.onNext(receiveDto);
					ViewUtil.cancelDialog(getView().mActivity);
					try{
						if (receiveDto != null) {
							// Only MC 1000 with non-empty content is decoded. For example, MC 1000
							// with empty content falls through to the retry toast below.
							if (receiveDto.getMC() == 1000 && receiveDto.getContent().length() > 0) {
									String jsonString = DecodeUtil.decode(receiveDto.getContent());
									LogUtil.i(this, "RECEIVE JSONSting =>>"+ jsonString);
									CommonReceiver commonReceiver = JSON.parseObject(jsonString, CommonReceiver.class);
									// Error code 200 calls onResetSucceeded after toasting any
									// server message. Any other code only toasts the message, so
									// the user stays on the screen to try again.
									if (commonReceiver.getErrorCode() == 200) {
										if (!TextUtils.isEmpty(commonReceiver.getErrorMsg())) {
											ToastUtil.showToast(getView().context, commonReceiver.getErrorMsg());
										}
										getView().onResetSucceeded();
									} else {
										if (!TextUtils.isEmpty(commonReceiver.getErrorMsg())) {
											ToastUtil.showToast(getView().context, commonReceiver.getErrorMsg());
										}
									}
							} else {
								ToastUtil.showToast(getView().context, "修改失败，请重试");
							}
						} else {
							ToastUtil.showToast(getView().context, "修改失败，请重试");
						}
					}catch(Exception e){
						LogUtil.i(getView(), e.toString());
						errorDialog = ExceptionUtil.handleException(e, getView().context, dialog);
					}
				}
			};
			// The view's fields are read at submit time, so they must be filled before this call.
			model.resetPassword(getView().context, getView().phoneNumber, getView().newPassword, getView().verifyCode, getView().imgCode, subscriber);
		}
	}
}
