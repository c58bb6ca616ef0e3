/*
 * Listens for SMS-code replies on the mobile-verification screen of the password flow. It closes
 * the progress dialog and reports results as toasts or error dialogs. A reply with transport code
 * 1000 and non-empty content is decrypted with DesCipher and parsed into CommonReceiver, whose
 * message is toasted when present. The class starts no request itself; it only creates a
 * LoginActivity601Model in onCreateView.
 */
package com.fennemex.app.mvp.module.login.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.LoginActivity601Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.login.PersonalPwdVerifyMobileActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

public class PersonalPwdVerifyMobilePresonal extends Presenter<PersonalPwdVerifyMobileActivity> implements LoginActivity601Model.OnLoginMessageCodeListener {
	private LoginActivity601Model loginModel;
	private Dialog dialog;
	private AlertDialog errorDialog;
	@Override
	protected void onCreateView(PersonalPwdVerifyMobileActivity view) {
		super.onCreateView(view);
		loginModel = new LoginActivity601Model();
	}

	@Override
	public void onLoginMessageCodeCompleted() {
	 ViewUtil.cancelDialog(getView().mActivity);
	}

	@Override
	public void onLoginMessageCodeError(Throwable e) {
		 ViewUtil.cancelDialog(getView().mActivity);
		// Casts the error to Exception and keeps the returned dialog in errorDialog.
		errorDialog= ExceptionUtil.handleException((Exception) e,getView(),dialog);
	}

	@Override
	public void onLoginMessageCodeNext(ReceiveDTO result) {
		ViewUtil.cancelDialog(getView());
		try {
			if (result!=null) {
				// Any code other than 1000 ends in a toast without decrypting.
				if (result.getMC() == 1000) {
					if (result.getContent().length() > 0) {


						String content = result.getContent();
						if(!TextUtils.isEmpty(content)){
							String decryContent = DesCipher.desDecrypt(content);
							Log.d("RaAndroid---", "PersonalPwdVerifyCodeAndImagePresenter ====> "+decryContent);
							CommonReceiver commonReceiver = JSON.parseObject(decryContent, CommonReceiver.class);

							if (commonReceiver.getErrorCode() == 200 && !TextUtils.isEmpty(commonReceiver.getJsonResult())) {


							}
							if (commonReceiver.getErrorCode() == 201 && !TextUtils.isEmpty(commonReceiver.getJsonResult())) {


							}

							// The server message is shown for every parsed reply, whatever its
							// error code.
							if(!TextUtils.isEmpty(commonReceiver.getErrorMsg())){
								ToastUtil.showToast(getView().mActivity, commonReceiver.getErrorMsg() );
							}

						}else{
							ToastUtil.showToast(getView(),"" );

						}
					}else{
						ToastUtil.showToast(getView(),"" );
					}
				} else {
					ToastUtil.showToast(getView(),"" );
				}
			}else{

				ToastUtil.showToast(getView(),"" );
			}
		} catch (Exception e) {
			// Decryption or parsing failures, and a null content string, end here in a toast.
			e.printStackTrace();

			ToastUtil.showToast(getView(), "");
		}
	}
}
