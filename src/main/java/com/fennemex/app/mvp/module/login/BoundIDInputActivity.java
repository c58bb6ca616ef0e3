/*
 * Account-binding screen: the user enters a phone number, a password and, when the image-code row
 * is shown, an image code, and the login button checks these in order before calling
 * BoundIdInputPresenter.login. Screen changes are funnelled through a Handler keyed by message
 * codes, which the presenter can post through sendHandlerMessage. handleImgCodeResponse decrypts
 * an image-code response, keeps the expected value and posts code 5 to show the picture.
 * checkImgCode compares the typed code with it before login. finishUnionLogin saves the login type
 * and posts 6 or 7 to end the flow.
 */
package com.fennemex.app.mvp.module.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.ImgCodeReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.login.presenter.BoundIdInputPresenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.BitmapUtil;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.ClearEditText;

/**
 * 用户ID输入页,获取验证码
 */
@com.jude.beam.bijection.RequiresPresenter(BoundIdInputPresenter.class)
@NBSInstrumented
public class BoundIDInputActivity extends MvpBaseActivity<BoundIdInputPresenter> implements View.OnClickListener {

	/**
	 * Set to this activity and used wherever a Context is needed, including inside the handler.
	 */
	private Context context = this;
	private String phoneNumber;
	private String password;

	/** 图片验证码 */
	private String imgCodeKey;
	/** 图片验证码服务器请求时间 */
	private long imgCodeTime;
	/** 预期图片验证码 */
	private String expectedImgCode;
	/** 实际输入验证码 */
	private String inputImgCode;

	/** 密码输入框显示隐藏标记 */
	private boolean passwordVisible = true;
	private Dialog loadingDialog;

	/** 页面来源 */
	private String fromPage;
	
	@BindView(R.id.middleTitle)
	TextView middleTitle;
	@BindView(R.id.left_btn)
	Button leftBtn;
	@BindView(R.id.bound_edit_phone)
	ClearEditText phonenumberEditText;
	@BindView(R.id.bound_edit_pwd)
	ClearEditText passwordEditText;
	@BindView(R.id.bound_input_show_psw_img)
	ImageView ivShowPsw;
	@BindView(R.id.bound_foget_password_tv)
	TextView tvForgetPassword;
	@BindView(R.id.login_bound_tv)
	TextView tvLoginBound;

	@BindView(R.id.bound_code_iv)
	ImageView imgCodeIv;
	@BindView(R.id.bound_edit_code)
	ClearEditText imgCodeEditText;
	/**
	 * Whether this row is on screen decides if the login click demands an image code.
	 */
	@BindView(R.id.bound_id_ivcode_layout)
	LinearLayout imgCodell;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The "from" extra is the page id given to the base onCreate. fromPage is copied from the
		// inherited gaPtahString after that call and is later extended into the forgot-password
		// screen's "from" extra.
		String pageId = getIntent().getStringExtra("from");
		super.onCreate(savedInstanceState, pageId, null);
		setContentView(R.layout.bound_id_input);
		fromPage = gaPtahString;
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		middleTitle.setText("绑定账号");
		leftBtn.setVisibility(View.VISIBLE);
		// All five views route their clicks to onClick below.
		setOnClickListener(leftBtn, this);
		setOnClickListener(imgCodeIv, this);
		setOnClickListener(ivShowPsw, this);
		setOnClickListener(tvLoginBound, this);
		setOnClickListener(tvForgetPassword, this);
	}
	/**
	 * 获取验证码Handler
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 1010 reveals the code row and image before the first request, and 1011 only
			// requests a new one. Code 2 expects an Exception in obj and ignores a null one.
			switch (msg.what) {
			case 1010:
				/**初始化验证码*/
				imgCodell.setVisibility(View.VISIBLE);
				imgCodeIv.setVisibility(View.VISIBLE);
				getPresenter().requestMsgCode();
				break;
				/**获取验证码*/
			case 1011:
				getPresenter().requestMsgCode();
				break;
			case 2:
				if(msg.obj!=null){
					ExceptionUtil.handleException((Exception)msg.obj, context, loadingDialog);
				}
				break;
				/**处理获取验证码返回*/
			case 5:
				// obj is the ImgCodeReceive posted by handleImgCodeResponse. Its key is kept for
				// the login call, and its Base64 image is decoded into the ImageView.
				ImgCodeReceive imgCodeResult = (ImgCodeReceive) msg.obj;
				if (imgCodeResult != null) {
					imgCodeKey = imgCodeResult.getKey();
					String imgCodeBase64 = imgCodeResult.getImage();
					imgCodeIv.setImageBitmap(BitmapUtil.base64ToBitmap(imgCodeBase64));
				}
				break;
				
			case 6:
				// Closes every activity tracked by AppManager and sets the global flags for a
				// refresh and tab index 2.
				AppManager.getInstance().finishAll();
				AppConfig.needRefresh=true;
				AppConfig.tabIndex=2;
				break;
				
			case 7:
				//联合登录finsh
				setResult(RESULT_OK);
				finish();
				break;
				
			}
		}
	};

	/**
	 * 处理图片验证码返回结果
	 */
	public void handleImgCodeResponse(ReceiveDTO receiveDTO) {
		// Anything other than MC 1000 with a non-empty decrypted JSON is ignored silently. A parse
		// failure or a null result throws, and the catch turns it into handler code 2.
		try {
			if (receiveDTO != null) {
				if (receiveDTO.getMC() == 1000) {
					String jsonString = CryptoUtil
							.decrypt(receiveDTO.getContent());
					if (!TextUtils.isEmpty(jsonString)) {
						Gson gson = new Gson();
						// gson is a fresh non-null Gson, so the instanceof test is true and
						// parsing goes through NBSGsonInstrumentation.
						ImgCodeReceive imgCodeInfo = (!(gson instanceof Gson)
								? gson.fromJson(jsonString, ImgCodeReceive.class)
								: NBSGsonInstrumentation.fromJson(gson, jsonString, ImgCodeReceive.class));
						expectedImgCode = imgCodeInfo.getValue();
						
						// 通知显示验证码
						Message msg = new Message();
						msg.what = 5;
						msg.obj = imgCodeInfo;
						// Posting through the handler makes the ImageView update run on the thread
						// that created the handler.
						handler.sendMessage(msg);
					}
				}
			}

		} catch (Exception e) {
			LogUtil.i(context,
					e.toString());
			Message msgId = new Message();
			msgId.obj = e;
			msgId.what = 2;
			handler.sendMessage(msgId);
		}
	}

	/**
	 * 检测图片验证码
	 * 
	 * @return true通过验证，false验证失败
	 */
	private boolean checkImgCode() {
		// The stored time comes from the presenter's server time, and DateUtil.isExpired tests it
		// against the current time with a 1200000 ms window. Comparison ignores case, so an
		// expected "aB3x" accepts "AB3X". A mismatch or an expired code requests a new image and
		// returns false; only the expired path also clears and focuses the input.
		imgCodeTime = getPresenter().getServiceTimeMillis();
		// 验证码生成20分钟后失效
		if (!DateUtil.isExpired(
				1200000L,
				DateUtil.getCurrentTime(), imgCodeTime)) {
			if (expectedImgCode.equalsIgnoreCase(inputImgCode)) {
				return true;
			} else {
				DialogUtil.toastForShort(BoundIDInputActivity.this,
						getResources().getString(R.string.tupian_yanzheng_fail));
				getPresenter().requestMsgCode();
			}
		} else {
			DialogUtil.toastForShort(BoundIDInputActivity.this,
					getResources().getString(R.string.tupian_yanzheng_overtime));
			imgCodeEditText.setText("");
			imgCodeEditText.requestFocus();
			getPresenter().requestMsgCode();
		}
		return false;
	}

	/**
	 * Entry point for the presenter to drive the handler; nothing is sent when the handler is
	 * null.
	 */
	public void sendHandlerMessage(Message message){
		if(handler!=null){
			handler.sendMessage(message);
		}
	}

	public LinearLayout getImgCodeLayout() {
		return imgCodell;
	}

	@Override
	public void onClick(View view) {
		// The trace enter and exit calls bracket all handling. The early break for a bad password
		// format only leaves the switch, so onClickEventExit still runs.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		super.onClick(view);
		switch (view.getId()) {
		case R.id.bound_input_show_psw_img:
			// true means the next tap reveals the text; the field then switches to
			// visible-password input and the flag flips to false.
			if (passwordVisible) {
				ScreenUtil.getInstance().trackEvent("lBinding", "show", "可见");
				PtAgent.trackEvent(context,
						"账号绑定输入界面/密码/显示密码",
						null);
				passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				ivShowPsw.setBackgroundResource(R.drawable.login_hide_psw);
				passwordVisible = false;
			} else {
				ScreenUtil.getInstance().trackEvent("lBinding", "show", "不可见");
				PtAgent.trackEvent(context,
						"账号绑定输入界面/密码/不可见", null);
				passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				ivShowPsw.setBackgroundResource(R.drawable.login_show_psw);
				passwordVisible = true;
			}
			break;
		case R.id.left_btn:
			finish();
			break;
		case R.id.bound_code_iv :
			// ClickUtil.isFastClick drops rapid repeat taps, so one burst sends only one image
			// request.
			if (!ClickUtil.isFastClick()) {//防止多次点击
				getPresenter().requestMsgCode();
			}
			break;
		case R.id.bound_foget_password_tv:
			if (!ClickUtil.isFastClick()) {
				Intent iForget = new Intent(context,FogetPasswordActivity.class);
				iForget.putExtra("from", fromPage +"->找回密码");
				startActivity(iForget);
			}
			break;

		// Checks run in order: phone non-empty, password non-empty, password format rule 4, then
		// the image code. The first failure toasts and stops.
		case R.id.login_bound_tv:
			if (!ClickUtil.isFastClick()) {//防止多次点击
				phoneNumber = phonenumberEditText.getText().toString();
				password = passwordEditText.getText().toString();
				inputImgCode = imgCodeEditText.getText().toString();
				/**校验手机号码是否为空*/
				if (!TextUtils.isEmpty(phoneNumber)) {
					/**校验密码是否为空*/
					if (!TextUtils.isEmpty(password)) {
						/**校验密码验证格式*/
						if (!UserInfoCheckUtil.checkUserInfo(password,4)) {
							DialogUtil.toastForShort(context,
									getString(R.string.format_password));
							passwordEditText.requestFocus();
							passwordEditText.selectAll();
							break;
						}
							/**判断是否显示验证码*/
							/**如果已显示*/
							if(imgCodell.isShown()) {
								if(!TextUtils.isEmpty(inputImgCode)){
									// With no expected code stored yet, login is sent without a
									// local comparison.
									if (!TextUtils.isEmpty(expectedImgCode)) {
										if (checkImgCode()) {//判断验证码是否过期
											getPresenter().login(password, phoneNumber,imgCodeKey, inputImgCode);
										}
									}else{
										getPresenter().login(password, phoneNumber,imgCodeKey, inputImgCode);
									}
								}else{
									DialogUtil.toastForShort(context,
											getResources().getString(R.string.tupian_yanzheng_not_null));
								}
							}else{
								// With the code row hidden, login still receives imgCodeKey and
								// inputImgCode, which may be null or empty.
								getPresenter().login(password, phoneNumber,imgCodeKey, inputImgCode);
							}

					} else {
						DialogUtil.toastForShort(context, getResources().getString(R.string.passwrod_not_null));
						passwordEditText.requestFocus();
					}
				} else {
					DialogUtil.toastForShort(context,
							getResources().getString(R.string.user_not_null));
					phonenumberEditText.requestFocus();
				}
			}
			break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}
	/**联合登录*/
	public void finishUnionLogin() {
		// Saves the UniteLoginType extra under "logintype" in the "union_Login_Type" preferences.
		// The base application flag then decides between code 6, which closes every activity, and
		// code 7, which returns a result and finishes only this screen.
		SharedPreferencesUtils mgr = new SharedPreferencesUtils(context,
				"union_Login_Type");
		mgr.putString("logintype", getIntent().getStringExtra("UniteLoginType"));
		if(mBaseApplicate.ifRutrnMyUzaiPage){
			handler.sendEmptyMessage(6);
		}else{
			handler.sendEmptyMessage(7);//联合登录finsh
		}
	}
}
