/*
 * Lets a user recover a password either by mobile number or by email address, with two tab buttons
 * switching which input layout is visible. The find button checks whichever layout is shown: a
 * valid mobile number opens ResetPasswordActivity with request code 10, and an OK result from it
 * closes this screen as well. A valid email is sent through Plugin's HTTP client together with the
 * common request header fields, and the reply comes back asynchronously to the event callback,
 * which parses the JSON and shows the confirmation dialog or the server's message. Focus changes
 * on the two inputs swap their icon and colour style.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.ClearEditText;

import org.json.JSONObject;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseForGAActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	private final String TAG = FindPasswordActivity.class.getSimpleName();
	/**
	 * Kept as a field so the anonymous listeners and callbacks below can pass this activity to
	 * toasts and resources.
	 */
	private Context context = this;

	private Button telBtn;// 根据手机找回
	private Button emailBtn;// 根据邮箱找回
	TextView titleTextView; 
	private LinearLayout telLayout;
	private LinearLayout emailLayout;
	private Button findBtn;
	private ClearEditText telEdit,emailEdit;
	private String mobile;
	private String emailAddress;//邮箱地址
	private ImageView telImg,emailImg;
	 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The "from" intent extra is passed up to the base class's three-argument onCreate.
		super.onCreate(savedInstanceState,
				getIntent().getStringExtra("from"), null);
		setContentView(R.layout.find_password);
		initView();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		// 返回按钮
		Button leftBtn = (Button)findViewById(R.id.left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		// 标题
		titleTextView = (TextView) findViewById(R.id.middleTitle); 
		titleTextView.setText(getString(R.string.find_password));
		// 找回组件
		telBtn = (Button) findViewById(R.id.find_by_phone);
		telBtn.setOnClickListener(this);
		emailBtn = (Button) findViewById(R.id.find_by_email);
		emailBtn.setOnClickListener(this);
		telLayout = (LinearLayout) findViewById(R.id.find_by_phone_layout);
		// Phone recovery is the default tab, so its layout is made visible and its button coloured
		// as selected at start.
		telLayout.setVisibility(View.VISIBLE);
		telBtn.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
		emailLayout = (LinearLayout) findViewById(R.id.find_by_email_layout);		
		findBtn = (Button) findViewById(R.id.find_password_btn);
		findBtn.setOnClickListener(this);
		telEdit = (ClearEditText)findViewById(R.id.password_by_phone_edit);
		emailEdit = (ClearEditText)findViewById(R.id.password_by_email_edit);
		telEdit.setOnFocusChangeListener(this);
		emailEdit.setOnFocusChangeListener(this);
		
		telImg = (ImageView)findViewById(R.id.find_pwd_by_phone_img);
		emailImg = (ImageView)findViewById(R.id.find_pwd_by_email_img);
		// 让标题获得焦点
		titleTextView.setFocusable(true);
		titleTextView.setFocusableInTouchMode(true);
		// Focus is pulled onto the title so that neither input starts focused; otherwise
		// onFocusChange would give it the focused style and pop up the keyboard.
		titleTextView.requestFocus();
		titleTextView.requestFocusFromTouch();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.find_by_phone:// 根据手机找回
		{
			telBtn.setTextColor(getResources().getColor(
					R.color.top_nav_bg_color));
			emailBtn.setTextColor(getResources().getColor(R.color.black));
			emailLayout.setVisibility(View.GONE);
			telLayout.setVisibility(View.VISIBLE);
			// 让标题获得焦点
			titleTextView.setFocusable(true);
			titleTextView.setFocusableInTouchMode(true);
			titleTextView.requestFocus();
			// Taking focus back to the title makes the previously focused input lose focus, so
			// onFocusChange resets it to the normal style when the tab changes.
			titleTextView.requestFocusFromTouch();
		}
			break;
		case R.id.find_by_email:// 根据邮箱找回
		{
			telBtn.setTextColor(getResources().getColor(R.color.black));
			emailBtn.setTextColor(getResources()
					.getColor(R.color.top_nav_bg_color));
			emailLayout.setVisibility(View.VISIBLE);
			telLayout.setVisibility(View.GONE);
			// 让标题获得焦点
			titleTextView.setFocusable(true);
			titleTextView.setFocusableInTouchMode(true);
			titleTextView.requestFocus();
			titleTextView.requestFocusFromTouch();
		}
			break;
		case R.id.find_password_btn:// 立即找回
		{
			// 判断哪个布局可见
			if(telLayout.isShown())
			{
				// The text is trimmed before checking, so " 13812345678 " is accepted and the
				// trimmed form is what gets stored in mobile.
				if (isMobileNO(telEdit.getText().toString().trim())) {
					mobile = telEdit.getText().toString().trim();
					Intent intent = new Intent();
					intent.setClass(this, ResetPasswordActivity.class);
					intent.putExtra("mobile", mobile);
					// Request code 10 is matched in onActivityResult to close this screen once the
					// reset succeeds.
					startActivityForResult(intent, 10);
				}else {
					DialogUtil.toastForShort(context, "请输入正确的手机号！");
				}
			}else if(emailLayout.isShown())
			{
				if (UserInfoCheckUtil.checkEmail(emailEdit.getText().toString().trim())) {
					emailAddress = emailEdit.getText().toString().trim();
					// 获取公共头包裹类
					CommonRequestField commonRequestField = CommReqFieldValuePackag
							.getCommReqField(context);
					// The request is sent if either Wi-Fi or any network is reported available;
					// otherwise only a toast is shown and nothing is sent.
					if (NetworkManageUtil.isWiFiActive(context)
							|| NetworkManageUtil.isNetworkAvailable(context)) {									
						Plugin.getHttp(this).sendEmailForFindPassword(event, emailAddress, commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(),
								commonRequestField.getPhoneType(), commonRequestField.getStartCity(), commonRequestField.getPhoneID());
					} else {
						DialogUtil.toastForShort(context,
								"no network is avaliable...");
					}
				}else {
					DialogUtil.toastForShort(context, "请输入正确的邮箱地址！");
				}
			}
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** activity转跳返回 */
		switch (resultCode) {
		case Activity.RESULT_OK:
			// Only an OK result from the reset screen started with code 10 finishes this activity;
			// a cancelled reset leaves the user here to try again.
			if (requestCode == 10) {
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示对话框
	 * 
	 * @param type
	 */
	private void showDialog(String type) {
		// The type chooses both the message text and the listener run on confirm; any value other
		// than "tel" or "email" shows nothing.
		if ("tel".equals(type)) {
			DialogUtil.showBuilders(null, context, null,
					getString(R.string.password_by_tel_message),
					getString(R.string.confirm),
					findPasswordByTelListener);
		} else if ("email".equals(type)) {
			DialogUtil.showBuilders(null, context, null,
					getString(R.string.password_by_email_message),
					getString(R.string.confirm),
					findPasswordByEmailListener);
		}
	}

	/**
	 * 通过手机号找回密码对话框事件
	 */
	DialogInterface.OnClickListener findPasswordByTelListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Sends the stored mobile on to ResetPasswordActivity under the same request code 10
			// used by the find button.
			Intent intent = new Intent();
			intent.setClass(FindPasswordActivity.this,
					ResetPasswordActivity.class);
			intent.putExtra("mobile", mobile);
			startActivityForResult(intent, 10);
			finish();
		}
	};

	/**
	 * 通过邮箱找回密码对话框事件
	 */
	DialogInterface.OnClickListener findPasswordByEmailListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Confirming the email dialog calls the application-wide removeActivitys helper rather
			// than just finishing this screen.
			ApplicationValue.getInstance().removeActivitys();
		}

	};

	/**
	 * 判断手机号码是否合理
	 * 
	 * @param mobiles
	 */
	public static boolean isMobileNO(String mobiles) {
		// The number must be exactly 11 digits, starting with 1 and then 3, 5 or 8, because
		// matches() tests the whole string: "13812345678" passes, while "12812345678" (second
		// digit 2) and "1381234567" (10 digits) fail.
		String telRegex = "[1][358]\\d{9}";
		
		// Null or empty input is rejected before the regex runs, so matches() is never called on
		// null.
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	// 处理返回
	IDataEvent<String> event = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int dataSourceType, String s) {
			// Called with the raw response body; a null or empty body falls through to the
			// network-exception toast.
			LogUtil.i(this, "RECEIVE JSONSting =>>" + s);
			if (s != null && s.length() > 0) {
				try {
					// A body that is not valid JSON, or lacks MsgCode or MsgStr, throws here or
					// below and is reported as a network exception rather than crashing.
					JSONObject o = new JSONObject(s);
					// 返回标记
					long resultMsgCode = o.getInt("MsgCode");
					// 正确
					if (resultMsgCode != -1000) {
						// Only the email branch sends a request, so the reply always gets the
						// email dialog whichever layout is visible when it arrives.
						showDialog("email");
					}else {// 提示错误信息
						// MsgCode -1000 is the only value treated as failure, and then the
						// server's MsgStr text is shown as is.
						DialogUtil.toastForShort(FindPasswordActivity.this, o.getString("MsgStr"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.toastForShort(context,
							getResources()
									.getString(R.string.network_exception));
				}
			} else {
				DialogUtil.toastForShort(context,
						getResources()
								.getString(R.string.network_exception));
			}
		}
	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Each input toggles its own icon between pressed and normal drawables and passes the
		// focus state on to setNormalStyle.
		switch(v.getId()){
		case R.id.password_by_phone_edit:
			if (hasFocus) {// 获得焦点
				telImg.setBackgroundResource(R.drawable.phone_find_pwd_pressed);
				setNormalStyle(telEdit, false);
			} else {// 失去焦点
				telImg.setBackgroundResource(R.drawable.phone_find_pwd_normal);
				setNormalStyle(telEdit, true);
			}
			break;
		case R.id.password_by_email_edit:
			if (hasFocus) {// 获得焦点
				emailImg.setBackgroundResource(R.drawable.mail_find_pwd_pressed);
				setNormalStyle(emailEdit, false);
			} else {// 失去焦点
				emailImg.setBackgroundResource(R.drawable.mail_find_pwd_normal);
				setNormalStyle(emailEdit, true);
			}
			break;
			default:
				break;
		}
	}

	/**
	 * 设置EditText输入框样式
	 * @param editText
	 * @param isNormal
	 */
	private void setNormalStyle(ClearEditText editText, boolean isNormal) {
		// A null field is ignored, so nothing here depends on initView having run.
		if(editText != null){
			if(isNormal){
				editText.setTextColor(context.getResources().getColor(R.color.gray));
				editText.setHintTextColor(context.getResources().getColor(R.color.gray));
				editText.setBackgroundResource(R.drawable.login_edittext_bg_normal);
			}else {
				editText.setTextColor(context.getResources().getColor(R.color.white));
				editText.setHintTextColor(context.getResources().getColor(R.color.white));
				editText.setBackgroundResource(R.drawable.login_edittext_bg_focused);
				InputMethodManager inputManager =  (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
				// Only the focused style asks the input method to show the keyboard for the field;
				// the normal style does not hide it.
				inputManager.showSoftInput(editText, 0);
			}
		// Padding is set again after the background change, since a new background drawable can
		// replace the view's padding, which would leave the text touching the edges.
		editText.setPadding(8, 0, 8, 0);
		}
	}
}
