/*
 * Collects a product consultation (phone, message text and optional email) and submits it for the
 * product code passed in the intent. The submit button first runs commintValidate; if it passes,
 * message 3 opens a progress dialog and commitData posts the form from a worker thread through
 * AddConsultationLoader. The worker reports back to mHandler: message 7 carries the server
 * response, message 2 an exception. An error ID of 0 in the response shows a success dialog, which
 * sets RESULT_OK and finishes the activity.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.data.load.AddConsultationLoader;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

/**
 * 产品咨询提交页面
 * 
 */
public class ZiXunCommitActivity extends BaseForGAActivity implements
		View.OnClickListener {

	private final String TAG = "ZiXunCommitActivity";
	private Dialog dialog;
	private EditText ziXunContentEditText;
	private EditText emailEditText;
	private EditText phoneEditText;
	/**
	 * Set from the "ProductCode" intent extra and sent with each submission.
	 */
	private String productCode;

	/**************************************************************************************
	 * 初始页面
	 * 
	 * @param Bundle
	 * @return
	 * @throws 无异常抛出
	 **************************************************************************************/
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "ZiXunCommitActivity", null);
		setContentView(R.layout.zi_xun);
		initView();
	}

	/**************************************************************************************
	 * 初始化view组件
	 * 
	 * @param
	 * @return
	 * @throws 无异常抛出
	 **************************************************************************************/
	private void initView() {
		productCode = this.getIntent().getStringExtra("ProductCode");
		TextView titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getString(R.string.title_zi_xun_text));
		ziXunContentEditText = (EditText) findViewById(R.id.zi_xun_content_edit);
		emailEditText = (EditText) findViewById(R.id.et_email);
		phoneEditText = (EditText) findViewById(R.id.et_phone_num);
		Button rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getString(R.string.system_more_feedback_right_btn));
		rightButton.setOnClickListener(this);
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);
	}

	/**************************************************************************************
	 * 重写点击事件
	 * 
	 * @param v
	 *            点击事件对应的View组件实例
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			// The dialog message is queued before the worker starts, so case 3 sets dialog before
			// case 7 can dismiss it.
			if (commintValidate()) {
				// 显示提交对话框
				mHandler.sendEmptyMessage(3);
				commitData();
			}
			break;
		default:
			break;
		}
	}

	/**************************************************************************************
	 * 检查咨询提交信息
	 * 
	 * @param 无
	 * @return 校验是否通过
	 * @throws 无异常抛出
	 **************************************************************************************/
	public boolean commintValidate() {
		// Checks run in order and stop at the first failure, which shows one toast and focuses
		// that field: empty phone, empty content, then either the phone format when email is empty
		// or the email format when it is filled.
		boolean flag = true;
		if (phoneEditText.getText().toString() == null
				|| phoneEditText.getText().toString().equals("")) {
			DialogUtil.toastForShort(this, getString(R.string.phone_not_null));
			flag = false;
			phoneEditText.requestFocus();
		} else if (ziXunContentEditText.getText().toString() == null
				|| ziXunContentEditText.getText().toString().equals("")) {
			DialogUtil.toastForShort(this,
					getString(R.string.zi_xun_hint_comment));
			flag = false;
			ziXunContentEditText.requestFocus();
		} else if (emailEditText.getText().toString() == null
				|| emailEditText.getText().toString().equals("")) {
			// 2: 手机号格式校验
			if (!UserInfoCheckUtil.checkUserInfo(phoneEditText.getText()
					.toString(), 2)) {
				DialogUtil.toastForShort(this,
						getString(R.string.phone_num_format_error));
				flag = false;
				phoneEditText.requestFocus();
				phoneEditText.selectAll();
			}
		// 3: 邮箱格式校验
		} else if (!UserInfoCheckUtil.checkUserInfo(emailEditText.getText()
				.toString(), 3)) {
			DialogUtil.toastForShort(this, getString(R.string.not_email));
			flag = false;
			emailEditText.requestFocus();
			emailEditText.selectAll();
		}
		return flag;
	}

	/**************************************************************************************
	 * 用户提交建议过后跳出对话框
	 * 
	 * @param
	 * @return
	 * @throws 无异常抛出
	 **************************************************************************************/
	protected void dialogShows() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.commit_succces));
		builder.setPositiveButton(getString(R.string.login_sure),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// RESULT_OK tells the calling activity that the consultation was accepted.
						setResult(RESULT_OK);
						finish();
					}
				});

		builder.create().show();
	}

	/**************************************************************************************
	 * 提交数据
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	public void commitData() {
		// 开启新线程来访问网络
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The message is sent back to mHandler, which runs on the main thread, so the
				// dialog and toasts are touched only there.
				Message msg = new Message();
				try {
					// 创建AddConsultationLoader对象，获得提交状态
					ResponseDTOReceive responsedtoreceive = new AddConsultationLoader()
							.addConsultation(ZiXunCommitActivity.this,
									emailEditText.getText().toString(),
									ziXunContentEditText.getText().toString(),
									phoneEditText.getText().toString(),
									productCode);
					// When the loader returns null, no message is sent.
					if (responsedtoreceive != null) {
						msg.what = 7;
						msg.obj = responsedtoreceive;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					msg.what = 2;
					msg.obj = e;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**************************************************************************************
	 * Handler的实例化对象，对进度条的一些显示做处理
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 提交结果返回
			case 7:
				dialog.dismiss();
				ResponseDTOReceive responsedtoreceive = (ResponseDTOReceive) msg.obj;
				// An error ID of 0 counts as success; any other ID shows the server's message text
				// as a toast.
				if (responsedtoreceive.getErrorMessage().getID() == 0) {
					dialogShows();
				} else {
					DialogUtil.toastForShort(ZiXunCommitActivity.this,responsedtoreceive
							.getErrorMessage().getMessage());
				}
				break;
			// 显示提交对话框
			case 3:
				dialog = DialogUtil.buildDialogRecover(ZiXunCommitActivity.this);

				break;
			// 提交出错
			case 2:
				if (msg.obj != null) {
					// The exception and the progress dialog are handed to CatchExceptionUtils
					// together.
					CatchExceptionUtils.catchExceptions((Exception) msg.obj,
							ZiXunCommitActivity.this, dialog);
				}
				break;
			}
		};

	};

	/**************************************************************************************
	 * (复写)销毁监听事件
	 * 
	 * @param
	 * @return
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**************************************************************************************
	 * (复写)Resume
	 * 
	 * @param
	 * @return
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onResume() {
		super.onResume();
	}

	/**************************************************************************************
	 * (复写)Pause
	 * 
	 * @param
	 * @return
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onPause() {
		super.onPause();
	}

}
