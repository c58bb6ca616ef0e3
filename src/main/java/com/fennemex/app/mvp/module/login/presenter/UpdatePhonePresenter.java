/*
 * Drives the change-phone screen. It fetches an image captcha together with the server time, sends
 * an SMS code, and submits the new phone number along with the stored user id. Requests are
 * started through the models, which report back through the listener interfaces this presenter
 * implements or through the subscriber built in updatePhone. Replies with MC 1000 are decoded with
 * DecodeUtil and parsed as JSON. Results then reach the view as handler messages, view method
 * calls or toasts. onDestroy dismisses both dialogs and unsubscribes each of the five subscriber
 * fields.
 */
package com.fennemex.app.mvp.module.login.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.BoundIDInputModel;
import com.fennemex.app.mvp.model.LoginActivity601Model;
import com.fennemex.app.mvp.model.PersonalCheckPhoneModel;
import com.fennemex.app.mvp.model.bean.ImgCodeReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.ServiceTimeRecive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.UpdatePhoneAcitvity;
import com.fennemex.app.util.DecodeUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

@NBSInstrumented
public class UpdatePhonePresenter extends Presenter<UpdatePhoneAcitvity> implements BoundIDInputModel.OnMSGImgCodeListener, BoundIDInputModel.OnServiceTimeListener,
		LoginActivity601Model.OnLoginMessageCodeListener, PersonalCheckPhoneModel.OnConfirmUpdateMobileListener, PersonalCheckPhoneModel.OnUpdateMobileCodeListener{
	/**
	 * Filled by onServiceTimeNext from the decoded reply; it stays null until such a reply is
	 * parsed.
	 */
	private ServiceTimeRecive serviceTime;
	private Dialog dialog;
	private AlertDialog errorDialog;
	/**
	 * Subscribers returned by the models are stored so that onDestroy can unsubscribe them.
	 */
	private NetWorksSubscriber imgCodeSubscriber;
	private NetWorksSubscriber serviceTimeSubscriber;
	private PersonalCheckPhoneModel checkPhoneModel = new PersonalCheckPhoneModel();
	private BoundIDInputModel boundIdModel = new BoundIDInputModel();
	private LoginActivity601Model loginModel = new LoginActivity601Model();
	private NetWorksSubscriber requestSubscriber;
	private NetWorksSubscriber confirmSubscriber;
	private NetWorksSubscriber updatePhoneSubscriber;

	@Override
	protected void onCreateView(UpdatePhoneAcitvity acitvity) {
		super.onCreateView(acitvity);
	}

	/**
	 * Each captcha request also asks for the server time. The two replies come back through the
	 * separate onMSGImgCodeNext and onServiceTimeNext callbacks.
	 */
	public void requestImgCode() {
		imgCodeSubscriber = boundIdModel.sendMSGImgCodeToClient(getView(), this);
		requestServiceTime();
	}

	private void requestServiceTime() {
		serviceTimeSubscriber = boundIdModel.getServiceTime(getView(), this);
	}

	/*确认验证码*/
	@Override
	public void onConfirmUpdateMobileCompleted() {
		ViewUtil.cancelDialog(getView());
	}
	@Override
	public void onConfirmUpdateMobileError(Throwable e) {
		ViewUtil.cancelDialog(getView());
		errorDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
	}
	@Override
	public void onConfirmUpdateMobileNext(ReceiveDTO receiveDTO) {
		ViewUtil.cancelDialog(getView());
		// A null reply shows the network error string instead of reaching handleCheckResult.
		if (receiveDTO != null) {
			getView().handleCheckResult(receiveDTO);
		} else {
			ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
		}
	}

	/*修改手机号短信发送监听*/
	@Override
	public void onUpdateMobileCodeCompleted() {
	}
	@Override
	public void onUpdateMobileCodeError(Throwable e) {
		// canSendCode is reopened and the button reset, so the user can request another SMS after
		// a failure.
		getView().canSendCode = true;
		getView().resetSendButton();
		ToastUtil.showToast(getView(), "获取短信失败,请重新发送！");
	}
	@Override
	public void onUpdateMobileCodeNext(ReceiveDTO receiveDTO) {
		if (receiveDTO != null) {
			getView().handleSmsResult(receiveDTO);
		} else {
			getView().canSendCode = true;
			getView().resetSendButton();
			ToastUtil.showToast(getView(), "获取短信失败,请重新发送！");
		}
	}
	
	/*获取图片验证码监听*/
	@Override
	public void onMSGImgCodeCompleted() {
	}
	@Override
	public void onMSGImgCodeError(Throwable e) {
		errorDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
	}
	@Override
	public void onMSGImgCodeNext(ReceiveDTO receiveDto) {
		if (receiveDto != null) {
			// Only MC 1000 is decoded; any other code toasts the server's MS text.
			if (receiveDto.getMC() == 1000) {
				try {
					String jsonString = DecodeUtil.decode(receiveDto.getContent());
					if (!TextUtils.isEmpty(jsonString)) {
						Gson gson = new Gson();
						ImgCodeReceive imgCodeDTO;
						if (gson instanceof Gson) {
							imgCodeDTO = NBSGsonInstrumentation.fromJson(gson, jsonString, ImgCodeReceive.class);//转换成对象
						}else{
							imgCodeDTO = gson.fromJson(jsonString, ImgCodeReceive.class);//转换成对象
						}
						// The parsed captcha goes to the view as a handler message with what 05,
						// an octal literal equal to 5. An empty decoded string sends nothing.
						Message msg = new Message();
						msg.what = 05;
						msg.obj = imgCodeDTO;
						getView().sendHandlerMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				ToastUtil.showToast(getView(), receiveDto.getMS());
			}
		} else {
			ToastUtil.showToast(getView(), "请求数据失败");
		}
	}

	/*获取服务器时间监听*/
	@Override
	public void onServiceTimeCompleted() {
	}
	@Override
	public void onServiceTimeError(Throwable e) {
	}
	@Override
	public void onServiceTimeNext(ReceiveDTO receiveDto) {
		// Unlike the captcha path, a null reply or a code other than 1000 is ignored without a
		// message. Only parse errors reach ExceptionUtil.
		if (receiveDto != null) {
			if (receiveDto.getMC() == 1000) {
				try {
					String jsonString = DecodeUtil.decode(receiveDto.getContent());
					if (!TextUtils.isEmpty(jsonString)) {
						Gson gson = new Gson();
						if (gson instanceof Gson) {
							serviceTime = NBSGsonInstrumentation.fromJson(gson, jsonString, ServiceTimeRecive.class);//转换成对象
						}else{
							serviceTime = gson.fromJson(jsonString, ServiceTimeRecive.class);//转换成对象
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					errorDialog = ExceptionUtil.handleException(e, getView(), dialog);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Both dialogs are dismissed and nulled so the presenter holds no window after the view is
		// destroyed.
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (errorDialog != null) {
			errorDialog.dismiss();
			errorDialog = null;
		}
		// Unsubscribing each stored subscriber keeps late replies from calling getView() after
		// destroy.
		if (requestSubscriber != null) {
			requestSubscriber.unsubscribe();
		}
		if (imgCodeSubscriber != null) {
			imgCodeSubscriber.unsubscribe();
		}
		if (confirmSubscriber != null) {
			confirmSubscriber.unsubscribe();
		}
		if (serviceTimeSubscriber != null) {
			serviceTimeSubscriber.unsubscribe();
		}
		if (updatePhoneSubscriber != null) {
			updatePhoneSubscriber.unsubscribe();
		}
	}

	//获取短信验证码
	public void sendLoginCode(String phone, boolean isForeign, String imgCode, String target) {
		// The reply comes back through the onLoginMessageCode callbacks below, with this presenter
		// as the listener.
		loginModel.sendLoginMessageCode(getView(), phone, isForeign, imgCode, target, this);
	}

	/*登陆获取短信回调结果*/
	@Override
	public void onLoginMessageCodeCompleted() {
		// canSendCode is set true in the completed, error and next callbacks alike, so a new
		// request is allowed whichever of them arrives.
		getView().canSendCode = true;
		ViewUtil.cancelDialog(getView());
	}
	@Override
	public void onLoginMessageCodeError(Throwable e) {
		getView().canSendCode = true;
		ViewUtil.cancelDialog(getView());
		getView().resetSendButton();
		errorDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
	}
	@Override
	public void onLoginMessageCodeNext(ReceiveDTO receiveDTO) {
		getView().canSendCode = true;
		ViewUtil.cancelDialog(getView());
		try{
			if (receiveDTO != null) {
				// A null content makes length() throw, and the catch below turns that into the
				// same retry path as a non-1000 code.
				if (receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
					if (!TextUtils.isEmpty(receiveDTO.getContent())) {
						String jsonString = DecodeUtil.decode(receiveDTO.getContent());
						CommonReceiver commonReceiver = JSON.parseObject(jsonString, CommonReceiver.class);
						// Error code 200 with a jsonResult updates the image-code config and
						// starts the countdown. Code 201 with a jsonResult only updates the
						// config, with no countdown. A non-empty errorMsg is toasted whatever the
						// code.
						if (commonReceiver.getErrorCode() == 200 && !TextUtils.isEmpty(commonReceiver.getJsonResult())) {
							getView().handleImgCodeConfig(commonReceiver.getJsonResult());
							getView().startCountDown();
						}
						if (commonReceiver.getErrorCode() == 201 && !TextUtils.isEmpty(commonReceiver.getJsonResult())) {
							getView().handleImgCodeConfig(commonReceiver.getJsonResult());
						}
						if (!TextUtils.isEmpty(commonReceiver.getErrorMsg())) {
							ToastUtil.showToast(getView().mActivity, commonReceiver.getErrorMsg());
						}

					} else {
						getView().canSendCode = true;
						getView().resetSendButton();
						ToastUtil.showToast(getView(), "获取短信失败,请重新获取！");
					}
				} else{
					getView().canSendCode = true;
					getView().resetSendButton();
					ToastUtil.showToast(getView(), "获取短信失败,请重新获取！");
				}
			} else{
				getView().canSendCode = true;
				getView().resetSendButton();
				ToastUtil.showToast(getView(), "获取短信失败,请重新获取！");
			}
		}catch(Exception e){
			e.printStackTrace();
			getView().canSendCode = true;
			getView().resetSendButton();
			ToastUtil.showToast(getView(), "获取短信失败,请重新获取！");
		}
	}

	public void updatePhone() {
		// Without a network nothing is sent and no message is shown.
		if (NetworkUtil.isNetworkAvailable(getView()) || NetworkUtil.isNetworkAvailable(getView())) {
			if (updatePhoneSubscriber != null) {
				updatePhoneSubscriber = null;
			}
			updatePhoneSubscriber = new NetWorksSubscriber() {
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
					ViewUtil.cancelDialog(getView().mActivity);
					ToastUtil.showToast(getView(), "修改失败，请重试");
				}
				public void handleResponse(ReceiveDTO receiveDto) {
					super.onNext(receiveDto);
					ViewUtil.cancelDialog(getView().mActivity);
					try{
						if (receiveDto != null) {
							if (receiveDto.getMC() == 1000 && receiveDto.getContent().length() > 0) {
									String jsonString = DecodeUtil.decode(receiveDto.getContent());
									LogUtil.i(this, "RECEIVE JSONSting =>>"+ jsonString);
									CommonReceiver commonReceiver = JSON.parseObject(jsonString, CommonReceiver.class);
									if (commonReceiver.getErrorCode() == 200) {
										if (!TextUtils.isEmpty(commonReceiver.getErrorMsg())) {
											ToastUtil.showToast(getView(), commonReceiver.getErrorMsg());
										}
										// Success is signalled by sending what 0 to the view's
										// handler rather than by a direct method call.
										// Message.obtain takes a message from Android's pool.
										Message msg = Message.obtain();
										msg.what = 0;
										getView().handler.sendMessage(msg);
									} else {
										if (!TextUtils.isEmpty(commonReceiver.getErrorMsg())) {
											ToastUtil.showToast(getView(), commonReceiver.getErrorMsg());
										}
									}
							} else {
								ToastUtil.showToast(getView(), "修改失败，请重试");
							}
						} else {
							ToastUtil.showToast(getView(), "修改失败，请重试");
						}
					}catch(Exception e){
						LogUtil.i(getView(), e.toString());
						ToastUtil.showToast(getView(), "修改失败，请重试");
					}
				}
			};
			// The user id is read from the LoginStatus preferences under uzaiId, with "0" when it
			// is absent. It is sent with the view's phone, smsCode and imgCode.
			SharedPreferences sharedata = getView().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			String userId = sharedata.getString("uzaiId", "0");
			loginModel.updatePhoneInfo(getView(), String.valueOf(userId), getView().phone, getView().smsCode, getView().imgCode, updatePhoneSubscriber);
		}
	}
}
