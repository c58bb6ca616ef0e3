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
	protected void a(PersonalPwdVerifyCodeAndImageActivity view) {
		super.a(view);
		loginModel = new LoginActivity601Model();
	}

	public void sendVerifyCode( String mobile,boolean isEnableImgCode,String token,String imgCode){
		loginModel.sendLoginMessageCode(f().mActivity, mobile,isEnableImgCode,token,imgCode,this);
	}

	@Override
	public void onLoginMessageCodeCompleted() {
		f().canRequest =true;
	  ViewUtil.cancelDialog(f().mActivity);
	}

	@Override
	public void onLoginMessageCodeError(Throwable e) {

		f().canRequest =true;
		 ViewUtil.cancelDialog(f().mActivity);
		f().updateSendButtonState();
		errorDialog= ExceptionUtil.handleException((Exception) e,f(),dialog);
	}

	@Override
	public void onLoginMessageCodeNext(ReceiveDTO result) {
		f().canRequest =true;
		ViewUtil.cancelDialog(f());
		try {
			if (result!=null) {
				if (result.getMC() == 1000) {
					if (result.getContent().length() > 0) {


						String content = result.getContent();
						if(!TextUtils.isEmpty(content)){
							String decryContent = DesCipher.desDecrypt((String) content);
							Log.d("RxAndroid---", "PersonalPwdVerifyCodeAndImagePresenter ====> "+decryContent);
							CommonReceiver commonReceiver = JSON.parseObject(decryContent, CommonReceiver.class);

							if (commonReceiver.getErrorCode() == 200 || commonReceiver.getErrorCode() == 201) {
								if(!TextUtils.isEmpty(commonReceiver.getJsonResult())){
									JSONObject json= NBSJSONObjectInstrumentation.init(commonReceiver.getJsonResult());
									boolean enableImgCode = json.getBoolean("EnableImgCode");
									f().imageUrl = json.getString("ImagePath");
									if(enableImgCode){
										f().getImgVerifyLayout().setVisibility(View.VISIBLE);
										if(commonReceiver.getErrorCode() != 200){
											f().refreshCaptcha();
										}
									}else{
										f().getImgVerifyLayout().setVisibility(View.GONE);

										if(commonReceiver.getErrorCode() == 200){
											f().resumeCountdown();

										}
									}
									if(!TextUtils.isEmpty(commonReceiver.getErrorMsg().toString())){
										ToastUtil.showToast(f(), commonReceiver.getErrorMsg().toString() );
									}

								}else{

									ToastUtil.showToast(f(),commonReceiver.getErrorMsg().toString() );

								}

							}else{

								ToastUtil.showToast(f(),commonReceiver.getErrorMsg().toString() );

							}
						}else{
							f().canRequest =true;
							f().updateSendButtonState();
							ToastUtil.showToast(f(),"" );

						}
					}else{
						f().canRequest =true;
						f().updateSendButtonState();
						ToastUtil.showToast(f(),"" );
					}
				} else {
					f().canRequest =true;
					f().updateSendButtonState();

					ToastUtil.showToast(f(),"" );
				}
			}else{
				f().canRequest =true;
				f().updateSendButtonState();

				ToastUtil.showToast(f(),"" );
			}
		} catch (Exception e) {
			e.printStackTrace();
			f().canRequest =true;
			f().updateSendButtonState();

			ToastUtil.showToast(f(), "");
		}
	}
}
