/*
 * Shows a member card number passed in the launching Intent and lets the user change that card's
 * password. Tapping submit validates the three inputs in order and shows an error dialog, whose
 * listener moves focus to the first failing field. Valid input goes to changePassword, which
 * builds a request from common device fields, the stored user id and the template id, serialises
 * it to JSON, encrypts it and sends it through ApiClient. The reply reaches responseCallback,
 * which either closes the screen or shows the server message. Errors and the progress dialog go
 * through handler messages 2 and 3, and a submitEnabled flag cleared on each accepted tap blocks
 * repeated submits for one second.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MyHuiyuanCardChangeRequest;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.view.ClearEditText;

@NBSInstrumented
public class MyHuiyuanCardUi extends BaseForGAActivity implements View.OnClickListener {
	private static final String TAG = MyHuiyuanCardUi.class.getSimpleName();
	/**
	 * 模板ID
	 */
	private String templateId;
	/**
	 * 旧密码输入框
	 */
	private ClearEditText oldPasswordInput;
	/**
	 * 新密码输入框
	 */
	private ClearEditText newPasswordInput;
	/**
	 * 确认新密码输入框
	 */
	private ClearEditText confirmPasswordInput;
	/**
	 * progress条
	 */
	private Dialog progressDialog;
	/**
	 * context
	 */
	private Context context = this;
	
	/**
	 * 重复点击标志,默认可以进行点击
	 */
	private boolean submitEnabled = true;

	/**
	 * 参数错误对话框监听器
	 */
	DialogInterface.OnClickListener validationErrorListener = new DialogInterface.OnClickListener() {
		// Runs the same checks in the same order as onClick, so focus lands on the field whose
		// error message was just shown.
		public void onClick(DialogInterface arg0, int arg1) {
			if (oldPasswordInput.getText().toString().trim().length() == 0) {
				oldPasswordInput.setFocusable(true);
				oldPasswordInput.setFocusableInTouchMode(true);
				oldPasswordInput.requestFocus();
				oldPasswordInput.requestFocusFromTouch();
			} else if (newPasswordInput.getText().toString().trim().length() == 0) {
				newPasswordInput.setFocusable(true);
				newPasswordInput.setFocusableInTouchMode(true);
				newPasswordInput.requestFocus();
				newPasswordInput.requestFocusFromTouch();
			} else if (confirmPasswordInput.getText().toString().trim().length() == 0) {
				confirmPasswordInput.setFocusable(true);
				confirmPasswordInput.setFocusableInTouchMode(true);
				confirmPasswordInput.requestFocus();
				confirmPasswordInput.requestFocusFromTouch();

			} else if (oldPasswordInput.getText().toString().trim().length() < 6) {
				oldPasswordInput.setFocusable(true);
				oldPasswordInput.setFocusableInTouchMode(true);
				oldPasswordInput.requestFocus();
				oldPasswordInput.requestFocusFromTouch();

			} else if (newPasswordInput.getText().toString().trim().length() < 6) {
				newPasswordInput.setFocusable(true);
				newPasswordInput.setFocusableInTouchMode(true);
				newPasswordInput.requestFocus();
				newPasswordInput.requestFocusFromTouch();
			} else if (confirmPasswordInput.getText().toString().trim().length() < 6) {
				confirmPasswordInput.setFocusable(true);
				confirmPasswordInput.setFocusableInTouchMode(true);
				confirmPasswordInput.requestFocus();
				confirmPasswordInput.requestFocusFromTouch();
				
			} else if (!confirmPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim())) {
				// On a mismatch the confirm field is emptied before it takes focus, so the user
				// retypes only the confirmation.
				confirmPasswordInput.setText("");
				confirmPasswordInput.setFocusable(true);
				confirmPasswordInput.setFocusableInTouchMode(true);
				confirmPasswordInput.requestFocus();
				confirmPasswordInput.requestFocusFromTouch();
			}
		}
	};

	/**
	 * 网络请求回调
	 */
	IDataEvent<String> responseCallback = new IDataEvent() {

		@Override
		public void onProcessFinish(int state, final Object result) {
			// The result is cast to String, so the HTTP layer is expected to deliver the raw
			// response body; handleResponse does not read state.
			handleResponse(state, (String) result);
		}

		/**
		 * 处理修改密码的返回结果
		 *
		 * @param response
		 *            服务器返回的数据
		 */
		public void handleResponse(int state, String response) {
			try {
				// Dismissing first means the progress dialog closes on success, on a server error
				// and on a parse failure alike.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				CommonReceiveDTO receiveDTO = JSON.parseObject(response, CommonReceiveDTO.class);
				if (receiveDTO != null) {
					LogUtil.i(this, "RECEIVE JSONSting =>>" + response);
					// In this code an MC of 1000 is success: a toast shows MS, or a default text
					// when MS is null or empty, and the screen finishes.
					if (receiveDTO.getMC() == 1000) {
						String ms = receiveDTO.getMS();
						if (ms == null || ms.length() == 0) {
							ms = "密码修改成功";
						}
						DialogUtil.toastForShort(MyHuiyuanCardUi.this, ms);
						MyHuiyuanCardUi.this.finish();
					} else {
						String ms = receiveDTO.getMS();
						if (ms == null || ms.length() == 0) {
							ms = "密码修改失败";
						}
						// Any other code keeps the screen open and shows the server message, or a
						// default failure text, in a dialog.
						DialogUtil.showBuilders(null, context, "温馨提示", ms, getString(R.string.confirm));
					}
				} else {
					// A null parse result becomes message 2 with a null obj, and case 2 of the
					// handler ignores a null obj, so nothing more is shown.
					Message msg = new Message();
					msg.obj = null;
					msg.what = 2;
					if (handler != null) {
						handler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				// Parse or UI exceptions are wrapped as message 2 so ExceptionUtil reports them
				// from the handler.
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				if (handler != null) {
					handler.sendMessage(msg);
				}
				LogUtil.i(context, e.toString());
			}
		}
	};
	/**
	 * 消息处理
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// 联网、超时等错误信息提示
				if (msg.obj != null) {
					Exception e = (Exception) msg.obj;

					// The progress dialog is passed along with the exception so ExceptionUtil can
					// act on it together with the error.
					ExceptionUtil.handleException(e, context, progressDialog);
				}
				break;
			case 3:
				// The dialog is created only when the main loop handles message 3, which runs
				// after changePassword has returned, and it is kept in the field so handleResponse
				// and dismissProgressDialog can close it.
				progressDialog = DialogUtil.buildDialogRecover(MyHuiyuanCardUi.this);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		String tag = MyHuiyuanCardUi.TAG;
		setContentView(R.layout.my_huiyuan_card_layout);
		initViews();
	}

	/**
	 * 初始化对象
	 */
	private void initViews() {

		Intent intent = getIntent();
		// The card number comes from the "UserCard" extra; null, empty or the literal text "null"
		// shows the no-data layout instead of the form.
		String uzaiId = intent.getStringExtra("UserCard");
		templateId = intent.getStringExtra("TemplateID");

		TextView topTitle = (TextView) findViewById(R.id.middleTitle);
		topTitle.setText(getResources().getString(R.string.my_huiyuan));

		Button leftBtn = (Button) findViewById(R.id.left_btn);
		leftBtn.setOnClickListener(this);
		
		LinearLayout noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
		ScrollView scLayout = (ScrollView) findViewById(R.id.sc_layout);

		TextView myCardId = (TextView) findViewById(R.id.myCardId);
		if(uzaiId == null || uzaiId.length() == 0 || uzaiId.equals("null")){
			noDataLayout.setVisibility(View.VISIBLE);
			scLayout.setVisibility(View.GONE);
		}else{
			/**
			 * 设置文字大小
			 */
			SpannableString ss = new SpannableString("卡号：" + uzaiId);
			AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
			// Both spans cover characters 0 to 3, which is the three-character prefix "卡号：". For
			// "卡号：88001234" only the prefix is drawn at 16dp in gray, and the number keeps the
			// view's default style.
			ss.setSpan(ass, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			/**
			 * 设置文字颜色
			 */
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
			ss.setSpan(colorSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			myCardId.setText(ss);
			
			noDataLayout.setVisibility(View.GONE);
			scLayout.setVisibility(View.VISIBLE);
		}
		
		// The inputs and the submit button are bound even when the no-data layout hides the form.
		oldPasswordInput = (ClearEditText) findViewById(R.id.oldPassword);
		newPasswordInput = (ClearEditText) findViewById(R.id.newPassword);
		confirmPasswordInput = (ClearEditText) findViewById(R.id.newPassword2);

		Button enterBtn = (Button) findViewById(R.id.enter_btn);
		enterBtn.setOnClickListener(this);
		
		TitleBarHelper titleBarHelper = new TitleBarHelper(this);
		titleBarHelper.init(this);
	}
	
	/**
	 * 检查网络的连接状态
	 *
	 * @return true有网络,false无网络
	 */
	private boolean checkNetwork() {
		// Returns true when NetworkUtil reports a connection; otherwise it shows the check-network
		// toast and returns false.
		if (NetworkUtil.isNetworkAvailable(MyHuiyuanCardUi.this) || NetworkUtil.isNetworkAvailable(MyHuiyuanCardUi.this)) {
			return true;
		} else {
			DialogUtil.toastForShort(MyHuiyuanCardUi.this, getResources().getString(R.string.check_net));
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.enter_btn:
			// The flag is cleared before validation, so even a tap that fails validation blocks
			// further submits until ResetClickThread restores the flag one second later.
			if (checkNetwork() && submitEnabled) {
				disableSubmit();
				if (oldPasswordInput.getText().toString().trim().length() == 0) {
					DialogUtil.showDialog("错误", "请输入旧密码", validationErrorListener, context);
				} else if (newPasswordInput.getText().toString().trim().length() == 0) {
					DialogUtil.showDialog("错误", "请输入新密码", validationErrorListener, context);
				} else if (confirmPasswordInput.getText().toString().trim().length() == 0) {
					DialogUtil.showDialog("错误", "请再次输入新密码", validationErrorListener, context);
				} else if (oldPasswordInput.getText().toString().trim().length() < 6) {
					DialogUtil.showDialog("错误", "旧密码（6位数字）", validationErrorListener, context);
				} else if (newPasswordInput.getText().toString().trim().length() < 6) {
					DialogUtil.showDialog("错误", "新密码（6位数字）", validationErrorListener, context);
				} else if (confirmPasswordInput.getText().toString().trim().length() < 6) {
					DialogUtil.showDialog("错误", "再次输入密码（6位数字）", validationErrorListener, context);
				} else if (!confirmPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim())) {
					DialogUtil.showDialog("错误", "两次输入密码不一致", validationErrorListener, context);
				}else{
					String cache = newPasswordInput.getText().toString().trim();
					// Rejects "123456", "654321" and six identical characters. Splitting on the
					// first character leaves only empty strings when every character matches it,
					// and trailing empty strings are dropped. For example, "111111".split("1") has
					// length 0, while "112111".split("1") gives ["", "", "2"] with length 3. The
					// first character is used as a regex, which is literal for digits.
					if(cache.equals("123456") || cache.equals("654321") || cache.split(cache.substring(0,1)).length == 0){
						DialogUtil.showDialog("错误", "新密码格式不正确，请填写6位非简单数字且不能都相同",validationErrorListener, context);
					}else{
						changePassword(oldPasswordInput.getText().toString().trim(), newPasswordInput.getText().toString().trim());
					}
				}
				//延迟1秒重置点击标识
				new ResetClickThread().start();
			}
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1) {
		// The back key finishes the screen and is consumed, so the base class never sees it.
		if (arg0 == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(arg0, arg1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages 2 and 3 are removed and the handler is nulled; each sender in this
		// class checks for null, so later sends are dropped.
		context = null;
		handler.removeMessages(2);
		handler.removeMessages(3);
		handler = null;
	}

	/**
	 * 修改密码
	 */
	private void changePassword(String password, String newPassword) {
		// Network availability is checked again here, because the state can change after onClick's
		// checkNetwork call.
		if (!NetworkUtil.isNetworkAvailable(MyHuiyuanCardUi.this) && !NetworkUtil.isNetworkAvailable(MyHuiyuanCardUi.this)) {
			DialogUtil.toastForShort(MyHuiyuanCardUi.this, getResources().getString(R.string.check_net));
		} else {
			if (handler != null)
				handler.sendEmptyMessage(3);
			// Message 3 has just been queued, so the progress dialog will appear while this
			// request is built and sent.
			MyHuiyuanCardChangeRequest changePasswordRequest = new MyHuiyuanCardChangeRequest();
			SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

			CommonRequestField field = CommonRequestUtil.buildCommonRequestField(mContext);

			changePasswordRequest.setClientSource(field.getClientSource());
			changePasswordRequest.setPhoneID(field.getPhoneID());
			changePasswordRequest.setPhoneType(field.getPhoneType());
			changePasswordRequest.setPhoneVersion(field.getPhoneVersion());
			changePasswordRequest.setStartCity(field.getStartCity());

			// The user id is read from the "LoginStatus" preferences under "uzaiId" and falls back
			// to "0" when absent.
			changePasswordRequest.setUserID(sp.getString("uzaiId", "0"));
			changePasswordRequest.setPassWord(password);
			changePasswordRequest.setNewPassWord(newPassword);
			// templateId comes from the "TemplateID" extra read in initViews and is sent as-is,
			// which may be null.
			changePasswordRequest.setTemplateID(templateId);

			Gson gson = new Gson();
			// The instanceof test is true for any Gson instance, so serialisation always takes the
			// NBSGsonInstrumentation.toJson path.
			String sendData = !(gson instanceof Gson) ? gson.toJson(changePasswordRequest) : NBSGsonInstrumentation.toJson(gson, changePasswordRequest);
			Message msg = new Message();
			try {
				// The JSON is turned into UTF-8 bytes and encrypted by CryptoUtil before sending,
				// and responseCallback receives the reply.
				ApiClient.getInstance(mContext).changeCardPassword(responseCallback, CryptoUtil.encrypt(sendData.getBytes("UTF-8"), "CHANGEME"));
			} catch (Exception e) {
				// A failure while encrypting or sending dismisses any visible progress dialog and
				// reports the exception through message 2.
				dismissProgressDialog();
				msg.obj = e;
				msg.what = 2;
				if (handler != null)
					handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * 关闭progressDialog
	 */
	private void dismissProgressDialog() {
		// Checking isShowing avoids dismissing a dialog that is already closed, and the null check
		// covers the case where message 3 has not yet created one.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 禁用点击操作
	 */
	private synchronized void disableSubmit(){
		// Only this method clears the flag; ResetClickThread sets it back after its delay.
		submitEnabled = false;
	}
	
	/**
	 * 延迟重置点击标识线程
	 */
	private class ResetClickThread extends Thread{
		
		@Override
		public void run() {
			try {
				// The sleep runs on a separate thread, so the UI stays responsive while submits
				// are blocked for 1000 ms.
				sleep(1000);
				submitEnabled = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
}
