/*
 * Requests an SMS code for the password-reset flow through
 * LoginActivity601Model.sendLoginMessageCode, with this presenter as the listener. The reply is
 * decrypted and parsed into CommonReceiver. Codes 200 and 201 carry a JSON result that says
 * whether an image captcha is needed and where its image is. From that result the presenter shows
 * or hides the captcha layout, reloads the captcha, or resumes the countdown. Every callback sets
 * the view's canRequest flag back to true so that the user can send again.
 */
package com.fennemex.app.mvp.module.login.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.LoginActivity601Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.login.PersonalPwdVerifyCodeAndImageActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import org.json.JSONObject;

@NBSInstrumented
public class PersonalPwdVerifyCodeAndImagePresenter extends Presenter<PersonalPwdVerifyCodeAndImageActivity> implements LoginActivity601Model.OnLoginMessageCodeListener {
	private LoginActivity601Model loginModel;
	private Dialog dialog;
	private AlertDialog errorDialog;
	@Override
	protected void onCreateView(PersonalPwdVerifyCodeAndImageActivity view) {
		super.onCreateView(view);
		loginModel = new LoginActivity601Model();
	}

	/**
	 * token and imgCode are passed on as given. isEnableImgCode tells the model whether an image
	 * code is part of the request.
	 */
	public void sendVerifyCode( String mobile,boolean isEnableImgCode,String token,String imgCode){
		loginModel.sendLoginMessageCode(getView().mActivity, mobile,isEnableImgCode,token,imgCode,this);
	}

	@Override
	public void onLoginMessageCodeCompleted() {
		// Re-enables sending once the request stream ends.
		getView().canRequest =true;
	  ViewUtil.cancelDialog(getView().mActivity);
	}

	@Override
	public void onLoginMessageCodeError(Throwable e) {

		getView().canRequest =true;
		 ViewUtil.cancelDialog(getView().mActivity);
		// Refreshes the send button so that it matches the re-enabled canRequest flag.
		getView().updateSendButtonState();
		errorDialog= ExceptionUtil.handleException((Exception) e,getView(),dialog);
	}

	@Override
	public void onLoginMessageCodeNext(ReceiveDTO result) {
		getView().canRequest =true;
		ViewUtil.cancelDialog(getView());
		try {
			if (result!=null) {
				if (result.getMC() == 1000) {
					// A null content throws here, and the catch below handles it.
					if (result.getContent().length() > 0) {


						String content = result.getContent();
						if(!TextUtils.isEmpty(content)){
							String decryContent = DesCipher.desDecrypt(content);
							Log.d("RxAndroid---", "PersonalPwdVerifyCodeAndImagePresenter ====> "+decryContent);
							CommonReceiver commonReceiver = JSON.parseObject(decryContent, CommonReceiver.class);

							// Both 200 and 201 carry EnableImgCode and ImagePath. Any other code
							// only toasts the message.
							if (commonReceiver.getErrorCode() == 200 || commonReceiver.getErrorCode() == 201) {
								if(!TextUtils.isEmpty(commonReceiver.getJsonResult())){
									JSONObject json= NBSJSONObjectInstrumentation.init(commonReceiver.getJsonResult());
									// getBoolean and getString throw when a key is missing, and
									// the catch block handles that case.
									boolean enableImgCode = json.getBoolean("EnableImgCode");
									getView().imageUrl = json.getString("ImagePath");
									if(enableImgCode){
										getView().getImgVerifyLayout().setVisibility(View.VISIBLE);
										// With the captcha on, 201 reloads the captcha image and
										// 200 keeps the current one. For example, EnableImgCode
										// true with code 201 makes the layout visible and calls
										// refreshCaptcha.
										if(commonReceiver.getErrorCode() != 200){
											getView().refreshCaptcha();
										}
									}else{
										getView().getImgVerifyLayout().setVisibility(View.GONE);

										// With the captcha off, only 200 resumes the countdown,
										// while 201 just hides the layout.
										if(commonReceiver.getErrorCode() == 200){
											getView().resumeCountdown();

										}
									}
									if(!TextUtils.isEmpty(commonReceiver.getErrorMsg().toString())){
										ToastUtil.showToast(getView(), commonReceiver.getErrorMsg().toString() );
									}

								}else{

									ToastUtil.showToast(getView(),commonReceiver.getErrorMsg().toString() );

								}

							}else{

								ToastUtil.showToast(getView(),commonReceiver.getErrorMsg().toString() );

							}
						}else{
							getView().canRequest =true;
							getView().updateSendButtonState();
							ToastUtil.showToast(getView(),"" );

						}
					}else{
						getView().canRequest =true;
						getView().updateSendButtonState();
						ToastUtil.showToast(getView(),"" );
					}
				} else {
					getView().canRequest =true;
					getView().updateSendButtonState();

					ToastUtil.showToast(getView(),"" );
				}
			}else{
				getView().canRequest =true;
				getView().updateSendButtonState();

				ToastUtil.showToast(getView(),"" );
			}
		} catch (Exception e) {
			// Any failure re-enables sending and refreshes the button before the toast.
			e.printStackTrace();
			getView().canRequest =true;
			getView().updateSendButtonState();

			ToastUtil.showToast(getView(), "");
		}
	}
}
